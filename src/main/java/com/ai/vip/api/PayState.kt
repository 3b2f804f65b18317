/*
 * Sealed payment-flow states running from idle through order creation, the payment result and
 * verification; the data subclasses carry the trade number, error text, verify flag or final
 * status.
 */
package com.ai.vip.api

sealed class PayState {
    // 初始
    object Idle: PayState()
    // 订单创建成功
    data class OrderCreated(val tradeNo: String): PayState()
    // 支付失败
    data class PayFailure(val error: String): PayState()
    // 支付成功，校验支付状态
    data class PaySuccess(val needVerify: Boolean): PayState()
    // 校验中
    object Verifying: PayState()
    // 校验成功，订单最终状态
    data class VerifySuccess(val finalStatus: String): PayState()

}
