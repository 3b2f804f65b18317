package com.ai.bussiness.voice

/**
 * A null or empty list leaves state unchanged. Unknown ids get a minimal VoiceConfig, and weights
 * are clamped, e.g. 150 becomes 100.
 */
internal fun VoiceLibraryUiState.restoreSelectedVoices(config: VoiceConfigPayload?): VoiceLibraryUiState {
    val voiceWeightList = config?.voiceWeightList.orEmpty()
    if (voiceWeightList.isEmpty()) return this
    val restored = voiceWeightList.map { summary ->
        val base = voices.firstOrNull { it.voiceId == summary.voiceId }
            ?: VoiceConfig(voiceId = summary.voiceId, name = summary.name)
        SelectedVoice(base, weight = summary.weight.coerceIn(0, 100))
    }
    return copy(selectedVoices = restored)
}
