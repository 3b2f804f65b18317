/*
 * Extension shortcuts that forward to LoadingController; the Fragment variant does nothing while
 * the fragment has no activity.
 */
package com.privelor.commonui.ui

import android.app.Activity
import androidx.fragment.app.Fragment

fun Activity.showLoading(message: String = "加载中...") {
    LoadingController.show(this, message)
}

fun Fragment.showLoading(message: String = "加载中...") {
    activity?.showLoading(message)
}

fun Activity.updateLoading(message: String) {
    LoadingController.updateMessage(message)
}

fun Activity.hideLoading() {
    LoadingController.dismiss()
}

/**
 * The delayed hide closes whatever dialog LoadingController holds when the timeout fires.
 */
fun Activity.showLoadingWithTimeout(message: String, timeout: Long) {
    showLoading(message)
    android.os.Handler(android.os.Looper.getMainLooper()).postDelayed({
        hideLoading()
    }, timeout)
}
