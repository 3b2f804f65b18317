/*
 * A function object that closes the more panel through its controller when it is invoked.
 */
package com.ai.bussiness.conversation

internal class HideMorePanelRef(
    private val controller: ConversationMorePanelController,
) : () -> Unit {

    override fun invoke() {
        controller.hide()
    }
}
