package com.ai.bussiness.profile.edit

/**
 * 用户信息模型
 */
data class UserInfo(
    val phone: String?,
    val uid: Int,
    val iconImage: String,
    val username: String,
    val gender: Int
)
