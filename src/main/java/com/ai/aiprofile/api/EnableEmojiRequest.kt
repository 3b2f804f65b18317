/*
 * Body for setEmojiReplyEnabled; action is a plain Int, matching the codes in
 * EnableEmojiAction.value.
 */
package com.ai.aiprofile.api

data class EnableEmojiRequest(
    val chatId: Long,
    val action: Int
)
