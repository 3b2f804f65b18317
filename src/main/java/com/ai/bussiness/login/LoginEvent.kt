package com.ai.bussiness.login

/**
 * One-shot requests from LoginViewModel to LoginActivity.
 */
sealed interface LoginEvent {
    data object LaunchWechatLogin : LoginEvent
    data class Toast(val message: String) : LoginEvent
}
