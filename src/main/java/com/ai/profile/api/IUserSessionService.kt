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
}
