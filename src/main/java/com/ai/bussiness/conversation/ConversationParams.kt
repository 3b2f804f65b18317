/*
 * Parcelable arguments naming the message source, with an optional chat id and AI profile.
 */
package com.ai.bussiness.conversation

import android.os.Parcelable
import com.ai.bussiness.explore.model.AiProfileItem
import kotlinx.parcelize.Parcelize

@Parcelize
data class ConversationParams(
    val source: MessageSource,
    val chatId: String? = null,
    val aiProfile: AiProfileItem? = null
) : Parcelable
