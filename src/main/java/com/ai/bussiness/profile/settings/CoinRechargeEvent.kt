/*
 * Defines the one-shot events the view model emits to the recharge screen.
 */
package com.ai.bussiness.profile.settings

import com.ai.vip.api.WxPayData

sealed interface CoinRechargeEvent {
    data class LaunchWechatPay(
        val wxPay: WxPayData,
        val tradeNo: String
    ) : CoinRechargeEvent
}
