/*
 * One-shot events: show a toast, or open the VIP page with a default prompt.
 */
package com.ai.bussiness.conversation.model

/**
 * 一次性事件：Toast 与跳转 VIP 页。
 */
sealed interface ModelSwitchEvent {
    data class Toast(val message: String) : ModelSwitchEvent
    data class NavigateVip(val toastMessage: String = "开通权益后可更换AI模型") : ModelSwitchEvent
}
