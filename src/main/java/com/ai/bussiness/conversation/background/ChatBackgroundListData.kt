/*
 * Wraps the background list, which is empty when none is supplied.
 */
package com.ai.bussiness.conversation.background

data class ChatBackgroundListData(
    val backgroundImageUrlList: List<ChatBackgroundItem> = emptyList()
)
