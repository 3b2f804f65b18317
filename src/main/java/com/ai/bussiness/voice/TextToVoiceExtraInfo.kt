/*
 * Gson fills this from the audio_format JSON key; it stays null when the key is absent.
 */
package com.ai.bussiness.voice

import com.google.gson.annotations.SerializedName

data class TextToVoiceExtraInfo(
    @SerializedName("audio_format")
    val audioFormat: String? = null
)
