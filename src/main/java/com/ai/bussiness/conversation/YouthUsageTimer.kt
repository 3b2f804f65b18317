/*
 * Counts youth-mode conversation time while a screen is open. start refuses at once if the policy
 * already blocks. Otherwise it launches one loop in the given scope that records each full minute
 * and calls onForbidden when the limit or night hours are reached. stop cancels that loop.
 */
package com.ai.bussiness.conversation

import com.ai.profile.api.IUserSessionService
import com.privelor.utility.ToastUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class YouthUsageTimer(
    private val scope: CoroutineScope,
    private val userSessionService: IUserSessionService,
    private val onForbidden: () -> Unit,
) {
    private var job: Job? = null

    fun start(): Boolean {
        // Running stop first keeps at most one loop per instance.
        stop()
        // Outside youth mode nothing is tracked and the caller may proceed.
        if (!userSessionService.isYouthModeEnabled) {
            return true
        }
        if (YouthConversationUsagePolicy.isBlockedNow()) {
            ToastUtils.showToast(YouthConversationUsagePolicy.FORBIDDEN_TOAST)
            onForbidden()
            return false
        }
        job = scope.launch {
            while (isActive) {
                // Waiting first records only fully elapsed minutes, so a stop mid-minute discards
                // that part.
                delay(YouthConversationUsagePolicy.RECORD_INTERVAL_MILLIS)
                if (!userSessionService.isYouthModeEnabled) {
                    break
                }
                YouthConversationUsagePolicy.recordUsageMinute()
                if (YouthConversationUsagePolicy.isBlockedNow()) {
                    ToastUtils.showToast(YouthConversationUsagePolicy.FORBIDDEN_TOAST)
                    onForbidden()
                    break
                }
            }
        }
        return true
    }

    fun stop() {
        job?.cancel()
        job = null
    }
}
