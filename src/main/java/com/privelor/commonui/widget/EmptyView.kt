/*
 * Gives View-based screens a FrameLayout that hosts a Compose empty-state screen. The displayed
 * message and the retry button's visibility are held in Compose state, so calling the setters
 * recomposes the content with no manual invalidation. The retry listener is a plain field that is
 * read only when the button is tapped, so replacing it takes effect on the next tap without
 * recomposition.
 */
package com.privelor.commonui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

class EmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Starts with the default message and the retry button visible until the setters change them.
     */
    private var message by mutableStateOf(DEFAULT_MESSAGE)
    private var shouldShowRetry by mutableStateOf(true)
    private var retryListener: View.OnClickListener? = null

    init {
        addView(
            ComposeView(context).apply {
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                )
                setContent {
                    EmptyViewContent(
                        message = message,
                        shouldShowRetry = shouldShowRetry,
                        onRetry = { retryListener?.onClick(this@EmptyView) }
                    )
                }
            }
        )
    }

    fun setMessage(message: CharSequence) {
        // Converting to String drops any styling spans in the given text.
        this.message = message.toString()
    }

    fun setOnRetryClickListener(listener: View.OnClickListener?) {
        retryListener = listener
    }

    fun setRetryVisible(visible: Boolean) {
        shouldShowRetry = visible
    }

    private companion object {
        const val DEFAULT_MESSAGE = "加载失败，点击重试"
    }
}
