package com.privelor.home.api

import android.app.Activity
import android.content.Intent

/**
 * Interface for login navigation operations.
 *
 * This interface allows Home module to trigger login flows without depending
 * on a specific login implementation.
 */
interface ILoginNavigator {
    /**
     * Gets the Class object of the login Activity.
     *
     * @return Class object of the login Activity
     */
    fun getLoginActivityClass(): Class<out Activity>

    /**
     * Creates an Intent for the login Activity.
     *
     * @param activity Activity used for Intent creation
     * @return Configured Intent for the login Activity
     */
    fun createLoginIntent(activity: Activity): Intent
}
