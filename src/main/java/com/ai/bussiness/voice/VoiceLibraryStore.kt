/*
 * Process-wide holder for the latest voice list. updateVoices replaces the whole list, and
 * collectors start from an empty list. StateFlow does not re-emit a list equal to the current one.
 */
package com.ai.bussiness.voice

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object VoiceLibraryStore {
    private val _voices = MutableStateFlow<List<VoiceConfig>>(emptyList())
    val voices: StateFlow<List<VoiceConfig>> = _voices.asStateFlow()

    fun updateVoices(voices: List<VoiceConfig>) {
        _voices.value = voices
    }
}
