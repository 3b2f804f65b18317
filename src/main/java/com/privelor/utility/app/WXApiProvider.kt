package com.privelor.utility.app

import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

@Suppress("MemberVisibilityCanBePrivate", "unused")
object WXApiProvider {

    /**
     * Volatile so that double-checked creation publishes the instance to other threads.
     */
    @Volatile
    private var _wxApi: IWXAPI? = null

    val wxApi: IWXAPI
        get() {
            if (_wxApi == null) {
                synchronized(this) {
                    if (_wxApi == null) {
                        // Captures the context and WX_APP_ID at first access; later changes to
                        // them are ignored.
                        _wxApi = WXAPIFactory.createWXAPI(ContextUtils.context, BuildConfigBase.WX_APP_ID, true)
                    }
                }
            }
            return _wxApi!!
        }

    fun registerApp() {
        wxApi.registerApp(BuildConfigBase.WX_APP_ID)
    }

}
