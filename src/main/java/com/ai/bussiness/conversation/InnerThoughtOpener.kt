/*
 * Passes an inner thought message to the view model's openInnerThought and does not open anything
 * in the activity itself.
 */
package com.ai.bussiness.conversation

internal class InnerThoughtOpener(
    private val activity: ConversationActivity,
) : (InnerThoughtMessage) -> Unit {

    override fun invoke(thought: InnerThoughtMessage) {
        activity.viewModel.openInnerThought(thought)
    }
}
