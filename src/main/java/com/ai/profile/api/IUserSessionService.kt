package com.ai.profile.api

interface IUserSessionService {
    val isYouthModeEnabled: Boolean

    /**
     * action defaults to a no-op, so callers may call this without a callback.
     */
    fun updateUserInfo(
        action: () -> Unit = {},
    )

    fun scheduleChangeTicket()

    /** Clears the local session (LoginUtil.onLogout). */
    fun logout()

    /** Re-syncs the user info after a login. */
    fun refresh()
}
