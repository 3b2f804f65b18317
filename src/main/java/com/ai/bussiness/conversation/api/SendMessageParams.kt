/*
 * Request body for sending a chat message; only content is required.
 */
package com.ai.bussiness.conversation.api

data class SendMessageParams(
    val chatId: String? = null,
    val content: String,
    val messageId: String? = null,
    val voice: Boolean = false,
    val repeat: Boolean = false
)
