/*
 * Immutable conversation state. ConversationListRenderer reads its messages, voice flags and
 * auto-expand flag, and the defaults describe an empty conversation with no response in progress.
 */
package com.ai.bussiness.conversation

import com.ai.bussiness.conversation.api.EmojiItem
import com.ai.bussiness.explore.model.AiProfileItem
import com.privelor.commonui.uikit.BaseHolderItem

internal data class ConversationUiState(
    val messages: List<BaseHolderItem> = emptyList(),
    val voiceConfigMissing: Boolean = false,
    val voiceQuotaExhausted: Boolean = false,
    val isAiResponding: Boolean = false,
    val showTypingStatusEnabled: Boolean = true,
    val autoExpandVoiceTranscriptEnabled: Boolean = false,
    val emojis: List<EmojiItem> = emptyList(),
    val latestProfile: AiProfileItem? = null,
)
