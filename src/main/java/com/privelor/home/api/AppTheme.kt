/*
 * Two theme choices: one built-in light preset, or a custom configuration.
 */
package com.privelor.home.api

enum class AppTheme {
    STARCHAT_LIGHT,
    CUSTOM
}
