/*
 * Synthesis settings for a voice request: a weighted voice list plus volume, speed, language code
 * and pitch, each with a default.
 */
package com.ai.bussiness.voice

data class VoiceConfigPayload(
    val voiceWeightList: List<VoiceWeightItem> = emptyList(),
    val vol: Int = 10,              // 音量
    val speed: Float = 1.0f,        // 语速
    val voiceLanguage: String = "zh", // 语言（默认中文）
    val pitch: Int = 1              // 语调
)
