/*
 * Request body for generateChatThink; both fields are required non-null strings.
 */
package com.ai.bussiness.conversation.api

data class GenerateChatThinkBody(
    val chatId: String,
    val content: String
)
