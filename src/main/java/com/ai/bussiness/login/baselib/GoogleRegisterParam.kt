/*
 * Holds the Google ID token nested inside a registration request.
 */
package com.ai.bussiness.login.baselib

data class GoogleRegisterParam(
    val idToken: String? = null
)
