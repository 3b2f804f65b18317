/*
 * Builds a vertical menu from a list of sections: each section becomes a bold white header, then a
 * container with a background holding one clickable row per option, then an 8dp spacer if more
 * sections follow. setSections rebuilds all children from scratch on each call. Each row is an
 * OptionItemView with its arrow shown, wired to that option's action.
 */
package com.privelor.commonui.widget.menu

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.privelor.utility.dpInt
import unnamed.DrawableResources

/**
 * A grouped menu container.
 * Supports sections with headers and clickable list items.
 */
class GroupedMenuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * These padding values are raw pixels, unlike the dp-converted values used by the child views.
     */
    init {
        orientation = VERTICAL
        setPadding(8, 37, 8, 17)
    }

    /**
     * Sets the menu sections to display.
     */
    fun setSections(sections: List<SectionItem>) {
        // Clears earlier children so repeated calls replace the menu rather than append to it; an
        // empty list leaves the view empty.
        removeAllViews()
        sections.forEachIndexed { index, section ->
            addView(createSectionHeader(section))
            addView(createOptionContainer(section.options))
            // Spacers go only between sections: with 3 sections, indices 0 and 1 get one and index
            // 2 does not.
            if (index < sections.size - 1) {
                addView(createGroupSpacing())
            }
        }
    }

    private fun createSectionHeader(section: SectionItem): TextView {
        return TextView(context).apply {
            text = section.title
            setTextColor(0xFFFFFFFF.toInt())
            textSize = 16f
            setTypeface(null, android.graphics.Typeface.BOLD)
            setPadding(0, dpInt(8), 0, dpInt(8))
        }
    }

    /**
     * An empty options list still yields a container with its background and 16dp of top and
     * bottom padding.
     */
    private fun createOptionContainer(options: List<OptionItem>): LinearLayout {
        return LinearLayout(context).apply {
            orientation = VERTICAL
            setBackgroundResource(DrawableResources.group_background)
            val verticalPadding = dpInt(16)
            setPadding(0, verticalPadding, 0, verticalPadding)
            options.forEach { option ->
                addView(createOptionItem(option))
            }
        }
    }

    private fun createOptionItem(option: OptionItem): OptionItemView {
        return OptionItemView(context).apply {
            layoutParams = LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            isClickable = true
            isFocusable = true
            setText(option.text)
            // The badge is set only when a resource id is given; otherwise the badge keeps the
            // visibility from the row's layout.
            option.trailingBadgeResId?.let { setTrailingBadge(it) }
            setOnItemClickListener(option.action)
            setArrowVisible(true)
            // Replaces the item background that OptionItemView sets in its init, so the row shows
            // the group container's background behind it.
            setBackgroundResource(android.R.color.transparent)
        }
    }

    private fun createGroupSpacing(): View {
        return View(context).apply {
            layoutParams = LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                dpInt(8),
            )
        }
    }
}
