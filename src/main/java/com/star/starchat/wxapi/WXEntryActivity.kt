/*
 * Receives callbacks from the WeChat Open SDK. handleIntent reads the launching intent and calls
 * onReq or onResp on this activity. A successful login authorization stores the returned code in
 * AppDataManager.wxCode, where other code can read it. Every other response type leaves that state
 * untouched. Each onResp call ends by closing the activity.
 */
package com.star.starchat.wxapi

import android.content.Intent
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import com.privelor.utility.app.AppDataManager
import com.privelor.utility.app.WXApiProvider
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.privelor.commonui.BaseActivity

class WXEntryActivity : BaseActivity(), IWXAPIEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // 启用 edge-to-edge 模式
        enableEdgeToEdge()
        
        val wxApi = WXApiProvider.getWxApi()
        wxApi.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // The activity may be reused, so setIntent makes later intent reads see this newest
        // intent.
        setIntent(intent)
        val wxApi = WXApiProvider.getWxApi()
        wxApi.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {}

    override fun onResp(resp: BaseResp) {
        when (resp.type) {
            ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX -> {}
            ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX -> {}
            ConstantsAPI.COMMAND_PAY_BY_WX -> {
                if (resp.errCode != BaseResp.ErrCode.ERR_OK && resp.errCode != BaseResp.ErrCode.ERR_USER_CANCEL && resp.errStr == null) {
                    "错误码 ${resp.errCode}"
                }
            }
            ConstantsAPI.COMMAND_SENDAUTH -> {
                if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                    // If the cast fails or the code is null, the earlier wxCode value is kept.
                    val authResp = resp as? SendAuth.Resp
                    authResp?.code?.let {
                        AppDataManager.wxCode = it
                    }
                }
            }
            else -> {}
        }
        // The activity finishes for every response type, including the ones ignored above.
        finish()
    }
}
