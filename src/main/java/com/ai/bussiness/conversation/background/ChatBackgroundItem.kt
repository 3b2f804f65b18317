/*
 * One listed background: its id, image and cover URLs, and state flags.
 */
package com.ai.bussiness.conversation.background

data class ChatBackgroundItem(
    val backgroundImageUrlId: Long,
    val backgroundImageUrl: String,
    val hasRight: Boolean,
    val hasChoose: Boolean,
    val canDelete: Boolean,
    val coverImageUrl: String
)
