/*
 * Immutable snapshot of the conversation settings screen: per-chat toggles, the chosen voice
 * language, and busy flags that block repeated requests while one is still in flight.
 */
package com.ai.bussiness.conversation.settings

import com.ai.bussiness.voice.VoiceLanguage

data class ConversationSettingsUiState(
    val chatId: String = "",
    val roleModeEnabled: Boolean = true,
    val dailyModeEnabled: Boolean = false,
    val textMessageEnabled: Boolean = false,
    val showTypingStatusEnabled: Boolean = true,
    val emojiReplyEnabled: Boolean = true,
    val autoExpandVoiceTranscriptEnabled: Boolean = false,
    val selectedLanguage: VoiceLanguage = VoiceLanguage.ZH,
    val isLoadingProfile: Boolean = false,
    val isUpdatingMode: Boolean = false,
    val isUpdatingLanguage: Boolean = false,
    val isUpdatingEmojiReply: Boolean = false
) {
    /**
     * Maps the two mode flags to the numeric mode sent to the server: daily wins, and both flags
     * false also reads as 1.
     */
    val currentMode: Int
        get() = if (dailyModeEnabled) 2 else 1
}
