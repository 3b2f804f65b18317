/*
 * Hosts the memory list Compose screen, feeds it the view model's state and turns its callbacks
 * into finishing the activity, refreshing or opening the editor. initView reads the unique id from
 * the arguments and hands it to the view model's init, and the same id is passed on whenever the
 * editor opens. Opening the editor sets a flag, so the list reloads once when this fragment
 * resumes after the editor closes.
 */
package com.ai.bussiness.memory

import android.graphics.Color
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ai.common.ui.FragmentContainerActivity
import com.privelor.commonui.StatusBarUtil
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MemoryListFragment : Hilt_MemoryListFragment<MemoryListViewModel>() {

    /**
     * Only openEditMemory sets this, and onResume clears it before refreshing, so each trip to the
     * editor causes one refresh.
     */
    private var shouldRefreshOnResume = false

    companion object {
        private const val ARG_UNIQUE_ID = "unique_id"

        fun args(uniqueId: String): Bundle {
            return Bundle().apply {
                putString(ARG_UNIQUE_ID, uniqueId)
            }
        }
    }

    @Composable
    override fun ComposeContent() {
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()
        MemoryListScreen(
            state = uiState,
            onFinishClick = {
                requireActivity().finish()
            },
            onRetryClick = viewModel::refresh,
            onCustomLabelClick = { openEditMemory(null) },
            onEdit = ::openEditMemory
        )
    }

    override fun initView() {
        (activity as? FragmentContainerActivity)?.hideToolbar()
        activity?.let { activity ->
            StatusBarUtil.setImmersiveStatusBar(activity, false)
            StatusBarUtil.setNavigationBarColor(activity, Color.parseColor("#130122"))
        }

        // A missing argument becomes an empty id instead of null.
        viewModel.init(
            arguments?.getString(ARG_UNIQUE_ID).orEmpty()
        )
    }

    override fun onResume() {
        super.onResume()
        if (shouldRefreshOnResume) {
            shouldRefreshOnResume = false
            viewModel.refresh()
        }
    }

    fun openEditMemory(label: MemoryLabel?) {
        shouldRefreshOnResume = true
        FragmentContainerActivity.start(
            requireContext(),
            MemoryEditFragment::class.java,
            "",
            false,
            MemoryEditFragment.args(
                uniqueId = arguments?.getString(ARG_UNIQUE_ID).orEmpty(),
                labelId = label?.labelId,
                label = label?.label.orEmpty(),
                content = label?.content.orEmpty()
            )
        )
    }
}
