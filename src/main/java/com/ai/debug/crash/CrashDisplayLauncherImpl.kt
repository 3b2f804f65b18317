/*
 * Launches the crash page for a given crash by packing it into a Bundle that goes to
 * FragmentContainerActivity.start as args.
 */
package com.ai.debug.crash

import android.content.Context
import android.os.Bundle
import com.ai.common.ui.FragmentContainerActivity
import com.privelor.utility.crash.CrashDisplayLauncher
import com.privelor.utility.crash.CrashInfo

/**
 * Opens [CrashDisplayFragment] in the fragment container with the crash in its arguments.
 */
class CrashDisplayLauncherImpl : CrashDisplayLauncher {
    override fun launch(context: Context, crashInfo: CrashInfo) {
        // The key is the constant that CrashDisplayFragment reads, so both sides stay in step; any
        // other key would show the empty message.
        val args = Bundle().apply { putParcelable(CrashDisplayFragment.ARG_CRASH_INFO, crashInfo) }
        FragmentContainerActivity.start(context, CrashDisplayFragment::class.java, "崩溃信息", args = args)
    }
}
