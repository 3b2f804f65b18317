package com.privelor.commonui.widget

import android.content.Context
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

class PermissionOverlayView(
    context: Context,
    title: CharSequence,
    content: CharSequence,
) : FrameLayout(context) {

    init {
        // Clickable, so touches on the overlay are consumed instead of reaching views beneath it.
        isClickable = true
        isFocusable = true
        addView(
            ComposeView(context).apply {
                // The composition lives until the view is detached from the window, and is
                // created again if the view is attached again.
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnDetachedFromWindow
                )
                setContent {
                    PermissionOverlayContent(
                        title = title.toString(),
                        content = content.toString(),
                    )
                }
            },
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT,
            ),
        )
    }
}
