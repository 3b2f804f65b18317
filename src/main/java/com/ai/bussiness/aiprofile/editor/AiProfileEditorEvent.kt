/*
 * One-off editor events that carry either a submit result or a toast text.
 */
package com.ai.bussiness.aiprofile.editor

sealed interface AiProfileEditorEvent {
    data class SubmitResult(val result: AiProfileEditorViewModel.SubmitResult) : AiProfileEditorEvent

    data class Toast(val message: String) : AiProfileEditorEvent
}
