/*
 * One decoded stream event; Gson fills sections from the extra_info and base_resp keys, and any
 * absent section stays null.
 */
package com.ai.bussiness.voice

import com.google.gson.annotations.SerializedName

data class TextToVoiceStreamEvent(
    val data: TextToVoiceStreamData? = null,
    @SerializedName("extra_info")
    val extraInfo: TextToVoiceExtraInfo? = null,
    @SerializedName("base_resp")
    val baseResp: TextToVoiceBaseResp? = null
)
