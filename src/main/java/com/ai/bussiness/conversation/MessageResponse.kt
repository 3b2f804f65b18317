/*
 * Reply payload whose defaults turn absent fields into zero, empty or null; guideInfo, giftMsg and
 * msgListV2 are typed Any, leaving their shape to callers.
 */
package com.ai.bussiness.conversation

data class MessageResponse(
    val type: Int = 0,
    val content: String = "",
    val emoticon: String? = null,
    val emojiUrl: String? = null,
    val messageId: String = "",
    val guideInfo: Any? = null,
    val giftMsg: Any? = null,
    val msgList: List<Any> = emptyList(),
    val msgListV2: Any? = null,
    val clientMessageId: String? = null,
    val level: Int = 0, // 用户光环等级
    val adLeftTimes: Int = 0, // 剩余聊天广告剩余次数
    val adChatTimesAward: Int = 0, // 此次广告可获得聊天次数
    val text: String? = null, // 服务端给出的文本（如果有）
    val status: Int = 0, // 服务端可能返回的状态码
    val innerThoughts: Boolean = false // 是否返回内心独白内容
)
