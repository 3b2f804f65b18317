/*
 * Implements the injected session service by delegating to top-level helpers: ticket scheduling
 * and profile updates go to UserInfoSyncer, logout to onLogout, and the youth-mode flag to a
 * settings function.
 */
package com.ai.bussiness.profile.edit

import com.ai.bussiness.login.baselib.onLogout
import com.ai.bussiness.profile.sync.UserInfoSyncer
import com.ai.profile.api.IUserSessionService
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class UserSessionServiceImpl @Inject constructor() : IUserSessionService {
    // Fully qualified so the top-level function is called rather than this member
    override val isYouthModeEnabled: Boolean
        get() = com.ai.bussiness.profile.settings.youth.isYouthModeEnabled()

    override fun scheduleChangeTicket() {
        UserInfoSyncer.scheduleChangeTicket()
    }

    override fun updateUserInfo(action: () -> Unit) {
        UserInfoSyncer.updateUserInfo(action)
    }

    override fun logout() {
        onLogout()
    }

    /**
     * Refreshing is a profile update with a no-op callback, so it takes the same path as
     * updateUserInfo and does nothing extra afterwards.
     */
    override fun refresh() {
        UserInfoSyncer.updateUserInfo {}
    }
}
