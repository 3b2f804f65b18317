/*
 * Shortcut that starts a coroutine in viewModelScope, so it is cancelled when the ViewModel is
 * cleared.
 */
package com.privelor.commonui.uikit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Launches a coroutine within the viewModelScope
fun ViewModel.launch(block: suspend CoroutineScope.() -> Unit) {
    viewModelScope.launch { block() }
}
