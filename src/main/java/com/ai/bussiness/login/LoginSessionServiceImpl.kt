package com.ai.bussiness.login

import com.ai.bussiness.login.baselib.onLogout
import com.ai.login.api.ILoginSessionService
import javax.inject.Inject

/**
 * Logout is local: the stored session is cleared, the stack returns to home and the ticket header
 * is reset (LoginUtil.onLogout).
 */
class LoginSessionServiceImpl @Inject constructor() : ILoginSessionService {
    override fun logout() {
        onLogout()
    }
}
