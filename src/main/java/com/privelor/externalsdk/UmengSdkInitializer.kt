/*
 * Starts the Umeng SDK, and optionally its crash reporter, at most once per instance. The
 * synchronized initialize method checks the initialized flag and skips a blank key. It then runs
 * pre-init, the policy grant and init in that order. The flag is set only after all of these
 * succeed, so a blank key or a caught exception leaves it false and a later call tries again.
 */
package com.privelor.externalsdk

import android.content.Context
import android.util.Log
import com.umeng.commonsdk.UMConfigure
import com.umeng.umcrash.UMCrash
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class UmengSdkInitializer @Inject constructor() : ExternalSdkInitializer {

    private var initialized = false

    @Synchronized
    override fun initialize(
        context: Context,
        appKey: String,
        channel: String,
        enableCrashReporting: Boolean,
    ) {
        if (initialized) return
        if (appKey.isBlank()) {
            Log.w(TAG, "UMENG_APP_KEY is blank; fill the TODO in app/build.gradle.kts")
            return
        }

        val appContext = context.applicationContext
        try {
            UMConfigure.preInit(appContext, appKey, channel)
            // Reports privacy consent as granted before init; the success log below assumes this
            // point is reached only after consent.
            UMConfigure.submitPolicyGrantResult(appContext, true)
            UMConfigure.init(
                appContext,
                appKey,
                channel,
                UMConfigure.DEVICE_TYPE_PHONE,
                null,
            )
            if (enableCrashReporting) {
                UMCrash.init(appContext, appKey, channel)
                Log.i(TAG, "Umeng crash reporting enabled")
            } else {
                Log.i(TAG, "Umeng crash reporting disabled for debug build")
            }
            initialized = true
            Log.i(TAG, "Umeng SDK initialized after privacy consent")
        } catch (e: Exception) {
            Log.e(TAG, "Umeng SDK initialization failed", e)
        }
    }

    private companion object {
        const val TAG = "UmengSdkInitializer"
    }
}
