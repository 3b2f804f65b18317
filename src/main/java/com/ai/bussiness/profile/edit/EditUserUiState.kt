package com.ai.bussiness.profile.edit

/**
 * 编辑用户信息页面 UI状态
 */
data class EditUserUiState(
    val gender: Int = -1,  // 0=男, 1=女, -1=未选择
    val userInfoData: UserInfoData? = null
)
