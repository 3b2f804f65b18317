/*
 * Full-screen, non-cancelable dialog that plays a looping Lottie animation above a message line,
 * and implements ILoadingController by checking isShowing before each action. The constructor sets
 * the layout first, then configures the window and the animation. showLoading sets the text,
 * starts the animation and shows the dialog only when it is not already visible.
 */
package com.privelor.commonui.ui

import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import unnamed.R

class LoadingDialog(context: Context) : Dialog(context), ILoadingController {
    /**
     * Resolved on first use, which happens in init just after setContentView; a lookup before the
     * layout is set would find no view.
     */
    private val lottieView: LottieAnimationView by lazy { findLottieView() }

    private fun findLottieView() =
        findViewById<LottieAnimationView>(R.id.lottie_view)

    private val messageTextView: TextView by lazy { findMessageTextView() }

    private fun findMessageTextView() =
        findViewById<TextView>(R.id.tv_message)

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_loading)
        // A transparent background plus MATCH_PARENT size lets the layout cover the whole screen
        // without the default dialog frame.
        window?.setBackgroundDrawableResource(android.R.color.transparent)

        val layoutParams = window?.attributes?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
        }
        window?.attributes = layoutParams

        // LottieAnimationView 配置
        lottieView.apply {
            // Image assets used by the animation are read from the images folder under the app
            // assets.
            setImageAssetsFolder("images/")
            setAnimation("loading.json")
            repeatCount = ValueAnimator.INFINITE
            setPerformanceTrackingEnabled(true)
        }
        setCancelable(false)
    }

    override fun showLoading(message: String) {
        if (!isShowing) {
            messageTextView.text = message
            lottieView.playAnimation()
            super.show()
        }
    }

    override fun updateMessage(message: String) {
        // Text changes made while hidden are dropped; the next showLoading supplies its own
        // message.
        if (isShowing) {
            messageTextView.text = message
        }
    }

    override fun hideLoading() {
        if (isShowing) {
            lottieView.cancelAnimation()
            dismiss()
        }
    }
}
