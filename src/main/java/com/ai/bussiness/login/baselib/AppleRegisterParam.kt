/*
 * Holds Apple sign-in full name and identity token for registration requests.
 */
package com.ai.bussiness.login.baselib

data class AppleRegisterParam(
    val fullName: String? = null,
    val identityToken: String? = null
)
