/*
 * Immutable state holding a list of AI model items plus loading, switching, failure and loaded
 * flags, which default to empty and false.
 */
package com.ai.bussiness.conversation.model

import com.ai.aiprofile.api.AiModelItem

data class ModelSwitchUiState(
    val models: List<AiModelItem> = emptyList(),
    val isLoading: Boolean = false,
    val isSwitching: Boolean = false,
    val loadFailed: Boolean = false,
    val hasLoaded: Boolean = false
)
