/*
 * Stores chats and their messages in the local database, scoping every read and write to the user
 * id returned by AppDataManager. Each public method switches to Dispatchers.IO, reads the owner id
 * at call time, then calls chatDao or messageDao. Saving a regular message also refreshes the
 * chat's last-message preview, while intro, hint and inner-thought saves only insert a message
 * row. Chats are created from an AI profile, and deleting a chat removes its messages but keeps
 * the chat row hidden.
 */
package com.ai.bussiness.database.repository

import com.ai.bussiness.conversation.AIIntroMessage
import com.ai.bussiness.conversation.HintMessage
import com.ai.bussiness.conversation.InnerThoughtMessage
import com.ai.bussiness.conversation.Message
import com.ai.bussiness.conversation.list.MessageItem
import com.ai.bussiness.database.AppDatabase
import com.ai.bussiness.database.entity.ChatEntity
import com.ai.bussiness.database.entity.ChatMessageEntity
import com.ai.bussiness.explore.model.AiProfileItem
import com.privelor.commonui.uikit.BaseHolderItem
import com.privelor.utility.app.AppDataManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject

class ChatRepositoryImpl @Inject constructor() : ChatRepository {

    /**
     * Both DAOs come from the AppDatabase singleton once per repository instance, but the owner id
     * is not cached.
     */
    private val chatDao = AppDatabase.getInstance().chatDao()
    private val messageDao = AppDatabase.getInstance().chatMessageDao()

    /**
     * Called inside each operation rather than stored, so an account switch applies from the next
     * call onward.
     */
    private fun getCurrentOwnerUserId(): String {
        return AppDataManager.getUserId()
    }

    override suspend fun saveMessage(message: Message, chatId: String) {
        withContext(Dispatchers.IO) {
            val ownerUserId = getCurrentOwnerUserId()
            val entity = ChatMessageEntity.fromMessage(message, chatId, ownerUserId)
            messageDao.insertMessage(entity)
            // Runs after the insert so the chat row shows this message's content and timestamp as
            // its preview in getAllChats.
            chatDao.updateLastMessage(
                chatId = chatId,
                ownerUserId = ownerUserId,
                lastMessage = message.content,
                timestamp = message.timestamp
            )
        }
    }

    /**
     * Unlike saveMessage, this does not touch the chat's last-message preview; saveHint and
     * saveInnerThought behave the same way.
     */
    override suspend fun saveAiIntro(message: AIIntroMessage, chatId: String) {
        withContext(Dispatchers.IO) {
            val ownerUserId = getCurrentOwnerUserId()
            val entity = ChatMessageEntity.fromAiIntro(message, chatId, ownerUserId)
            messageDao.insertMessage(entity)
        }
    }

    override suspend fun saveHint(message: HintMessage, chatId: String) {
        withContext(Dispatchers.IO) {
            val ownerUserId = getCurrentOwnerUserId()
            val entity = ChatMessageEntity.fromHint(message, chatId, ownerUserId)
            messageDao.insertMessage(entity)
        }
    }

    /**
     * Looks the message up by its id and the owner only; no chat id is needed.
     */
    override suspend fun updateMessageSendFailed(messageId: String, sendFailed: Boolean) {
        withContext(Dispatchers.IO) {
            val ownerUserId = getCurrentOwnerUserId()
            messageDao.updateSendFailed(messageId, ownerUserId, sendFailed)
        }
    }

    override suspend fun saveInnerThought(message: InnerThoughtMessage, chatId: String) {
        withContext(Dispatchers.IO) {
            val ownerUserId = getCurrentOwnerUserId()
            val entity = ChatMessageEntity.fromInnerThought(message, chatId, ownerUserId)
            messageDao.insertMessage(entity)
        }
    }

    override suspend fun deleteMessage(messageId: String) {
        withContext(Dispatchers.IO) {
            val ownerUserId = getCurrentOwnerUserId()
            messageDao.deleteMessage(messageId, ownerUserId)
        }
    }

    /**
     * Replaces only the inner-thought content of an already saved message, matched by id and
     * owner.
     */
    override suspend fun updateInnerThoughtContent(messageId: String, innerContent: String) {
        withContext(Dispatchers.IO) {
            val ownerUserId = getCurrentOwnerUserId()
            messageDao.updateInnerThoughtContent(messageId, ownerUserId, innerContent)
        }
    }

    /**
     * Keeps the DAO's row order and converts each entity into a list holder item.
     */
    override suspend fun getMessagesByChatId(chatId: String): List<BaseHolderItem> {
        return withContext(Dispatchers.IO) {
            val ownerUserId = getCurrentOwnerUserId()
            messageDao.getMessagesByChatId(chatId, ownerUserId).map { entity ->
                entity.toHolderItem()
            }
        }
    }

    override suspend fun getAllChats(): List<MessageItem> {
        return withContext(Dispatchers.IO) {
            val ownerUserId = getCurrentOwnerUserId()
            chatDao.getAllChats(ownerUserId).map { entity ->
                entity.toMessageItem()
            }
        }
    }

    override suspend fun createOrUpdateChat(profile: AiProfileItem) {
        withContext(Dispatchers.IO) {
            // A profile without an id leaves the database unchanged; otherwise the profile id is
            // also used as the chat id, giving one chat per profile per owner.
            val profileId = profile.id ?: return@withContext
            val ownerUserId = getCurrentOwnerUserId()
            val existingChat = chatDao.getChatById(profileId, ownerUserId)
            // An existing chat is not rebuilt from the new profile data; it is only made visible
            // again.
            if (existingChat == null) {
                val entity = ChatEntity.fromAiProfile(profile, ownerUserId)
                chatDao.insertChat(entity)
            } else {
                // 如果聊天已存在，取消隐藏状态
                chatDao.setHiddenStatus(profileId, ownerUserId, false)
            }
        }
    }

    override suspend fun setTopStatus(chatId: String, isTop: Boolean) {
        withContext(Dispatchers.IO) {
            val ownerUserId = getCurrentOwnerUserId()
            chatDao.setTopStatus(chatId, ownerUserId, isTop)
        }
    }

    override suspend fun hideChat(chatId: String) {
        withContext(Dispatchers.IO) {
            val ownerUserId = getCurrentOwnerUserId()
            chatDao.setHiddenStatus(chatId, ownerUserId, true)
        }
    }

    /**
     * The chat row is hidden rather than deleted, so a later createOrUpdateChat for the same
     * profile unhides it with no message history.
     */
    override suspend fun deleteChat(chatId: String) {
        withContext(Dispatchers.IO) {
            val ownerUserId = getCurrentOwnerUserId()
            // 同时删除相关的消息
            messageDao.deleteMessagesByChatId(chatId, ownerUserId)
            // 隐藏聊天
            chatDao.setHiddenStatus(chatId, ownerUserId, true)
        }
    }
}
