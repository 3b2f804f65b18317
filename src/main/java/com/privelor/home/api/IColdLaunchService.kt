package com.privelor.home.api

/**
 * Service interface for cold launch operations.
 */
interface IColdLaunchService {
    /**
     * Called when app is launched (cold launch).
     */
    fun onAppLaunch()
}
