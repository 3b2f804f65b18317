/*
 * Suspends while it collects the view model's events, passing each event to an EventCollector.
 */
package com.ai.bussiness.conversation

internal class EventCollectionJob(
    private val activity: ConversationActivity,
) {

    suspend fun collect() {
        activity.viewModel.events.collect(EventCollector(activity))
    }
}
