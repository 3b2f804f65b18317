/*
 * Holds the settings screen state for one chat and turns user actions into repository writes.
 * Global toggles (typing status, auto-expand transcript) and the per-chat text-message default are
 * read and written synchronously. Mode, language and emoji reply go through coroutines that apply
 * the change optimistically, set a busy flag, and roll back with a Toast on a non-zero response
 * code or an exception. Until init sets chatId, no per-chat write reaches the repository. State
 * goes out through uiState; one-shot Toast and NavigateVip events go through events.
 */
package com.ai.bussiness.conversation.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ai.aiprofile.api.EnableEmojiAction
import com.ai.bussiness.voice.VoiceLanguage
import com.privelor.utility.app.AppDataManager
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Mode codes passed to updateConversationMode; they match the values currentMode produces and the
 * literals the profile's mode is compared against.
 */
private const val MODE_ROLE = 1

private const val MODE_DAILY = 2

/**
 * repository: 管理全局设置、获取当前对话设置、保存当前对话设置
 */
class ConversationSettingsViewModel @Inject constructor(
    private val repository: ConversationSettingsRepository,
) : ViewModel() {

    /**
     * Single source of UI state; every change goes through update, so each coroutine applies its
     * copy to the latest value.
     */
    private val _uiState = MutableStateFlow(ConversationSettingsUiState())
    val uiState: StateFlow<ConversationSettingsUiState> = _uiState.asStateFlow()

    /**
     * No replay and no buffer: emit suspends until current collectors take the event, and an event
     * emitted while nothing collects is dropped, so a Toast is seen only if the screen is
     * collecting at that moment.
     */
    private val _events = MutableSharedFlow<ConversationSettingsEvent>()
    val events: SharedFlow<ConversationSettingsEvent> = _events.asSharedFlow()

    /**
     * Last chat id passed to init, empty until then. Emoji and language need it to parse as a
     * Long; mode and text-message only need it non-blank.
     */
    private var chatId: String = ""

    /**
     * Calling again with the same id only re-reads the two global toggles, without re-fetching the
     * profile. A new id resets the per-chat fields and loads the profile.
     */
    fun init(chatId: String) {
        // An empty id on the first call also lands here, since chatId starts empty, so no profile
        // load happens.
        if (this.chatId == chatId) {
            refreshGlobalSettings()
            return
        }

        this.chatId = chatId
        val showTypingStatusEnabled = repository.getShowTypingStatusEnabled()
        val autoExpandVoiceTranscriptEnabled = repository.getAutoExpandVoiceTranscriptEnabled()
        // A blank id gets false for the text-message default instead of reading the repository.
        _uiState.update {
            it.copy(
                chatId = chatId,
                showTypingStatusEnabled = showTypingStatusEnabled,
                autoExpandVoiceTranscriptEnabled = autoExpandVoiceTranscriptEnabled,
                textMessageEnabled = if (chatId.isBlank()) false else repository.getDefaultTextMessageEnabled(chatId),
            )
        }
        // Runs asynchronously; mode, emoji and language keep their previous values until the
        // profile arrives.
        refreshConversationProfile()
    }

    fun selectRoleMode() {
        updateConversationMode(mode = MODE_ROLE)
    }

    /**
     * Only VIP users reach the mode write; others get a NavigateVip event and the state is
     * untouched. The VIP check runs inside the coroutine, so the write starts only after it
     * returns.
     */
    fun selectDailyMode() {
        viewModelScope.launch {
            val isVip = AppDataManager.isVIP()
            if (isVip) {
                updateConversationMode(mode = MODE_DAILY)
                return@launch
            }
            _events.emit(ConversationSettingsEvent.NavigateVip)
        }
    }

    fun toggleEmojiReply() {
        // The emoji endpoint takes a numeric id, so an empty or non-numeric chat id is rejected
        // with a Toast before any state changes.
        val aiProfileId = chatId.toLongOrNull()
        if (aiProfileId == null) {
            viewModelScope.launch { _events.emit(ConversationSettingsEvent.Toast("当前聊天暂不支持表情包回复设置")) }
            return
        }
        // Taps are ignored while a request is in flight, so the rollback value captured below
        // stays the one from before this request.
        if (_uiState.value.isUpdatingEmojiReply) return

        val previous = _uiState.value.emojiReplyEnabled
        val nextEnabled = !previous
        // Optimistic flip: the switch moves immediately and is restored to previous if the call
        // fails.
        _uiState.update {
            it.copy(
                emojiReplyEnabled = nextEnabled,
                isUpdatingEmojiReply = true,
            )
        }

        viewModelScope.launch {
            try {
                val action = if (nextEnabled) EnableEmojiAction.ENABLE else EnableEmojiAction.DISABLE
                val response = repository.setEmojiReplyEnabled(
                    chatId = aiProfileId,
                    action = action,
                )
                // A non-zero code counts as failure; a blank server message falls back to the
                // local text.
                if (response.code != 0) {
                    _uiState.update { it.copy(emojiReplyEnabled = previous) }
                    _events.emit(ConversationSettingsEvent.Toast(response.msg.ifBlank { "表情包回复设置失败" }))
                }
            } catch (e: Exception) {
                _uiState.update { it.copy(emojiReplyEnabled = previous) }
                _events.emit(ConversationSettingsEvent.Toast(e.message ?: "表情包回复设置失败"))
            } finally {
                // Runs on success, failure and exception alike, re-enabling the toggle.
                _uiState.update { it.copy(isUpdatingEmojiReply = false) }
            }
        }
    }

    /**
     * Follows the same optimistic pattern as toggleEmojiReply, guarded by isUpdatingLanguage; the
     * language's code is what gets sent.
     */
    fun selectLanguage(language: VoiceLanguage) {
        val aiProfileId = chatId.toLongOrNull()
        if (aiProfileId == null) {
            viewModelScope.launch { _events.emit(ConversationSettingsEvent.Toast("当前聊天暂不支持设置语言")) }
            return
        }
        if (_uiState.value.isUpdatingLanguage) return

        val previous = _uiState.value.selectedLanguage
        // Re-selecting the current language sends nothing.
        if (previous == language) return

        _uiState.update { it.copy(selectedLanguage = language, isUpdatingLanguage = true) }
        viewModelScope.launch {
            try {
                val response = repository.updateLanguage(
                    chatId = aiProfileId,
                    voiceLanguage = language.code,
                )
                if (response.code != 0) {
                    _uiState.update { it.copy(selectedLanguage = previous) }
                    _events.emit(ConversationSettingsEvent.Toast(response.msg.ifBlank { "语言设置失败" }))
                }
            } catch (e: Exception) {
                _uiState.update { it.copy(selectedLanguage = previous) }
                _events.emit(ConversationSettingsEvent.Toast(e.message ?: "语言设置失败"))
            } finally {
                _uiState.update { it.copy(isUpdatingLanguage = false) }
            }
        }
    }

    /**
     * Global preference: it needs no chat id and is written to the repository before the state
     * changes, with no busy flag or rollback.
     */
    fun toggleShowTypingStatus() {
        val newValue = !_uiState.value.showTypingStatusEnabled
        repository.setShowTypingStatusEnabled(newValue)
        _uiState.update { it.copy(showTypingStatusEnabled = newValue) }
    }

    /**
     * Uses the same write-then-update pattern as toggleShowTypingStatus.
     */
    fun toggleAutoExpandVoiceTranscript() {
        val newValue = !_uiState.value.autoExpandVoiceTranscriptEnabled
        repository.setAutoExpandVoiceTranscriptEnabled(newValue)
        _uiState.update { it.copy(autoExpandVoiceTranscriptEnabled = newValue) }
    }

    fun toggleDefaultTextMessage() {
        val currentChatId = chatId
        if (currentChatId.isBlank()) {
            viewModelScope.launch { _events.emit(ConversationSettingsEvent.Toast("当前聊天暂不支持设置默认发送方式")) }
            return
        }
        // The new value is derived from the state inside update, then persisted for this chat and
        // reflected in the copy.
        _uiState.update {
            val newValue = !it.textMessageEnabled
            repository.setDefaultTextMessageEnabled(currentChatId, newValue)
            it.copy(textMessageEnabled = newValue)
        }
    }

    /**
     * Picks up changes to the global toggles made elsewhere without touching the per-chat fields.
     */
    private fun refreshGlobalSettings() {
        val showTypingStatusEnabled = repository.getShowTypingStatusEnabled()
        val autoExpandVoiceTranscriptEnabled = repository.getAutoExpandVoiceTranscriptEnabled()
        _uiState.update {
            it.copy(
                showTypingStatusEnabled = showTypingStatusEnabled,
                autoExpandVoiceTranscriptEnabled = autoExpandVoiceTranscriptEnabled,
            )
        }
    }

    private fun refreshConversationProfile() {
        val currentChatId = chatId
        // No fetch for a blank id, and isLoadingProfile stays as it is.
        if (currentChatId.isBlank()) return

        viewModelScope.launch {
            _uiState.update { it.copy(isLoadingProfile = true) }
            try {
                // A null profile returns early and leaves the current values; finally still clears
                // isLoadingProfile.
                val profile = repository.getConversationProfile(currentChatId) ?: return@launch
                _uiState.update { state ->
                    val currentMode = profile.mode ?: 1
                    // The voice language wins; otherwise the profile language is used as is
                    val language = profile.voiceLanguage
                        ?.let { VoiceLanguage.fromCode(it) }
                        ?: when (val code = profile.language) {
                            // When neither code is set, the current selection is kept, e.g. the ZH
                            // default on first load.
                            null -> state.selectedLanguage
                            else -> VoiceLanguage.fromCode(code)
                        }
                    // A mode outside 1 and 2 clears both flags, and currentMode then reads 1.
                    // enableEmoji overwrites the emoji switch.
                    state.copy(
                        roleModeEnabled = currentMode == 1,
                        dailyModeEnabled = currentMode == 2,
                        emojiReplyEnabled = profile.enableEmoji,
                        selectedLanguage = language,
                    )
                }
            } catch (e: Exception) {
                _events.emit(ConversationSettingsEvent.Toast(e.message ?: "设置加载失败"))
            } finally {
                _uiState.update { it.copy(isLoadingProfile = false) }
            }
        }
    }

    private fun updateConversationMode(mode: Int) {
        val currentChatId = chatId
        if (currentChatId.isBlank()) {
            viewModelScope.launch { _events.emit(ConversationSettingsEvent.Toast("当前聊天暂不支持设置模式")) }
            return
        }
        // Both guards return silently: a second request while one runs, or choosing the mode
        // already shown, sends nothing.
        if (_uiState.value.isUpdatingMode) return
        if (_uiState.value.currentMode == mode) return

        // Snapshot for rollback, taken before the optimistic switch.
        val previous = _uiState.value
        _uiState.update {
            it.copy(
                roleModeEnabled = mode == 1,
                dailyModeEnabled = mode == 2,
                isUpdatingMode = true,
            )
        }

        fun restorePreviousMode() = _uiState.update {
            it.copy(
                roleModeEnabled = previous.roleModeEnabled,
                dailyModeEnabled = previous.dailyModeEnabled,
                isUpdatingMode = false,
            )
        }

        viewModelScope.launch {
            try {
                val response = repository.updateConversationMode(currentChatId, mode)
                if (response.code != 0) {
                    // On failure the mode switches from the snapshot taken before the optimistic
                    // switch are written back, and isUpdatingMode is cleared. Other fields keep
                    // their current values.
                    restorePreviousMode()
                    _events.emit(ConversationSettingsEvent.Toast(response.msg.ifBlank { "模式设置失败" }))
                    return@launch
                }

                // After a successful write the profile is read back, so the shown mode follows the
                // server. For example, requesting 2 when the profile says 1 leaves role mode on. A
                // null profile or null mode keeps the requested mode.
                val profile = repository.getConversationProfile(currentChatId)
                val effectiveMode = profile?.mode ?: mode
                _uiState.update {
                    it.copy(
                        roleModeEnabled = effectiveMode == 1,
                        dailyModeEnabled = effectiveMode == 2,
                    )
                }
            } catch (e: Exception) {
                restorePreviousMode()
                _events.emit(ConversationSettingsEvent.Toast(e.message ?: "模式设置失败"))
            } finally {
                // Also runs after the early return above; clearing the flag a second time has no
                // further effect.
                _uiState.update { it.copy(isUpdatingMode = false) }
            }
        }
    }

}
