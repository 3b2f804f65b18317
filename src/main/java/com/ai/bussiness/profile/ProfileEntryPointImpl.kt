/*
 * Implements IProfileEntryPoint so other modules can open profile screens without knowing their
 * fragments. Full screens go through FragmentContainerActivity.start with a fragment class, a
 * title and a back flag. The youth mode intro is shown on the caller's FragmentManager instead.
 */
package com.ai.bussiness.profile

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.ai.bussiness.profile.settings.CoinRechargeFragment
import com.ai.bussiness.profile.settings.youth.YouthModeIntroFragment
import com.ai.common.ui.FragmentContainerActivity
import com.ai.profile.api.IProfileEntryPoint
import javax.inject.Inject
import javax.inject.Singleton

/**
 * 个人中心入口实现
 */
@Singleton
class ProfileEntryPointImpl @Inject constructor() : IProfileEntryPoint {
    /**
     * Returns a new fragment on every call.
     */
    override fun createProfileFragment(): Fragment {
        return UserProfileFragment()
    }
    
    override fun openCoinRecharge(context: Context) {
        FragmentContainerActivity.start(
            context = context,
            fragmentClass = CoinRechargeFragment::class.java,
            title = "星币充值",
            showBack = true
        )
    }
    
    override fun showYouthModeIntro(fragmentManager: FragmentManager) {
        // Each call shows a new instance under a fixed tag.
        YouthModeIntroFragment().show(fragmentManager, "YouthModeIntro")
    }
    
    override fun startProfile(context: Context) {
        val bundle = Bundle()
        // Passed as the string "false", so the fragment must read it as a string.
        bundle.putString("needBack", "false")
        FragmentContainerActivity.start(
            context = context,
            fragmentClass = UserProfileFragment::class.java,
            title = "",
            showBack = false,
            args = bundle
        )
    }
}
