/*
 * Declares the suspend persistence operations for chats and their messages, keyed by chat or
 * message id strings. Each message kind (plain, AI intro, hint, inner thought) has its own save
 * call. Other calls update an inner thought's text, a message's send-failed flag or a chat's top
 * status, or hide and delete chats. Reads return list items ready for the UI: MessageItem rows for
 * the chat list and BaseHolderItem rows for one chat's messages.
 */
package com.ai.bussiness.database.repository

import com.ai.bussiness.conversation.AIIntroMessage
import com.ai.bussiness.conversation.HintMessage
import com.ai.bussiness.conversation.InnerThoughtMessage
import com.ai.bussiness.conversation.Message
import com.ai.bussiness.conversation.list.MessageItem
import com.ai.bussiness.explore.model.AiProfileItem
import com.privelor.commonui.uikit.BaseHolderItem

/**
 * A chat is created or refreshed from an AiProfileItem, not from an id, while every message save
 * takes its chat id next to the message.
 */
interface ChatRepository {

    /**
     * 保存消息到数据库
     */
    suspend fun saveMessage(message: Message, chatId: String)

    /**
     * 保存AI介绍消息到数据库
     */
    suspend fun saveAiIntro(message: AIIntroMessage, chatId: String)

    /**
     * 保存提示消息到数据库
     */
    suspend fun saveHint(message: HintMessage, chatId: String)

    /**
     * 保存内心想法消息到数据库
     */
    suspend fun saveInnerThought(message: InnerThoughtMessage, chatId: String)

    /**
     * 更新内心想法消息内容
     */
    suspend fun updateInnerThoughtContent(messageId: String, innerContent: String)

    /**
     * 删除指定消息ID的消息
     */
    suspend fun deleteMessage(messageId: String)

    /**
     * 删除指定聊天ID的聊天
     */
    suspend fun deleteChat(chatId: String)

    /**
     * 创建新聊天或更新现有聊天信息
     *
     * @param profile AI档案数据
     */
    suspend fun createOrUpdateChat(profile: AiProfileItem)

    /**
     * 隐藏指定聊天ID的聊天
     */
    suspend fun hideChat(chatId: String)

    /**
     * 获取所有聊天记录
     */
    suspend fun getAllChats(): List<MessageItem>

    /**
     * 获取指定聊天ID的所有消息
     */
    suspend fun getMessagesByChatId(chatId: String): List<BaseHolderItem>

    /**
     * 设置聊天置顶状态
     */
    suspend fun setTopStatus(chatId: String, isTop: Boolean)

    /**
     * 设置消息发送失败状态
     */
    suspend fun updateMessageSendFailed(messageId: String, sendFailed: Boolean)
}
