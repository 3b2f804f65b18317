package com.ai.bussiness.login

/**
 * Outcome of a login attempt. error is a string resource id shown by LoginActivity.showLoginFailed.
 */
data class LoginResult(
    val success: Boolean,
    val error: Int? = null,
)
