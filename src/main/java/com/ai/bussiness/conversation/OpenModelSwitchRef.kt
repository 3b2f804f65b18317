/*
 * A function object that opens the model switch through the conversation activity.
 */
package com.ai.bussiness.conversation

internal class OpenModelSwitchRef(
    private val activity: ConversationActivity,
) : () -> Unit {

    override fun invoke() {
        activity.openModelSwitch()
    }
}
