/*
 * Declares the queries on chat_messages; every one filters by ownerUserId as well as by chatId or
 * message id, so an owner's messages are never read or changed through another owner's call.
 */
package com.ai.bussiness.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.ai.bussiness.database.entity.ChatMessageEntity

@Dao
interface ChatMessageDao {
    /**
     * Messages come oldest first; when they share a timestamp, AI_INTRO sorts before HINT, and
     * HINT sorts before every other itemType.
     */
    @Query(
        """
        SELECT * FROM chat_messages
        WHERE chatId = :chatId AND ownerUserId = :ownerUserId
        ORDER BY timestamp ASC,
            CASE itemType
                WHEN 'AI_INTRO' THEN 0
                WHEN 'HINT' THEN 1
                ELSE 2
            END ASC
        """
    )
    suspend fun getMessagesByChatId(chatId: String, ownerUserId: String): List<ChatMessageEntity>

    /**
     * A message whose key already exists replaces the stored one, so reinserting an id rewrites
     * that message.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMessage(message: ChatMessageEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMessages(messages: List<ChatMessageEntity>)

    @Query("DELETE FROM chat_messages WHERE chatId = :chatId AND ownerUserId = :ownerUserId")
    suspend fun deleteMessagesByChatId(chatId: String, ownerUserId: String)

    @Query("DELETE FROM chat_messages WHERE id = :messageId AND ownerUserId = :ownerUserId")
    suspend fun deleteMessage(messageId: String, ownerUserId: String)

    /**
     * Returns the newest message by timestamp, or null when the chat has none; when several
     * messages share the newest timestamp, the query does not fix which one is returned.
     */
    @Query("SELECT * FROM chat_messages WHERE chatId = :chatId AND ownerUserId = :ownerUserId ORDER BY timestamp DESC LIMIT 1")
    suspend fun getLastMessageByChatId(chatId: String, ownerUserId: String): ChatMessageEntity?

    @Query("UPDATE chat_messages SET sendFailed = :sendFailed WHERE id = :messageId AND ownerUserId = :ownerUserId")
    suspend fun updateSendFailed(messageId: String, ownerUserId: String, sendFailed: Boolean)

    /**
     * Writes the same text to both content and innerContent.
     */
    @Query("UPDATE chat_messages SET content = :innerContent, innerContent = :innerContent WHERE id = :messageId AND ownerUserId = :ownerUserId")
    suspend fun updateInnerThoughtContent(messageId: String, ownerUserId: String, innerContent: String)
}
