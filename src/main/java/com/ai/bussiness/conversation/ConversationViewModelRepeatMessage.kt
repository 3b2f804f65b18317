/*
 * Resends an existing message as a repeat request and puts the returned AI reply in its place. The
 * message's id is removed from repeatingMessageIds on every exit path, including the early return
 * for voice.
 */
package com.ai.bussiness.conversation

import com.ai.bussiness.conversation.api.SendMessageParams

internal suspend fun ConversationViewModel.repeatMessageAction(message: Message) {
    // Voice messages can only be resent once the voice configuration is available.
    if (message.isVoice && !ensureVoiceConfigAvailable()) {
        repeatingMessageIds.remove(message.id)
        return
    }
    beginAiResponse()
    try {
        val params = SendMessageParams(
            chatId = conversationParams.chatId,
            content = message.content,
            messageId = message.id,
            voice = message.isVoice,
            repeat = true
        )
        val aiMessage = messageService.sendMessage(params)
        replaceRepeatedMessage(message, aiMessage)
    } finally {
        repeatingMessageIds.remove(message.id)
        endAiResponse()
    }
}
