package com.ai.vip.api

/**
 * Internal, like IVipApi; used only as the createOrder request body.
 */
internal data class OrderBody(
    val payType: String,
    val did: String,
    val productId: String
)
