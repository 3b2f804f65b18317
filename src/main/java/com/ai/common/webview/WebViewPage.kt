/*
 * Compose page that hosts a WebView under a fixed top bar and shows a loading overlay above it.
 * Two remembered states link the WebView's callbacks to the composition: onPageStarted and
 * onPageFinished toggle loading, and onReceivedTitle fills pageTitle. Each change recomposes the
 * bar or the overlay. The WebView is built once in the AndroidView factory and handed to
 * onWebViewCreated, and only then is it told to load url.
 */
package com.ai.common.webview

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView

/**
 * In-app browser page: a top bar with back and title over a WebView.
 * A blank [title] shows the page's own title once the page reports it.
 * [onWebViewCreated] hands the WebView back so the activity can walk its history;
 * [onShowFileChooser] answers the page's file inputs.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun WebViewPage(
    url: String,
    title: String,
    onBack: () -> Unit,
    onWebViewCreated: (WebView) -> Unit,
    onShowFileChooser: (ValueCallback<Array<Uri>>) -> Boolean
) {
    var pageTitle by remember { mutableStateOf("") }
    // Starts true so the overlay shows before the first onPageStarted arrives.
    var loading by remember { mutableStateOf(true) }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFF130122))
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .statusBarsPadding()
                .height(48.dp)
        ) {
            IconButton(onClick = onBack, modifier = Modifier.align(Alignment.CenterStart)) {
                showBackIcon()
            }
            // If title is blank and the page reports "Help", the bar shows Help; if title is
            // "About", the page's title is ignored. The 56 dp side padding keeps the centered text
            // clear of the back button on both sides.
            Text(
                text = title.ifBlank { pageTitle },
                color = Color.White,
                fontSize = 17.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(horizontal = 56.dp)
            )
        }
        Box(modifier = Modifier.fillMaxSize()) {
            // The factory runs only when the view is first created, so url is loaded once; a later
            // recomposition with another url does not reload the page.
            AndroidView(
                modifier = Modifier.fillMaxSize(),
                factory = { context ->
                    WebView(context).apply {
                        // Pages that run script and keep data in DOM storage need both settings
                        // on.
                        settings.javaScriptEnabled = true
                        settings.domStorageEnabled = true
                        webViewClient = object : WebViewClient() {
                            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                                // Set again for every navigation, so the overlay reappears
                                // whenever a link loads a new page.
                                loading = true
                            }

                            override fun onPageFinished(view: WebView?, url: String?) {
                                loading = false
                            }
                        }
                        webChromeClient = object : WebChromeClient() {
                            override fun onReceivedTitle(view: WebView?, title: String?) {
                                pageTitle = title.orEmpty()
                            }

                            override fun onShowFileChooser(
                                webView: WebView?,
                                filePathCallback: ValueCallback<Array<Uri>>?,
                                fileChooserParams: FileChooserParams?
                            ): Boolean {
                                // Returning true tells the WebView the chooser was handled, which
                                // obliges the caller's onShowFileChooser to invoke the callback
                                // later. When there is no callback, the request is declined with
                                // false and the caller is not asked.
                                return filePathCallback != null && onShowFileChooser(filePathCallback)
                            }
                        }
                        // Handed out before loadUrl, so the caller holds the WebView before any
                        // page starts.
                        onWebViewCreated(this)
                        loadUrl(url)
                    }
                }
            )
            // Placed after the AndroidView in the Box, so it is drawn on top of the page.
            LoadingOverlay(loading, Modifier.align(Alignment.Center))
        }
    }
}

/** Shows the loading indicator while the page loads. */
@Composable
private fun LoadingOverlay(visible: Boolean, modifier: Modifier) {
    AnimatedVisibility(visible = visible, modifier = modifier) {
        showLoadingIndicator(this)
    }
}
