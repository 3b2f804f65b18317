package com.star.starchat

import com.ai.common.ActivityStack
import com.ai.debug.api.IDebugEntryPoint
import com.ai.login.api.ILoginEntryPoint
import com.ai.vip.api.IVipEntryPoint
import com.ai.vip.api.VipTab
import com.privelor.externalsdk.ExternalSdkInitializer
import com.privelor.home.api.IColdLaunchService
import com.privelor.home.api.IHomeEntryPoint
import com.privelor.network.NetworkConfig
import com.privelor.privacy.api.IPrivacyStateHolder
import com.privelor.utility.app.BuildConfigBase
import com.privelor.utility.app.ContextUtils
import com.privelor.utility.app.WXApiProvider
import com.privelor.utility.crash.GlobalCrashHandler
import com.tencent.mmkv.MMKV
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject

/**
 * The application: wires the process-wide services that nothing else starts (context, key-value
 * store, build values, activity stack, network callbacks, crash handler) and, once the user has
 * agreed to the privacy policy, the third-party SDKs, WeChat and the cold-launch work.
 */
@HiltAndroidApp
class MainApplication : Hilt_MainApplication() {

    @Inject
    lateinit var homeEntryPoint: IHomeEntryPoint

    @Inject
    lateinit var vipEntryPoint: IVipEntryPoint

    @Inject
    lateinit var debugEntryPoint: IDebugEntryPoint

    @Inject
    lateinit var loginEntryPoint: ILoginEntryPoint

    @Inject
    lateinit var coldLaunchService: IColdLaunchService

    @Inject
    lateinit var externalSdkInitializer: ExternalSdkInitializer

    @Inject
    lateinit var privacyStateHolder: IPrivacyStateHolder

    override fun onCreate() {
        // Hilt_MainApplication injects the fields above before the platform onCreate runs.
        super.onCreate()
        ContextUtils.init(this)
        MMKV.initialize(this)
        fillBuildConfig()

        ActivityStack.init(this)
        ActivityStack.registerHomeActivity(homeEntryPoint.getHomeActivityClass())

        NetworkConfig.init(
            privacyChecker = { privacyStateHolder.isPrivacyAgreed() },
            loginAction = { context, fromUnauthorized -> loginEntryPoint.startLogin(context, fromUnauthorized) },
            goVipAction = { message ->
                vipEntryPoint.startBuyVipActivity(ActivityStack.current() ?: this, VipTab.VIP, message.orEmpty())
            },
            firstResumedChecker = { ActivityStack.hasFirstResumed() }
        )

        Thread.setDefaultUncaughtExceptionHandler(
            GlobalCrashHandler(this, debugEntryPoint.crashDisplayLauncher)
        )

        // Runs now if the user has already agreed, otherwise right after the privacy dialog's agree.
        privacyStateHolder.executeAfterAgree {
            externalSdkInitializer.initialize(
                this,
                BuildConfig.UMENG_APP_KEY,
                BuildConfig.CHANNEL,
                enableCrashReporting = !BuildConfig.DEBUG
            )
            WXApiProvider.registerApp()
            coldLaunchService.onAppLaunch()
        }
    }

    private fun fillBuildConfig() {
        BuildConfigBase.DEBUG = BuildConfig.DEBUG
        BuildConfigBase.APPLICATION_ID = BuildConfig.APPLICATION_ID
        BuildConfigBase.VERSION_CODE = BuildConfig.VERSION_CODE
        BuildConfigBase.VERSION_NAME = BuildConfig.VERSION_NAME
        BuildConfigBase.BC_CHANNEL = BuildConfig.CHANNEL
        BuildConfigBase.APP_ID = BuildConfig.APP_ID
    }
}
