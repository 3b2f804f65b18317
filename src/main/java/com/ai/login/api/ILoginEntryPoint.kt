/*
 * Contract for starting login from a Context and exposing the login Activity class.
 */
package com.ai.login.api

import android.app.Activity
import android.content.Context

interface ILoginEntryPoint {
    val loginActivityClass: Class<out Activity>

    fun startLogin(
        context: Context,
        fromUnauthorized: Boolean = false,
    )
}
