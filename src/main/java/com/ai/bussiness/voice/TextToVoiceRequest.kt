/*
 * Text-to-voice request body; when no text is given, a fixed non-empty default prompt is sent.
 */
package com.ai.bussiness.voice

data class TextToVoiceRequest(
    val voiceConfig: VoiceConfigPayload? = null,
    val text: String = "今天你想聊点什么呢?",
    val chatId: Long? = null,
    val scene: Int? = null
)
