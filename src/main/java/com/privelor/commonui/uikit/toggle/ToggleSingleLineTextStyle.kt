/*
 * Defines two constants, TITLE and SUBTITLE, with no properties or behaviour of their own.
 */
package com.privelor.commonui.uikit.toggle

enum class ToggleSingleLineTextStyle {
    TITLE,
    SUBTITLE
}
