/*
 * A function object that hides the conversation activity's soft keyboard when it is invoked.
 */
package com.ai.bussiness.conversation

internal class HideKeyboardRef(
    private val activity: ConversationActivity,
) : () -> Unit {

    override fun invoke() {
        activity.hideKeyboard()
    }
}
