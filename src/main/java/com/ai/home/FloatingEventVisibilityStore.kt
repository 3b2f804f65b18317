/*
 * Records the date on which the floating event was closed, separately for each signed-in user. It
 * reports whether that date is today by the device's local calendar.
 */
package com.ai.home

import com.privelor.utility.app.AppDataManager
import com.privelor.utility.storage.MMKVUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal object FloatingEventVisibilityStore {
    private const val KEY_CLOSED_DATE = "closed_date"
    private const val KV_ID = "home_floating_event"
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    /**
     * For user id 42 the key is closed_date_42, so each account tracks its own close.
     */
    private fun storageKey(uid: String) = "${KEY_CLOSED_DATE}_$uid"
    private fun today(): String = dateFormat.format(Date())

    fun closeForToday() {
        val uid = AppDataManager.getUserId()
        // Without a user id nothing is stored, and isClosedToday also returns false, so the entry
        // keeps showing.
        if (uid.isNotEmpty())
            MMKVUtils.putSettings(storageKey(uid), today(), KV_ID)
    }

    fun isClosedToday(): Boolean {
        val uid = AppDataManager.getUserId()
        if (uid.isEmpty()) return false
        val key = storageKey(uid)
        // Read from the same store closeForToday writes to.
        val closedDate = MMKVUtils.getMMKV(KV_ID).getString(key, "") as String
        return closedDate == today()
    }
}
