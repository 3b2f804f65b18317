/*
 * Result of creating an order: a trade number plus payment payloads, where wxPay and orderStr may
 * be null.
 */
package com.ai.vip.api

data class OrderData(
    val tradeNo: String, // 订单号
    val productId: String,
    val appleProductId: String,
    val wxPay: WxPayData?,
    val orderStr: Any?
)
