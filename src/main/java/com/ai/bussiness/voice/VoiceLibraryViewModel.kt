/*
 * Keeps the voice-library screen state in one StateFlow and sends one-off results (messages, URLs
 * or audio to play) through a SharedFlow. The voice list comes from the shared VoiceLibraryStore,
 * which init observes. The repository fills that store only when it starts empty or when a refresh
 * is asked for. User actions change selection, filters, weights, pitch and speed by copying the
 * state. buildVoiceConfig turns the current state into the payload that preview sends and that
 * restoreVoiceConfig can load back.
 */
package com.ai.bussiness.voice

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import javax.inject.Inject

class VoiceLibraryViewModel @Inject constructor(
    private val repository: VoiceLibraryRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow(VoiceLibraryUiState())
    val uiState: StateFlow<VoiceLibraryUiState> = _uiState.asStateFlow()

    /**
     * With no replay or buffer, an event emitted while nothing collects is lost, and emit suspends
     * until every active collector has taken it.
     */
    private val _events = MutableSharedFlow<VoiceLibraryEvent>()
    val events: SharedFlow<VoiceLibraryEvent> = _events.asSharedFlow()

    /**
     * Epoch millis of the last preview that passed both checks; because it starts at 0, the first
     * preview is never throttled.
     */
    private var lastPreviewAt: Long = 0L

    // Config applied again to the selection whenever the voice list changes
    private var restoredConfig: VoiceConfigPayload? = null

    init {
        viewModelScope.launch {
            // restoredConfig is read each time a new list arrives, so a config restored before the
            // voices load is still applied once they do.
            VoiceLibraryStore.voices.collectLatest { voices ->
                _uiState.update {
                    it.copy(voices = voices).restoreSelectedVoices(restoredConfig)
                }
            }
        }
        // Skips the network call when another screen has already filled the shared store.
        if (VoiceLibraryStore.voices.value.isEmpty()) {
            refreshVoices()
        }
    }

    fun refreshVoices() {
        viewModelScope.launch {
            try {
                val response = repository.getVoiceList()
                // A missing data field gives an empty list, which still replaces whatever the
                // store held.
                val list = response.data?.voiceConfigList.orEmpty()
                VoiceLibraryStore.updateVoices(list)
            } catch (e: Exception) {
                _events.emit(VoiceLibraryEvent.Message(e.message ?: "音色加载失败"))
            }
        }
    }

    fun restoreVoiceConfig(config: VoiceConfigPayload?) {
        if (config != null) {
            restoredConfig = config
            _uiState.update {
                // The clamps use the same ranges as updatePitch and updateSpeed, so restored
                // values cannot fall outside what the controls allow.
                val updated = it.copy(
                    selectedLanguage = VoiceLanguage.fromCode(config.voiceLanguage),
                    pitch = config.pitch.coerceIn(-12, 12),
                    speed = config.speed.coerceIn(0.5f, 2.0f)
                )
                updated.restoreSelectedVoices(config)
            }
        }
    }

    fun setGenderFilter(filter: VoiceGenderFilter) {
        _uiState.update { it.copy(genderFilter = filter, expanded = false) }
    }

    fun setLanguage(language: VoiceLanguage) {
        _uiState.update { it.copy(selectedLanguage = language, expanded = false) }
    }

    fun toggleExpanded() {
        _uiState.update { it.copy(expanded = !it.expanded) }
    }

    fun addVoice(voice: VoiceConfig) {
        _uiState.update { state ->
            if (state.selectedVoices.any { it.voice.voiceId == voice.voiceId }) {
                state
            } else {
                state.copy(selectedVoices = state.selectedVoices + SelectedVoice(voice = voice))
            }
        }
    }

    fun removeVoice(voiceId: Long) {
        _uiState.update { state ->
            state.copy(
                selectedVoices = state.selectedVoices.filterNot { it.voice.voiceId == voiceId }
            )
        }
    }

    fun playVoiceSample(voice: VoiceConfig) {
        viewModelScope.launch {
            // Trimming makes a whitespace-only URL count as missing.
            val url = voice.voiceUrl.trim()
            if (url.isBlank()) {
                _events.emit(VoiceLibraryEvent.Message("当前音色暂无试听音频"))
            } else {
                _events.emit(VoiceLibraryEvent.PlayUrl(url))
            }
        }
    }

    fun updateWeight(voiceId: Long, weight: Int) {
        _uiState.update { state ->
            val updated = state.selectedVoices.map {
                if (it.voice.voiceId == voiceId) {
                    // Each weight is clamped on its own to 0..100 and is not normalised against
                    // the others. For example, two voices at 80 stay at 80 and 80.
                    it.copy(weight = weight.coerceIn(0, 100))
                } else {
                    it
                }
            }
            state.copy(selectedVoices = updated)
        }
    }

    fun updatePitch(pitch: Int) {
        _uiState.update { it.copy(pitch = pitch.coerceIn(-12, 12)) }
    }

    fun updateSpeed(speed: Float) {
        _uiState.update { it.copy(speed = speed.coerceIn(0.5f, 2.0f)) }
    }

    fun preview() {
        viewModelScope.launch {
            // Previews are limited to one every 5 seconds
            val now = System.currentTimeMillis()
            // Elapsed whole seconds are floored. For example, 2300 ms after the last preview gives
            // 5 - 2 = 3 seconds left and blocks, while 5000 ms gives 0 and passes.
            val remaining = 5 - ((now - lastPreviewAt) / 1000L).toInt()
            if (remaining > 0) {
                _events.emit(VoiceLibraryEvent.Message("5s内仅可试听一次还需等待${remaining}秒"))
                return@launch
            }
            if (_uiState.value.selectedVoices.isEmpty()) {
                _events.emit(VoiceLibraryEvent.Message("请先添加音色"))
                return@launch
            }
            // This is set before the request, so a failed preview still starts the 5-second wait,
            // but a rejected empty selection does not.
            lastPreviewAt = now
            try {
                val payload = buildVoiceConfig()
                val audio = repository.previewVoice(payload)
                _events.emit(VoiceLibraryEvent.Play(audio))
            } catch (e: Exception) {
                _events.emit(VoiceLibraryEvent.Message(e.message ?: "试听失败"))
            }
        }
    }

    fun buildVoiceConfig(): VoiceConfigPayload {
        val state = _uiState.value
        // Volume is always fixed at 10; the voice selection, speed, language code and pitch come
        // from the current state.
        return VoiceConfigPayload(
            voiceWeightList = state.selectedVoices.map {
                VoiceWeightItem(
                    weight = it.weight,
                    voiceId = it.voice.voiceId,
                    name = it.voice.name
                )
            },
            vol = 10,
            speed = state.speed,
            voiceLanguage = state.selectedLanguage.code,
            pitch = state.pitch
        )
    }

    fun showMessage(message: String) {
        viewModelScope.launch {
            _events.emit(VoiceLibraryEvent.Message(message))
        }
    }

    /**
     * A null message falls back to a generic playback-failure text before it is emitted.
     */
    fun onPreviewError(message: String?) {
        showMessage(message ?: "播放失败")
    }
}
