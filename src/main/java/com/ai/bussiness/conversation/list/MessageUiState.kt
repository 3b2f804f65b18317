/*
 * Snapshot of the conversation list screen: the rows to show and a loading flag.
 */
package com.ai.bussiness.conversation.list

data class MessageUiState(
    val messages: List<MessageItem> = emptyList(),
    val isLoading: Boolean = false
)
