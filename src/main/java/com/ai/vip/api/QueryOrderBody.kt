/*
 * Request body for VipRepository.queryOrder, naming the order by tradeNo.
 */
package com.ai.vip.api

data class QueryOrderBody(
    val tradeNo: String
)
