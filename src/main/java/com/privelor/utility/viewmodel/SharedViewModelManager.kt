package com.privelor.utility.viewmodel

import androidx.lifecycle.ViewModel

/**
 * Process-wide registry that lets one screen reach another screen's ViewModel by a key (for
 * example the tag picker and the voice library writing back into the character editor). The owner
 * registers its ViewModel and removes it when it is destroyed; a later put under the same key
 * replaces the earlier entry.
 */
object SharedViewModelManager {

    private val viewModels = mutableMapOf<String, ViewModel>()

    @Synchronized
    fun putViewModel(key: String, viewModel: ViewModel) {
        viewModels[key] = viewModel
    }

    /** Null when nothing is registered under [key]. */
    @Synchronized
    fun getViewModel(key: String): ViewModel? = viewModels[key]

    @Synchronized
    fun removeViewModel(key: String) {
        viewModels.remove(key)
    }
}
