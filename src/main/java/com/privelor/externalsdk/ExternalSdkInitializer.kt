/*
 * Declares a single startup call for an external SDK, taking a key, a channel and a
 * crash-reporting flag.
 */
package com.privelor.externalsdk

import android.content.Context

interface ExternalSdkInitializer {
    fun initialize(
        context: Context,
        appKey: String,
        channel: String,
        enableCrashReporting: Boolean,
    )
}
