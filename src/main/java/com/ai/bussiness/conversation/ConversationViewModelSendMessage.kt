/*
 * Runs one send round trip. It sends the user's message to the message service and handles a
 * quota-exhaustion code by marking the message failed and emitting toast and VIP events. Otherwise
 * it turns the response into an AI text or voice message and an optional emoji message. These are
 * appended to the UI state, saved when persistence applies, and followed by an inner-thought entry
 * if the response asks for one. beginAiResponse and endAiResponse bracket the work through
 * try/finally.
 */
package com.ai.bussiness.conversation

import com.ai.bussiness.conversation.api.SendMessageParams
import kotlinx.coroutines.flow.update

internal suspend fun ConversationViewModel.performSend(
    needReTalk: Boolean,
    content: String,
    quoteMsgId: String,
    sendVoice: Boolean
) {
    // This return happens before beginAiResponse, so no matching endAiResponse is needed.
    if (sendVoice && !ensureVoiceConfigAvailable()) return

    beginAiResponse()
    try {
        val response = messageService.sendMessage(
            SendMessageParams(
                chatId = conversationParams.chatId,
                content = content,
                messageId = quoteMsgId,
                voice = sendVoice,
                repeat = needReTalk
            )
        )
        // On the quota code, lastState stays unchanged and nothing is appended. The toast uses the
        // server message, or the default when that is blank.
        if (response.code == VOICE_QUOTA_EXHAUSTED_CODE) {
            markUserMessageFailed(quoteMsgId)
            _events.emit(
                ConversationEvent.Toast(
                    response.msg.ifBlank { VIP_QUOTA_EXHAUSTED_MESSAGE }
                )
            )
            _events.emit(ConversationEvent.OpenVip)
            return
        }
        lastState = response

        // A non-blank server URL wins. Otherwise the first local emoji whose title equals the
        // emoticon or the content is used.
        val emojiUrl = response.emojiUrl?.takeIf { it.isNotBlank() }
            ?: _uiState.value.emojis.firstOrNull {
                it.title == response.emoticon || it.title == response.content
            }?.imageUrl

        val timestamp = response.messageId.ifBlank { System.nanoTime().toString() }
        // If buildAiVoiceMessage yields null, the send stops here, so no emoji is added either.
        val voiceMessage = if (sendVoice && response.content.isNotBlank()) buildAiVoiceMessage(response)
            ?: return
        else null
        val message = voiceMessage ?: if (response.content.isNotBlank()) {
            AIMessage(
                content = response.content,
                avatar = conversationParams.aiProfile?.avatarUrl.orEmpty(),
                id = timestamp,
                type = MessageContentType.TEXT
            )
        } else {
            null
        }
        // The emoji is stamped one past its partner, for example 1000 becomes 1001, so it sorts
        // after the text or voice message.
        val emojiMessage = emojiUrl?.let {
            AIMessage(
                content = response.emoticon.orEmpty(),
                avatar = conversationParams.aiProfile?.avatarUrl.orEmpty(),
                id = "emoji_$timestamp",
                type = MessageContentType.EMOJI,
                imageUrl = it,
                timestamp = (message?.timestamp ?: System.currentTimeMillis()) + 1
            )
        }
        // An empty response leaves the state untouched.
        val aiMessages = listOfNotNull(message, emojiMessage).takeIf { it.isNotEmpty() } ?: return

        _uiState.update { it.copy(messages = it.messages + aiMessages) }

        if (needSaveDb && currentChatId != null) {
            aiMessages.forEach { msg -> chatRepository.saveMessage(msg, currentChatId!!) }
        }

        // The thought points at the target message through sourceMessageId (its own id becomes
        // inner_thought_<id>) and is stamped one past the last added message.
        if (response.innerThoughts) {
            (message ?: emojiMessage)?.let { target ->
                val thoughtMessage = InnerThoughtMessage(
                    sourceContent = response.content,
                    avatar = target.avatar,
                    displayName = conversationParams.aiProfile?.displayName.orEmpty(),
                    sourceMessageId = target.id,
                    timestamp = aiMessages.last().timestamp + 1
                )
                _uiState.update { state ->
                    state.copy(messages = state.messages + thoughtMessage)
                }
                if (needSaveDb && currentChatId != null) {
                    chatRepository.saveInnerThought(thoughtMessage, currentChatId!!)
                }
            }
        }
    } finally {
        // This runs on every exit after beginAiResponse, including early returns and exceptions.
        endAiResponse()
    }
}
