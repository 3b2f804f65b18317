package com.privelor.commonui.widget.menu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.privelor.utility.dpInt
import unnamed.DrawableResources
import unnamed.LayoutResources
import unnamed.ViewIdResources

/**
 * A single clickable option item with text and an arrow indicator.
 */
class OptionItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val textView: TextView
    private val trailingBadgeView: ImageView
    private val arrowView: ImageView
    private var onItemClickListener: (() -> Unit)? = null

    init {
        orientation = HORIZONTAL
        // attachToRoot is true, so the layout's views become children of this view. This must run
        // before the findViewById calls below.
        LayoutInflater.from(context).inflate(LayoutResources.view_option_item, this, true)

        textView = findViewById(ViewIdResources.option_text)
        trailingBadgeView = findViewById(ViewIdResources.option_trailing_badge)
        arrowView = findViewById(ViewIdResources.option_arrow)

        // Set click listener on the whole view
        setOnClickListener {
            // Does nothing until setOnItemClickListener is called. Only one listener is kept, and
            // a later call replaces it.
            onItemClickListener?.invoke()
        }

        // Set background resource
        setBackgroundResource(DrawableResources.item_background)
    }

    /**
     * Sets the display text.
     */
    fun setText(text: String) {
        textView.text = text
    }

    /**
     * Shows a trailing badge image.
     */
    fun setTrailingBadge(resId: Int) {
        trailingBadgeView.setImageResource(resId)
        // Assigning the params back requests a new layout. The height is fixed at 17dp. With
        // adjustViewBounds the width follows the image's aspect ratio.
        trailingBadgeView.layoutParams = trailingBadgeView.layoutParams.apply {
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            height = dpInt(TRAILING_BADGE_HEIGHT_DP)
        }
        trailingBadgeView.adjustViewBounds = true
        // No method here hides the badge again.
        trailingBadgeView.visibility = VISIBLE
    }

    /**
     * Sets whether the arrow indicator is visible.
     */
    fun setArrowVisible(visible: Boolean) {
        arrowView.visibility = if (visible) VISIBLE else GONE
    }

    /**
     * Sets the click listener for this item.
     */
    fun setOnItemClickListener(listener: () -> Unit) {
        onItemClickListener = listener
    }

    private companion object {
        const val TRAILING_BADGE_HEIGHT_DP = 17
    }
}
