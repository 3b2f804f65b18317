package com.ai.debug.api

import android.content.Context
import com.privelor.utility.crash.CrashDisplayLauncher

/**
 * Entry to the debug screens: the debug info page, and the crash page that the global crash
 * handler opens through [crashDisplayLauncher].
 */
interface IDebugEntryPoint {
    val crashDisplayLauncher: CrashDisplayLauncher

    fun startDebugActivity(context: Context)
}
