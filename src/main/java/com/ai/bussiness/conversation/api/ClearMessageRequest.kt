/*
 * Request body for the clearMessage POST, carrying only a chat id.
 */
package com.ai.bussiness.conversation.api

data class ClearMessageRequest(
    val chatId: String
)
