/*
 * Immutable state for the editor screen. By default the form is empty, private and not submitting,
 * with null gender, voice config, chat id and voice language.
 */
package com.ai.bussiness.aiprofile.editor

import com.ai.bussiness.voice.VoiceConfigPayload

data class AiProfileEditorUiState(
    val isSubmitting: Boolean = false,
    val avatarUrl: String = "",
    val selectedTagIds: List<String> = emptyList(),
    val selectedGender: Int? = null,
    val isPublic: Boolean = false,
    val characterSetting: String = "",
    val openingWords: String = "",
    val nickname: String = "",
    val voiceConfig: VoiceConfigPayload? = null,
    val chatId: Long? = null,
    val voiceLanguage: String? = null,
    val character: String = ""
)
