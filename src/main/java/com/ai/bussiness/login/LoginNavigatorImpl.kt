/*
 * Gives other modules the login activity class and a plain intent for it with no extras.
 */
package com.ai.bussiness.login

import android.app.Activity
import android.content.Intent
import com.privelor.home.api.ILoginNavigator
import javax.inject.Inject

class LoginNavigatorImpl @Inject constructor() : ILoginNavigator {
    override fun getLoginActivityClass(): Class<out Activity> = LoginActivity::class.java

    override fun createLoginIntent(activity: Activity): Intent = Intent(activity, getLoginActivityClass())
}
