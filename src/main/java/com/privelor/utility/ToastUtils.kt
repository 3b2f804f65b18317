package com.privelor.utility

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.privelor.utility.app.ContextUtils

/**
 * Short toasts on the application context, shown on the main thread from any thread.
 */
object ToastUtils {
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /** An empty or null message shows nothing. */
    fun showToast(msg: String?) {
        if (msg.isNullOrEmpty()) return
        val context = ContextUtils.context ?: return
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
        } else {
            mainHandler.post { Toast.makeText(context, msg, Toast.LENGTH_SHORT).show() }
        }
    }
}
