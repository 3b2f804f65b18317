/*
 * Result returned by the register endpoint: a ticket and uid plus status flags and counters.
 */
package com.ai.bussiness.login.baselib

data class HTTPUserLogin(
    var needBindPhone: Boolean = false,
    var needUpdateInfo: Boolean = false,
    var newUser: Int = 0,
    var realNameVerify: Int = 0,
    var ticket: String? = null,
    var uid: String? = null
)
