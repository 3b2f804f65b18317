/*
 * Decides whether the youth mode prompt should appear on a cold start. It allows the prompt at
 * most once per process and once per user per local calendar day. A true result already records
 * the showing, both in an in-memory flag and in MMKV under a per-user key. Callers should
 * therefore treat a true result as a commitment to show the prompt.
 */
package com.ai.home.youthmode

import com.privelor.utility.app.AppDataManager
import com.privelor.utility.storage.MMKVUtils
import java.util.Calendar

object YouthModeColdStartController {
    private const val KV_ID = "youth_mode_cold_start"
    private const val KEY_LAST_SHOW_DATE = "last_show_date"
    /**
     * This flag lives only in memory, so it resets when the process is recreated. It is set only
     * on the path that returns true.
     */
    private var hasShownInCurrentProcess = false

    private fun getTodayDate(): String {
        val today = Calendar.getInstance()
        val year = today.get(Calendar.YEAR)
        val month = today.get(Calendar.MONTH) + 1
        val day = today.get(Calendar.DAY_OF_MONTH)
        // Calendar.MONTH is zero-based, hence the +1. Parts are not zero-padded, so March 5
        // becomes "<year>-3-5". Only equality is tested, so the format just needs to stay stable.
        return "$year-${month}-$day"
    }

    internal fun resetForTesting() {
        // Clears only the in-process flag. Any date already stored in MMKV still blocks the prompt
        // for that day.
        hasShownInCurrentProcess = false
    }

    fun shouldShowOnColdStart(): Boolean {
        if (hasShownInCurrentProcess) {
            return false
        }

        val userId = AppDataManager.getUserId()
        // Returns early without setting the flag, so a later call made after a user id becomes
        // available can still show the prompt.
        if (userId.isEmpty()) {
            return false
        }

        val todayDate = getTodayDate()
        // One stored date per user, for example "last_show_date_42" for user 42.
        val key = "${KEY_LAST_SHOW_DATE}_$userId"
        val lastShowDate = MMKVUtils.getMMKV(KV_ID).getString(key, "") as String
        if (lastShowDate == todayDate) {
            return false
        }

        hasShownInCurrentProcess = true
        MMKVUtils.putSettings(key, todayDate, KV_ID)
        return true
    }
}
