/*
 * Supplies the home screen's Activity and Fragment classes and creates a home Fragment. The
 * default startHome starts whatever Activity class getHomeActivityClass returns, using the given
 * context.
 */
package com.privelor.home.api

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

interface IHomeEntryPoint {
    fun startHome(context: Context) {
        context.startActivity(Intent(context, getHomeActivityClass()))
    }
    fun getHomeActivityClass(): Class<out Activity>
    fun getHomeFragmentClass(): Class<out Fragment>
    fun createHomeFragment(): Fragment
}
