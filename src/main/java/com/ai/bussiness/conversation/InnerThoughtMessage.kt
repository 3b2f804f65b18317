/*
 * Holds one inner-thought list entry; unless given, its id is the source message id prefixed with
 * inner_thought_, and that source id defaults to System.nanoTime.
 */
package com.ai.bussiness.conversation

import com.privelor.commonui.uikit.BaseHolderItem

data class InnerThoughtMessage(
    val sourceContent: String,
    val innerContent: String? = null,
    val avatar: String = "",
    val displayName: String = "",
    val sourceMessageId: String = System.nanoTime().toString(),
    val id: String = "inner_thought_${sourceMessageId}",
    val timestamp: Long = System.currentTimeMillis()
) : BaseHolderItem(6)
