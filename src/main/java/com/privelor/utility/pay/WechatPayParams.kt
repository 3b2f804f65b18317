/*
 * Carries the signed order fields that launchWechatPay copies one-to-one into a PayReq.
 */
package com.privelor.utility.pay

data class WechatPayParams(
    val appId: String,
    val partnerId: String,
    val prepayId: String,
    val nonceStr: String,
    val timeStamp: String,
    val sign: String
)
