/*
 * Hosts the conversation settings screen. It reads the chat id from its arguments and hands it to
 * the view model. It draws the Compose screen from the view model's state, with each user action
 * bound to a view-model method. It answers one-shot events by showing a toast or opening the VIP
 * page.
 */
package com.ai.bussiness.conversation.settings

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.core.os.bundleOf
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.ai.vip.api.IVipEntryPoint
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import unnamed.FontResources
import unnamed.VipNavigator

/**
 * 会话设置 Fragment，页面由 Compose 构建。
 */
@AndroidEntryPoint
class ConversationSettingsFragment : Hilt_ConversationSettingsFragment<ConversationSettingsViewModel>() {

    /**
     * Supplied by Hilt and used only to open the VIP page when a NavigateVip event arrives.
     */
    @Inject
    lateinit var vipEntryPoint: IVipEntryPoint

    companion object {
        private const val ARG_CHAT_ID = "chat_id"

        /**
         * A null chat id is stored as an empty string, so the key is always present.
         */
        fun args(chatId: String?): Bundle = bundleOf(ARG_CHAT_ID to chatId.orEmpty())
    }

    @Composable
    override fun ComposeContent() {
        val snigelFont = FontFamily(Font(FontResources.snigel))
        val dinFont = FontFamily(Font(FontResources.din))
        // Collection pauses while the lifecycle is below STARTED, so state changes recompose only
        // while the screen is visible.
        val state by viewModel.uiState.collectAsStateWithLifecycle()

        // Confirm calls no view-model method; it only finishes the host activity.
        ConversationSettingsScreen(
            state = state,
            fontFamily = snigelFont,
            titleFontFamily = dinFont,
            onRoleModeClick = viewModel::selectRoleMode,
            onDailyModeClick = viewModel::selectDailyMode,
            onTextMessageClick = viewModel::toggleDefaultTextMessage,
            onTypingClick = viewModel::toggleShowTypingStatus,
            onEmojiClick = viewModel::toggleEmojiReply,
            onLanguageSelected = viewModel::selectLanguage,
            onConfirmClick = { requireActivity().finish() }
        )
    }

    override fun initView() {
        viewModel.init(arguments?.getString(ARG_CHAT_ID).orEmpty())

        // This scope is tied to the fragment's view, so collection stops when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels an unfinished handler when a newer event arrives.
            viewModel.events.collectLatest { event ->
                when (event) {
                    is ConversationSettingsEvent.Toast ->
                        com.privelor.utility.ToastUtils.showToast(event.message)
                    ConversationSettingsEvent.NavigateVip ->
                        VipNavigator.navigate(vipEntryPoint, requireContext())
                }
            }
        }
    }
}
