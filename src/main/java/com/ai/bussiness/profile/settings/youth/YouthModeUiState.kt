package com.ai.bussiness.profile.settings.youth

/**
 * State of the youth-mode screens: whether the mode is on, and the message of the last refused
 * password (null when there is none).
 */
data class YouthModeUiState(
    val isEnabled: Boolean = false,
    val error: String? = null,
)
