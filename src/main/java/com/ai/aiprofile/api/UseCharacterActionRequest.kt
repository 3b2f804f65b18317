/*
 * Holds a string chat id, an integer mode, and an open flag that defaults to true.
 */
package com.ai.aiprofile.api

data class UseCharacterActionRequest(
    val chatId: String,
    val mode: Int,
    val open: Boolean = true,
)
