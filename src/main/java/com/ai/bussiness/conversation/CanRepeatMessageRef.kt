/*
 * A function object that asks the view model whether a given message can be repeated.
 */
package com.ai.bussiness.conversation

internal class CanRepeatMessageRef(
    private val viewModel: ConversationViewModel,
) : (Message) -> Boolean {

    override fun invoke(message: Message): Boolean = viewModel.canRepeatMessage(message)
}
