/*
 * Immutable description of one voice; only voiceId is required, and the other fields default to
 * blank or zero.
 */
package com.ai.bussiness.voice

data class VoiceConfig(
    val voiceId: Long,
    val imageUrl: String = "",
    val name: String = "",
    val gender: Int = 0,
    val description: String = "",
    val voiceUrl: String = "",
    val voiceTips: String? = null
)
