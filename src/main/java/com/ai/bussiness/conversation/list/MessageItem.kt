/*
 * Holds one conversation row's display data, with mutable hidden, pinned and unread-count flags.
 */
package com.ai.bussiness.conversation.list

import com.privelor.commonui.uikit.BaseHolderItem

data class MessageItem(
    val id: String,
    val avatar: String,
    val name: String,
    val lastMessage: String,
    val timestamp: Long,
    var isHidden: Boolean = false,
    var isTop: Boolean = false,
    var unreadCount: Int = 0
) : BaseHolderItem(4)
