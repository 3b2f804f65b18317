package com.ai.bussiness.profile.edit

// 用户基础信息
data class UserInfoData(
    val userInfo: UserInfo?,
    val vipInfo: VipInfo?,
    val aiEnhanceInfo: AiEnhanceInfo?,
    val coinNum: Int
)
