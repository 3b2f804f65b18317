/*
 * A function object that sends the chosen emoji item as a message through the conversation
 * activity.
 */
package com.ai.bussiness.conversation

import com.ai.bussiness.conversation.api.EmojiItem

internal class SendEmojiMessageRef(
    private val activity: ConversationActivity,
) : (EmojiItem) -> Unit {

    override fun invoke(emoji: EmojiItem) {
        activity.sendEmojiMessage(emoji)
    }
}
