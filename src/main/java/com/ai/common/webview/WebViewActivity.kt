/*
 * Shows a web page in a swipe-back activity. start() puts the URL and an optional title into an
 * Intent, and initialize() reads them back. If the URL is missing, the activity closes; otherwise
 * it styles the system bars and passes everything to the WebViewPage composable. The composable
 * hands back its WebView, so the back key can step through page history first. File requests from
 * the page go to the system content picker, and only one pending callback is held at a time.
 */
package com.ai.common.webview

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.webkit.ValueCallback
import android.webkit.WebView
import androidx.activity.result.contract.ActivityResultContracts
import com.ai.common.BaseSwipeBackActivity
import com.ai.common.databinding.ActivityWebViewComposeBinding
import com.privelor.commonui.StatusBarUtil
import com.privelor.commonui.SwipeBackLayout

/**
 * WebView 显示页面
 * 
 */
class WebViewActivity : BaseSwipeBackActivity<ActivityWebViewComposeBinding>() {
    
    companion object {
        private const val EXTRA_URL = "extra_url"
        private const val EXTRA_TITLE = "extra_title"
        

        /**
         * 启动 WebView Activity
         * @param context 上下文
         * @param url 要加载的页面 URL（必填）
         * @param title 页面标题（选填，默认为"网页浏览"）
         */
        fun start(context: Context, url: String, title: String? = null) {
            val intent = Intent(context, WebViewActivity::class.java).apply {
                putExtra(EXTRA_URL, url)
                putExtra(EXTRA_TITLE, title)
                // NEW_TASK lets a context that is not an activity, such as the application
                // context, start this screen.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

    }

    private var webView: WebView? = null
    private var fileChooserCallback: ValueCallback<Array<Uri>>? = null
    
    /**
     * This is registered as a field initializer, so registration happens before the activity
     * starts, as the result API requires.
     */
    private val imagePicker = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri -> onImageChosen(uri) }

    override fun getViewBinding(inflater: LayoutInflater): ActivityWebViewComposeBinding {
        return ActivityWebViewComposeBinding.inflate(inflater)
    }
    
    // 调整侧滑返回的触发阈值
    override fun configureSwipeBack(swipeBackLayout: SwipeBackLayout) {
        // A drag must cover half the width, or a fling must reach 2000, before the activity
        // closes.
        swipeBackLayout.setFinishThresholdRatio(0.5f)
        swipeBackLayout.setMinimumFinishVelocity(2000f)
    }

    override fun initialize() {
        // 从 Intent 获取参数
        val url = intent.getStringExtra(EXTRA_URL)
        val title = intent.getStringExtra(EXTRA_TITLE)

        // 检查 URL 是否有效
        if (url.isNullOrEmpty()) {
            // With no URL there is nothing to show, so the activity closes before any UI is built.
            finish()
            return
        }

        // WebView全屏显示，设置沉浸式状态栏
        try {
            // 沉浸式状态栏
            StatusBarUtil.setImmersiveStatusBar(this, darkText = false)
            // 导航栏使用深紫色背景
            StatusBarUtil.setNavigationBarColor(this, android.graphics.Color.parseColor("#130122"))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // 设置 Compose 内容
        binding.composeView.setContent {
            WebViewPage(
                url,
                title ?: "网页浏览",
                { finish() },
                { webView = it },
                ::showImageChooser
            )
        }
    }

    /**
     * 处理 WebView 返回键
     */
    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        if (webView?.canGoBack() == true) {
            webView?.goBack()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * 显示图片选择器（简单实现，使用系统图片选择）
     */
    private fun showImageChooser(callback: ValueCallback<Array<Uri>>): Boolean {
        // An earlier request that is still open gets null first, so replacing it never leaves it
        // unanswered.
        fileChooserCallback?.onReceiveValue(null)
        fileChooserCallback = callback
        imagePicker.launch("image/*")
        return true
    }
    
    /**
     * 处理图片选择结果
     */
    private fun onImageChosen(uri: Uri?) {
        // When the user cancels the pick, the uri is null, and null is passed on rather than an
        // empty array.
        fileChooserCallback?.onReceiveValue(uri?.let { arrayOf(it) })
        fileChooserCallback = null
    }

    /**
     * 清理文件上传回调
     */
    override fun onDestroy() {
        // A request still open when the activity is destroyed is answered with null before the
        // callback is dropped.
        fileChooserCallback?.onReceiveValue(null)
        fileChooserCallback = null
        super.onDestroy()
    }
}
