/*
 * A function object that switches the activity to text reply mode through its hint-specific
 * method.
 */
package com.ai.bussiness.conversation

internal class SwitchToTextReplyAction(
    private val activity: ConversationActivity,
) : () -> Unit {

    override fun invoke() {
        activity.switchToTextReplyModeFromHint()
    }
}
