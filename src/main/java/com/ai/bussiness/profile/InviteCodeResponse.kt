package com.ai.bussiness.profile

// 邀请码响应数据
data class InviteCodeResponse(
    val inviteCode: String
)
