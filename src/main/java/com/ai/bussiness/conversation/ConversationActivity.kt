/*
 * Hosts the chat with one character. initView reads ConversationParams from the intent and
 * finishes the screen if they are missing. It then registers one view holder per message type and
 * builds the emoji panel, more panel, voice input and image sender; these controllers call back
 * into the public methods below. Finally it starts collecting the view model's UI state and
 * events. Every send goes through sendUserMessage: the bubble is stored first, then the request
 * runs in the view model's scope. The header and background are recomputed from the UI state plus
 * pickedBackgroundUrl. Most lateinit fields are only set once initView gets past the params check,
 * so the touch and lifecycle overrides test them before use.
 */
package com.ai.bussiness.conversation

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.IntentCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.ai.aiprofile.api.IAiProfileEntryPoint
import com.ai.bussiness.conversation.api.EmojiItem
import com.ai.bussiness.conversation.background.ChatBackgroundPickerFragment
import com.ai.bussiness.conversation.model.ModelSwitchFragment
import com.ai.bussiness.conversation.settings.ConversationSettingsFragment
import com.ai.bussiness.conversation.settings.ConversationSettingsRepository
import com.ai.bussiness.explore.model.AiProfileItem
import com.ai.common.ui.FragmentContainerActivity
import com.ai.conversation.databinding.ActivityConversationBinding
import com.ai.conversation.databinding.ItemAiMessageBinding
import com.ai.conversation.databinding.ItemConversationMoreOptionBinding
import com.ai.conversation.databinding.ItemInnerThoughtBinding
import com.ai.conversation.databinding.ItemMyMessageBinding
import com.ai.conversation.databinding.ItemVoiceSetupHintBinding
import com.ai.memory.api.IMemoryEntryPoint
import com.ai.profile.api.IProfileEntryPoint
import com.ai.profile.api.IUserSessionService
import com.ai.vip.api.IVipEntryPoint
import com.bumptech.glide.Glide
import com.privelor.commonui.uikit.MultiTypeAdapter
import com.privelor.commonui.uikit.register
import com.privelor.commonui.widget.ConfirmActionDialog
import com.privelor.commonui.widget.dismissPermissionOverlay
import com.privelor.home.api.IAppConfigProvider
import com.privelor.utility.ToastUtils
import com.privelor.utility.dpInt
import com.privelor.utility.speech.AudioDurationReader
import com.privelor.utility.speech.RecordedVoice
import dagger.hilt.android.AndroidEntryPoint
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import unnamed.R

/**
 * The chat screen with one character: message list, text / voice / emoji / image input, the more
 * panel (image, restart, long memory, memory list, model, settings, background) and the header
 * that opens the character's detail page.
 */
@AndroidEntryPoint
class ConversationActivity : Hilt_ConversationActivity<ActivityConversationBinding, ConversationViewModel>() {

    @Inject
    lateinit var appConfigProvider: IAppConfigProvider

    @Inject
    lateinit var vipEntryPoint: IVipEntryPoint

    /**
     * Used by openMemoryList to open the memory list for this character.
     */
    @Inject
    lateinit var memoryEntryPoint: IMemoryEntryPoint

    /**
     * Used by openProfileDetail, which the avatar, the nickname and the more button all reach.
     */
    @Inject
    lateinit var aiProfileEntryPoint: IAiProfileEntryPoint

    /**
     * Handed to YouthUsageTimer in initView.
     */
    @Inject
    lateinit var userSessionService: IUserSessionService

    /**
     * Used by openCoinRechargeFromHint.
     */
    @Inject
    lateinit var profileEntryPoint: IProfileEntryPoint

    /**
     * Shared with ConversationListRenderer, which fills it with items. scrollToLastItem reads its
     * itemCount.
     */
    val adapter = MultiTypeAdapter()
    /**
     * Built with a lambda that reads the reply mode on every render, so a changed "default text
     * message" switch shows up on the next render call.
     */
    internal lateinit var listRenderer: ConversationListRenderer
    /**
     * Hidden whenever the more panel opens, the voice controller renders its state, or the text
     * input is tapped, so at most one input surface stays open.
     */
    lateinit var emojiPanelController: ConversationEmojiPanelController
    private lateinit var morePanelController: ConversationMorePanelController
    private lateinit var voiceInputController: ConversationVoiceInputController
    private lateinit var imageSender: ConversationImageSender
    /**
     * Started in onResume and stopped in onPause; its callback finishes this screen.
     */
    private lateinit var youthUsageTimer: YouthUsageTimer
    /**
     * Assigned only in initView. When the extra is missing the activity finishes and this stays
     * unset, which is why onResume checks isInitialized.
     */
    private lateinit var params: ConversationParams

    /**
     * Per-chat reply settings live in the settings repository; the view model has no pass-through
     * for the "default text message" switch.
     */
    private val conversationSettingsRepository = ConversationSettingsRepository()

    /**
     * Set when the background picker returns; it wins over the profile's background until the
     * screen closes. An empty string means the avatar is used as background.
     */
    private var pickedBackgroundUrl: String? = null

    /**
     * A null chat id reads as "". Callers such as isAiVoiceReplyMode and
     * switchToTextReplyModeFromHint treat a blank id as no chat.
     */
    private val chatId: String
        get() = params.chatId.orEmpty()

    /**
     * Registered as a field because activity result launchers must be registered before the
     * activity is started. The voice input controller is the one that launches it.
     */
    private val recordPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            dismissPermissionOverlay()
            // The press that asked for the permission is dropped, so the user presses again.
            if (!granted) ToastUtils.showToast("未获得麦克风权限，无法发送语音")
        }

    /**
     * A null uri means the picker was closed without a choice, so nothing is sent. A picked uri
     * goes to imageSender, whose callback stores the message through saveUserMessage.
     */
    private val pickImageLauncher: ActivityResultLauncher<PickVisualMediaRequest> =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri: Uri? ->
            uri?.let { imageSender.handleUri(it) }
        }

    /**
     * Returns from the background picker opened by openBackgroundPicker. Only a RESULT_OK with
     * data can change pickedBackgroundUrl.
     */
    private val backgroundPickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
            val data = result.data ?: return@registerForActivityResult
            val selectedUrl = data.getStringExtra(ChatBackgroundPickerFragment.EXTRA_SELECTED_BACKGROUND_URL)
            // A non-blank URL takes priority over the icon flag; the flag sets "" so
            // updateAiHeader falls back to the avatar. If neither is set, the previous pick is
            // kept.
            when {
                !selectedUrl.isNullOrBlank() -> pickedBackgroundUrl = selectedUrl
                data.getBooleanExtra(ChatBackgroundPickerFragment.EXTRA_USE_ICON_IMAGE_BACKGROUND, false) ->
                    pickedBackgroundUrl = ""
            }
            // The header is redrawn right away with the current state, because no new UI state is
            // emitted just for a background change.
            updateAiHeader(viewModel.uiState.value)
        }

    /**
     * Order matters: params must exist before the list, input area and header are built, because
     * their lambdas and updateAiHeader read it. viewModel.init runs after the views are wired, and
     * the collectors start last.
     */
    override fun initView() {
        params = IntentCompat.getParcelableExtra(intent, EXTRA_PARAMS, ConversationParams::class.java)
            ?: run {
                // Returning here leaves the controllers and timer uninitialised;
                // dispatchTouchEvent, onResume, onPause and onDestroy guard against that.
                finish()
                return
            }
        initMessageList()
        initInputArea()
        initHeader()
        // The callback passed to YouthUsageTimer closes the chat screen when it fires.
        youthUsageTimer = YouthUsageTimer(lifecycleScope, userSessionService) { finish() }
        viewModel.init(params)
        // Both collectors run in lifecycleScope, so they are cancelled when the activity is
        // destroyed.
        lifecycleScope.launch { UiStateCollectionJob(this@ConversationActivity).collect() }
        lifecycleScope.launch { EventCollectionJob(this@ConversationActivity).collect() }
    }

    private fun initMessageList() {
        // Each register call maps one message class to its view holder. The Ref objects passed in
        // route bubble actions back to this activity or the view model.
        adapter.register<AIMessage> { inflater, parent ->
            AIMessageViewHolder(
                ItemAiMessageBinding.inflate(inflater, parent, false),
                AutoExpandVoiceCheck(this),
                CanRepeatMessageRef(viewModel),
            ).apply { onMenuAction = MenuActionRef(this@ConversationActivity) }
        }
        adapter.register<MyMessage> { inflater, parent ->
            MyMessageViewHolder(ItemMyMessageBinding.inflate(inflater, parent, false))
                .apply { onMenuAction = MessageMenuActionRef(this@ConversationActivity) }
        }
        adapter.register<HintMessage>(HintHolderFactory())
        adapter.register<AIIntroMessage>(AiIntroHolderFactory())
        adapter.register<InnerThoughtMessage> { inflater, parent ->
            InnerThoughtViewHolder(ItemInnerThoughtBinding.inflate(inflater, parent, false))
                .apply { onClick = InnerThoughtOpener(this@ConversationActivity) }
        }
        adapter.register<VoiceSetupHint> { inflater, parent ->
            VoiceSetupHintViewHolder(ItemVoiceSetupHintBinding.inflate(inflater, parent, false)).apply {
                onActionClick = VoiceSetupHintHandler(this@ConversationActivity)
                onTextModeClick = SwitchToTextReplyAction(this@ConversationActivity)
            }
        }
        // The lambda is evaluated per render, not once, so the voice-reply decision always
        // reflects the current settings.
        listRenderer = ConversationListRenderer(adapter) { isAiVoiceReplyMode() }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.addItemDecoration(ConversationItemDecoration(dpInt(16), dpInt(12)))
        binding.recyclerView.adapter = adapter
    }

    private fun initInputArea() {
        val sendAskBlock = binding.sendAskBlock
        emojiPanelController = ConversationEmojiPanelController(
            binding.conversationEmojiPanel.root,
            binding.conversationEmojiPanel.conversationEmojiList,
            SendEmojiMessageRef(this),
        )
        // The emoji panel starts hidden; text input is the default surface.
        emojiPanelController.hide()

        // The list order is the order in which the controller labels the panel's option items.
        val actions = listOf(
            ConversationMorePanelController.PanelAction("图片", R.drawable.ic_more_panel_image, OpenImagePickerRef(this)),
            ConversationMorePanelController.PanelAction("重启对话", R.drawable.ic_more_panel_restart, ShowRestartDialogRef(this)),
            ConversationMorePanelController.PanelAction("长记忆", R.drawable.ic_more_panel_long_memory, ShowLongMemoryDialogRef(this)),
            ConversationMorePanelController.PanelAction("记忆", R.drawable.ic_more_panel_memory, OpenMemoryListRef(this)),
            ConversationMorePanelController.PanelAction("切换模型", R.drawable.ic_more_panel_model, OpenModelSwitchRef(this)),
            ConversationMorePanelController.PanelAction("聊天设置", R.drawable.ic_more_panel_settings, OpenConversationSettingsRef(this)),
            ConversationMorePanelController.PanelAction("聊天背景", R.drawable.ic_more_panel_background) { openBackgroundPicker() },
        )
        val panel = binding.conversationMorePanel.root
        // The controller labels the panel's children in order, so there is one option item per
        // action.
        while (panel.childCount < actions.size) {
            // Children already in the layout are reused. With seven actions and three existing
            // children, four items are inflated and attached to the panel.
            ItemConversationMoreOptionBinding.inflate(layoutInflater, panel, true)
        }
        // Opening the more panel hides the emoji panel and the keyboard, so the panels never
        // stack.
        morePanelController = ConversationMorePanelController(
            panelRoot = panel,
            moreButton = sendAskBlock.homeIconMore,
            actions = actions,
            focusesThatHide = listOf(sendAskBlock.inputYourQuest),
            onShowChange = { shown ->
                if (shown) {
                    emojiPanelController.hide()
                    hideKeyboard()
                }
            },
        )
        morePanelController.bind()

        // chatIdProvider reads params lazily, so the controller always sees the id of the current
        // params.
        voiceInputController = ConversationVoiceInputController(
            activity = this,
            binding = sendAskBlock,
            permissionLauncher = recordPermissionLauncher,
            chatIdProvider = { params.chatId },
            onHideMorePanel = HideMorePanelRef(morePanelController),
            onHideKeyboard = HideKeyboardRef(this),
            onRenderState = { emojiPanelController.hide() },
            onRecognizedVoice = SendRecognizedVoiceRef(this),
        )
        voiceInputController.bindPressInteraction()
        // The screen opens in text mode; onSendClick switches modes afterwards.
        voiceInputController.setVoiceInputMode(false)

        // The image sender stores picked images as user messages under the current chat id.
        imageSender = ConversationImageSender(this, lifecycleScope, { params.chatId }) { message ->
            viewModel.saveUserMessage(message, chatId)
        }

        sendAskBlock.homeIconSend.setOnClickListener { onSendClick() }
        sendAskBlock.homeIconEmoji.setOnClickListener {
            // toggle returns true only when the panel became visible; in that case the more panel
            // and the keyboard are closed.
            if (emojiPanelController.toggle()) {
                morePanelController.hide()
                hideKeyboard()
            }
        }
        sendAskBlock.inputYourQuest.setOnClickListener { emojiPanelController.hide() }
    }

    private fun initHeader() {
        // Going through the dispatcher lets any registered back callbacks run before the activity
        // closes.
        binding.btnBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.avatarImageView.setOnClickListener { openProfileDetail() }
        binding.nickName.setOnClickListener { openProfileDetail() }
        binding.btnMore.setOnClickListener { openProfileDetail() }
        // Draws the header once from the current state before the UI state collector delivers its
        // first update.
        updateAiHeader(viewModel.uiState.value)
    }

    /**
     * Text mode: a typed message is sent, an empty input switches to hold-to-talk. Voice mode:
     * the button switches back to the keyboard.
     */
    private fun onSendClick() {
        if (voiceInputController.isVoiceInputMode) {
            voiceInputController.setVoiceInputMode(false)
            return
        }
        val input = binding.sendAskBlock.inputYourQuest
        // Whitespace-only input counts as empty: "   " trims to "" and switches to hold-to-talk
        // instead of sending.
        val content = input.text?.toString()?.trim().orEmpty()
        if (content.isEmpty()) {
            voiceInputController.setVoiceInputMode(true)
            return
        }
        // The field is cleared before sending, so a failed send does not leave the text in the
        // input.
        input.setText("")
        sendUserMessage(MyMessage(content = content, id = UUID.randomUUID().toString()), content)
    }

    /**
     * The user bubble is shown and stored first; its id travels as the quote id, so a refused
     * send (34027) marks this bubble failed.
     */
    private fun sendUserMessage(message: MyMessage, text: String) {
        // The chat id and reply mode are captured at tap time, so a settings change during the
        // request does not alter this send.
        val currentChatId = chatId
        viewModel.saveUserMessage(message, currentChatId)
        val sendVoice = isAiVoiceReplyMode()
        // The launch uses the view model's scope, so the request is tied to the view model's life
        // rather than to this activity instance.
        viewModel.viewModelScope.launch {
            try {
                viewModel.performSend(
                    needReTalk = false,
                    content = text,
                    quoteMsgId = message.id,
                    sendVoice = sendVoice,
                )
            } catch (e: CancellationException) {
                // Cancellation is rethrown so a cancelled scope is not shown as a failed send.
                throw e
            } catch (e: Exception) {
                // A request that fails outright (no answer from the server) marks the bubble
                // failed, as a refused send does.
                viewModel.markUserMessageFailed(message.id)
                // Falls back to a generic failure text when the exception message is null or
                // blank.
                ToastUtils.showToast(e.message?.takeIf { it.isNotBlank() } ?: "发送失败")
            }
        }
    }

    /**
     * Called with the id chosen by the voice input controller. The duration falls back to 1 second
     * when AudioDurationReader returns null.
     */
    fun sendRecognizedVoiceMessage(messageId: String, content: String, recordedVoice: RecordedVoice) {
        val file = recordedVoice.file
        val message = MyMessage(
            content = content,
            id = messageId,
            isVoice = true,
            audioPath = file.absolutePath,
            audioDurationSeconds = AudioDurationReader.readDurationSeconds(file) ?: 1,
        )
        sendUserMessage(message, content)
    }

    fun sendEmojiMessage(emoji: EmojiItem) {
        // The emoji title is both the bubble text and the content sent to the server; the image
        // URL is only for display.
        val message = MyMessage(
            content = emoji.title,
            id = UUID.randomUUID().toString(),
            type = MessageContentType.EMOJI,
            imageUrl = emoji.imageUrl,
        )
        sendUserMessage(message, emoji.title)
    }

    fun handleMessageMenuAction(message: Message, action: MessageBubbleAction) {
        when (action) {
            MessageBubbleAction.COPY -> {
                // Copies the message text as plain text to the clipboard, then confirms with a
                // toast.
                val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText("message", message.content))
                ToastUtils.showToast("已复制")
            }
            // Repeat and delete are handled entirely by the view model.
            MessageBubbleAction.REPEAT -> viewModel.repeatMessage(message)
            MessageBubbleAction.DELETE -> viewModel.deleteLocalMessage(message)
        }
    }

    fun showInnerThoughtDialog(content: String, avatar: String) {
        InnerThoughtDialog(this).show(content, avatar)
    }

    internal fun updateAiHeader(state: ConversationUiState) {
        // The newest profile from the UI state wins; the profile passed in the launch params is
        // used until one arrives.
        val profile = state.latestProfile ?: params.aiProfile
        // The typing status text replaces the name only when the AI is responding and the
        // typing-status setting is on.
        binding.nickName.text = if (state.isAiResponding && state.showTypingStatusEnabled) {
            "对方正在输入..."
        } else {
            profile?.displayName.orEmpty()
        }
        // Falls back to the launch profile's avatar even when latestProfile exists but has no
        // avatar URL.
        val avatarUrl = profile?.avatarUrl ?: params.aiProfile?.avatarUrl
        // A blank avatar skips loading and leaves whatever image is already shown.
        if (!avatarUrl.isNullOrBlank()) {
            Glide.with(this).load(avatarUrl).into(binding.avatarImageView)
        }
        // A picked background wins; "" (deleted the one in use) and a missing profile background
        // fall back to the avatar.
        val backgroundUrl = pickedBackgroundUrl ?: profile?.backgroundImageUrl
        // Example: with pickedBackgroundUrl set to "", backgroundUrl is "", takeIf rejects it and
        // the avatar is shown. With no pick and no profile background, the avatar is shown too.
        val shownBackground = backgroundUrl?.takeIf { it.isNotBlank() } ?: avatarUrl
        if (!shownBackground.isNullOrBlank()) {
            Glide.with(this).load(shownBackground).centerCrop().into(binding.conversationBackgroundImage)
        }
    }

    fun scrollToLastItem() {
        val count = adapter.itemCount
        // An empty list is left alone; scrollToPosition(-1) would be invalid.
        if (count > 0) {
            binding.recyclerView.scrollToPosition(count - 1)
        }
    }

    fun hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the input's window token, the window the keyboard is attached to.
        imm.hideSoftInputFromWindow(binding.sendAskBlock.inputYourQuest.windowToken, 0)
    }

    fun openImagePicker() {
        // The request comes from imageSender, so the picker's media filter is defined there.
        pickImageLauncher.launch(imageSender.pickRequest())
    }

    fun showRestartDialog() {
        // The restart only runs through RestartConversationRef after the user confirms.
        ConfirmActionDialog(
            context = this,
            title = "确认重启对话?",
            content = "重启后AI将忘记之前的对话内容，聊天记录会保留",
            confirmText = "重启",
            onConfirm = RestartConversationRef(viewModel),
        ).show()
    }

    fun showLongMemoryDialog() {
        // The state is read when the dialog opens, and confirming writes the opposite value.
        val enabled = viewModel.isLongMemoryEnabled(chatId)
        ConfirmActionDialog(
            context = this,
            title = if (enabled) "关闭长记忆?" else "开启长记忆?",
            content = if (enabled) {
                "关闭后AI将不再长期记住本次对话的内容"
            } else {
                "开启后AI会长期记住本次对话的内容，同一时间只有一个对话可开启"
            },
            confirmText = if (enabled) "关闭" else "开启",
        ) {
            viewModel.setLongMemoryEnabled(chatId, !enabled)
        }.show()
    }

    /**
     * The memory list is keyed like the character detail page: chatUid, else the profile id.
     */
    fun openMemoryList() {
        // Example: chatUid 123 gives "123". A null chatUid gives "", so the profile id is used,
        // and after that the chat id. Only if all three are blank is the toast shown.
        val profile = viewModel.uiState.value.latestProfile ?: params.aiProfile
        val uniqueId = profile?.chatUid?.toString().orEmpty().ifBlank { profile?.id.orEmpty() }
            .ifBlank { chatId }
        if (uniqueId.isBlank()) {
            ToastUtils.showToast("当前聊天暂不支持添加记忆")
            return
        }
        memoryEntryPoint.openMemoryList(this, uniqueId)
    }

    fun openModelSwitch() {
        // The model switch page runs inside a generic container activity, keyed by this chat's id.
        FragmentContainerActivity.start(
            this,
            ModelSwitchFragment::class.java,
            title = "切换模型",
            args = ModelSwitchFragment.args(chatId),
        )
    }

    fun openConversationSettings() {
        // Changes made on this page take effect when onResume refreshes the local preferences.
        FragmentContainerActivity.start(
            this,
            ConversationSettingsFragment::class.java,
            title = "聊天设置",
            args = ConversationSettingsFragment.args(chatId),
        )
    }

    private fun openBackgroundPicker() {
        // Started through backgroundPickerLauncher so the choice comes back to its result
        // callback.
        backgroundPickerLauncher.launch(
            FragmentContainerActivity.createIntent(
                this,
                ChatBackgroundPickerFragment::class.java,
                title = "聊天背景",
                args = ChatBackgroundPickerFragment.args(chatId),
            )
        )
    }

    private fun openProfileDetail() {
        // Passes the newest known profile, falling back to the launch profile.
        aiProfileEntryPoint.openProfileDetail(this, params.chatId, viewModel.uiState.value.latestProfile ?: params.aiProfile)
    }

    fun openSettingsFromHint() {
        openConversationSettings()
    }

    /**
     * Called from a message-list hint; opens the coin recharge page.
     */
    fun openCoinRechargeFromHint() {
        profileEntryPoint.openCoinRecharge(this)
    }

    /**
     * Turns on "default text message" for this chat, so replies come as text and the voice hint
     * leaves the list.
     */
    fun switchToTextReplyModeFromHint() {
        // Without a chat id there is no per-chat setting to write.
        if (chatId.isBlank()) return
        conversationSettingsRepository.setDefaultTextMessageEnabled(chatId, true)
        // Rerenders at once, because the renderer reads the reply mode on every render.
        listRenderer.render(viewModel.uiState.value)
    }

    /**
     * AI voice reply mode is on unless the chat's "default text message" switch is on.
     */
    private fun isAiVoiceReplyMode(): Boolean =
        chatId.isNotBlank() && !conversationSettingsRepository.getDefaultTextMessageEnabled(chatId)

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Touches can arrive before initView has built the panel, or after it returned early.
        if (::morePanelController.isInitialized) {
            morePanelController.handleOutsideTouch(ev)
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onResume() {
        super.onResume()
        // Nothing to refresh when initView finished the screen for missing params.
        if (!::params.isInitialized) return
        // Settings changed on another screen take effect here.
        viewModel.refreshLocalPreferences()
        // Settings may have changed on the settings, model or background pages, so preferences,
        // voice config and the list are refreshed.
        viewModel.refreshVoiceConfig()
        listRenderer.render(viewModel.uiState.value)
        youthUsageTimer.start()
    }

    override fun onPause() {
        super.onPause()
        // Voice playback stops whenever the chat leaves the foreground.
        ChatVoicePlaybackManager.stop()
        if (::youthUsageTimer.isInitialized) youthUsageTimer.stop()
    }

    override fun onDestroy() {
        // Releases the voice input controller's resources when the screen is destroyed.
        if (::voiceInputController.isInitialized) voiceInputController.release()
        super.onDestroy()
    }

    companion object {
        /**
         * Intent key under which initView reads ConversationParams.
         */
        const val EXTRA_PARAMS = "conversation_params"

        /**
         * Opens a chat whose id is the character profile's id, with the profile attached for the
         * header.
         */
        fun startFromAiChat(context: Context, aiProfile: AiProfileItem) {
            val intent = Intent(context, ConversationActivity::class.java)
                .putExtra(
                    EXTRA_PARAMS,
                    ConversationParams(MessageSource.AI_CHAT, chatId = aiProfile.id, aiProfile = aiProfile),
                )
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
