/*
 * Holds the tag lists for both picker groups and an optional error message to show.
 */
package com.ai.bussiness.aiprofile.editor

import com.ai.aiprofile.api.TagItem

data class AiProfileTagPickerUiState(
    val isLoading: Boolean = false,
    val backgroundTags: List<TagItem> = emptyList(),
    val personalityTags: List<TagItem> = emptyList(),
    val error: String? = null
)
