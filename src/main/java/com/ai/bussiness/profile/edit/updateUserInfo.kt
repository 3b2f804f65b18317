/*
 * Request body for UserInfoApi.updateUserInfo, carrying the edited icon image, name and gender.
 */
package com.ai.bussiness.profile.edit

data class updateUserInfo(
    val iconImage: String,
    val username: String,
    val gender: Int
)
