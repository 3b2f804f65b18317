/*
 * Defines two composables for the web view screen: a purple progress spinner and a white back
 * arrow icon.
 */
package com.ai.common.webview

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * WebView 加载中指示器
 */
@Composable
fun showLoadingIndicator(scope: AnimatedVisibilityScope) {
    // Size, colour and stroke width are fixed here, so every caller gets the same 48dp spinner.
    CircularProgressIndicator(
        modifier = Modifier.size(48.dp),
        color = androidx.compose.ui.graphics.Color(0xFF8B38F4),
        strokeWidth = 3.dp
    )
}


/**
 * 统一的返回按钮图标
 */
@Composable
fun showBackIcon() {
    // The auto-mirrored arrow flips in right-to-left layouts, and the description labels the icon
    // for accessibility services.
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = "返回",
        tint = androidx.compose.ui.graphics.Color.White
    )
}
