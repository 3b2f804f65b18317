/*
 * One emoji entry; both fields default to empty strings.
 */
package com.ai.bussiness.conversation.api

data class EmojiItem(
    val imageUrl: String = "",
    val title: String = ""
)
