/*
 * Immutable holder of seven required strings, with value-based equality and copying.
 */
package com.ai.vip.api

data class WxPayData(
    val appId: String,
    val partnerId: String,
    val prepayId: String,
    val nonceStr: String,
    val timeStamp: String,
    val packageValue: String,
    val sign: String
)
