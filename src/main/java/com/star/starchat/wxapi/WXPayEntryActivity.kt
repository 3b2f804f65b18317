/*
 * Receives WeChat payment results through the SDK's handleIntent callback and turns them into
 * WechatPayResult events for WechatPayEventDispatcher. Listeners get the outcome from the
 * dispatcher rather than from this activity. Every response closes the activity, whether or not it
 * dispatched an event.
 */
package com.star.starchat.wxapi

import android.content.Intent
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import com.privelor.utility.app.WXApiProvider
import com.privelor.utility.pay.WechatPayEventDispatcher
import com.privelor.utility.pay.WechatPayResult
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.privelor.commonui.BaseActivity

class WXPayEntryActivity : BaseActivity(), IWXAPIEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // 启用 edge-to-edge 模式
        enableEdgeToEdge()
        
        val wxApi = WXApiProvider.getWxApi()
        wxApi.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // The activity may be reused, so setIntent makes later intent reads return this newest
        // intent.
        setIntent(intent)
        val wxApi = WXApiProvider.getWxApi()
        wxApi.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {}

    override fun onResp(resp: BaseResp) {
        /**
         * 微信支付结果：ERR_OK 成功，ERR_USER_CANCEL 用户取消，其余错误码视为失败。
         */
        when (resp.type) {
            ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX -> {}
            ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX -> {}
            ConstantsAPI.COMMAND_LAUNCH_BY_WX -> {}
            // The mapping is ERR_OK to Success and ERR_USER_CANCEL to Cancel. Any other code
            // becomes Failure, which carries that code and errStr, and errStr may be null.
            ConstantsAPI.COMMAND_PAY_BY_WX -> when (resp.errCode) {
                BaseResp.ErrCode.ERR_OK -> {
                    WechatPayEventDispatcher.dispatch(WechatPayResult.Success)
                }
                BaseResp.ErrCode.ERR_USER_CANCEL -> {
                    WechatPayEventDispatcher.dispatch(WechatPayResult.Cancel)
                }
                else -> {
                    WechatPayEventDispatcher.dispatch(
                        WechatPayResult.Failure(resp.errCode, resp.errStr)
                    )
                }
            }
            else -> {}
        }
        // The activity finishes for every response type, including those that dispatch nothing.
        finish()
    }
}
