/*
 * Outcomes the background picker reports: a chosen image URL, a deletion result, or a message
 * text.
 */
package com.ai.bussiness.conversation.background

sealed class ChatBackgroundPickerEvent {
    data class BackgroundSelected(val backgroundImageUrl: String) : ChatBackgroundPickerEvent()
    data class DeleteSucceeded(val selectedBackgroundDeleted: Boolean) : ChatBackgroundPickerEvent()
    data class Toast(val message: String) : ChatBackgroundPickerEvent()
}
