/*
 * Pairs a chosen VoiceConfig with an integer weight that defaults to 50.
 */
package com.ai.bussiness.voice

data class SelectedVoice(
    val voice: VoiceConfig,
    val weight: Int = 50
)
