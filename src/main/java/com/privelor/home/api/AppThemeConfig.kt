package com.privelor.home.api

/**
 * Theme configuration model.
 * Contains all color configurations for the application theme.
 *
 * @property themeName Theme identifier
 * @property pageBackground Page background color
 * @property toolbarBackground Toolbar/navigation bar background color
 * @property textPrimary Primary text color
 * @property textSecondary Secondary text color
 * @property dividerColor Divider line color
 * @property primaryColor Brand primary color
 * @property secondaryColor Brand secondary color
 * @property cardBackground Card background color
 * @property isLightStatusBar Light status bar flag
 * @property themeStyleRes Theme resource style ID
 * @property bottomBarBackground Bottom navigation bar background color
 */
data class AppThemeConfig(
    val themeName: String,
    val pageBackground: Int,
    val toolbarBackground: Int,
    val textPrimary: Int,
    val textSecondary: Int,
    val dividerColor: Int,
    val primaryColor: Int,
    val secondaryColor: Int,
    val cardBackground: Int,
    val isLightStatusBar: Boolean = false,
    val themeStyleRes: Int? = null,
    val bottomBarBackground: Int = 0  // Bottom navigation bar background color
)
