package com.ai.bussiness.conversation.list

import com.ai.bussiness.explore.model.AiProfileItem

/**
 * One-shot events from the chat list to its fragment.
 */
sealed class MessageEvent {
    data class NavigateConversation(val aiProfile: AiProfileItem) : MessageEvent()
}
