/*
 * Immutable picker state holding the background items, the id being selected, busy flags and an
 * optional error.
 */
package com.ai.bussiness.conversation.background

data class ChatBackgroundPickerUiState(
    val isLoading: Boolean = false,
    val items: List<ChatBackgroundItem> = emptyList(),
    val selectingId: Long? = null,
    val isUploading: Boolean = false,
    val isDeleting: Boolean = false,
    val errorMessage: String? = null
)
