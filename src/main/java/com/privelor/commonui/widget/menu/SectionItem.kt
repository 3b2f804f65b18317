package com.privelor.commonui.widget.menu

/**
 * Represents a section in the menu.
 */
data class SectionItem(
    val title: String,
    val options: List<OptionItem>,
)
