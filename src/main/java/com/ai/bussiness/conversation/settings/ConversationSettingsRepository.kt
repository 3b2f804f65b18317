/*
 * Keeps conversation settings: profile, language, emoji, mode and long-memory changes go to the
 * profile service, while display flags are stored on the device in one MMKV store. Remote calls go
 * through two lazily created clients of the same API interface. Only the emoji call uses the
 * second client. Local long memory keeps a single chat id, so at most one chat reads as enabled.
 */
package com.ai.bussiness.conversation.settings

import com.ai.aiprofile.api.EnableEmojiAction
import com.ai.aiprofile.api.EnableEmojiRequest
import com.ai.aiprofile.api.IAiProfileApi
import com.ai.aiprofile.api.SetLongMemoryRequest
import com.ai.aiprofile.api.UpdateLanguageRequest
import com.ai.aiprofile.api.UseCharacterActionRequest
import com.ai.bussiness.explore.model.AiProfileItem
import com.ai.bussiness.voice.VoiceConfigPayload
import com.privelor.network.BaseResponse
import com.privelor.network.RetrofitUtils
import com.privelor.network.callCheckVip
import com.privelor.utility.storage.MMKVUtils
import com.tencent.mmkv.MMKV
import javax.inject.Inject

/**
 * 设置页相关网络与持久化。
 */
class ConversationSettingsRepository @Inject constructor() {

    /**
     * Made by the V5 factory. Every remote call except the emoji one goes through this client.
     */
    private val api by lazy {
        RetrofitUtils.createV5Service(IAiProfileApi::class)
    }

    /**
     * Same interface built by the default factory; used only by setEmojiReplyEnabled.
     */
    private val v2Api by lazy {
        RetrofitUtils.createService(IAiProfileApi::class)
    }

    private val settingsKv: MMKV by lazy {
        MMKVUtils.getMMKV("conversation_settings")
    }

    suspend fun getConversationProfile(sessionId: String): AiProfileItem? =
        api.getConversationProfile(sessionId).data

    /**
     * Sends the same request as getConversationProfile, so calling both costs two round trips.
     */
    suspend fun getCurrentVoiceConfig(sessionId: String): VoiceConfigPayload? =
        api.getConversationProfile(sessionId).data?.voiceConfig

    suspend fun updateLanguage(chatId: Long, voiceLanguage: String): BaseResponse<Any> =
        api.updateLanguage(
            UpdateLanguageRequest(
                chatId = chatId,
                voiceLanguage = voiceLanguage,
            ),
        )

    suspend fun setEmojiReplyEnabled(chatId: Long, action: EnableEmojiAction): BaseResponse<Any> =
        v2Api.setEmojiReplyEnabled(EnableEmojiRequest(chatId, action.value))

    suspend fun updateConversationMode(chatId: String, mode: Int): BaseResponse<Any> =
        api.useCharacterAction(
            UseCharacterActionRequest(
                chatId = chatId,
                mode = mode,
            ),
        )

    /**
     * Sends action 1 when enabled and 0 when disabled. The call runs inside callCheckVip, so the
     * result can be null.
     */
    suspend fun setLongMemory(chatId: String, enabled: Boolean): BaseResponse<Any>? =
        callCheckVip {
            api.setLongMemory(
                SetLongMemoryRequest(
                    chatId = chatId,
                    action = if (enabled) 1 else 0,
                ),
            )
        }

    /**
     * The local flag is one stored chat id, not a per-chat boolean. After enabling "A" and then
     * "B", a lookup for "A" returns false.
     */
    fun getLongMemoryEnabled(chatId: String): Boolean =
        (settingsKv.getString(KEY_LONG_MEMORY_CHAT_ID, "") as String) == chatId

    fun setLongMemoryEnabled(chatId: String, enabled: Boolean) {
        // Disabling writes the slot again without clearing another chat's id. With "A" stored,
        // disabling "B" leaves "A" in place.
        if (!enabled) {
            val existing = settingsKv.getString(KEY_LONG_MEMORY_CHAT_ID, "") as String
            // Only clear the stored chat when it is the one being disabled
            with(MMKVUtils) { settingsKv.put(KEY_LONG_MEMORY_CHAT_ID, if (existing == chatId) "" else existing) }
            return
        }
        with(MMKVUtils) { settingsKv.put(KEY_LONG_MEMORY_CHAT_ID, chatId) }
    }

    /**
     * Unlike the other flags, typing status defaults to true before it is first set.
     */
    fun getShowTypingStatusEnabled(): Boolean =
        settingsKv.getBoolean(KEY_SHOW_TYPING_STATUS, true)

    fun setShowTypingStatusEnabled(enabled: Boolean) {
        with(MMKVUtils) { settingsKv.put(KEY_SHOW_TYPING_STATUS, enabled) }
    }

    fun getAutoExpandVoiceTranscriptEnabled(): Boolean =
        settingsKv.getBoolean(KEY_AUTO_EXPAND_VOICE_TRANSCRIPT, false)

    fun setAutoExpandVoiceTranscriptEnabled(enabled: Boolean) {
        with(MMKVUtils) { settingsKv.put(KEY_AUTO_EXPAND_VOICE_TRANSCRIPT, enabled) }
    }

    /**
     * The flag is stored per chat, for example chat "42" uses key
     * "conversation_default_text_message_42", and it defaults to false.
     */
    fun getDefaultTextMessageEnabled(chatId: String): Boolean =
        settingsKv.getBoolean(defaultTextMessageKey(chatId), false)

    fun setDefaultTextMessageEnabled(chatId: String, enabled: Boolean) {
        with(MMKVUtils) { settingsKv.put(defaultTextMessageKey(chatId), enabled) }
    }

    private fun defaultTextMessageKey(chatId: String): String =
        "conversation_default_text_message_" + chatId

    companion object {
        private const val KV_ID = "conversation_settings"
        private const val KEY_LONG_MEMORY_CHAT_ID = "conversation_long_memory_chat_id"
        private const val KEY_SHOW_TYPING_STATUS = "conversation_show_typing_status"
        private const val KEY_AUTO_EXPAND_VOICE_TRANSCRIPT = "conversation_auto_expand_voice_transcript"
    }
}
