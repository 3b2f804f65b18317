package com.ai.bussiness.database

import androidx.room.TypeConverter
import com.ai.bussiness.conversation.MessageContentType

/**
 * Stores a message's content type by its enum name; an unknown or empty name reads back as TEXT.
 */
class ChatMessageItemTypeConverter {
    @TypeConverter
    fun fromContentType(type: MessageContentType): String = type.name

    @TypeConverter
    fun toContentType(value: String): MessageContentType =
        MessageContentType.entries.firstOrNull { it.name == value } ?: MessageContentType.TEXT
}
