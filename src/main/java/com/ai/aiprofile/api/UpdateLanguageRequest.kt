/*
 * Pairs a chat id with a voice language string; the chat id is a Long here, unlike the String used
 * in several sibling requests.
 */
package com.ai.aiprofile.api

data class UpdateLanguageRequest(
    val chatId: Long,
    val voiceLanguage: String,
)
