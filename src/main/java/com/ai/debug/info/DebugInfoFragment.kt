/*
 * Shows the debug info screen in Compose and wires its callbacks to the view model, the injected
 * login session service for logout, and a local clipboard helper. The screen redraws from
 * viewModel.uiState. One-shot DebugInfoEvent values from viewModel.events become toasts. Event
 * collection starts in initView through observeEvents.
 */
package com.ai.debug.info

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ai.login.api.ILoginSessionService
import com.privelor.utility.ToastUtils
import kotlinx.coroutines.launch
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Debug information fragment.
 * 调试信息 Fragment。
 */
@AndroidEntryPoint
internal class DebugInfoFragment : Hilt_DebugInfoFragment<DebugInfoViewModel>() {

    /**
     * Logout is delegated directly to this service rather than going through the view model.
     */
    @Inject
    lateinit var loginSessionService: ILoginSessionService

    @Composable
    override fun ComposeContent() {
        // Collection pauses while the lifecycle is below STARTED, and each new state recomposes
        // the screen.
        val state by viewModel.uiState.collectAsStateWithLifecycle()
        DebugInfoScreen(
            state = state,
            onDebugPhoneChange = viewModel::onDebugPhoneChanged,
            onConfirmDebugPhone = viewModel::saveDebugPhone,
            onLogoutClick = loginSessionService::logout,
            onRefreshAccount = viewModel::loadAccountInfo,
            onCopyAccount = ::copyToClipboard,
        )
    }

    override fun initView() {
        observeEvents()
    }

    private fun observeEvents() {
        // The view's lifecycle owner is used so the coroutine is cancelled when the view is
        // destroyed, not only when the fragment is.
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled on stop and started again on start, so toasts appear only
            // while the screen is visible.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect { event ->
                    when (event) {
                        is DebugInfoEvent.Toast -> ToastUtils.showToast(event.message)
                    }
                }
            }
        }
    }

    private fun copyToClipboard(label: String, value: String) {
        // Empty or whitespace-only values are not copied. The toast prefixes the label instead, so
        // label "手机号" gives "暂无手机号".
        if (value.isBlank()) {
            ToastUtils.showToast("暂无$label")
            return
        }
        // requireContext throws if the fragment is no longer attached to a context.
        val clipboardManager = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboardManager.setPrimaryClip(ClipData.newPlainText(label, value))
        // The same label names the clip entry and appears in the confirmation toast.
        ToastUtils.showToast("${label}已复制")
    }
}
