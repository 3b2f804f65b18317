/*
 * Immutable screen state for the voice library. Both derived lists are recomputed from voices and
 * the filters on every read.
 */
package com.ai.bussiness.voice

data class VoiceLibraryUiState(
    val voices: List<VoiceConfig> = emptyList(),
    val selectedLanguage: VoiceLanguage = VoiceLanguage.ZH,
    val genderFilter: VoiceGenderFilter = VoiceGenderFilter.ALL,
    val selectedVoices: List<SelectedVoice> = emptyList(),
    val expanded: Boolean = false,
    val pitch: Int = 1,
    val speed: Float = 1.0f,
) {
    /**
     * Gender code 0 maps to MALE and 1 to FEMALE. Voices with any other code appear only under
     * ALL.
     */
    val filteredVoices: List<VoiceConfig>
        get() = voices
            .filter { selectedLanguage.matches(it.description) }
            .filter {
                when (genderFilter) {
                    VoiceGenderFilter.ALL -> true
                    VoiceGenderFilter.MALE -> it.gender == 0
                    VoiceGenderFilter.FEMALE -> it.gender == 1
                }
            }

    /**
     * When collapsed, at most the first six filtered voices are shown.
     */
    val visibleVoices: List<VoiceConfig>
        get() = if (expanded) filteredVoices else filteredVoices.take(6)
}
