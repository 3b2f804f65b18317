/*
 * Status block mapped by Gson; absent keys leave code 0 and an empty message.
 */
package com.ai.bussiness.voice

import com.google.gson.annotations.SerializedName

data class TextToVoiceBaseResp(
    @SerializedName("status_code")
    val statusCode: Int = 0,
    @SerializedName("status_msg")
    val statusMsg: String = ""
)
