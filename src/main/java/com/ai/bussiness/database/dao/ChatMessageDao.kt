package com.ai.bussiness.database.dao

import com.ai.bussiness.database.entity.ChatMessageEntity

/**
 * Every method except the inserts takes ownerUserId alongside the chat or message id, so callers
 * must supply the owner for each read, delete or update.
 */
interface ChatMessageDao {
    suspend fun getMessagesByChatId(chatId: String, ownerUserId: String): List<ChatMessageEntity>

    suspend fun insertMessage(message: ChatMessageEntity)

    suspend fun insertMessages(messages: List<ChatMessageEntity>)

    suspend fun deleteMessagesByChatId(chatId: String, ownerUserId: String)

    suspend fun deleteMessage(messageId: String, ownerUserId: String)

    suspend fun getLastMessageByChatId(chatId: String, ownerUserId: String): ChatMessageEntity?

    suspend fun updateSendFailed(messageId: String, ownerUserId: String, sendFailed: Boolean)

    suspend fun updateInnerThoughtContent(messageId: String, ownerUserId: String, innerContent: String)
}
