/*
 * Payload of the emoji list call; defaults to an empty list.
 */
package com.ai.bussiness.conversation.api

data class EmojiListData(
    val imageList: List<EmojiItem> = emptyList()
)
