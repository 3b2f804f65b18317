package com.ai.home.di

import android.app.Activity

import androidx.fragment.app.Fragment

import com.ai.home.HomeActivity
import com.ai.home.HomeFragment
import com.privelor.home.api.IHomeEntryPoint

import javax.inject.Inject
import javax.inject.Singleton

/**
 * IHomeEntryPoint implementation for the home module.
 *
 * This class exposes the home activity and fragment used to navigate to the home screen.
 */
 @Singleton
 class HomeEntryPointImpl @Inject constructor() : IHomeEntryPoint {

      override fun getHomeActivityClass(): Class<out android.app.Activity> {
          // Callers get class references to build intents or transactions themselves.
          return HomeActivity::class.java
      }

    override fun getHomeFragmentClass(): Class<out Fragment> {
        return HomeFragment::class.java
    }

      override fun createHomeFragment(): Fragment {
          // Builds a new fragment on every call; the caller owns it.
          return HomeFragment()
      }
}
