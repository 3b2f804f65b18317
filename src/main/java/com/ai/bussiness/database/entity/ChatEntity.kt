/*
 * Stores one chat session per chat and owning user in the Room table "chats", with both IDs
 * forming the key so each user's sessions stay apart. fromAiProfile builds a new row from an AI
 * profile, and toMessageItem turns a stored row into the list item the UI shows.
 */
package com.ai.bussiness.database.entity

import androidx.room.Entity
import com.ai.bussiness.conversation.list.MessageItem
import com.ai.bussiness.explore.model.AiProfileItem

/**
 * 聊天会话数据实体
 */
@Entity(tableName = "chats", primaryKeys = ["chatId", "ownerUserId"])
data class ChatEntity(
    val chatId: String,           // 聊天ID (对应 AI 线ID)
    val ownerUserId: String,      // 所属用户 ID (数据隔离)
    val aiName: String,           // AI 名称
    val aiAvatar: String,         // AI 头像
    val lastMessage: String,      // 最后一条消息预览
    val lastMessageTime: Long,    // 最后一条消息时间
    val unreadCount: Int = 0,     // 未读数
    val isTop: Boolean = false,   // 是否置顶
    var isHidden: Boolean = false // 是否隐藏
) {
    /**
     * 转换为 UI 使用的 MessageItem
     */
    fun toMessageItem(): MessageItem {
        // Arguments are positional, so their order must match MessageItem's constructor;
        // ownerUserId is not passed on.
        return MessageItem(
            chatId,
            aiAvatar,
            aiName,
            lastMessage,
            lastMessageTime,
            isHidden,
            isTop,
            unreadCount
        )
    }

    companion object {
        /**
         * 从 AI Profile 创建聊天实体
         */
        fun fromAiProfile(
            profile: AiProfileItem,
            ownerUserId: String,
            lastMessage: String = "",
            lastTime: Long = System.currentTimeMillis()
        ): ChatEntity {
            // A null profile id or avatar becomes an empty string, and unread count, pinned and
            // hidden keep their defaults of 0, false and false.
            return ChatEntity(
                chatId = profile.id ?: "",
                ownerUserId = ownerUserId,
                aiName = profile.displayName,
                aiAvatar = profile.avatarUrl ?: "",
                lastMessage = lastMessage,
                lastMessageTime = lastTime
            )
        }
    }
}
