/*
 * Routes other modules to the debug info page, which opens in the shared fragment container with
 * its title, and exposes the launcher used to show crash pages.
 */
package com.ai.debug

import android.content.Context
import com.ai.common.ui.FragmentContainerActivity
import com.ai.debug.api.IDebugEntryPoint
import com.ai.debug.crash.CrashDisplayLauncherImpl
import com.ai.debug.info.DebugInfoFragment
import com.privelor.utility.crash.CrashDisplayLauncher
import javax.inject.Inject

class DebugEntryPointImpl @Inject constructor() : IDebugEntryPoint {
    override val crashDisplayLauncher: CrashDisplayLauncher = CrashDisplayLauncherImpl()

    override fun startDebugActivity(context: Context) {
        FragmentContainerActivity.start(context, DebugInfoFragment::class.java, "调试信息")
    }
}
