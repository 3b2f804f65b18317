/*
 * Declares one hook that shows crash details from a Context and CrashInfo.
 */
package com.privelor.utility.crash

import android.content.Context

interface CrashDisplayLauncher {
    fun launch(context: Context, crashInfo: CrashInfo)
}
