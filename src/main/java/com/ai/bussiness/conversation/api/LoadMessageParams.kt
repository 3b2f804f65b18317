package com.ai.bussiness.conversation.api

/**
 * Load history messages parameters
 */
data class LoadMessageParams(
    val chatId: String? = null,
    val page: Int = 0,
    val pageSize: Int = 20
)
