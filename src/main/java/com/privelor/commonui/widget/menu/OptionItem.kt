package com.privelor.commonui.widget.menu

/**
 * Represents a single option item in the menu.
 */
data class OptionItem(
    val text: String,
    val trailingBadgeResId: Int? = null,
    val action: () -> Unit,
)
