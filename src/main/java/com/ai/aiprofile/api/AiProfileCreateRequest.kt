/*
 * Body posted by IAiProfileApi.createOrUpdateAiProfile, which answers with an
 * AiProfileCreateResponse holding a chatId.
 */
package com.ai.aiprofile.api

import com.ai.bussiness.voice.VoiceConfigPayload

/**
 * Callers must supply intro, introduction, tagIds and username, which have no defaults;
 * voiceConfig, chatId and voiceLanguage stay null unless set, and aiType defaults to a fixed
 * label.
 */
data class AiProfileCreateRequest(
    val `public`: Boolean = false,
    val intro: String,
    val introduction: String,
    val lines: String = "",
    val iconImage: String = "https://images.example/pic/d7Dk4OKyFlMeW",
    val type: Int = 1,
    val tagIds: List<String>,
    val username: String,
    val sync: Boolean = false,
    val character: String = "",
    val gender: Int = 0,
    val aiType: String = "AI互动",
    val voiceConfig: VoiceConfigPayload? = null,
    val chatId: Long? = null,
    val voiceLanguage: String? = null
)
