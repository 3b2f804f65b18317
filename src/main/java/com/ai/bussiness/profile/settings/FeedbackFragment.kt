package com.ai.bussiness.profile.settings

import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ai.common.BaseComposeFragment
import com.ai.common.ui.FragmentContainerActivity
import kotlinx.coroutines.launch
import unnamed.HiltEntryPoint

@HiltEntryPoint
class FeedbackFragment : BaseComposeFragment<ProfileSettingsViewModel>() {

    companion object {
        fun newInstance() = FeedbackFragment()
    }

    @Composable
    override fun ComposeContent() {
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()
        // Drafts survive rotation and process recreation.
        var feedbackText by rememberSaveable { mutableStateOf("") }
        var contactInfo by rememberSaveable { mutableStateOf("") }

        // Edits past 500 feedback or 50 contact characters are dropped whole rather than
        // truncated, so an oversized paste leaves the field unchanged.
        FeedbackScreen(
            feedbackText = feedbackText,
            onFeedbackTextChange = { if (it.length <= 500) feedbackText = it },
            contactInfo = contactInfo,
            onContactInfoChange = { if (it.length <= 50) contactInfo = it },
            isSubmitting = uiState.feedbackSubmitting,
            onBackClick = { requireActivity().finish() },
            onSubmitClick = {
                if (feedbackText.isNotBlank()) {
                    // Whitespace-only feedback is rejected; both values are sent trimmed, so
                    // contact may be empty.
                    viewModel.submitFeedback(feedbackText.trim(), contactInfo.trim())
                } else {
                    Toast.makeText(requireContext(), "请输入反馈内容", Toast.LENGTH_SHORT).show()
                }
            }
        )
    }

    override fun initView() {
        // 隐藏工具栏
        (activity as? FragmentContainerActivity)?.hideToolbar()

        // 监听数据流
        observeData()
    }

    private fun observeData() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Collection restarts each time the view reaches STARTED and is cancelled when it
                // stops, so toasts are never shown on a stopped screen.
                viewModel.events.collect { event ->
                    when (event) {
                        is UserEvent.FeedbackSubmitted -> {
                            when (val result = event.result) {
                                is FeedbackResult.Success -> {
                                    Toast.makeText(requireContext(), result.message, Toast.LENGTH_LONG).show()
                                    // 延迟返回
                                    view?.postDelayed({
                                        requireActivity().finish()
                                    }, 1000)
                                }
                                is FeedbackResult.Error -> {
                                    Toast.makeText(requireContext(), result.message, Toast.LENGTH_SHORT).show()
                                }
                            }
                        }
                        // Listed only to keep the when exhaustive; this screen ignores these
                        // events.
                        UserEvent.InviteCodeUsed, is UserEvent.Toast -> {}
                    }
                }
            }
        }
    }
}
