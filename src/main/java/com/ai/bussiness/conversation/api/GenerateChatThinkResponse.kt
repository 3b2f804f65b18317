package com.ai.bussiness.conversation.api

/**
 * Generate chat think response
 */
data class GenerateChatThinkResponse(
    val content: String,
    val code: Int = 0,
    val msg: String = ""
)
