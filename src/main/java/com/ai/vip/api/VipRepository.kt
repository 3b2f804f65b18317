/*
 * Suspending API for VIP product lists, order creation, order status lookup and the banner, each
 * wrapped in BaseResponse.
 */
package com.ai.vip.api

import com.privelor.network.BaseResponse

interface VipRepository {
    suspend fun getProducts(): BaseResponse<ProductData>
    suspend fun getGoldProducts(): BaseResponse<ProductData>
    suspend fun createOrder(body: OrderBody): BaseResponse<OrderData>
    /**
     * Looks up an order by its tradeNo alone.
     */
    suspend fun queryOrder(body: QueryOrderBody): BaseResponse<QueryOrderData>
    /** 获取会员页 Banner */
    suspend fun getMixClient(): BaseResponse<VipBannerData>
}
