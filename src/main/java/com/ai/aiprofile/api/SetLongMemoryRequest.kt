/*
 * Pairs a string chat id with an integer action, and neither field has a default.
 */
package com.ai.aiprofile.api

data class SetLongMemoryRequest(
    val chatId: String,
    val action: Int,
)
