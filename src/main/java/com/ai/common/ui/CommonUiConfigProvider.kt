/*
 * Supplies the theme settings that FragmentContainerActivity reads through injection.
 */
package com.ai.common.ui

interface CommonUiConfigProvider {
    val commonThemeConfig: CommonThemeConfig
}
