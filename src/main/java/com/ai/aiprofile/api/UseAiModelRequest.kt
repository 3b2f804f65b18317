/*
 * Pairs a string chat id with a string model id, and neither has a default.
 */
package com.ai.aiprofile.api

data class UseAiModelRequest(
    val chatId: String,
    val aiModelId: String,
)
