package com.ai.bussiness.conversation.api

import com.ai.bussiness.conversation.Message

/**
 * Message API service interface for chat functionality
 */
interface MessageService {

    /**
     * Send a message to AI
     * @param params Message parameters including chatId, content, etc.
     * @return SendMessageResponse containing bot's reply
     */
    suspend fun sendMessage(params: SendMessageParams): SendMessageResponse

    /**
     * Generate AI inner thoughts
     * @param params Generate chat think parameters
     * @return GenerateChatThinkResponse containing thoughts content
     */
    suspend fun generateChatThink(params: GenerateChatThinkParams): GenerateChatThinkResponse

    /**
     * Load history messages for a chat
     * @param params Loading parameters including chatId and page number
     * @return List of Message objects
     */
    suspend fun loadHistoryMessages(params: LoadMessageParams): List<Message>
}
