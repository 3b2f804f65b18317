/*
 * Retrofit service for VIP purchases: it fetches product lists and banner data, creates an order,
 * then queries that order's status. Every call suspends and returns its payload wrapped in a
 * BaseResponse.
 */
package com.ai.vip.api

import com.privelor.network.BaseResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

internal interface IVipApi {
    @GET("pay/products")
    suspend fun products(): BaseResponse<ProductData>

    /**
     * Same response type as products, but sends scene as a query parameter.
     */
    @GET("xy/products")
    suspend fun xyProducts(
        @Query("scene") scene: String
    ): BaseResponse<ProductData>

    @GET("mix/gem")
    suspend fun getMixClient(): BaseResponse<VipBannerData>
    
    @POST("order/createOrder")
    suspend fun createOrder(@Body createOrdBody: OrderBody): BaseResponse<OrderData>

    @POST("order/queryOrder")
    suspend fun queryOrder(@Body queryOrdBody: QueryOrderBody): BaseResponse<QueryOrderData>
}
