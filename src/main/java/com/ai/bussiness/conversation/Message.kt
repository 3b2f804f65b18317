/*
 * Base chat message model passed to BaseHolderItem with 4; the class is open for subclassing, and
 * only transcriptVisible and sendFailed can change after construction.
 */
package com.ai.bussiness.conversation

import com.privelor.commonui.uikit.BaseHolderItem

open class Message(
    val id: String = System.nanoTime().toString(),
    val chatId: String = "",
    val content: String = "",
    val isUser: Boolean = true,
    val timestamp: Long = System.currentTimeMillis(),
    val isVoice: Boolean = false,
    val audioPath: String? = null,
    val audioDurationSeconds: Int = 0,
    val type: MessageContentType = if (isVoice) MessageContentType.VOICE else MessageContentType.TEXT,
    val imageUrl: String? = null,
    val imageWidth: Int = 0,
    val imageHeight: Int = 0,
    var transcriptVisible: Boolean = false,
    var sendFailed: Boolean = false,
) : BaseHolderItem(4)
