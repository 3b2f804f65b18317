/*
 * Builds a modal list of options in code: one fixed-height clickable row per option, on a white
 * rounded panel inside a transparent window. createContentView stacks rows from createOptionRow.
 * Each row holds a centred label, an indicator image when its id equals selectedOptionId, and a
 * bottom divider unless it is the last row. Tapping a row closes the dialog and passes that Option
 * to onOptionSelected.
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
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.privelor.utility.dpInt
import unnamed.MenuIcons

class OptionMenuDialog(
    context: Context,
    private val options: List<Option>,
    private val selectedOptionId: String? = null,
    private val onOptionSelected: (Option) -> Unit = {},
) : Dialog(context) {

    data class Option(
        val id: String,
        val text: String,
    )

    init {
        /**
         * An empty list throws IllegalArgumentException here, before any view is built.
         */
        require(options.isNotEmpty()) { "OptionMenuDialog requires at least one option." }

        /**
         * This must come before setContentView, because Android rejects window feature requests
         * once content has been added.
         */
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(createContentView())
        /**
         * Clearing the default window background lets only the container's rounded white drawable
         * show, corners included.
         */
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    private fun createContentView(): LinearLayout {
        val container = LinearLayout(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                dpInt(DIALOG_WIDTH),
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            orientation = LinearLayout.VERTICAL
            background = roundedBackground(Color.WHITE, DIALOG_CORNER_RADIUS)
        }

        // Dividers go under all rows except the last: with three options, rows 0 and 1 get one and
        // row 2 does not.
        options.forEachIndexed { index, option ->
            val row = createOptionRow(
                option = option,
                showDivider = index < options.lastIndex,
            )
            container.addView(
                row,
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    dpInt(ROW_HEIGHT),
                ),
            )
        }

        return container
    }

    private fun createOptionRow(
        option: Option,
        showDivider: Boolean,
    ): FrameLayout {
        return FrameLayout(context).apply {
            isClickable = true
            isFocusable = true
            contentDescription = option.text
            setOnClickListener {
                // Dismissing first means the callback runs with the menu already closed, so it can
                // open another dialog or change the screen.
                dismiss()
                onOptionSelected(option)
            }

            val textView = createOptionText(option.text)
            addView(textView, FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
            ))

            // Ids are non-null, so a null selectedOptionId marks no row; if several options share
            // the selected id, each of them gets an indicator.
            if (option.id == selectedOptionId) {
                val indicator = createSelectedIndicator().apply {
                    // The indicator is centered; shift it left so it ends just before the text.
                    val textWidth = textView.paint.measureText(option.text)
                    // For example, with 100px of text and a 32px indicator the shift is -82px, so
                    // the indicator's right edge lands 16px, half its own size, left of where the
                    // centred text starts.
                    translationX = -(
                        textWidth / 2f +
                            dpInt(SELECTED_INDICATOR_SIZE)
                    )
                }
                addView(indicator, FrameLayout.LayoutParams(
                        dpInt(SELECTED_INDICATOR_SIZE),
                        dpInt(SELECTED_INDICATOR_SIZE),
                        Gravity.CENTER,
                ))
            }

            if (showDivider) {
                addView(createDivider(), FrameLayout.LayoutParams(
                        dpInt(DIVIDER_WIDTH),
                        dpInt(DIVIDER_HEIGHT),
                        Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
                ))
            }
        }
    }

    private fun createDivider(): View {
        return View(context).apply {
            setBackgroundColor(Color.parseColor("#99D8D8D8"))
        }
    }

    private fun createOptionText(text: String): TextView {
        return TextView(context).apply {
            this.text = text
            textSize = 16f
            setTextColor(Color.parseColor("#261B1B"))
            gravity = Gravity.CENTER
            includeFontPadding = false
        }
    }

    private fun createSelectedIndicator(): ImageView {
        return ImageView(context).apply {
            setImageResource(MenuIcons.SelectedIndicator)
            scaleType = ImageView.ScaleType.CENTER
            contentDescription = null
        }
    }

    private fun roundedBackground(color: Int, cornerRadiusDp: Int): GradientDrawable {
        return GradientDrawable().apply {
            setColor(color)
            cornerRadius = dpInt(cornerRadiusDp).toFloat()
        }
    }

    override fun show() {
        // A second call while already showing is ignored, so the window layout is only set when
        // the dialog actually opens.
        if (!isShowing) {
            super.show()
            window?.setLayout(
                dpInt(DIALOG_WIDTH),
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
        }
    }

    // Sizes are in dp and converted with dpInt where used; a 255-wide divider inside the 291-wide
    // dialog leaves 18 on each side.
    private companion object {
        const val DIALOG_WIDTH = 291
        const val DIALOG_CORNER_RADIUS = 40
        const val ROW_HEIGHT = 61
        const val DIVIDER_WIDTH = 255
        const val DIVIDER_HEIGHT = 1
        const val SELECTED_INDICATOR_SIZE = 16
        const val SELECTED_INDICATOR_TO_TEXT_MARGIN = 8
    }
}
