/*
 * One entry of Rights.rightList, where only title may be null.
 */
package com.ai.vip.api

data class Right(
    val headUrl: String,
    val desc: String,
    val tailUrl: String,
    val title: String?
)
