/*
 * Starts a WeChat Pay request through the OpenSDK. It creates an API object for the given appId,
 * records the trade number in singleton state, copies the parameters into a PayReq and sends it.
 */
package com.privelor.utility.pay

import com.privelor.utility.app.ContextUtils
import com.privelor.utility.app.WXApiProvider
import com.tencent.mm.opensdk.modelpay.PayReq

object PayUtil {
    const val querySuccessStatus = 3
    /**
     * Holds only the trade number from the most recent launch and is empty until the first one.
     * Each call overwrites it.
     */
    var tradeNo: String = ""

    fun launchWechatPay(params: WechatPayParams, tradeNo: String) {
        //拉起微信支付
        val api = WXApiProvider.createWXAPI(ContextUtils.context, params.appId)
        this.tradeNo = tradeNo
        val req = PayReq().apply {
            this.appId = params.appId
            this.partnerId = params.partnerId
            this.prepayId = params.prepayId
            this.nonceStr = params.nonceStr
            this.timeStamp = params.timeStamp
            // A fixed value that the SDK's app-pay request takes, not a field from the parameters.
            this.packageValue = "Sign=WXPay"
            this.sign = params.sign
        }

        api.sendReq(req)
    }
}
