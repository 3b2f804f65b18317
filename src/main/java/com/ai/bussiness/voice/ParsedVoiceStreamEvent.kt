/*
 * Outcome of one stream chunk; the defaults mean no quota needed, no error and no audio.
 */
package com.ai.bussiness.voice

internal data class ParsedVoiceStreamEvent(
    val quotaRequired: Boolean = false,
    val serviceError: String = "",
    val audioFormat: String? = null,
    val audio: String? = null
)
