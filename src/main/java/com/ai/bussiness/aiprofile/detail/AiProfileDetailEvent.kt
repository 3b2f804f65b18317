/*
 * These are one-off events the detail view model sends to the fragment: a toast text, or notice
 * that a report or delete finished.
 */
package com.ai.bussiness.aiprofile.detail

sealed interface AiProfileDetailEvent {
    data class Toast(val message: String) : AiProfileDetailEvent
    data object ReportSuccess : AiProfileDetailEvent
    data object DeleteSuccess : AiProfileDetailEvent
}
