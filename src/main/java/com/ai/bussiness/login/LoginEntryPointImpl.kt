/*
 * Starts the login screen from any context and stores the fromUnauthorized flag as an extra under
 * NetworkConfig.EXTRA_FROM_UNAUTHORIZED.
 */
package com.ai.bussiness.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.ai.login.api.ILoginEntryPoint
import com.privelor.network.NetworkConfig
import javax.inject.Inject

class LoginEntryPointImpl @Inject constructor() : ILoginEntryPoint {
    override val loginActivityClass: Class<out Activity> = LoginActivity::class.java

    override fun startLogin(context: Context, fromUnauthorized: Boolean) {
        val intent = Intent(context, loginActivityClass).apply {
            putExtra(NetworkConfig.EXTRA_FROM_UNAUTHORIZED, fromUnauthorized)
            // Outside an activity there is no task to join, so FLAG_ACTIVITY_NEW_TASK is required
            // to start it.
            if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
