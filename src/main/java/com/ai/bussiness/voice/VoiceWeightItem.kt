package com.ai.bussiness.voice

/**
 * 声音权重项。
 */
data class VoiceWeightItem(
    val weight: Int,
    val voiceId: Long,
    val name: String
)
