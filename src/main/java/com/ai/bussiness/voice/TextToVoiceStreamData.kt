/*
 * Stream chunk payload: a nullable audio string plus an integer status that defaults to 0.
 */
package com.ai.bussiness.voice

data class TextToVoiceStreamData(
    val audio: String? = null,
    val status: Int = 0
)
