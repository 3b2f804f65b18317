/*
 * Implements the memory entry point by opening the memory list screen inside the generic fragment
 * container and passing the caller's unique id in the fragment arguments.
 */
package com.ai.bussiness.memory

import android.content.Context
import com.ai.common.ui.FragmentContainerActivity
import com.ai.memory.api.IMemoryEntryPoint
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MemoryEntryPointImpl @Inject constructor() : IMemoryEntryPoint {

    override fun openMemoryList(
        context: Context,
        uniqueId: String
    ) {
        // The title is empty and the flag is false; the id travels only in the bundle that
        // MemoryListFragment.args builds.
        FragmentContainerActivity.start(
            context,
            MemoryListFragment::class.java,
            "",
            false,
            MemoryListFragment.args(uniqueId)
        )
    }
}
