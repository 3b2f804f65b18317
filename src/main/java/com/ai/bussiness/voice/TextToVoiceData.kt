/*
 * playableUrl returns the first non-blank of voiceUrl, url and audioUrl, in that order, or null if
 * all are blank.
 */
package com.ai.bussiness.voice

data class TextToVoiceData(
    val voiceUrl: String? = null,
    val url: String? = null,
    val audioUrl: String? = null
) {
    fun playableUrl(): String? {
        return listOf(voiceUrl, url, audioUrl).firstOrNull { !it.isNullOrBlank() }
    }
}
