/*
 * Adapts the chat service interface to the conversation repository. Each call copies its
 * parameters into a request body, sends it through the repository, and flattens the nullable reply
 * into a non-null response filled with defaults. History loading makes no call.
 */
package com.ai.bussiness.conversation.api

import com.ai.bussiness.conversation.Message
import com.ai.bussiness.conversation.repository.ConversationRepositoryImpl

class AiChatMessageService : MessageService {

    /**
     * Each service instance creates its own repository rather than receiving one.
     */
    private val repository = ConversationRepositoryImpl()

    override suspend fun sendMessage(params: SendMessageParams): SendMessageResponse {
        val request = ChatMessageBody(
            messageId = params.messageId,
            chatId = params.chatId,
            content = params.content,
            voice = params.voice,
            repeat = params.repeat
        )

        val response = repository.sendAiMessage(request)
        val data = response?.data

        // A blank or missing server messageId falls back to the caller's, so a reply with
        // messageId "" keeps params.messageId. A null response yields code 0 and empty fields.
        return SendMessageResponse(
            content = data?.content.orEmpty(),
            messageId = data?.messageId?.takeIf { it.isNotBlank() } ?: params.messageId.orEmpty(),
            emoticon = data?.emoticon,
            emojiUrl = data?.emojiUrl,
            code = response?.code ?: 0,
            msg = response?.msg.orEmpty(),
            guideInfo = data?.guideInfo,
            giftMsg = data?.giftMsg,
            msgList = data?.msgList ?: emptyList(),
            innerThoughts = data?.innerThoughts ?: false
        )
    }

    override suspend fun generateChatThink(params: GenerateChatThinkParams): GenerateChatThinkResponse {
        val response = repository.generateChatThink(
            GenerateChatThinkBody(
                chatId = params.chatId,
                content = params.content
            )
        )

        return GenerateChatThinkResponse(
            content = response?.data?.content.orEmpty(),
            code = response?.code ?: 0,
            msg = response?.msg.orEmpty()
        )
    }

    override suspend fun loadHistoryMessages(params: LoadMessageParams): List<Message> {
        // Always empty; the chat id and paging values are ignored.
        return emptyList()
    }
}
