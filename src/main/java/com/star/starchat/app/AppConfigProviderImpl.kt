/*
 * Single app-wide instance that reads theme, navigation and privacy configuration from the factory
 * on every call and keeps none of it.
 */
package com.star.starchat.app

import com.ai.common.ui.CommonThemeConfig
import com.ai.common.ui.CommonUiConfigProvider
import com.privelor.home.api.AppThemeConfig
import com.privelor.home.api.IAppConfigProvider
import com.privelor.home.api.NavigationConfig
import com.privelor.home.api.PrivacyConfig
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Serves the app's configuration from its assembly factory, both to the feature modules
 * (IAppConfigProvider) and to the common UI (CommonUiConfigProvider).
 */
@Singleton
class AppConfigProviderImpl @Inject constructor(
    private val factory: AppAssemblyFactory,
) : IAppConfigProvider, CommonUiConfigProvider {

    override fun getThemeConfig(): AppThemeConfig = factory.getThemeConfig()

    override fun getNavigationConfig(): NavigationConfig = factory.getNavigationConfig()

    override fun getPrivacyConfig(): PrivacyConfig = factory.getPrivacyConfig()

    /**
     * Each read builds a new CommonThemeConfig from the current theme config, copying only the
     * toolbar background, the primary text colour and the status-bar flag.
     */
    override val commonThemeConfig: CommonThemeConfig
        get() = getThemeConfig().let {
            CommonThemeConfig(it.toolbarBackground, it.textPrimary, it.isLightStatusBar)
        }
}
