/*
 * Password dialog of youth mode, opened by the intro page with its mode in the arguments. A
 * confirm tap sends the entered code to the view model's enable or disable. The page then shows
 * the view model's error text and its toasts, and it closes on ActionSuccess. Editing the code
 * clears a shown error.
 */
package com.ai.bussiness.profile.settings.youth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.ai.profile.databinding.FragmentYouthModePasswordBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Password page of youth mode. In enable mode the entered digits become the password; in disable
 * mode they must match it (YouthModeViewModel checks both).
 */
@AndroidEntryPoint
class YouthModePasswordFragment : Hilt_YouthModePasswordFragment() {

    private var binding: FragmentYouthModePasswordBinding? = null
    private lateinit var viewModel: YouthModeViewModel

    /**
     * Read from the arguments on each access; with no arguments or no stored flag it falls back to
     * enable mode.
     */
    private val enableMode: Boolean
        get() = arguments?.getBoolean(ARG_ENABLE, true) ?: true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel = ViewModelProvider(this)[YouthModeViewModel::class.java]
        val b = FragmentYouthModePasswordBinding.inflate(inflater, container, false)
        binding = b
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return
        b.tvSubTitle.text = if (enableMode) "请设置3-12位数字密码" else "请输入密码以关闭青少年模式"
        b.backButton.setOnClickListener { dismiss() }
        b.codeInput.setOnTextChangeListener { viewModel.clearError() }
        b.btnConfirm.setOnClickListener {
            val code = b.codeInput.getCode()
            if (enableMode) viewModel.enable(code) else viewModel.disable(code)
        }
        // Each flow is collected in its own child coroutine, since collect suspends and a second
        // collect placed after the first would never run. Both stop when the view drops below
        // STARTED and restart when it returns.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.uiState.collect { state ->
                        binding?.tvError?.text = state.error.orEmpty()
                        // A null error hides the line, and any non-null message shows it.
                        binding?.tvError?.visibility = if (state.error == null) View.GONE else View.VISIBLE
                    }
                }
                launch {
                    viewModel.events.collect { event ->
                        when (event) {
                            is YouthModeEvent.Toast ->
                                Toast.makeText(requireContext(), event.message, Toast.LENGTH_SHORT).show()
                            YouthModeEvent.ActionSuccess -> dismiss()
                        }
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    companion object {
        const val TAG = "YouthModePassword"
        private const val ARG_ENABLE = "enable"

        /**
         * The flag goes into the arguments bundle, which the fragment framework restores after
         * recreation, so the mode survives it.
         */
        fun newInstance(enable: Boolean) = YouthModePasswordFragment().apply {
            arguments = bundleOf(ARG_ENABLE to enable)
        }
    }
}
