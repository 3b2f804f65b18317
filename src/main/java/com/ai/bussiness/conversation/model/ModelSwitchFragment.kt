/*
 * Shows a single-choice list of AI models for one chat. initView passes the chat id from the
 * arguments to the view model, then collects its one-shot events, turning them into toasts or the
 * VIP purchase page. ComposeContent renders the view model's UI state and routes selections and
 * retries back to selectModel and retry. ModelSwitchScreen shows loading, failure or empty text
 * only while no models are held, so a list that is already loaded stays visible during a reload or
 * after a later failure.
 */
package com.ai.bussiness.conversation.model

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.ai.aiprofile.api.AiModelItem
import com.ai.vip.api.IVipEntryPoint
import com.ai.vip.api.VipTab
import com.privelor.commonui.uikit.toggle.ToggleListMode
import com.privelor.commonui.uikit.toggle.ToggleSettingItem
import com.privelor.commonui.uikit.toggle.ToggleSettingList
import com.privelor.utility.ToastUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import unnamed.AppColors
import unnamed.FontResources

/**
 * 更换 AI 模型弹窗。
 */
@AndroidEntryPoint
class ModelSwitchFragment : Hilt_ModelSwitchFragment<ModelSwitchViewModel>() {

    @Inject lateinit var vipEntryPoint: IVipEntryPoint

    override fun initView() {
        // A missing arguments bundle or chat id becomes an empty string, so init always receives a
        // non-null value.
        viewModel.init(arguments?.getString(ARG_CHAT_ID).orEmpty())

        // 收集一次性事件：Toast / 跳 VIP 页
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs in the view lifecycle scope, so it stops when the view is destroyed;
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
        // Both font families are rebuilt on every recomposition; bold is passed as the title font
        // and regular as the description font.
        val fontBold = FontFamily(Font(FontResources.F_Bold))
        val fontRegular = FontFamily(Font(FontResources.F_Regular))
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

        /**
         * Builds the bundle that initView reads back; a null chat id is stored as an empty string.
         */
        fun args(chatId: String?): Bundle = Bundle().apply {
            putString(ARG_CHAT_ID, chatId.orEmpty())
        }
    }
}

/**
 * 模型切换界面。
 */
@Composable
fun ModelSwitchScreen(
    state: ModelSwitchUiState,
    fontFamily: FontFamily,
    secondaryFontFamily: FontFamily,
    onModelSelected: (Long) -> Unit,
    onRetry: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(AppColors.pageBackground))
            .padding(16.dp),
        contentAlignment = Alignment.Center
    ) {
        // Branch order matters. For example, if isLoading and loadFailed are both true and there
        // are no models, the loading text wins. Once any model exists, the list is shown whatever
        // the flags say.
        when {
            state.isLoading && state.models.isEmpty() -> StatusText("加载中…", fontFamily)
            state.loadFailed && state.models.isEmpty() -> RetryContent(fontFamily, onRetry)
            state.hasLoaded && state.models.isEmpty() -> StatusText("暂无可用模型", fontFamily)
            else -> LazyColumn(modifier = Modifier.fillMaxSize()) {
                // The whole ToggleSettingList sits in a single lazy item, so its rows are composed
                // together, not lazily one by one.
                item {
                    // Each key is the model id as a string. onItemClick parses it back with
                    // toLongOrNull and ignores any key that does not parse. The list is disabled
                    // while isSwitching is true, which blocks a second selection during a switch.
                    ToggleSettingList(
                        items = state.models.map { item: AiModelItem ->
                            ToggleSettingItem(
                                key = item.aiModelId.toString(),
                                title = item.modelName,
                                description = item.description,
                                checked = item.use
                            )
                        },
                        mode = ToggleListMode.SINGLE_CHOICE,
                        descriptionFontFamily = secondaryFontFamily,
                        titleFontFamily = fontFamily,
                        enabled = !state.isSwitching,
                        onItemClick = { id, _ -> id.toLongOrNull()?.let(onModelSelected) }
                    )
                }
            }
        }
    }
}

@Composable
private fun RetryContent(fontFamily: FontFamily, onRetry: () -> Unit) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        StatusText("模型列表加载失败", fontFamily)
        Spacer(Modifier.height(16.dp))
        // The retry button has no ripple indication and calls onRetry directly; it takes 45% of
        // the width, with a corner radius of half its 44dp height, which gives it a pill shape.
        Box(
            modifier = Modifier
                .fillMaxWidth(0.45f)
                .height(44.dp)
                .background(Color(0xFF8B38F4), RoundedCornerShape(22.dp))
                .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = onRetry),
            contentAlignment = Alignment.Center
        ) {
            BasicText("点击重试", style = TextStyle(color = Color.White, fontSize = 15.sp, fontFamily = fontFamily))
        }
    }
}

/**
 * This shared text is used for the loading, empty and failure messages, in one fixed colour and
 * size.
 */
@Composable
private fun StatusText(text: String, fontFamily: FontFamily) {
    BasicText(
        text = text,
        style = TextStyle(color = Color(0xFFB8AEC7), fontSize = 15.sp, fontFamily = fontFamily)
    )
}
