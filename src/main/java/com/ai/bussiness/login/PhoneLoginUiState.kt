/*
 * An immutable snapshot that the login screen renders; the defaults describe an empty form with no
 * request running.
 */
package com.ai.bussiness.login

data class PhoneLoginUiState(
    val phone: String = "",
    val code: String = "",
    val agreementChecked: Boolean = false,
    val sendingCode: Boolean = false,
    val countdownSeconds: Int = 0,
    val loggingIn: Boolean = false,
    val error: String? = null
)
