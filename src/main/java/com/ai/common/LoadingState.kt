/*
 * Load outcomes; only Error carries data, the throwable behind it.
 */
package com.ai.common

/**
 * 加载状态密封类
 */
sealed class LoadingState {
    object Loading : LoadingState()
    object Success : LoadingState()
    data class Error(val error: Throwable) : LoadingState()
}
