package com.ai.bussiness.conversation.api

/**
 * Request body for sending chat messages
 */
data class ChatMessageBody(
    val messageId: String? = null,
    val chatId: String? = null,
    val content: String? = null,
    val voice: Boolean = false,
    val repeat: Boolean = false
)
