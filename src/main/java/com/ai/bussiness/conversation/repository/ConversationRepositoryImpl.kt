/*
 * Backs the conversation repository with two Retrofit services and an MMKV store. Message and
 * monologue requests go through callCheckVip, clearing calls the service directly, and emoji lists
 * are kept in the store as one JSON string that getEmojiList refreshes via FrequencyTask and
 * readCachedEmojis decodes.
 */
package com.ai.bussiness.conversation.repository

import com.ai.bussiness.conversation.InnerThoughtData
import com.ai.bussiness.conversation.MessageResponse
import com.ai.bussiness.conversation.api.ChatMessageBody
import com.ai.bussiness.conversation.api.ClearMessageRequest
import com.ai.bussiness.conversation.api.ConversationApi
import com.ai.bussiness.conversation.api.EmojiApi
import com.ai.bussiness.conversation.api.EmojiItem
import com.ai.bussiness.conversation.api.GenerateChatThinkBody
import com.privelor.network.BaseResponse
import com.privelor.network.RetrofitUtils
import com.privelor.network.callCheckVip
import com.privelor.network.getOneGson
import com.privelor.utility.storage.FrequencyTask
import com.privelor.utility.storage.MMKVUtils
import com.privelor.utility.storage.TaskFrequency
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import javax.inject.Inject

class ConversationRepositoryImpl @Inject constructor() : ConversationRepository {

    /**
     * Conversation calls use the V5 service factory and emoji calls the plain one; both services
     * are built lazily on first use.
     */
    private val api: ConversationApi by lazy { RetrofitUtils.createV5Service(ConversationApi::class) }
    private val emojiApi: EmojiApi by lazy { RetrofitUtils.createService(EmojiApi::class) }
    private val emojiKv: MMKV by lazy { MMKVUtils.getMMKV(EMOJI_KV_ID) }

    override suspend fun sendAiMessage(body: ChatMessageBody): BaseResponse<MessageResponse>? {
        // The nullable result comes from the callCheckVip wrapper, not from the API method itself.
        return callCheckVip {
            api.sendMessage(body)
        }
    }

    override suspend fun clearMessage(chatId: String): BaseResponse<Any> {
        return api.clearMessage(ClearMessageRequest(chatId = chatId))
    }

    override suspend fun generateChatThink(body: GenerateChatThinkBody): BaseResponse<InnerThoughtData>? {
        return callCheckVip {
            api.generateChatThink(body)
        }
    }

    override fun getCachedEmojiList(): List<EmojiItem> {
        return readCachedEmojis()
    }

    override suspend fun getEmojiList(): List<EmojiItem> {
        // Starts from the cached list, which is returned unchanged when the block below assigns
        // nothing new.
        var latestEmojis = readCachedEmojis()
        FrequencyTask.run(
            "${ConversationRepositoryImpl::class.java.name}#getEmojiList",
            TaskFrequency.DAILY
        ) {
            val response = emojiApi.getEmojiList()
            // A nonzero code throws IllegalStateException with the server message, or a fixed
            // fallback when that message is blank.
            if (response.code != 0) {
                error(response.msg.ifBlank { "表情包加载失败" })
            }

            // Null data or a null image list gives an empty list, and items with a blank title or
            // image URL are dropped, so five items with two blank URLs leave three.
            val emojis = response.data?.imageList.orEmpty()
                .filter { it.title.isNotBlank() && it.imageUrl.isNotBlank() }
            // Only a non-empty result overwrites the cache, so an empty response leaves the older
            // cached emojis in place.
            if (emojis.isNotEmpty()) {
                with(MMKVUtils) { emojiKv.put(EMOJI_LIST_KEY, getOneGson().toJson(emojis)) }
                latestEmojis = emojis
            } else {
                error("表情包列表为空")
            }
        }

        // Reads storage again only when neither the first read nor the block produced any items.
        return latestEmojis.ifEmpty { readCachedEmojis() }
    }

    private fun readCachedEmojis(): List<EmojiItem> {
        val cachedJson = with(MMKVUtils) { emojiKv.get(EMOJI_LIST_KEY, "") }
        // A missing or blank entry returns an empty list before any parsing is tried.
        if (cachedJson.isBlank()) return emptyList()
        // Malformed JSON or any other parse failure ends as an empty list.
        return runCatching {
            // getParameterized keeps the element type, so Gson builds EmojiItem objects rather
            // than generic maps.
            val type = TypeToken.getParameterized(List::class.java, EmojiItem::class.java).type
            getOneGson().fromJson<List<EmojiItem>>(cachedJson, type)
        }.getOrDefault(emptyList())
    }

    companion object {
        private const val EMOJI_KV_ID = "conversation_emoji"
        private const val EMOJI_LIST_KEY = "emoji_list"
    }

}
