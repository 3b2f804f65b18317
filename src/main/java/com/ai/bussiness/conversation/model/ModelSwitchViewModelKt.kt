/*
 * Fallback text for NavigateVip when the server message is blank.
 */
package com.ai.bussiness.conversation.model

internal const val DEFAULT_VIP_TOAST = "开通权益后可更换AI模型"
