/*
 * Selects how ToggleSettingList turns a row tap into an onItemClick callback.
 */
package com.privelor.commonui.uikit.toggle

enum class ToggleListMode { SINGLE_CHOICE, INDEPENDENT }
