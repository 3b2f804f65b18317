/*
 * Internal constants for the conversation view model. The send path checks the quota response code
 * against one of them and uses another as its fallback quota message.
 */
package com.ai.bussiness.conversation

internal const val VOICE_QUOTA_EXHAUSTED_CODE = 34027
internal const val VIP_QUOTA_EXHAUSTED_MESSAGE = "点击购买会员，开启无限对话"
internal const val REFRESH_DEBOUNCE_MS = 1500L
internal const val RESTART_FAILED_MESSAGE = "重启失败"
internal const val RESTART_SUCCESS_HINT = "AI已重启"
