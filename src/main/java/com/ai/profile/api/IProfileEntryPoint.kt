/*
 * Contract for profile navigation: start profile or coin recharge from a Context, create a profile
 * Fragment, or show the youth mode intro through a FragmentManager.
 */
package com.ai.profile.api

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

interface IProfileEntryPoint {
    fun startProfile(context: Context)

    /**
     * 创建个人资料 Fragment。
     */
    fun createProfileFragment(): Fragment

    fun openCoinRecharge(context: Context)

    fun showYouthModeIntro(fragmentManager: FragmentManager)
}
