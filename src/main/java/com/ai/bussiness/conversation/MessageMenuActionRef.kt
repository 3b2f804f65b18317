/*
 * A function object that passes a message and the bubble menu action picked for it to the
 * activity's handleMessageMenuAction.
 */
package com.ai.bussiness.conversation

internal class MessageMenuActionRef(
    private val activity: ConversationActivity,
) : (Message, MessageBubbleAction) -> Unit {

    override fun invoke(message: Message, action: MessageBubbleAction) {
        activity.handleMessageMenuAction(message, action)
    }
}
