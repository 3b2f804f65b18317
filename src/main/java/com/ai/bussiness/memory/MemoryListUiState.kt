/*
 * Immutable list state that holds a loading flag, the labels and an optional error, plus derived
 * selection values. chooseLimit is computed again from AppDataManager on every read: 50 when the
 * user is VIP, can play, or has a right matching one of the listed strings, and 3 otherwise.
 */
package com.ai.bussiness.memory

import com.privelor.utility.app.AppDataManager

data class MemoryListUiState(
    val isLoading: Boolean = false,
    val labels: List<MemoryLabel> = emptyList(),
    val errorMessage: String? = null
) {
    val chooseLimit: Int
        get() = if (AppDataManager.hasMemoryVipRights()) {
            VIP_MEMORY_CHOOSE_LIMIT
        } else {
            FREE_MEMORY_CHOOSE_LIMIT
        }

    /**
     * Counts the labels whose choose flag is set, so two chosen out of five labels gives 2.
     */
    val chosenCount: Int
        get() = labels.count { it.choose }

    private fun AppDataManager.hasMemoryVipRights(): Boolean {
        return isVIP() || getCanPlay() || getRightList().any { right ->
            right.contains("ai", ignoreCase = true) ||
                right.contains("AI") ||
                right.contains("增强") ||
                right.contains("longMemory", ignoreCase = true)
        }
    }

    companion object {
        private const val FREE_MEMORY_CHOOSE_LIMIT = 3
        private const val VIP_MEMORY_CHOOSE_LIMIT = 50
    }
}
