/*
 * One-off view model events, handled when received rather than stored as state.
 */
package com.ai.bussiness.profile.settings

sealed interface UserEvent {
    data class Toast(val message: String) : UserEvent
    data object InviteCodeUsed : UserEvent
    data class FeedbackSubmitted(val result: FeedbackResult) : UserEvent
}
