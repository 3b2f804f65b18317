/*
 * Hosts the about screen in Compose, reading privacy and theme settings from the injected config
 * provider and wiring the screen's actions to closing the activity, logging out, opening the
 * agreement and privacy links through the router, and starting the debug page. Injected fields are
 * usable only once super.onCreate returns, so every read follows that call.
 */
package com.privelor.about

import android.os.Bundle
import androidx.activity.compose.setContent
import com.ai.common.router.RouterUtils
import com.ai.debug.api.IDebugEntryPoint
import com.ai.login.api.ILoginSessionService
import com.privelor.commonui.StatusBarUtil
import com.privelor.home.api.IAppConfigProvider
import com.privelor.utility.app.BuildConfigBase
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class AboutActivity : Hilt_AboutActivity() {

    @Inject
    lateinit var appConfigProvider: IAppConfigProvider

    @Inject
    lateinit var debugEntryPoint: IDebugEntryPoint

    @Inject
    lateinit var loginSessionService: ILoginSessionService

    private fun openDebugInfo() {
        debugEntryPoint.startDebugActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Config is read once; the link lambdas below capture this instance instead of asking the
        // provider on each click.
        val config = appConfigProvider.getPrivacyConfig()
        val pageBackground = appConfigProvider.getThemeConfig().pageBackground
        // If applying the provider's status bar setting throws, the trace is printed and the call
        // is repeated with false; a failure there is not caught.
        try {
            StatusBarUtil.setImmersiveStatusBar(
                this,
                appConfigProvider.getThemeConfig().isLightStatusBar
            )
        } catch (e: Exception) {
            e.printStackTrace()
            StatusBarUtil.setImmersiveStatusBar(this, false)
        }
        setContent {
            // A long press on the logo is the only route from this screen to the debug page.
            AboutScreen(
                config = config,
                backgroundColorRes = pageBackground,
                versionName = BuildConfigBase.VERSION_NAME,
                onBackClick = ::finish,
                onLogoutClick = loginSessionService::logout,
                onUserAgreementClick = { RouterUtils.open(config.userAgreementUrl) },
                onPrivacyPolicyClick = { RouterUtils.open(config.privacyUrl) },
                onLogoLongClick = ::openDebugInfo
            )
        }
    }
}
