/*
 * Holds one row's key, texts, checked state and single-line title styling for ToggleSettingList.
 */
package com.privelor.commonui.uikit.toggle

data class ToggleSettingItem(
    val key: String,
    val title: String,
    val description: String? = null,
    val checked: Boolean,
    val singleLineTextStyle: ToggleSingleLineTextStyle = ToggleSingleLineTextStyle.TITLE,
)
