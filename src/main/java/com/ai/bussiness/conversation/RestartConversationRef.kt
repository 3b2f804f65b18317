/*
 * A function object that restarts the conversation straight through the view model, with no
 * dialog.
 */
package com.ai.bussiness.conversation

internal class RestartConversationRef(
    private val viewModel: ConversationViewModel,
) : () -> Unit {

    override fun invoke() {
        viewModel.restartConversation()
    }
}
