package unnamed

import android.util.Log

/**
 * Logs an unexpected value at error level and lets the caller go on.
 */
object ErrorLogger {
    private const val TAG = "ErrorLogger"

    fun logE(message: String, value: Int) {
        Log.e(TAG, message + value)
    }
}
