package com.privelor.utility.storage

import java.util.Calendar

object FrequencyTask {
    private const val KV_ID = "frequency_tasks"

    /**
     * Runs [block] once per [frequency] period, identified by [key].
     * @return The result of [block] if it ran. Null if it has already run in the current period.
     */
    suspend fun <T> run(
        key: String,
        frequency: TaskFrequency,
        block: suspend () -> T?
    ): T? {
        // A blank key would only ever reach the frequency prefix, so tasks would share one record.
        require(!key.isBlank()) { "Frequency task key must not be blank" }
        val kv = MMKVUtils.getMMKV(KV_ID)
        // The frequency prefix keeps the same key under different frequencies tracked separately.
        val kvKey = "${frequency.name}:$key"
        val currentPeriod = periodId(frequency, System.currentTimeMillis())

        val lastPeriod = with(MMKVUtils) { kv.get(kvKey, "") }
        if (lastPeriod == currentPeriod) return null

        // The period is stored only after block returns. If block throws, nothing is recorded and
        // the next call runs it again. A null result still counts as a run.
        val result = block()
        with(MMKVUtils) { kv.put(kvKey, currentPeriod) }

        return result
    }

    // Identifies the calendar period (day, week, month or year) that contains the timestamp.
    internal fun periodId(frequency: TaskFrequency, timestamp: Long): String {
        // Uses the default time zone and locale, so period boundaries follow device local time.
        val cal = Calendar.getInstance().apply { timeInMillis = timestamp }
        return when (frequency) {
            TaskFrequency.DAILY ->
                "${cal.get(Calendar.YEAR)}-${cal.get(Calendar.DAY_OF_YEAR)}"
            // weekYear pairs with WEEK_OF_YEAR, so a week spanning the new year keeps one id.
            TaskFrequency.WEEKLY ->
                "${cal.weekYear}-${cal.get(Calendar.WEEK_OF_YEAR)}"
            TaskFrequency.MONTHLY ->
                "${cal.get(Calendar.YEAR)}-${(cal.get(Calendar.MONTH)+1)}"
            TaskFrequency.YEARLY ->
                "${cal.get(Calendar.YEAR)}"
        }
    }
}
