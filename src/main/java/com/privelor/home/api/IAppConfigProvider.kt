package com.privelor.home.api

/**
 * Application configuration provider interface
 * Provides centralized access to theme, navigation, and privacy configurations
 *
 * Implementations should provide actual configuration values
 */
interface IAppConfigProvider {
    /**
     * Get current theme configuration
     * @return AppThemeConfig - never null
     */
    fun getThemeConfig(): AppThemeConfig
    
    /**
     * Get navigation configuration
     * @return NavigationConfig - never null (can have empty items list)
     */
    fun getNavigationConfig(): NavigationConfig
    
    /**
     * Get privacy configuration
     * @return PrivacyConfig - never null
     */
    fun getPrivacyConfig(): PrivacyConfig
}
