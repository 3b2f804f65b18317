/*
 * An AI-side Message that fixes isUser to false and forwards the voice, audio, image and
 * content-type fields to Message. When no type is passed, the type is VOICE if isVoice is set and
 * TEXT otherwise. The id defaults to the current nanoTime as a string.
 */
package com.ai.bussiness.conversation

open class AIMessage(
    content: String,
    val avatar: String = "",
    id: String = System.nanoTime().toString(),
    timestamp: Long  = System.currentTimeMillis(),
    isVoice: Boolean = false,
    audioPath: String? = null,
    audioDurationSeconds: Int = 0,
    type: MessageContentType = if (isVoice) MessageContentType.VOICE else MessageContentType.TEXT,
    imageUrl: String? = null,
    imageWidth: Int = 0,
    imageHeight: Int = 0
) : Message(
    id = id,
    content = content,
    isUser = false,
    timestamp = timestamp,
    isVoice = isVoice,
    audioPath = audioPath,
    audioDurationSeconds = audioDurationSeconds,
    type = type,
    imageUrl = imageUrl,
    imageWidth = imageWidth,
    imageHeight = imageHeight
)
