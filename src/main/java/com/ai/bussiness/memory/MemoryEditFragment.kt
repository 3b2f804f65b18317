/*
 * Shows a screen for creating or editing one memory entry. `args` packs the entry's fields into a
 * Bundle, and `initView` reads them back and hands them to the view model's `init`.
 * `ComposeContent` renders the view model's `uiState` and sends back label edits, content edits
 * and save actions. One-shot events from the view model show a toast or close the host activity.
 */
package com.ai.bussiness.memory

import android.graphics.Color
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.ai.common.ui.FragmentContainerActivity
import com.privelor.commonui.StatusBarUtil
import com.privelor.utility.ToastUtils
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MemoryEditFragment : Hilt_MemoryEditFragment<MemoryEditViewModel>() {

    companion object {
        private const val ARG_UNIQUE_ID = "unique_id"
        private const val ARG_LABEL_ID = "label_id"
        private const val ARG_LABEL = "label"
        private const val ARG_CONTENT = "content"

        fun args(uniqueId: String, labelId: Long?, label: String, content: String): Bundle =
            Bundle().apply {
                putString(ARG_UNIQUE_ID, uniqueId)
                // The key is left out when `labelId` is null, so `initView` can read that back as
                // null instead of a default.
                labelId?.let { putLong(ARG_LABEL_ID, it) }
                putString(ARG_LABEL, label)
                putString(ARG_CONTENT, content)
            }
    }

    @Composable
    override fun ComposeContent() {
        val state by viewModel.uiState.collectAsStateWithLifecycle()
        MemoryEditScreen(
            state = state,
            onBack = { requireActivity().finish() },
            onLabelChange = viewModel::updateLabel,
            onContentChange = viewModel::updateContent,
            onSave = viewModel::save
        )
    }

    override fun initView() {
        (activity as? FragmentContainerActivity)?.hideToolbar()
        activity?.let {
            StatusBarUtil.setImmersiveStatusBar(it, false)
            StatusBarUtil.setNavigationBarColor(it, Color.parseColor("#130122"))
        }

        val uniqueId = arguments?.getString(ARG_UNIQUE_ID).orEmpty()
        // `getLong` would return 0 for a missing key, so `containsKey` keeps "no id" as null,
        // distinct from an id of 0.
        val labelId = arguments?.takeIf { it.containsKey(ARG_LABEL_ID) }?.getLong(ARG_LABEL_ID)
        val label = arguments?.getString(ARG_LABEL).orEmpty()
        val content = arguments?.getString(ARG_CONTENT).orEmpty()

        viewModel.init(uniqueId, labelId, label, content)

        // The collection is tied to the view lifecycle, so it stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.events.collectLatest { event ->
                when (event) {
                    is MemoryEditEvent.Toast -> ToastUtils.showToast(event.message)
                    MemoryEditEvent.Finish -> requireActivity().finish()
                }
            }
        }
    }
}
