/*
 * A sealed set of one-off conversation UI events, so a `when` over them can be exhaustive without
 * an else branch.
 */
package com.ai.bussiness.conversation

sealed interface ConversationEvent {
    data object ShowLoading : ConversationEvent
    data object HideLoading : ConversationEvent
    data object OpenVip : ConversationEvent
    data class ShowInnerThought(val content: String, val avatar: String) : ConversationEvent
    data class Toast(val message: String) : ConversationEvent
}
