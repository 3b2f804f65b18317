/*
 * Debug screen state whose defaults read the stored debug phone and cached account data when
 * constructed.
 */
package com.ai.debug.info

import com.ai.debug.api.DebugUtils
import com.ai.profile.api.UserAccountInfo

data class DebugInfoUiState(
    val debugPhone: String = DebugUtils.getDebugPhone(),
    val accountInfo: UserAccountInfo? = cachedAccountInfo(),
    val isAccountLoading: Boolean = false,
    val accountError: String? = null
)
