/*
 * Sealed events; LaunchWechatPay pairs WxPayData with its tradeNo.
 */
package com.ai.vip

import com.ai.vip.api.WxPayData

sealed interface VipEvent {
    data class LaunchWechatPay(
        val wxPay: WxPayData, val tradeNo: String
    ) : VipEvent
}
