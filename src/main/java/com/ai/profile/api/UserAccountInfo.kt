/*
 * Account record where each field has a default, so UserAccountInfo() builds an empty one.
 */
package com.ai.profile.api

data class UserAccountInfo(
    val phone: String = "",
    val uid: String = "",
    val status: Int = 0,
    val rightList: List<String> = emptyList(),
)
