/*
 * A function object that shows the restart confirmation dialog through the conversation activity.
 */
package com.ai.bussiness.conversation

internal class ShowRestartDialogRef(
    private val activity: ConversationActivity,
) : () -> Unit {

    override fun invoke() {
        activity.showRestartDialog()
    }
}
