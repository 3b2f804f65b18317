/*
 * Holds a numeric chat id, required content, and a type that defaults to "report".
 */
package com.ai.aiprofile.api

data class ReportAiProfileRequest(
    val chatId: Long,
    val type: String = "report",
    val content: String,
)
