/*
 * Supplies the app shell with its bottom navigation tabs, privacy settings, dark color theme and
 * menu resource, using injected entry points of the feature modules. getNavigationConfig lists
 * three tabs. Each tab holds a lambda that asks its entry point for a fragment only when the host
 * invokes it, and the first tab is the default. createBottomMenu rebuilds a Menu from that same
 * list, so the tab order and ids match in both places. getSpecialFragments maps string keys to
 * fragment classes rather than instances.
 */
package com.star.starchat.app

import android.view.Menu
import androidx.fragment.app.Fragment
import com.ai.aiprofile.api.IAiProfileEntryPoint
import com.ai.conversation.api.IConversationEntryPoint
import com.ai.profile.api.IProfileEntryPoint
import com.privelor.home.api.AppThemeConfig
import com.privelor.home.api.IHomeEntryPoint
import com.privelor.home.api.NavigationConfig
import com.privelor.home.api.NavigationItem
import com.privelor.home.api.PrivacyConfig
import unnamed.R
import unnamed.AppColors
import unnamed.ColorResourceIds
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class StarChatAppAssemblyFactory @Inject constructor(
    private val aiProfileEntryPoint: IAiProfileEntryPoint,
    private val conversationEntryPoint: IConversationEntryPoint,
    private val profileEntryPoint: IProfileEntryPoint,
    private val homeEntryPoint: IHomeEntryPoint,
) : AppAssemblyFactory {

    override fun getNavigationConfig(): NavigationConfig {
        // The list order is the order in which createBottomMenu adds menu items. The lambdas delay
        // each entry-point call until a tab's fragment is requested.
        val items = listOf(
            NavigationItem(
                R.id.firstViewId,
                "探索",
                R.drawable.firstIconId,
                { getHomeFragment() }
            ),
            NavigationItem(
                R.id.secondViewId,
                "聊天",
                R.drawable.secondIconId,
                { getConversationListFragment() }
            ),
            NavigationItem(
                R.id.thirdViewId,
                "我的",
                R.drawable.thirdIconId,
                { getProfileFragment() }
            )
        )
        // The default id must be one of the item ids above. Here it is the first tab.
        return NavigationConfig(items, R.id.firstViewId)
    }

    override fun getPrivacyConfig(): PrivacyConfig {
        return PrivacyConfig(
            R.drawable.fourthIconId,
            "星语AI",
            "https://legal.example/app/private",
            "https://legal.example/app/user",
            copyright = "京ICP备00000000号-1"
        )
    }

    override fun getThemeConfig(): AppThemeConfig {
        // Most colors are resource ids from ColorResourceIds, but primaryColor comes from
        // AppColors. isLightStatusBar is false, which keeps the status bar out of light mode.
        return AppThemeConfig(
            "StarChat Dark Theme",
            pageBackground = ColorResourceIds.background,
            toolbarBackground = ColorResourceIds.surface,
            textPrimary = ColorResourceIds.onSurface,
            textSecondary = ColorResourceIds.outline,
            dividerColor = ColorResourceIds.divider,
            primaryColor = AppColors.primary,
            secondaryColor = ColorResourceIds.secondary,
            cardBackground = ColorResourceIds.surface,
            isLightStatusBar = false,
            bottomBarBackground = ColorResourceIds.surface
        )
    }

    override fun getBottomMenuRes(): Int {
        return R.menu.mainMenuId
    }

    /**
     * Callers must look these up with exactly the keys "home" and "search_ai".
     */
    override fun getSpecialFragments(): Map<String, Class<out androidx.fragment.app.Fragment>> {
        return mapOf(
            "home" to homeEntryPoint.getHomeFragmentClass(),
            "search_ai" to aiProfileEntryPoint.getSearchFragmentClass()
        )
    }

    override fun createBottomMenu(menu: Menu) {
        // The config is rebuilt on every call. Clearing the menu first stops repeated calls from
        // adding duplicate items.
        val config = getNavigationConfig()
        menu.clear()
        config.items.forEach { item ->
            menu.add(Menu.NONE, item.id, Menu.NONE, item.title).setIcon(item.icon)
        }
    }

    /**
     * These helpers are reached only through the navigation lambdas, and each one returns whatever
     * its entry point creates.
     */
    private fun getHomeFragment(): androidx.fragment.app.Fragment {
        return homeEntryPoint.createHomeFragment()
    }

    private fun getConversationListFragment(): androidx.fragment.app.Fragment {
        return conversationEntryPoint.createConversationListFragment()
    }

    private fun getProfileFragment(): androidx.fragment.app.Fragment {
        return profileEntryPoint.createProfileFragment()
    }
}
