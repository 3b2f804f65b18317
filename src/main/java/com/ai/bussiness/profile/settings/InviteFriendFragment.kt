/*
 * Shows the user's invite code, lets them copy it, and sends a friend's code to the shared view
 * model. onViewCreated sets up the click listeners, starts two collectors tied to the view
 * lifecycle, and then asks the view model to load the code. UI state drives the code text, the
 * error toast and the confirm button. One-off events clear the input after a code is used or show
 * toasts.
 */
package com.ai.bussiness.profile.settings

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.ai.profile.databinding.FragmentInviteFriendBinding
import com.privelor.utility.ToastUtils
import kotlinx.coroutines.launch
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class InviteFriendFragment : Hilt_InviteFriendFragment<FragmentInviteFriendBinding, ProfileSettingsViewModel>() {

    companion object {
        fun newInstance() = InviteFriendFragment()
    }

    private fun copyInviteCodeToClipboard() {
        val inviteCode = binding.tvInviteCode.text.toString()
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("邀请码", inviteCode)
        clipboard.setPrimaryClip(clip)
        ToastUtils.showToast("邀请码已复制到剪贴板")
    }

    private fun handleFriendCodeSubmit() {
        // The input is trimmed so that whitespace-only input counts as empty and is rejected
        // before it reaches the view model.
        val friendCode = binding.etFriendCode.text.toString().trim()
        if (friendCode.isEmpty()) {
            ToastUtils.showToast("请输入邀请码")
            return
        }
        viewModel.useInviteCode(friendCode)
    }

    private fun observeData() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts when it returns, so
            // bindings are only touched while the view is visible.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { state ->
                    // Invite code display
                    binding.tvInviteCode.text = if (state.inviteCodeLoading) "加载中..." else state.inviteCode

                    // Error toast
                    state.inviteCodeError?.let { error ->
                        ToastUtils.showToast(error)
                        // Clearing the error after the toast stops the same message from showing
                        // again on the next state emission.
                        viewModel.clearInviteCodeError()
                    }

                    // Submitting state
                    binding.btnConfirm.isEnabled = !state.inviteCodeSubmitting
                    // The button is disabled and dimmed while a submit is in progress, so a second
                    // tap cannot send the code twice.
                    binding.btnConfirm.alpha = if (state.inviteCodeSubmitting) 0.6f else 1.0f
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect { event ->
                    when (event) {
                        is UserEvent.FeedbackSubmitted -> {
                        }
                        // The input is cleared only when the view model reports the code as used;
                        // failed submits keep what the user typed.
                        UserEvent.InviteCodeUsed -> {
                            binding.etFriendCode.setText("")
                        }
                        is UserEvent.Toast -> ToastUtils.showToast(event.message)
                    }
                }
            }
        }
    }

    private fun setupClickListeners() {
        binding.btnCopy.setOnClickListener { copyInviteCodeToClipboard() }
        binding.btnConfirm.setOnClickListener { handleFriendCodeSubmit() }
    }

    override fun initView() {
        setupClickListeners()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        observeData()
        viewModel.loadInviteCode()
    }
}
