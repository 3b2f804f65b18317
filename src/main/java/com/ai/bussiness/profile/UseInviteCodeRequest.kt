package com.ai.bussiness.profile

// 使用邀请码请求
data class UseInviteCodeRequest(
    val inviteCode: String
)
