/*
 * Suspends while it collects the view model's UI state flow and renders each state with a
 * UiStateCollector.
 */
package com.ai.bussiness.conversation

internal class UiStateCollectionJob(
    private val activity: ConversationActivity,
) {

    suspend fun collect() {
        activity.viewModel.uiState.collect(UiStateCollector(activity))
    }
}
