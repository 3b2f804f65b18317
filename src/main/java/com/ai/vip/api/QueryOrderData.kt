/*
 * Result of VipRepository.queryOrder, carrying the order's status as an Int.
 */
package com.ai.vip.api

data class QueryOrderData(
    val status: Int
)
