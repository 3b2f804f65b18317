package com.privelor.utility.time

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Time label of a chat-list row: "HH:mm" today, "昨天" yesterday, "MM-dd" earlier this year,
 * otherwise "yyyy-MM-dd". 0 or less (no message yet) gives an empty label.
 */
fun formatTimestamp(millis: Long): String {
    if (millis <= 0L) return ""
    val now = Calendar.getInstance()
    val time = Calendar.getInstance().apply { timeInMillis = millis }
    val sameYear = now.get(Calendar.YEAR) == time.get(Calendar.YEAR)
    val dayDiff = now.get(Calendar.DAY_OF_YEAR) - time.get(Calendar.DAY_OF_YEAR)
    val pattern = when {
        sameYear && dayDiff == 0 -> "HH:mm"
        sameYear && dayDiff == 1 -> return "昨天"
        sameYear -> "MM-dd"
        else -> "yyyy-MM-dd"
    }
    return SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))
}
