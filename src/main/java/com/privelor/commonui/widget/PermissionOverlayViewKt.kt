/*
 * Shows and removes a full-screen permission explanation over an Activity by adding a
 * PermissionOverlayView straight to the window's decor view, and defines the Compose layout that
 * view renders. showPermissionOverlay first clears any overlay already present, adds the new one
 * above existing content and reports through onShown once it has been drawn. The
 * PermissionOverlayType overload only resolves the two strings. dismissPermissionOverlay removes
 * every overlay that is a direct decor child. PermissionOverlayContent draws a dimmed background
 * with a centred bold title and a start-aligned body below it.
 */
@file:JvmName("PermissionOverlayViewKt")

package com.privelor.commonui.widget

import android.app.Activity
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.doOnPreDraw
import unnamed.FontResources

fun Activity.showPermissionOverlay(
    title: CharSequence,
    content: CharSequence,
    onShown: () -> Unit = {},
): PermissionOverlayView {
    // Clearing first keeps repeated calls from stacking overlays, so only one added by this
    // function stays in the decor view.
    dismissPermissionOverlay()

    // Unlike dismissPermissionOverlay, this cast throws if the decor view is not a ViewGroup.
    val decorView = window.decorView as ViewGroup
    val overlay = PermissionOverlayView(this, title, content)
    decorView.addView(
        overlay,
        ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        ),
    )
    overlay.bringToFront()

    // doOnPreDraw fires once, just before the overlay's first draw. Posting defers onShown past
    // that pass, and the attach check skips it if the overlay was removed in the meantime, so
    // onShown runs at most once.
    overlay.doOnPreDraw {
        overlay.post {
            if (overlay.isAttachedToWindow) {
                onShown()
            }
        }
    }
    return overlay
}

fun Activity.showPermissionOverlay(
    type: PermissionOverlayType,
    onShown: () -> Unit = {},
): PermissionOverlayView {
    return showPermissionOverlay(
        title = getString(type.titleRes),
        content = getString(type.contentRes),
        onShown = onShown,
    )
}

fun Activity.dismissPermissionOverlay() {
    val decorView = window.decorView as? ViewGroup ?: return
    // Walking from the last index down means removing a child never shifts the indices still to be
    // checked.
    for (index in decorView.childCount - 1 downTo 0) {
        if (decorView.getChildAt(index) is PermissionOverlayView) {
            decorView.removeViewAt(index)
        }
    }
}

@Composable
internal fun PermissionOverlayContent(
    title: String,
    content: String,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(PermissionOverlayBackground),
        contentAlignment = Alignment.TopStart,
    ) {
        // Content starts 215dp from the top with 42dp side margins. The title wraps its text and
        // the column centres it, while the body spans the full width so its start alignment lines
        // up with the left margin.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 42.dp, end = 42.dp, top = 215.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = title,
                modifier = Modifier.wrapContentWidth(),
                style = TextStyle(
                    color = PermissionOverlayTextColor,
                    fontFamily = PermissionOverlayBoldFont,
                    fontWeight = FontWeight.Bold,
                    fontSize = 22.sp,
                    lineHeight = 31.sp,
                    textAlign = TextAlign.Center,
                    platformStyle = PlatformTextStyle(includeFontPadding = false),
                ),
            )

            Spacer(modifier = Modifier.height(22.dp))

            Text(
                text = content,
                modifier = Modifier.fillMaxWidth(),
                style = TextStyle(
                    color = PermissionOverlayTextColor,
                    fontFamily = PermissionOverlayRegularFont,
                    fontWeight = FontWeight.Normal,
                    fontSize = 16.sp,
                    lineHeight = 22.sp,
                    textAlign = TextAlign.Start,
                    platformStyle = PlatformTextStyle(includeFontPadding = false),
                ),
            )
        }
    }
}

private val PermissionOverlayBackground = Color(0xB3000000)

private val PermissionOverlayTextColor = Color(0xFFD8D8D8)

private val PermissionOverlayBoldFont = FontFamily(
    Font(resId = FontResources.Bold, weight = FontWeight.Bold)
)

private val PermissionOverlayRegularFont = FontFamily(
    Font(resId = FontResources.Regular, weight = FontWeight.Normal)
)
