/*
 * Decides whether youth-mode users may converse, keeping usage time per local day in its own MMKV
 * store. A user is blocked at night or once the day's total reaches the limit. Callers add usage
 * one minute at a time through recordUsageMinute and check isBlockedNow or
 * shouldBlockConversation.
 */
package com.ai.bussiness.conversation

import com.ai.profile.api.IUserSessionService
import com.privelor.utility.storage.MMKVUtils
import com.tencent.mmkv.MMKV
import java.util.Calendar

object YouthConversationUsagePolicy {

    private const val KV_ID = "youth_conversation_usage"

    private const val KEY_DATE = "date"

    private const val KEY_USAGE_MILLIS = "usage_millis"

    /**
     * 40 minutes, 2,400,000 ms, which forty recordUsageMinute calls in one day reach.
     */
    private const val DAILY_LIMIT_MILLIS = 40 * 60 * 1000L

    private const val NIGHT_START_HOUR = 22

    private const val NIGHT_END_HOUR = 6

    const val RECORD_INTERVAL_MILLIS = 60 * 1000L

    const val FORBIDDEN_TOAST = "青少年模式禁止使用该功能"

    private val kv: MMKV by lazy { MMKVUtils.getMMKV(KV_ID) }

    private fun todayKey(): String {
        val calendar = Calendar.getInstance()
        // Year plus day of year, so the key changes at local midnight.
        return "${calendar.get(Calendar.YEAR)}-${calendar.get(Calendar.DAY_OF_YEAR)}"
    }

    private fun ensureToday() {
        val today = todayKey()
        val saved = kv.getString(KEY_DATE, "") as String
        // A new day, or no saved date, resets the count before it is read.
        if (saved != today) {
            with(MMKVUtils) { kv.put(KEY_DATE, today) }
            with(MMKVUtils) { kv.put(KEY_USAGE_MILLIS, 0L) }
        }
    }

    private fun isNightRestricted(): Boolean {
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        // Blocks from 22:00 through 05:59, so hour 5 is blocked and hour 6 is not.
        return hour >= NIGHT_START_HOUR || hour < NIGHT_END_HOUR
    }

    private fun getTodayUsageMillis(): Long {
        ensureToday()
        return kv.getLong(KEY_USAGE_MILLIS, 0L)
    }

    fun isBlockedNow(): Boolean {
        return isNightRestricted() || getTodayUsageMillis() >= DAILY_LIMIT_MILLIS
    }

    fun recordUsageMinute() {
        ensureToday()
        with(MMKVUtils) { kv.put(KEY_USAGE_MILLIS, getTodayUsageMillis() + RECORD_INTERVAL_MILLIS) }
    }

    fun shouldBlockConversation(userSessionService: IUserSessionService): Boolean {
        return userSessionService.isYouthModeEnabled && isBlockedNow()
    }
}
