package com.ai.bussiness.conversation.api

/**
 * Generate chat think parameters
 */
data class GenerateChatThinkParams(
    val chatId: String,
    val content: String
)
