package com.ai.vip.api

/**
 * Used only as the createOrder request body.
 */
data class OrderBody(
    val payType: String,
    val did: String,
    val productId: String
)
