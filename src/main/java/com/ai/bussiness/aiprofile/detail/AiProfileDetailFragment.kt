/*
 * Hosts the AI profile detail screen. A chat id and an optional fallback profile from the
 * arguments feed the view model's load; its state flow drives a Compose screen, and its one-off
 * events are collected while the view is started. Button callbacks read the latest profile from
 * the view model state and check whether it is loaded and added. They then either call the view
 * model (clone, delete, report) or hand off to the conversation or memory entry point, the editor,
 * the clipboard or the system share sheet. A delete success event closes the host activity.
 */
package com.ai.bussiness.aiprofile.detail

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.EditText
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ai.bussiness.aiprofile.editor.AiProfileEditorFragment
import com.ai.bussiness.explore.model.AiProfileItem
import com.ai.common.ui.FragmentContainerActivity
import com.ai.conversation.api.IConversationEntryPoint
import com.ai.memory.api.IMemoryEntryPoint
import com.privelor.commonui.StatusBarUtil
import com.privelor.commonui.widget.ConfirmActionDialog
import com.privelor.commonui.widget.OptionMenuDialog
import com.privelor.utility.ToastUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import unnamed.FontResources

@AndroidEntryPoint
class AiProfileDetailFragment : Hilt_AiProfileDetailFragment<AiProfileDetailViewModel>() {

    @Inject
    lateinit var conversationEntryPoint: IConversationEntryPoint

    @Inject
    lateinit var memoryEntryPoint: IMemoryEntryPoint

    companion object {
        private const val ARG_CHAT_ID = "chat_id"
        private const val ARG_PROFILE = "profile"
        private const val DELETE_OPTION_ID = "delete"
        private const val REPORT_OPTION_ID = "report"

        /**
         * 优先传 chatId。若外部已持有完整资料，也可一起传入作为兜底。
         */
        fun args(chatId: String?, profile: AiProfileItem?): Bundle =
            Bundle().apply {
                // A null chatId is stored as an empty string, so chatIdArg never has to handle
                // null; profile may be stored as null.
                putString(ARG_CHAT_ID, chatId.orEmpty())
                putParcelable(ARG_PROFILE, profile)
            }
    }

    @Composable
    override fun ComposeContent() {
        // The state is collected only while the lifecycle is at least STARTED, and recomposition
        // follows every new state.
        val state by viewModel.uiState.collectAsStateWithLifecycle()

        AiProfileDetailContent(
            state = state,
            onBack = { requireActivity().finish() },
            onShare = { shareProfile(viewModel.uiState.value.profile) },
            onMore = { showMoreActions() },
            onCopyCid = { cid -> copyCid(cid) },
            onEdit = { openEditProfile(viewModel.uiState.value.profile) },
            onMemory = { handleMemoryAction() },
            onBottom = { handleBottomAction() }
        )
    }

    @Composable
    private fun AiProfileDetailContent(
        state: AiProfileDetailUiState,
        onBack: () -> Unit = {},
        onShare: () -> Unit = {},
        onMore: () -> Unit = {},
        onCopyCid: (String) -> Unit = {},
        onEdit: () -> Unit = {},
        onMemory: () -> Unit = {},
        onBottom: () -> Unit = {}
    ) {
        // The title font is passed as manggoFontFamily and the body font as fruitFontFamily.
        val titleFontFamily = FontFamily(Font(FontResources.titleFont))
        val bodyFontFamily = FontFamily(Font(FontResources.bodyFont))
        AiProfileDetailScreen(
            state = state,
            fruitFontFamily = bodyFontFamily,
            manggoFontFamily = titleFontFamily,
            onBack = onBack,
            onShare = onShare,
            onMore = onMore,
            onCopy = onCopyCid,
            onEdit = onEdit,
            onViewAllLabels = onMemory,
            onStartJourney = onBottom
        )
    }

    override fun initView() {
        // 隐藏默认 Toolbar，并设置沉浸式状态栏与导航栏颜色。
        (activity as? FragmentContainerActivity)?.hideToolbar()
        activity?.let { hostActivity ->
            StatusBarUtil.setImmersiveStatusBar(hostActivity, darkText = false)
            // Padding and margins below, like this colour, are fixed values; the setPadding and
            // margin numbers are raw pixels, not dp.
            StatusBarUtil.setNavigationBarColor(hostActivity, Color.parseColor("#130122"))
        }

        // chatId is empty when none was passed, and the fallback is null when no profile was
        // passed.
        viewModel.load(chatId = chatIdArg(), fallback = fallbackProfile())

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is tied to the view lifecycle: it stops on STOP and restarts on START, so
            // toasts and finish() never run against a stopped view.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect { event ->
                    when (event) {
                        is AiProfileDetailEvent.Toast -> ToastUtils.showToast(event.message)
                        is AiProfileDetailEvent.DeleteSuccess -> requireActivity().finish()
                        is AiProfileDetailEvent.ReportSuccess -> Unit
                    }
                }
            }
        }
    }

    /**
     * This returns an empty string when arguments are missing or hold no chat id.
     */
    private fun chatIdArg(): String = arguments?.getString(ARG_CHAT_ID).orEmpty()

    private fun fallbackProfile(): AiProfileItem? =
        arguments?.getParcelable(ARG_PROFILE)

    private fun handleBottomAction() {
        val profile = viewModel.uiState.value.profile
        if (profile == null) {
            ToastUtils.showToast("资料加载中")
            return
        }
        // An already added profile has nothing to clone, so the bottom action opens the
        // conversation; otherwise it clones.
        if (profile.hasAdd) {
            openConversation(profile)
            return
        }
        // The clone call takes no argument and works on the profile the view model already holds.
        viewModel.cloneProfile()
    }

    private fun openConversation(profile: AiProfileItem) {
        conversationEntryPoint.openConversation(requireContext(), profile)
    }

    /**
     * Memory requires a loaded and added profile; a null profile and a profile that is not added
     * get the same toast.
     */
    private fun handleMemoryAction() {
        val profile = viewModel.uiState.value.profile
        if (profile == null || !profile.hasAdd) {
            ToastUtils.showToast("请先添加AI")
            return
        }
        openMemoryList(profile)
    }

    private fun openMemoryList(profile: AiProfileItem) {
        // Example: a chatUid of 42 gives "42". A null chatUid with id "abc" gives "abc". If both
        // are missing, the result is blank and the toast below is shown.
        val chatUid = profile.chatUid?.toString().orEmpty().ifBlank { profile.id.orEmpty() }
        if (chatUid.isBlank()) {
            ToastUtils.showToast("当前聊天暂不支持添加记忆")
            return
        }
        memoryEntryPoint.openMemoryList(requireContext(), chatUid)
    }

    private fun copyCid(cid: String) {
        // A blank CID is ignored without any feedback.
        if (cid.isBlank()) return
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("CID", cid))
        ToastUtils.showToast("CID已复制")
    }

    private fun shareProfile(profile: AiProfileItem?) {
        // Example: with a null displayName, the name falls back to 星伴. The id is taken from the
        // profile, or from the chat argument when the profile id is null. If that id is blank, the
        // search-ID clause is left out.
        val name = profile?.displayName.orEmpty().ifBlank { "星伴" }
        val cid = profile?.id ?: chatIdArg()
        val shareText = buildString {
            append("我创建了一个AI人物")
            append(name)
            if (cid.isNotBlank()) {
                append("，搜索ID：")
                append(cid)
                append(" 就能添加")
            }
        }
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, shareText)
        }
        // createChooser always shows the system picker instead of reusing a default share target.
        startActivity(Intent.createChooser(intent, "分享"))
    }

    private fun showMoreActions() {
        val options = listOf(
            OptionMenuDialog.Option(id = DELETE_OPTION_ID, text = "删除"),
            OptionMenuDialog.Option(id = REPORT_OPTION_ID, text = "举报")
        )
        OptionMenuDialog(
            context = requireContext(),
            options = options,
            onOptionSelected = { option ->
                when (option.id) {
                    DELETE_OPTION_ID -> confirmDelete()
                    REPORT_OPTION_ID -> showReportDialog()
                }
            }
        ).show()
    }

    private fun confirmDelete() {
        // deleteProfile runs only after confirmation; its result comes back as a DeleteSuccess
        // event, which finishes the activity in initView.
        ConfirmActionDialog(
            context = requireContext(),
            title = "删除人物",
            content = "确定要删除该人物吗？删除后不可恢复。",
            confirmText = "删除",
            cancelText = "取消",
            onConfirm = { viewModel.deleteProfile() }
        ).show()
    }

    private fun showReportDialog() {
        val input = EditText(requireContext()).apply {
            hint = "请输入举报原因"
            setPadding(48, 32, 48, 32)
            textSize = 14f
        }
        val container = FrameLayout(requireContext()).apply {
            addView(
                input,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    marginStart = 48
                    marginEnd = 48
                }
            )
        }

        AlertDialog.Builder(requireContext())
            .setTitle("举报")
            .setView(container)
            .setNegativeButton("取消", null)
            .setPositiveButton("提交") { _, _ ->
                viewModel.reportProfile(input.text.toString().trim())
            }
            .show()
    }

    /**
     * Editing has the same gates as memory but uses separate toasts; the entry point's
     * openProfileEditor applies no added check.
     */
    private fun openEditProfile(profile: AiProfileItem?) {
        if (profile == null) {
            ToastUtils.showToast("资料加载中")
            return
        }
        if (!profile.hasAdd) {
            ToastUtils.showToast("请先添加AI")
            return
        }
        FragmentContainerActivity.start(
            context = requireContext(),
            fragmentClass = AiProfileEditorFragment::class.java,
            title = "编辑星伴",
            args = AiProfileEditorFragment.editArgs(profile)
        )
    }
}

/**
 * This preview wires only the back, edit and bottom actions; share, more, copy and labels get
 * empty callbacks. It uses the regular and semiBold fonts instead of the title and body fonts.
 */
@Composable
fun AiProfileDetailFragment.AiProfileDetailContentPreview(
    state: AiProfileDetailUiState,
    onBack: () -> Unit = {},
    onEdit: () -> Unit = {},
    onChat: () -> Unit = {},
    onReport: (String) -> Unit = {},
    onClone: () -> Unit = {},
    onDelete: () -> Unit = {},
    onRetry: () -> Unit = {},
) {
    val fontFamily = FontFamily(Font(FontResources.regular))
    val fontFamilySemiBold = FontFamily(Font(FontResources.semiBold))
    AiProfileDetailScreen(
        state = state,
        fruitFontFamily = fontFamily,
        manggoFontFamily = fontFamilySemiBold,
        onBack = onBack,
        onMore = {},
        onShare = {},
        onCopy = {},
        onEdit = onEdit,
        onViewAllLabels = {},
        // The bottom button sends a message for an added profile and adds it otherwise.
        onStartJourney = { if (state.profile?.hasAdd == true) onChat() else onClone() },
    )
}
