package com.privelor.utility

import com.privelor.utility.storage.MMKVUtils

/**
 * Runs a task at most once per interval, counted from its last run. The time of the last run is
 * kept per task key and frequency in MMKV, so the interval holds across app restarts. A task that
 * never ran is due at once.
 */
object TaskScheduler {
    private const val KV_ID = "task_scheduler"

    enum class Frequency(val intervalMillis: Long) {
        EVERY_THREE_DAYS(3 * 24 * 60 * 60 * 1000L),
    }

    fun execute(taskKey: String, frequency: Frequency = Frequency.EVERY_THREE_DAYS, action: () -> Unit) {
        val kv = MMKVUtils.getMMKV(KV_ID)
        val kvKey = "${frequency.name}:$taskKey"
        val now = System.currentTimeMillis()
        val lastRun = kv.getLong(kvKey, 0L)
        if (lastRun != 0L && now - lastRun < frequency.intervalMillis) return
        // Recorded only after action returns; if it throws, the next call runs it again.
        action()
        kv.putLong(kvKey, now)
    }
}
