/*
 * Youth-mode intro dialog: it loads the stored mode through its own YouthModeViewModel and labels
 * the toggle from uiState. A tap opens the password page in the opposite mode and then dismisses
 * this dialog. The label is kept current only while the view is at least started.
 */
package com.ai.bussiness.profile.settings.youth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.ai.profile.databinding.FragmentYouthModeIntroBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Youth-mode intro: the rules and one button that turns the mode on or off. Either way the
 * password page decides; this dialog closes once that page opens.
 */
@AndroidEntryPoint
class YouthModeIntroFragment : Hilt_YouthModeIntroFragment() {

    private var binding: FragmentYouthModeIntroBinding? = null
    private lateinit var viewModel: YouthModeViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Scoped to this fragment, so the password page gets its own instance.
        viewModel = ViewModelProvider(this)[YouthModeViewModel::class.java]
        val b = FragmentYouthModeIntroBinding.inflate(inflater, container, false)
        binding = b
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.refreshState()
        binding?.btnToggle?.setOnClickListener {
            // Read at tap time: with the mode on, isEnabled is true, so the password page opens
            // with enable = false to turn it off.
            val enabled = viewModel.uiState.value.isEnabled
            YouthModePasswordFragment.newInstance(enable = !enabled)
                .show(parentFragmentManager, YouthModePasswordFragment.TAG)
            // The password page was added to the parent's fragment manager, not to this dialog's,
            // so dismissing here does not remove it.
            dismiss()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { state ->
                    binding?.btnToggle?.text = if (state.isEnabled) "关闭青少年模式" else "开启青少年模式"
                }
            }
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
