/*
 * Request body pairing a chat id with the background image id to apply.
 */
package com.ai.bussiness.conversation.background

data class SetChatBackgroundRequest(
    val backgroundImageUrlId: Long,
    val chatId: String
)
