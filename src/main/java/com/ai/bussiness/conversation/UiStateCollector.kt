/*
 * Applies each UI state to the activity: it clears the loading row, renders the list and emojis,
 * and updates the header.
 */
package com.ai.bussiness.conversation

import kotlinx.coroutines.flow.FlowCollector

internal class UiStateCollector(
    private val activity: ConversationActivity,
) : FlowCollector<ConversationUiState> {

    override suspend fun emit(value: ConversationUiState) {
        activity.adapter.removeLoading()
        activity.listRenderer.render(value)
        activity.emojiPanelController.submitList(value.emojis)
        activity.updateAiHeader(value)
        // Scrolling runs last, so it targets the list only after render has applied the new state.
        activity.scrollToLastItem()
    }
}
