/*
 * Shows a non-cancelable privacy consent dialog whose body text links the user agreement and
 * privacy policy to URLs from the app config. Agreeing saves the consent flag and releases
 * callbacks queued in PrivacyHelper before calling onAgree. Disagreeing clears the in-memory
 * consent state and drops queued callbacks. show() must run before dismiss() does anything,
 * because the Dialog is only created inside show().
 */
package com.privelor.privacy

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.Window
import com.ai.common.router.RouterUtils
import com.privelor.home.api.IAppConfigProvider
import com.privelor.privacy.databinding.DialogPrivacyBinding
import com.privelor.utility.app.AppDataManager
import com.privelor.utility.app.ContextUtils
import com.privelor.utility.dpInt
import android.app.Dialog
import unnamed.R

class PrivacyDialog(
    private val context: Context,
    private val appConfigProvider: IAppConfigProvider,
    private val onAgree: () -> Unit = {},
    private val onDisagree: () -> Unit = {}
) {
    // Stays null until show() builds it, so dismiss() before show() does nothing.
    private var dialog: Dialog? = null

private fun openUrl(url: String) {
    RouterUtils.open(url)
}

    fun show() {
        val binding = DialogPrivacyBinding.inflate(LayoutInflater.from(context))
        dialog = Dialog(context).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(binding.root)
            setCancelable(false)
        }

        // The flag is saved before PrivacyHelper runs its queued callbacks, so those callbacks
        // already see the persisted consent.
        binding.agree.setOnClickListener {
            AppDataManager.setPrivacyOk(true)
            PrivacyHelper.instance.onAgreed()
            onAgree()
            dialog?.dismiss()
        }

        // reset() does not touch the persisted flag; onDisagree runs after the dialog is
        // dismissed.
        binding.disagree.setOnClickListener {
            PrivacyHelper.instance.reset()
            dialog?.dismiss()
            onDisagree.invoke()
        }

        dialog?.show()

        // The transparent background lets the layout draw its own shape, and the width is 288 dp
        // converted to pixels with a content-wrapped height.
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(dpInt((DIALOG_WIDTH)), WRAP_CONTENT)
        }

        // The URLs are read once here, so each click opens the URL from when the dialog was shown.
        val privacy = appConfigProvider.getPrivacyConfig()
        // A missing string becomes empty, and then neither marker is found and no links are added.
        val text = ContextUtils.getString(R.string.privacy_agreement).orEmpty()
        val spannableString = SpannableString(text)
        
        // 查找并设置链接
        val privateUserAgreementText = "《用户协议》"
        // indexOf only matches the first occurrence. If the text reads "请阅读《用户协议》", the index is 3
        // and the span covers 3 to 9.
        val privateUserAgreementIndex = text.indexOf(privateUserAgreementText)
        if (privateUserAgreementIndex != -1) {
            spannableString.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    openUrl(privacy.userAgreementUrl)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = Color.parseColor("#ADD8E6") // 淡蓝色
                    ds.isUnderlineText = true // 设置下划线
                }
            }, privateUserAgreementIndex, privateUserAgreementIndex + privateUserAgreementText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        
        // This works the same way as the user-agreement link. A marker missing from the text just
        // leaves that phrase unlinked.
        val privacyText = "《隐私政策》"
        val privacyIndex = text.indexOf(privacyText)
        if (privacyIndex != -1) {
            spannableString.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    openUrl(privacy.privacyUrl)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = Color.parseColor("#ADD8E6") // 淡蓝色
                    ds.isUnderlineText = true // 设置下划线
                }
            }, privacyIndex, privacyIndex + privacyText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // 设置可点击的TextView
        binding.privacyText.movementMethod = LinkMovementMethod.getInstance()
        binding.privacyText.text = spannableString
    }

    fun dismiss() {
        dialog?.dismiss()
    }
    
    private companion object {
        const val DIALOG_WIDTH = 288
    }
}
