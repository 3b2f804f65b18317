package com.ai.bussiness.login

/**
 * State of the login hub. loginResult stays null until a login attempt has finished.
 */
data class LoginUiState(
    val loginResult: LoginResult? = null,
)
