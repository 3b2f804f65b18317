/*
 * Holds the Facebook token nested inside a registration request.
 */
package com.ai.bussiness.login.baselib

data class FacebookRegisterParam(
    val token: String? = null
)
