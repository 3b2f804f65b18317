/*
 * Builds a fixed-width confirmation dialog entirely in code, with no layout XML. The init block
 * assembles a white, rounded vertical LinearLayout holding a title, a body text, a filled confirm
 * button and a plain-text cancel button. Spacing comes from the container's top and bottom padding
 * plus each child's top margin, and every size constant is passed through dpInt before use. Both
 * buttons dismiss the dialog, and only the confirm button then runs the caller's onConfirm
 * callback. show() also sets the window width, because the content view's own layout params do not
 * size the dialog window.
 */
package com.privelor.commonui.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import com.privelor.utility.dpInt

/**
 * The title and content are required; the button labels and the callback have defaults, so a bare
 * instance only closes when either button is tapped.
 */
class ConfirmActionDialog(
    context: Context,
    private val title: String,
    private val content: String,
    private val confirmText: String = DEFAULT_CONFIRM_TEXT,
    private val cancelText: String = DEFAULT_CANCEL_TEXT,
    private val onConfirm: () -> Unit = {}
) : Dialog(context) {

    // requestWindowFeature must come before setContentView, because Android rejects window feature
    // requests once content has been added.
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(createContentView())
        // A transparent window background lets only the rounded white drawable of the content view
        // show, so its corners are not drawn over a square frame.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun show() {
        // The guard makes repeated calls while the dialog is visible do nothing, so the window is
        // not shown or resized twice.
        if (!isShowing) {
            super.show()
            // The width is set after super.show(), once the window is live, so it overrides the
            // window's default width; the height follows the content.
            window?.setLayout(dpInt(DIALOG_WIDTH), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    // Height adds up as 23 top padding, 24 title, 11 gap, content, 16 gap, 47 confirm, 9 gap, 16
    // cancel and 18 bottom padding, which is 164 dp plus the content's wrapped height.
    private fun createContentView(): View {
        return LinearLayout(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                dpInt(DIALOG_WIDTH),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            orientation = LinearLayout.VERTICAL
            background = roundedBackground(Color.WHITE, DIALOG_CORNER_RADIUS)
            setPadding(0, dpInt(TOP_PADDING), 0, dpInt(BOTTOM_PADDING))

            // The title has no top margin because the container's 23 dp top padding already
            // separates it from the edge; with 32 dp on each side it gets 224 of the 288 dp width.
            addView(
                createTitle(),
                withHorizontalMargins(
                    layoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        dpInt(24),
                        Gravity.CENTER_HORIZONTAL
                    ),
                    TITLE_HORIZONTAL_MARGIN
                )
            )
            // The content is the only child with wrap-content height, so long text grows the
            // dialog; its 33 dp side margins leave 222 dp for the text.
            addView(
                createContent(),
                withHorizontalMargins(
                    layoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.CENTER_HORIZONTAL,
                        TITLE_TO_CONTENT_MARGIN
                    ),
                    CONTENT_HORIZONTAL_MARGIN
                )
            )
            // The 24 dp corner radius is more than half of the 47 dp height, which gives the
            // confirm button fully rounded ends.
            addView(
                createConfirmButton(),
                withHorizontalMargins(
                    layoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        dpInt(47),
                        Gravity.CENTER_HORIZONTAL,
                        CONTENT_TO_CONFIRM_MARGIN
                    ),
                    ACTION_HORIZONTAL_MARGIN
                )
            )
            addView(
                createCancelButton(),
                withHorizontalMargins(
                    layoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        dpInt(16),
                        Gravity.CENTER_HORIZONTAL,
                        CONFIRM_TO_CANCEL_MARGIN
                    ),
                    ACTION_HORIZONTAL_MARGIN
                )
            )
        }
    }

    private fun createTitle(): TextView {
        return TextView(context).apply {
            text = title
            textSize = 18f
            setTextColor(Color.BLACK)
            gravity = Gravity.CENTER
            includeFontPadding = false
            // Single-line mode keeps a long title from wrapping inside the fixed 24 dp row.
            setSingleLine()
        }
    }

    private fun createContent(): TextView {
        return TextView(context).apply {
            text = content
            textSize = 14f
            setTextColor(Color.parseColor("#A3A3A3"))
            gravity = Gravity.START
            includeFontPadding = false
            // A spacing multiplier of 1 with no added spacing keeps the platform's default line
            // height.
            setLineSpacing(0f, 1f)
        }
    }

    private fun createConfirmButton(): TextView {
        return TextView(context).apply {
            text = confirmText
            textSize = 16f
            setTextColor(Color.WHITE)
            gravity = Gravity.CENTER
            includeFontPadding = false
            background = roundedBackground(Color.parseColor("#8B38F4"), CONFIRM_CORNER_RADIUS)
            setOnClickListener {
                // The dialog closes before onConfirm runs, so the callback always sees it already
                // dismissed.
                dismiss()
                onConfirm()
            }
        }
    }

    private fun createCancelButton(): TextView {
        return TextView(context).apply {
            text = cancelText
            textSize = 12f
            setTextColor(Color.parseColor("#404040"))
            gravity = Gravity.CENTER
            includeFontPadding = false
            setOnClickListener {
                dismiss()
            }
        }
    }

    // topMargin is given in dp and converted here; it defaults to 0 for children that need no gap
    // above them.
    private fun layoutParams(width: Int, height: Int, gravity: Int, topMargin: Int = 0) =
        LinearLayout.LayoutParams(width, height).apply {
            this.gravity = gravity
            this.topMargin = dpInt(topMargin)
        }

    // Mutates and returns the same params object, so it can wrap a layoutParams call inline.
    private fun withHorizontalMargins(params: LinearLayout.LayoutParams, margin: Int) =
        params.apply {
            marginStart = dpInt(margin)
            marginEnd = dpInt(margin)
        }

    // Each call returns a new drawable, so the dialog and the confirm button never share one
    // background instance.
    private fun roundedBackground(color: Int, radiusDp: Int) = GradientDrawable().apply {
        setColor(color)
        cornerRadius = dpInt(radiusDp).toFloat()
    }

    // All numeric constants are dp values.
    private companion object {
        const val DEFAULT_CONFIRM_TEXT = "确认"
        const val DEFAULT_CANCEL_TEXT = "取消"
        const val DIALOG_WIDTH = 288
        const val DIALOG_CORNER_RADIUS = 40
        const val TOP_PADDING = 23
        const val BOTTOM_PADDING = 18
        const val TITLE_TO_CONTENT_MARGIN = 11
        const val CONTENT_TO_CONFIRM_MARGIN = 16
        const val CONFIRM_TO_CANCEL_MARGIN = 9
        const val TITLE_HORIZONTAL_MARGIN = 32
        const val CONTENT_HORIZONTAL_MARGIN = 33
        const val ACTION_HORIZONTAL_MARGIN = 32
        const val CONFIRM_CORNER_RADIUS = 24
    }
}
