/*
 * Reply to a sent message; only content and messageId have no defaults, so every other field falls
 * back to zero, false, empty or null.
 */
package com.ai.bussiness.conversation.api

data class SendMessageResponse(
    val content: String,
    val messageId: String,
    val emoticon: String? = null,
    val emojiUrl: String? = null,
    val code: Int = 0,
    val msg: String = "",
    val guideInfo: Any? = null,
    val giftMsg: Any? = null,
    val needCheckTimes: Boolean = false,
    val totalTimes: Int = 0,
    val usedTimes: Int = 0,
    val msgList: List<Any> = emptyList(),
    val innerThoughts: Boolean = false
)
