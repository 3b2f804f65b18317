/*
 * Room DAO for the chat list's rows in the chats table: inserts, whole-row updates, one sorted
 * list read, one lookup, and updates that touch only the pin, hidden or last-message columns. The
 * update methods return nothing, so a call whose chat id and owner match no row changes nothing
 * and reports nothing.
 */
package com.ai.bussiness.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.ai.bussiness.database.entity.ChatEntity

/**
 * Chats of the chat list. Every query is scoped to ownerUserId, so each user sees only the chats
 * stored under their own id.
 */
@Dao
interface ChatDao {
    /**
     * REPLACE overwrites a stored chat that has the same primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertChat(chat: ChatEntity)

    @Update
    suspend fun updateChat(chat: ChatEntity)

    /**
     * Hidden chats are left out; pinned chats come first, and each group is ordered newest message
     * first.
     */
    @Query("SELECT * FROM chats WHERE ownerUserId = :ownerUserId AND isHidden = 0 ORDER BY isTop DESC, lastMessageTime DESC")
    suspend fun getAllChats(ownerUserId: String): List<ChatEntity>

    @Query("SELECT * FROM chats WHERE chatId = :chatId AND ownerUserId = :ownerUserId")
    suspend fun getChatById(chatId: String, ownerUserId: String): ChatEntity?

    @Query("UPDATE chats SET isTop = :isTop WHERE chatId = :chatId AND ownerUserId = :ownerUserId")
    suspend fun setTopStatus(chatId: String, ownerUserId: String, isTop: Boolean)

    @Query("UPDATE chats SET isHidden = :isHidden WHERE chatId = :chatId AND ownerUserId = :ownerUserId")
    suspend fun setHiddenStatus(chatId: String, ownerUserId: String, isHidden: Boolean)

    @Query("UPDATE chats SET lastMessage = :lastMessage, lastMessageTime = :timestamp WHERE chatId = :chatId AND ownerUserId = :ownerUserId")
    suspend fun updateLastMessage(chatId: String, ownerUserId: String, lastMessage: String, timestamp: Long)
}
