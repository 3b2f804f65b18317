package com.ai.bussiness.profile.settings.youth

/**
 * One-shot results of enabling or disabling youth mode.
 */
sealed interface YouthModeEvent {
    data class Toast(val message: String) : YouthModeEvent
    data object ActionSuccess : YouthModeEvent
}
