/*
 * Answers login-state queries from other modules by delegating to isLogin.
 */
package com.ai.bussiness.login

import com.ai.bussiness.login.baselib.isLogin
import com.privelor.home.api.ILoginStateProvider
import javax.inject.Inject

class LoginStateProviderImpl @Inject constructor() : ILoginStateProvider {
    override fun isLoggedIn(): Boolean = isLogin()
}
