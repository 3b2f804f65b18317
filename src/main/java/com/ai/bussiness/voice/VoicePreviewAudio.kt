/*
 * Holds preview audio bytes with their format, which defaults to "mp3".
 */
package com.ai.bussiness.voice

data class VoicePreviewAudio(
    val bytes: ByteArray,
    val format: String = "mp3"
)
