/*
 * Launcher activity with no UI of its own. Once Hilt has injected the entry point during
 * super.onCreate, it opens home and finishes.
 */
package com.star.starchat

import android.os.Bundle
import com.privelor.home.api.IHomeEntryPoint
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The launcher: opens the home screen and closes itself.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    @Inject
    lateinit var homeEntryPoint: IHomeEntryPoint

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        homeEntryPoint.startHome(this)
        finish()
    }
}
