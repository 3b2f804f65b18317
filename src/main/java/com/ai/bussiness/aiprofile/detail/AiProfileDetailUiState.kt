/*
 * Immutable snapshot that the detail screen renders: the profile (null until loaded), busy flags
 * for load, clone, report and delete, and an optional error message.
 */
package com.ai.bussiness.aiprofile.detail

import com.ai.bussiness.explore.model.AiProfileItem

data class AiProfileDetailUiState(
    val profile: AiProfileItem? = null,
    val loading: Boolean = false,
    val isCloning: Boolean = false,
    val isReporting: Boolean = false,
    val isDeleting: Boolean = false,
    val errorMessage: String? = null,
)
