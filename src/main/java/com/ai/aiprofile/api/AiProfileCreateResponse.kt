/*
 * Result of createOrUpdateAiProfile, carrying only the chatId sent back by the server.
 */
package com.ai.aiprofile.api

data class AiProfileCreateResponse(
    val chatId: Long
)
