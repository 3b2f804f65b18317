package com.ai.bussiness.conversation.model

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.ai.vip.api.IVipEntryPoint
import com.ai.vip.api.VipTab
import com.privelor.utility.ToastUtils
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import unnamed.FontResources
import unnamed.ub

/**
 * 更换 AI 模型弹窗。
 */
@ub
class ModelSwitchFragment : Hilt_ModelSwitchFragment<ModelSwitchViewModel>() {

    @Inject lateinit var vipEntryPoint: IVipEntryPoint

    override fun initView() {
        // A missing chat id becomes an empty string, so init never gets null.
        viewModel.init(arguments?.getString(ARG_CHAT_ID).orEmpty())

        // 收集一次性事件：Toast / 跳 VIP 页
        viewLifecycleOwner.lifecycleScope.launch {
            // Collected on the view lifecycle, so collection stops when the view is destroyed.
            // collectLatest cancels an unfinished handler when a newer event arrives.
            viewModel.events.collectLatest { event ->
                when (event) {
                    is ModelSwitchEvent.Toast -> ToastUtils.showToast(event.message)
                    is ModelSwitchEvent.NavigateVip -> vipEntryPoint.startBuyVipActivity(
                        requireContext(), VipTab.AI_VIP, event.toastMessage
                    )
                }
            }
        }
    }

    @Composable
    override fun ComposeContent() {
        val fontBold = FontFamily(Font(FontResources.F_Bold))
        val fontRegular = FontFamily(Font(FontResources.F_Regular))
        // Collection pauses while the lifecycle is below STARTED.
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()
        ModelSwitchScreen(
            uiState,
            fontBold,
            fontRegular,
            viewModel::selectModel,
            viewModel::retry,
        )
    }

    companion object {
        private const val ARG_CHAT_ID = "chat_id"

        fun args(chatId: String?): Bundle = Bundle().apply {
            // A null chatId is stored as an empty string.
            putString(ARG_CHAT_ID, chatId.orEmpty())
        }
    }
}
