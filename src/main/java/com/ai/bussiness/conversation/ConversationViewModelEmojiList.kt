/*
 * Replaces the emoji list held in the UI state by copying the current state inside an atomic
 * _uiState update.
 */
package com.ai.bussiness.conversation

import com.ai.bussiness.conversation.api.EmojiItem
import kotlinx.coroutines.flow.update

fun ConversationViewModel.updateEmojiList(list: List<EmojiItem>) {
    _uiState.update { it.copy(emojis = list) }
}
