package com.star.starchat.app

import android.view.Menu
import androidx.fragment.app.Fragment
import com.privelor.home.api.AppThemeConfig
import com.privelor.home.api.NavigationConfig
import com.privelor.home.api.PrivacyConfig

/**
 * What this app assembles from its feature modules: bottom navigation, privacy page data, theme,
 * bottom menu and the fragments reachable by key.
 */
interface AppAssemblyFactory {
    fun getNavigationConfig(): NavigationConfig

    fun getPrivacyConfig(): PrivacyConfig

    fun getThemeConfig(): AppThemeConfig

    fun getBottomMenuRes(): Int

    fun getSpecialFragments(): Map<String, Class<out Fragment>>

    fun createBottomMenu(menu: Menu)
}
