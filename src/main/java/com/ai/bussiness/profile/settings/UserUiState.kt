/*
 * Immutable screen state; the fragment redraws the invite code and confirm button from each copy.
 */
package com.ai.bussiness.profile.settings

data class UserUiState(
    val inviteCode: String = "",
    val inviteCodeLoading: Boolean = false,
    val inviteCodeError: String? = null,
    val inviteCodeSubmitting: Boolean = false,
    val feedbackSubmitting: Boolean = false
)
