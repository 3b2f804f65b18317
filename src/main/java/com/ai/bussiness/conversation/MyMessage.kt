package com.ai.bussiness.conversation

import com.privelor.utility.app.AppDataManager

/**
 * 用户发出的消息
 */
open class MyMessage(
    content: String,
    // 用户头像
    val avatar: String = AppDataManager.getAvatarUrl(),
    id: String = System.nanoTime().toString(),
    timestamp: Long = System.currentTimeMillis(),
    isVoice: Boolean = false,
    audioPath: String? = null,
    audioDurationSeconds: Int = 0,
    type: MessageContentType = if (isVoice) MessageContentType.VOICE else MessageContentType.TEXT,
    imageUrl: String? = null,
    imageWidth: Int = 0,
    imageHeight: Int = 0,
    sendFailed: Boolean = false
) : Message(
    id = id,
    content = content,
    isUser = true,
    timestamp = timestamp,
    isVoice = isVoice,
    audioPath = audioPath,
    audioDurationSeconds = audioDurationSeconds,
    type = type,
    imageUrl = imageUrl,
    imageWidth = imageWidth,
    imageHeight = imageHeight,
    sendFailed = sendFailed
)
