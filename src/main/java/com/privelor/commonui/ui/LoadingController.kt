/*
 * Keeps one process-wide loading dialog tied to the last activity passed to show, and runs every
 * dialog operation on that activity's UI thread. The activity is held through a weak reference, so
 * updateMessage and dismiss do nothing before any show or once that activity has been collected.
 * Each new dialog dismisses the previous one and registers a lifecycle observer that clears the
 * dialog when its activity is destroyed.
 */
package com.privelor.commonui.ui

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.lang.ref.WeakReference

object LoadingController {
    private var loadingDialog: LoadingDialog? = null
    private var weakActivity: java.lang.ref.WeakReference<Activity>? = null

    fun show(activity: Activity, message: String = "加载中...") {
        // A finishing or destroyed activity can no longer host a dialog window, so the call is
        // dropped.
        if (activity.isFinishing || activity.isDestroyed) return
        weakActivity = WeakReference(activity)
        activity.runOnUiThread {
            showDialog(activity, message)
        }
    }

    fun updateMessage(message: String) {
        weakActivity?.get()?.runOnUiThread {
            updateDialogMessage(message)
        }
    }

    fun dismiss() {
        weakActivity?.get()?.runOnUiThread {
            loadingDialog?.dismiss()
            loadingDialog = null
        }
    }

    private fun showDialog(activity: Activity, message: String) {
        // The activity may have finished before this ran on the UI thread
        if (activity.isFinishing || activity.isDestroyed) return
        // Replacing without dismissing would leave the earlier dialog on screen with no reference
        // left to close it.
        loadingDialog?.dismiss()
        loadingDialog = LoadingDialog(activity).apply {
            setCancelable(false)
            showLoading(message)
        }
        releaseOnDestroy(activity, loadingDialog)
    }

    /**
     * The identity check means a destroy of an older activity does not clear a dialog created
     * later for another activity.
     */
    private fun releaseOnDestroy(activity: Activity, dialog: LoadingDialog?) {
        (activity as? LifecycleOwner)?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY && loadingDialog === dialog) {
                loadingDialog?.dismiss()
                loadingDialog = null
            }
        })
    }

    private fun updateDialogMessage(message: String) {
        loadingDialog?.updateMessage(message)
    }
}
