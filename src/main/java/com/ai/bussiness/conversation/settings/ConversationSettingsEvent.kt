/*
 * One-shot signals for the settings screen: show a toast, or open VIP.
 */
package com.ai.bussiness.conversation.settings

sealed class ConversationSettingsEvent {
    data class Toast(val message: String) : ConversationSettingsEvent()
    data object NavigateVip : ConversationSettingsEvent()
}
