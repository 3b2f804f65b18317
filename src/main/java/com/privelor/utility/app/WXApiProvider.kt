package com.privelor.utility.app

import android.content.Context
import com.privelor.network.HttpConstants
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.mm.standin.WeChatAppStandIn

@Suppress("MemberVisibilityCanBePrivate", "unused")
object WXApiProvider {

    /**
     * Volatile so that double-checked creation publishes the instance to other threads.
     */
    @Volatile
    private var _wxApi: IWXAPI? = null

    @get:JvmName("wxApiValue")
    val wxApi: IWXAPI
        get() {
            if (_wxApi == null) {
                synchronized(this) {
                    if (_wxApi == null) {
                        // Captures the context and WX_APP_ID at first access; later changes to
                        // them are ignored.
                        _wxApi = createWXAPI(ContextUtils.context, BuildConfigBase.WX_APP_ID, true)
                    }
                }
            }
            return _wxApi!!
        }

    /** Function form of [wxApi]. */
    fun getWxApi(): IWXAPI = wxApi

    /**
     * With the system property starchat.server set (local server, no WeChat app on the machine),
     * the WeChat app's part is played by WeChatAppStandIn; otherwise the real SDK's IWXAPI.
     */
    fun createWXAPI(context: Context?, appId: String, checkSignature: Boolean = false): IWXAPI =
        if (context != null && System.getProperty(HttpConstants.SERVER_PROPERTY) != null) WeChatAppStandIn(context)
        else WXAPIFactory.createWXAPI(context, appId, checkSignature)

    fun registerApp() {
        wxApi.registerApp(BuildConfigBase.WX_APP_ID)
    }

}
