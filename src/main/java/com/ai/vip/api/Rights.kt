/*
 * Titled list of Right entries attached to each Product.
 */
package com.ai.vip.api

data class Rights(
    val title: String,
    val rightList: List<Right>
)
