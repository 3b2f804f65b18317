/*
 * Drives a chat screen by keeping the message list and its flags in one state flow and sending
 * one-shot signals, such as toasts and loading indicators, through a shared flow. It writes
 * changes through the chat repository when saving is on. init must run first, because it sets the
 * lateinit conversationParams and messageService that the send, repeat and inner-thought paths
 * read. A send appends the user bubble, raises the responding flag and calls the message service.
 * It then appends either a text reply or a synthesized voice reply from buildAiVoiceMessage. The
 * last response is kept in lastState and gates the next send through checkServerTimes, while the
 * voice config is cached and re-fetched at most once per short interval.
 */
package com.ai.bussiness.conversation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ai.bussiness.conversation.api.AiChatMessageService
import com.ai.bussiness.conversation.api.GenerateChatThinkParams
import com.ai.bussiness.conversation.api.MessageService
import com.ai.bussiness.conversation.api.SendMessageParams
import com.ai.bussiness.conversation.api.SendMessageResponse
import com.ai.bussiness.conversation.repository.ConversationRepository
import com.ai.bussiness.conversation.settings.ConversationSettingsRepository
import com.ai.bussiness.database.repository.ChatRepository
import com.ai.bussiness.voice.VoiceConfigPayload
import com.ai.bussiness.voice.VoiceLibraryRepository
import com.ai.bussiness.voice.VoiceQuotaRequiredException
import com.ai.bussiness.voice.TEXT_TO_VOICE_SCENE
import com.privelor.commonui.uikit.BaseHolderItem
import com.privelor.commonui.uikit.launch
import com.privelor.utility.app.ContextUtils
import com.privelor.utility.speech.AudioDurationReader
import com.privelor.utility.speech.ChatVoiceFileStore
import java.io.FileOutputStream
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ConversationViewModel @Inject constructor(
    internal val chatRepository: ChatRepository,
    private val conversationRepository: ConversationRepository,
    private val conversationSettingsRepository: ConversationSettingsRepository,
    private val voiceLibraryRepository: VoiceLibraryRepository
) : ViewModel() {
    /**
     * All mutations go through update, so coroutines running at the same time each apply their
     * change against the latest value.
     */
    internal val _uiState = MutableStateFlow(ConversationUiState())
    /**
     * Created with no replay and no extra buffer, so events emitted while no collector is
     * subscribed are dropped.
     */
    internal val _events = MutableSharedFlow<ConversationEvent>()
    /**
     * Assigned only by init and only for the AI_CHAT source; touching it before that throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var messageService: MessageService
    internal lateinit var conversationParams: ConversationParams
    /**
     * Set from params.chatId in init; while it is null, the repository writes guarded by it are
     * skipped.
     */
    internal var currentChatId: String? = null
    /**
     * True only for AI_CHAT; most repository writes below check it together with currentChatId,
     * but saveUserMessage and deleteLocalMessage do not.
     */
    internal var needSaveDb = false
    var userInputContent: String = ""
    /**
     * Holds the latest send or repeat response; its quota fields feed checkServerTimes before the
     * next send.
     */
    internal var lastState = SendMessageResponse("", "")
    /**
     * Cached only when it has a non-empty voice weight list; null makes buildAiVoiceMessage look
     * the config up again.
     */
    private var currentVoiceConfig: VoiceConfigPayload? = null
    private var refreshJob: Job? = null
    /**
     * Counts replies in flight, so isAiResponding stays true until the last overlapping send
     * finishes.
     */
    private var activeReplyCount = 0
    // InnerThoughtMessage 的 sourceMessageId 标记，正在请求时避免重复触发。
    private val loadingInnerThoughtIds = mutableSetOf<String>()
    /**
     * Time of the last accepted refreshVoiceConfig call, in milliseconds, used for throttling.
     */
    private var lastRefreshedAt = 0L
    internal val uiState: StateFlow<ConversationUiState> = _uiState.asStateFlow()
    val events: SharedFlow<ConversationEvent> = _events.asSharedFlow()
    /**
     * Guards restartConversation against re-entry; it is cleared only in that method's finally
     * block.
     */
    private var isRestarting = false

    /**
     * IDs of AI messages being regenerated. An ID is added before the request and removed
     * afterwards, so a second tap in between is ignored.
     */
    internal val repeatingMessageIds = mutableSetOf<String>()

    /**
     * Seeds the emoji store from the repository cache, then mirrors every emission into uiState;
     * collectLatest abandons an older update when a newer list arrives.
     */
    init {
        EmojiStore.update(conversationRepository.getCachedEmojiList())
        viewModelScope.launch {
            EmojiStore.items.collectLatest { items ->
                _uiState.update { it.copy(emojis = items) }
            }
        }
    }

    fun isLongMemoryEnabled(chatId: String): Boolean = conversationSettingsRepository.getLongMemoryEnabled(chatId)

    /**
     * Stores params and pulls the local display settings. For AI_CHAT it also loads history,
     * fetches the voice config and creates or updates the chat record from the profile.
     */
    fun init(params: ConversationParams) {
        conversationParams = params
        refreshLocalPreferences()
        when (params.source) {
            MessageSource.AI_CHAT -> {
                needSaveDb = true
                // Without a chatId, no history or voice config is loaded and currentChatId stays
                // null.
                params.chatId?.let { chatId ->
                    currentChatId = chatId
                    loadChatMessages(chatId)
                    refreshVoiceConfig()
                }
                params.aiProfile?.let { profile ->
                    launch { chatRepository.createOrUpdateChat(profile) }
                }
                messageService = AiChatMessageService()
            }
        }
    }

    fun refreshLocalPreferences() {
        _uiState.update {
            it.copy(
                showTypingStatusEnabled = conversationSettingsRepository.getShowTypingStatusEnabled(),
                autoExpandVoiceTranscriptEnabled = conversationSettingsRepository.getAutoExpandVoiceTranscriptEnabled()
            )
        }
    }

    fun refreshVoiceConfig() {
        // Falls back to the chatId in params when currentChatId is unset, so conversationParams
        // must already be initialized.
        val chatId = currentChatId ?: conversationParams.chatId
        if (chatId.isNullOrBlank()) return
        val now = System.currentTimeMillis()
        // Calls less than REFRESH_INTERVAL apart are ignored. For example, calls at 0 ms and 1000
        // ms run once, and a further call at 1600 ms runs again.
        if (now - lastRefreshedAt < REFRESH_INTERVAL) return
        // Stamped before the fetch, so a failed fetch still blocks retries for the whole interval.
        lastRefreshedAt = now
        // An accepted call cancels any fetch still running, so only the newest result is applied.
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch {
            runCatching { conversationSettingsRepository.getConversationProfile(chatId) }
                .onSuccess { profile ->
                    currentVoiceConfig = profile?.voiceConfig?.takeIf { hasVoiceConfig(it) }
                    _uiState.update {
                        it.copy(
                            voiceConfigMissing = !hasVoiceConfig(profile?.voiceConfig),
                            latestProfile = profile ?: it.latestProfile
                        )
                    }
                }
                .onFailure { _uiState.update { it.copy(voiceConfigMissing = false) } }
        }
    }

    /**
     * content defaults to userInputContent. A non-blank messageId means a resend of an existing
     * bubble, so no new user bubble is created.
     */
    fun sendMessage(
        content: String = userInputContent,
        voice: Boolean = false,
        messageId: String? = null,
        repeat: Boolean = false
    ) {
        // The quota check runs synchronously before any coroutine starts. On refusal, an AI bubble
        // is appended locally and is never saved.
        if (!checkServerTimes()) {
            _uiState.update {
                val avatar = conversationParams.aiProfile?.avatarUrl ?: ""
                it.copy(messages = it.messages + AIMessage("提问次数已经用完", avatar))
            }
            return
        }
        launch {
            // Empty text returns before anything is appended or the responding flag is raised;
            // whitespace-only text is still sent.
            if (content.isEmpty()) {
                return@launch
            }
            val isResend = !messageId.isNullOrBlank()
            // Records which bubble to flag on error: the resent one, or the one created just
            // below.
            var failedMessageId = messageId
            if (!isResend) {
                // The local ID comes from System.nanoTime and is not sent to the service.
                val currentMessage = MyMessage(
                    content = content, avatar = "", id = System.nanoTime().toString(),
                    timestamp = System.currentTimeMillis(),
                    type = MessageContentType.TEXT,
                )
                _uiState.update { it.copy(messages = it.messages + currentMessage) }
                failedMessageId = currentMessage.id
            }
            // Paired with endAiResponse in finally, which also covers the early return for a
            // dropped voice reply.
            beginAiResponse()
            try {
                val state = messageService.sendMessage(
                    SendMessageParams(
                        chatId = conversationParams.chatId ?: "",
                        content = content,
                        voice = voice,
                        repeat = repeat
                    )
                )
                // Stored before the code is checked, so even a non-zero response updates the quota
                // used by the next checkServerTimes.
                lastState = state
                // 重发成功：把本地消息的 isSendFailed 清回 false，气泡旁边的感叹号随即消失。
                if (isResend && !messageId.isNullOrBlank()) {
                    _uiState.update { uiState ->
                        val newMessages = uiState.messages.map { item ->
                            if (item is MyMessage && item.id == messageId) {
                                MyMessage(
                                    content = item.content,
                                    avatar = item.avatar,
                                    id = item.id,
                                    timestamp = item.timestamp,
                                    isVoice = item.isVoice,
                                    audioPath = item.audioPath,
                                    audioDurationSeconds = item.audioDurationSeconds,
                                    type = item.type,
                                    imageUrl = item.imageUrl,
                                    imageWidth = item.imageWidth,
                                    imageHeight = item.imageHeight,
                                    sendFailed = false
                                ).apply { transcriptVisible = item.transcriptVisible }
                            } else item
                        }
                        uiState.copy(messages = newMessages)
                    }
                }
                // Only code 0 adds a reply bubble. Other codes add nothing and leave the user
                // bubble unflagged.
                if (state.code == 0) {
                    val message = if (!voice) {
                        AIMessage(
                            state.content,
                            conversationParams.aiProfile?.avatarUrl ?: "",
                            state.messageId.ifBlank { System.nanoTime().toString() }
                        )
                    } else {
                        // A null result means the voice quota is exhausted, so no reply is added
                        // and the finally block still ends the response.
                        buildAiVoiceMessage(state) ?: return@launch
                    }
                    _uiState.update { it.copy(messages = it.messages + message) }
                    val chatId = currentChatId
                    // Storage uses currentChatId, whereas the request above used params.chatId.
                    if (chatId != null && needSaveDb) {
                        chatRepository.saveMessage(message, chatId)
                    }
                }
            } catch (e: CancellationException) {
                // Rethrown so that cancellation of the scope is not reported as a failed send.
                throw e
            } catch (e: Exception) {
                // This flags the resent bubble, or the bubble just added for a first send.
                markUserMessageFailed(failedMessageId)
            } finally {
                endAiResponse()
            }
        }
    }

    /**
     * Appends and saves right away without checking needSaveDb; the caller supplies the chat ID.
     */
    fun saveUserMessage(message: MyMessage, chatId: String) {
        _uiState.update { it.copy(messages = it.messages + message) }
        viewModelScope.launch {
            chatRepository.saveMessage(message, chatId)
        }
    }

    /**
     * The local flag is written only after the server answers with code 0. A null response does
     * nothing and shows no toast.
     */
    fun setLongMemoryEnabled(chatId: String, enabled: Boolean) {
        if (chatId.isBlank()) {
            emitToast("当前聊天暂不支持长记忆")
            return
        }
        viewModelScope.launch {
            runCatching { conversationSettingsRepository.setLongMemory(chatId, enabled) }
                .onSuccess { response ->
                    if (response != null) {
                        if (response.code == 0) {
                            conversationSettingsRepository.setLongMemoryEnabled(chatId, enabled)
                            val message = if (enabled) "长记忆开启" else "长记忆关闭"
                            _uiState.update {
                                it.copy(messages = it.messages + HintMessage(content = message))
                            }
                        } else {
                            // Shows a generic failure text when the server message is blank.
                            _events.emit(ConversationEvent.Toast(response.msg.ifBlank { "长记忆设置失败" }))
                        }
                    }
                }
                .onFailure { error ->
                    _events.emit(ConversationEvent.Toast(error.message ?: "长记忆设置失败"))
                }
        }
    }

    /**
     * Removes from the list by reference, so an equal but distinct copy stays. The database delete
     * is by id and runs whatever needSaveDb is.
     */
    fun deleteLocalMessage(message: Message) {
        _uiState.update { it.copy(messages = it.messages.filter { m -> m !== message }) }
        viewModelScope.launch {
            runCatching { chatRepository.deleteMessage(message.id) }
                .onFailure { emitToast("删除失败") }
        }
    }

    /**
     * Shows cached inner content at once; otherwise generates it, stores it on every matching
     * bubble, and then shows it.
     */
    fun openInnerThought(item: InnerThoughtMessage) {
        // 已生成过 → 直接弹 sheet，无需再调 generateChatThink。
        val cached = item.innerContent?.takeIf { it.isNotBlank() }
        if (cached != null) {
            viewModelScope.launch {
                _events.emit(ConversationEvent.ShowInnerThought(cached, item.avatar))
            }
            return
        }
        // 同一封正在请求，不重复触发，避免连点造成接口并发。
        if (!loadingInnerThoughtIds.add(item.sourceMessageId)) return

        val chatId = conversationParams.chatId
        val userTextToThink = item.sourceContent
        // A missing chat ID or source text releases the guard at once, so a later tap can try
        // again.
        if (chatId.isNullOrBlank() || userTextToThink.isNullOrBlank()) {
            loadingInnerThoughtIds.remove(item.sourceMessageId)
            emitToast("心镜生成失败")
            return
        }

        viewModelScope.launch {
            // Paired with HideLoading in finally, which also frees the guard whatever the outcome.
            _events.emit(ConversationEvent.ShowLoading)
            try {
                runCatching {
                    messageService.generateChatThink(
                        GenerateChatThinkParams(
                            chatId = chatId,
                            content = userTextToThink
                        )
                    )
                }
                    .onSuccess { resp ->
                        val content = resp.content
                        // A blank result counts as failure: nothing is stored or shown.
                        if (content.isBlank()) {
                            emitToast("心镜生成失败")
                            return@onSuccess
                        }
                        // 更新列表中对应 InnerThoughtMessage 的 innerContent，并按需写库。
                        _uiState.update { state ->
                            val newMessages = state.messages.map {
                                // Matches by sourceMessageId, so every bubble sharing that source
                                // receives the content.
                                if (it is InnerThoughtMessage && it.sourceMessageId == item.sourceMessageId) {
                                    it.copy(innerContent = content)
                                } else it
                            }
                            state.copy(messages = newMessages)
                        }
                        if (needSaveDb && currentChatId != null) {
                            // The database row is addressed by the tapped item's own id, not by
                            // sourceMessageId.
                            chatRepository.updateInnerThoughtContent(item.id, content)
                        }
                        _events.emit(ConversationEvent.ShowInnerThought(content, item.avatar))
                    }
                    .onFailure { e ->
                        emitToast(e.message ?: "心镜生成失败")
                    }
            } finally {
                loadingInnerThoughtIds.remove(item.sourceMessageId)
                _events.emit(ConversationEvent.HideLoading)
            }
        }
    }

    /**
     * Does nothing when the ID is null or blank or no MyMessage carries it. The database flag is
     * set only when a bubble matched and saving is on.
     */
    internal fun markUserMessageFailed(messageId: String?) {
        if (messageId.isNullOrBlank()) return
        // 用 copyWithSendFailed 保留原气泡的全部上下文（音频/图片/transcriptVisible），单独把 isSendFailed 翻成 true。
        var updatedMessage: MyMessage? = null
        _uiState.update { state ->
            val newMessages = state.messages.map { item ->
                if (item is MyMessage && item.id == messageId) {
                    copyWithSendFailed(item).also { updatedMessage = it }
                } else {
                    item
                }
            }
            state.copy(messages = newMessages)
        }
        if (needSaveDb && updatedMessage != null) {
            viewModelScope.launch {
                chatRepository.updateMessageSendFailed(messageId, true)
            }
        }
    }

    private fun copyWithSendFailed(source: MyMessage): MyMessage {
        return MyMessage(
            content = source.content,
            avatar = source.avatar,
            id = source.id,
            timestamp = source.timestamp,
            isVoice = source.isVoice,
            audioPath = source.audioPath,
            audioDurationSeconds = source.audioDurationSeconds,
            type = source.type,
            imageUrl = source.imageUrl,
            imageWidth = source.imageWidth,
            imageHeight = source.imageHeight,
            sendFailed = true
        ).apply { transcriptVisible = source.transcriptVisible }
    }

    /**
     * Wraps the suspending emit in a coroutine so that non-suspending code can send a toast.
     */
    private fun emitToast(message: String) {
        viewModelScope.launch {
            _events.emit(ConversationEvent.Toast(message))
        }
    }

    /**
     * Returns true at once when a usable config is cached. Without any chat ID it flags the config
     * as missing and returns false. A failed profile fetch returns true and clears the flag.
     */
    suspend fun ensureVoiceConfigAvailable(): Boolean {
        if (currentVoiceConfig != null && hasVoiceConfig(currentVoiceConfig)) return true
        val chatId = currentChatId ?: conversationParams.chatId?.takeIf { it.isNotBlank() }
        if (chatId.isNullOrBlank()) {
            _uiState.update { it.copy(voiceConfigMissing = true) }
            return false
        }
        val profileResult = runCatching { conversationSettingsRepository.getConversationProfile(chatId) }
        if (profileResult.isFailure) {
            _uiState.update { it.copy(voiceConfigMissing = false) }
            return true
        }
        val profile = profileResult.getOrNull()
        val hasVoice = hasVoiceConfig(profile?.voiceConfig)
        // Keeps the cache in step with the fetched profile, dropping configs that have no voice
        // weights.
        currentVoiceConfig = profile?.voiceConfig?.takeIf { hasVoiceConfig(it) }
        _uiState.update {
            it.copy(
                voiceConfigMissing = !hasVoice,
                latestProfile = profile ?: it.latestProfile
            )
        }
        return hasVoice
    }

    internal fun beginAiResponse() {
        // Each call must be matched by one endAiResponse.
        activeReplyCount++
        _uiState.update { it.copy(isAiResponding = true) }
    }

    internal fun endAiResponse() {
        // Clamped at zero, so an extra call never makes the counter negative. For example, with
        // two sends in flight the count is 2, and the first end leaves 1, so isAiResponding stays
        // true.
        activeReplyCount = (activeReplyCount - 1).coerceAtLeast(0)
        _uiState.update { it.copy(isAiResponding = activeReplyCount > 0) }
    }

    fun restartConversation() {
        // Prefers currentChatId and treats a blank params chatId as absent.
        val chatId = currentChatId ?: conversationParams.chatId?.takeIf { it.isNotBlank() }
        if (chatId.isNullOrBlank()) {
            emitToast("当前聊天暂不支持重启")
            return
        }
        // 防止按钮连续点击二次触发；新一次重启仅在上一次彻底收尾后才被允许。
        if (isRestarting) return
        isRestarting = true
        viewModelScope.launch {
            _events.emit(ConversationEvent.ShowLoading)
            try {
                try {
                    // A non-zero code shows the server message and returns early, and finally
                    // still resets the guard and hides loading.
                    val response = conversationRepository.clearMessage(chatId)
                    if (response.code != 0) {
                        _events.emit(ConversationEvent.Toast(response.msg.ifBlank { "重启失败" }))
                        return@launch
                    }
                    // 接口成功后才在本地插入“AI已重启”提示。
                    val restartHint = HintMessage(
                        content = "AI已重启",
                        id = "restart_hint_${chatId}_${System.nanoTime()}"
                    )
                    _uiState.update { it.copy(messages = it.messages + restartHint) }
                    // A failed hint save keeps the hint on screen and reports that the restart
                    // itself succeeded.
                    try {
                        chatRepository.saveHint(restartHint, chatId)
                    } catch (e: Exception) {
                        _events.emit(ConversationEvent.Toast("重启成功，但提示保存失败"))
                    }
                } catch (error: Exception) {
                    _events.emit(ConversationEvent.Toast(error.message?.takeIf { it.isNotBlank() } ?: "重启失败"))
                }
            } finally {
                isRestarting = false
                _events.emit(ConversationEvent.HideLoading)
            }
        }
    }

    /**
     * Only active when the last response asks for a count check. For example, total 10 and used 3
     * give 10 - 3 - 1 = 6 remaining after this question, shown as a toast before returning true.
     * Total 10 and used 10 is refused, and a total of 0 is refused with a can't-get-info toast.
     */
    fun checkServerTimes(): Boolean {
        if (lastState.needCheckTimes) {
            val total = lastState.totalTimes
            val used = lastState.usedTimes
            if (total == 0) {
                emitToast("无法获取提问次数信息")
                return false
            }
            if (used >= total) {
                emitToast("提问次数已用完")
                return false
            }
            val restTimes = total - used - 1
            if (restTimes < 0) {
                emitToast("提问次数已用完")
                return false
            }
            emitToast("剩余" + restTimes + "次")
        }
        return true
    }

    fun canRepeatMessage(message: Message): Boolean {
        // Only the newest AI bubble can be repeated, compared by reference, so a rebuilt copy with
        // the same content does not qualify.
        if (message !is AIMessage) return false
        val lastAiMessage = _uiState.value.messages.filterIsInstance<AIMessage>().lastOrNull()
        return lastAiMessage === message
    }

    fun repeatMessage(message: Message) {
        if (!canRepeatMessage(message)) return
        // Blank content, or an ID already in the set, returns early; add both claims the ID and
        // detects a repeated tap.
        if (message.content.isBlank() || !repeatingMessageIds.add(message.id)) return
        if (!checkServerTimes()) {
            // Releases the claim when the quota check refuses, since no coroutine will run to
            // release it.
            repeatingMessageIds.remove(message.id)
            return
        }
        // Unlike sendMessage, a repeat does not raise isAiResponding.
        launch {
            runCatching {
                messageService.sendMessage(
                    SendMessageParams(
                        chatId = conversationParams.chatId ?: "",
                        content = message.content,
                        repeat = true
                    )
                )
            }.onSuccess { response ->
                replaceRepeatedMessage(message, response)
            }.onFailure { error ->
                emitToast(error.message ?: "重说失败")
            }
            // Reached after either outcome, because runCatching captures the error instead of
            // throwing it.
            repeatingMessageIds.remove(message.id)
        }
    }

    /**
     * Replaces the original bubble by reference in the same position, and a voice original gets a
     * voice reply. A non-zero code or blank content leaves both the list and lastState unchanged.
     */
    internal suspend fun replaceRepeatedMessage(
        originalMessage: Message,
        response: SendMessageResponse
    ) {
        if (response.code != 0 || response.content.isBlank()) {
            emitToast(response.msg.ifBlank { "重说失败" })
            return
        }
        lastState = response
        val newMessage = if (!originalMessage.isVoice) {
            AIMessage(
                content = response.content,
                avatar = conversationParams.aiProfile?.avatarUrl ?: "",
                id = response.messageId.ifBlank { System.nanoTime().toString() }
            )
        } else {
            // When the voice quota is exhausted the original bubble stays as it was.
            buildAiVoiceMessage(response) ?: return
        }
        _uiState.update { state ->
            state.copy(messages = state.messages.map { if (it === originalMessage) newMessage else it })
        }
        // The local shadows the property; without a chat ID or with saving off, only the on-screen
        // list changes.
        val currentChatId = currentChatId ?: return
        if (!needSaveDb) return
        // Storage deletes the old row and saves a new one, because the replacement may carry a
        // different ID.
        chatRepository.deleteMessage(originalMessage.id)
        chatRepository.saveMessage(newMessage, currentChatId)
    }

    /**
     * True only for a non-null config whose voice weight list has entries.
     */
    private fun hasVoiceConfig(profile: VoiceConfigPayload?): Boolean =
        profile?.voiceWeightList?.isNotEmpty() == true

    /**
     * With stored history, makes sure the greeting hint exists and sits after the intro. With
     * none, builds the intro, greeting hint and introduction message with timestamps now, now+1
     * and now+2, and replaces the whole list with them.
     */
    private fun loadChatMessages(chatId: String) {
        viewModelScope.launch {
            val messages = chatRepository.getMessagesByChatId(chatId)
            if (messages.isNotEmpty()) {
                val hint = findOrCreateInitialHint(messages, chatId)
                _uiState.update { it.copy(messages = ensureInitialHintOrder(messages, chatId, hint)) }
                // The hint is saved only when findOrCreateInitialHint had to create it.
                if (messages.none { it is HintMessage && it.id == hint.id }) {
                    chatRepository.saveHint(hint, chatId)
                }
            } else {
                val initMessages = mutableListOf<BaseHolderItem>()
                val now = System.currentTimeMillis()
                val aiIntro = conversationParams.aiProfile?.intro
                if (aiIntro != null && aiIntro.isNotEmpty()) {
                    val intro = AIIntroMessage(
                        content = aiIntro,
                        id = "ai_intro_$chatId",
                        timestamp = now
                    )
                    initMessages.add(intro)
                    if (needSaveDb)
                        currentChatId?.let { chatRepository.saveAiIntro(intro, it) }
                }
                // Always added, even with empty content; its id ai_hint_<chatId> is what
                // findOrCreateInitialHint looks for on later loads.
                val greetingHint = HintMessage(
                    content = "",
                    id = "ai_hint_$chatId",
                    timestamp = now + 1
                )
                initMessages.add(greetingHint)
                if (needSaveDb)
                    currentChatId?.let { chatRepository.saveHint(greetingHint, it) }
                val introduction = conversationParams.aiProfile?.introduction
                if (!introduction.isNullOrEmpty()) {
                    val aiMessage = AIMessage(
                        content = introduction,
                        avatar = conversationParams.aiProfile?.avatarUrl ?: "",
                        timestamp = now + 2
                    )
                    if (needSaveDb)
                        currentChatId?.let { chatRepository.saveMessage(aiMessage, it) }
                    initMessages.add(aiMessage)
                }
                _uiState.update { it.copy(messages = initMessages) }
            }
        }
    }

    /**
     * Returns the stored hint with the expected id, or a new empty one timestamped one millisecond
     * after the stored intro, or at the current time when there is no intro. For example, an intro
     * at 1000 gives a hint at 1001.
     */
    private fun findOrCreateInitialHint(messages: List<BaseHolderItem>, chatId: String): HintMessage {
        val expectedHintId = "ai_hint_$chatId"
        val existingHint = messages
            .filterIsInstance<HintMessage>()
            .firstOrNull { it.id == expectedHintId }
        if (existingHint != null) return existingHint

        val expectedIntroId = "ai_intro_$chatId"
        val intro = messages
            .filterIsInstance<AIIntroMessage>()
            .firstOrNull { it.id == expectedIntroId }
        val timestamp = intro?.timestamp?.plus(1) ?: System.currentTimeMillis()
        return HintMessage(content = "", id = expectedHintId, timestamp = timestamp)
    }

    /**
     * Returns the list unchanged if the hint is already present. Otherwise it inserts the hint
     * right after the matching intro, or at the front, so [intro, a, b] becomes [intro, hint, a,
     * b] and [a, b] becomes [hint, a, b].
     */
    private fun ensureInitialHintOrder(
        messages: List<BaseHolderItem>,
        chatId: String,
        hint: HintMessage = findOrCreateInitialHint(messages, chatId)
    ): List<BaseHolderItem> {
        if (messages.any { it is HintMessage && it.id == hint.id }) return messages
        val introIndex = messages.indexOfFirst { it is AIIntroMessage && it.id == "ai_intro_$chatId" }
        if (introIndex < 0) return listOf(hint) + messages
        return messages.toMutableList().apply { add(introIndex + 1, hint) }
    }

    /**
     * Synthesizes speech for the reply text, writes it to a per-chat file and returns a voice
     * AIMessage. It returns null only for VoiceQuotaRequiredException. Any other failure shows a
     * toast and returns a text bubble with the same ID.
     */
    internal suspend fun buildAiVoiceMessage(response: SendMessageResponse): AIMessage? {
        val messageId = response.messageId.ifBlank { System.nanoTime().toString() }
        val voiceMessage = runCatching {
            // The config comes from the cache, then from the repository, which also fills the
            // cache, and finally from an empty default payload.
            val config = currentVoiceConfig
                ?: currentChatId?.takeIf { it.isNotBlank() }?.let { id ->
                    conversationSettingsRepository.getCurrentVoiceConfig(id)
                        ?.also { currentVoiceConfig = it }
                }
                ?: VoiceConfigPayload()
            val result = voiceLibraryRepository.textToVoice(
                voiceConfig = config,
                text = response.content,
                chatId = currentChatId ?: conversationParams.chatId,
                scene = TEXT_TO_VOICE_SCENE
            )
            val file = ChatVoiceFileStore.createOutputFile(
                context = ContextUtils.context!!,
                chatId = currentChatId.orEmpty(),
                messageId = messageId,
                extension = result.format.ifBlank { "mp3" }
            )
            FileOutputStream(file).use { it.write(result.bytes) }
            // Uses 1 second when the duration cannot be read.
            val duration = AudioDurationReader.readDurationSeconds(file) ?: 1
            AIMessage(
                content = response.content,
                avatar = conversationParams.aiProfile?.avatarUrl ?: "",
                id = messageId,
                isVoice = true,
                audioPath = file.absolutePath,
                audioDurationSeconds = duration
            )
        }.getOrElse { error ->
            if (error is VoiceQuotaRequiredException) {
                _uiState.update { it.copy(voiceQuotaExhausted = true) }
                // getOrElse is inline, so this return exits buildAiVoiceMessage with null.
                return null
            }
            emitToast(error.message ?: "语音生成失败")
            AIMessage(
                content = response.content,
                avatar = conversationParams.aiProfile?.avatarUrl ?: "",
                id = messageId
            )
        }
        return voiceMessage
    }

    companion object {
        /**
         * Minimum gap in milliseconds between accepted refreshVoiceConfig calls.
         */
        private const val REFRESH_INTERVAL = 1_500L
    }
}
