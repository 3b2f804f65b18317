/*
 * Declares the conversation data contract: nullable wrapped responses for sending messages and
 * generating inner monologues, a cached and a loading emoji list, and clearing the messages of one
 * chat.
 */
package com.ai.bussiness.conversation.repository

import com.ai.bussiness.conversation.InnerThoughtData
import com.ai.bussiness.conversation.MessageResponse
import com.ai.bussiness.conversation.api.ChatMessageBody
import com.ai.bussiness.conversation.api.EmojiItem
import com.ai.bussiness.conversation.api.GenerateChatThinkBody
import com.privelor.network.BaseResponse

interface ConversationRepository {
    /** 发送AI消息 */
    suspend fun sendAiMessage(body: ChatMessageBody): BaseResponse<MessageResponse>?

    /** AI 生成内心独白 */
    suspend fun generateChatThink(body: GenerateChatThinkBody): BaseResponse<InnerThoughtData>?

    /** 获取缓存表情包列表 */
    fun getCachedEmojiList(): List<EmojiItem>

    /** 获取可用聊天表情包列表 */
    suspend fun getEmojiList(): List<EmojiItem>

    /**
     * Unlike the message and monologue calls, this result is declared non-nullable.
     */
    suspend fun clearMessage(chatId: String): BaseResponse<Any>
}
