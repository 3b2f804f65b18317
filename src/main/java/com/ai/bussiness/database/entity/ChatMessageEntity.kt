/*
 * Stores one chat conversation item as a Room row and converts it back into a list item. The
 * itemType column acts as a discriminator. Each companion factory writes a fixed itemType, and
 * toHolderItem switches on that value to choose which item class to rebuild. Any itemType that
 * toHolderItem does not recognise falls through to the ordinary user or AI message branch. Fields
 * that a given item kind does not use keep their defaults.
 */
package com.ai.bussiness.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.ai.bussiness.conversation.AIIntroMessage
import com.ai.bussiness.conversation.AIMessage
import com.ai.bussiness.conversation.HintMessage
import com.ai.bussiness.conversation.InnerThoughtMessage
import com.ai.bussiness.conversation.Message
import com.ai.bussiness.conversation.MessageContentType
import com.ai.bussiness.conversation.MyMessage
import com.privelor.commonui.uikit.BaseHolderItem

/**
 * 聊天消息实体
 * 支持 MESSAGE / AI_INTRO / HINT / INNER_THOUGHT 四种消息类型
 */
@Entity(tableName = "chat_messages")
data class ChatMessageEntity(
    @PrimaryKey val id: String,
    val chatId: String,
    val ownerUserId: String,
    val content: String,
    val isUser: Boolean,
    val timestamp: Long,
    val avatar: String = "",
    val isVoice: Boolean = false,
    val audioPath: String? = null,
    val audioDurationSeconds: Int = 0,
    val contentType: String = "TEXT",
    val imageUrl: String? = null,
    val imageWidth: Int = 0,
    val imageHeight: Int = 0,
    @ColumnInfo(defaultValue = "0") val sendFailed: Boolean = false,
    @ColumnInfo(defaultValue = "'MESSAGE'") val itemType: String = "MESSAGE",   // MESSAGE / AI_INTRO / HINT / INNER_THOUGHT
    // InnerThought 专用字段
    val sourceContent: String? = null,  // 原消息内容
    val innerContent: String? = null,   // 内心OS
    val sourceMessageId: String? = null, // 原消息ID
    val displayName: String? = null       // 角色称呼
) {
    /**
     * 转换为 HolderItem
     */
    fun toHolderItem(): BaseHolderItem = when (itemType) {
        "AI_INTRO" -> {
            AIIntroMessage(content = content, id = id, timestamp = timestamp)
        }
        "HINT" -> {
            HintMessage(content = content, id = id, timestamp = timestamp)
        }
        "INNER_THOUGHT" -> {
            // When columns are null, fallbacks fill them. A null sourceContent takes the row's
            // content. A null sourceMessageId is derived from the id by stripping the
            // "inner_thought_" prefix, so "inner_thought_m42" gives "m42". An id without that
            // prefix is used unchanged.
            InnerThoughtMessage(
                sourceContent = sourceContent ?: content,
                innerContent = innerContent,
                avatar = avatar,
                displayName = displayName ?: "",
                sourceMessageId = sourceMessageId ?: id.removePrefix("inner_thought_"),
                id = id,
                timestamp = timestamp
            )
        }
        else -> {
            // Unrecognised or legacy contentType strings do not fail the load; they are mapped
            // through parseMessageType instead.
            val messageType = parseMessageType(contentType, isVoice)
            // isUser alone decides the bubble class. Only MyMessage receives sendFailed, so a
            // failed-send flag stored on a non-user row is dropped on read.
            if (isUser) {
                MyMessage(
                    content = content, avatar = avatar, id = id,
                    timestamp = timestamp, isVoice = isVoice,
                    audioPath = audioPath, audioDurationSeconds = audioDurationSeconds,
                    type = messageType, imageUrl = imageUrl,
                    imageWidth = imageWidth, imageHeight = imageHeight,
                    sendFailed = sendFailed
                )
            } else {
                AIMessage(
                    content = content, avatar = avatar, id = id,
                    timestamp = timestamp, isVoice = isVoice,
                    audioPath = audioPath, audioDurationSeconds = audioDurationSeconds,
                    type = messageType, imageUrl = imageUrl,
                    imageWidth = imageWidth, imageHeight = imageHeight
                )
            }
        }
    }

    /**
     * The cast succeeds only when toHolderItem builds a Message. If a row's branch produces an
     * item that is not a Message, the cast throws ClassCastException.
     */
    fun toMessage(): Message {
        return toHolderItem() as Message
    }

    companion object {
        /**
         * These values must stay identical to the string literals matched in toHolderItem.
         * Renaming one side alone sends those rows into the default message branch.
         */
        const val ITEM_TYPE_MESSAGE = "MESSAGE"
        const val ITEM_TYPE_AI_INTRO = "AI_INTRO"
        const val ITEM_TYPE_HINT = "HINT"
        const val ITEM_TYPE_INNER_THOUGHT = "INNER_THOUGHT"

        /**
         * valueOf throws for any name that is not an enum constant, and runCatching turns that
         * into the fallback. A null type becomes an empty string, which never matches, so it also
         * falls back. For example, an unknown name with isVoice true yields VOICE, and with
         * isVoice false yields TEXT.
         */
        private fun parseMessageType(type: String?, isVoice: Boolean): MessageContentType {
            return runCatching { MessageContentType.valueOf(type.orEmpty()) }
                .getOrElse {
                    if (isVoice) MessageContentType.VOICE else MessageContentType.TEXT
                }
        }

        /**
         * Only MyMessage and AIMessage supply an avatar; any other Message subtype is stored with
         * an empty one. itemType is always MESSAGE, so on read the row is rebuilt as MyMessage or
         * AIMessage according to isUser.
         */
        fun fromMessage(message: Message, chatId: String, ownerUserId: String): ChatMessageEntity {
            val avatarUrl = when (message) {
                is MyMessage -> message.avatar
                is AIMessage -> message.avatar
                else -> ""
            }
            return ChatMessageEntity(
                id = message.id,
                chatId = chatId,
                ownerUserId = ownerUserId,
                content = message.content,
                isUser = message.isUser,
                timestamp = message.timestamp,
                avatar = avatarUrl,
                isVoice = message.isVoice,
                audioPath = message.audioPath,
                audioDurationSeconds = message.audioDurationSeconds,
                contentType = message.type.name,
                imageUrl = message.imageUrl,
                imageWidth = message.imageWidth,
                imageHeight = message.imageHeight,
                sendFailed = message.sendFailed,
                itemType = ITEM_TYPE_MESSAGE
            )
        }

        /**
         * Only id, content and timestamp are read back for AI_INTRO rows. The other columns are
         * set to constant non-user, text-only values.
         */
        fun fromAiIntro(message: AIIntroMessage, chatId: String, ownerUserId: String): ChatMessageEntity {
            return ChatMessageEntity(
                id = message.id,
                chatId = chatId,
                ownerUserId = ownerUserId,
                content = message.content,
                isUser = false,
                timestamp = message.timestamp,
                avatar = "",
                isVoice = false,
                contentType = "TEXT",
                itemType = ITEM_TYPE_AI_INTRO
            )
        }

        /**
         * Like the intro factory, only id, content and timestamp matter when the HINT row is
         * rebuilt.
         */
        fun fromHint(message: HintMessage, chatId: String, ownerUserId: String): ChatMessageEntity {
            return ChatMessageEntity(
                id = message.id,
                chatId = chatId,
                ownerUserId = ownerUserId,
                content = message.content,
                isUser = false,
                timestamp = message.timestamp,
                avatar = "",
                isVoice = false,
                contentType = "TEXT",
                itemType = ITEM_TYPE_HINT
            )
        }

        /**
         * The content column holds the inner text, or an empty string if that is null. If
         * sourceContent is null here, the read fallback therefore shows that inner text as the
         * source. displayName is stored as given and becomes an empty string on read when null.
         */
        fun fromInnerThought(message: InnerThoughtMessage, chatId: String, ownerUserId: String): ChatMessageEntity {
            return ChatMessageEntity(
                id = message.id,
                chatId = chatId,
                ownerUserId = ownerUserId,
                content = message.innerContent ?: "",
                isUser = false,
                timestamp = message.timestamp,
                avatar = message.avatar,
                isVoice = false,
                contentType = "TEXT",
                itemType = ITEM_TYPE_INNER_THOUGHT,
                sourceContent = message.sourceContent,
                innerContent = message.innerContent,
                sourceMessageId = message.sourceMessageId,
                displayName = message.displayName
            )
        }
    }
}
