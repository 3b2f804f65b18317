/*
 * VipRepository backed by a Retrofit IVipApi. Each method forwards one call and returns the
 * BaseResponse unchanged, with no caching, retry or error mapping here.
 */
package com.ai.vip

import com.ai.vip.api.IVipApi
import com.ai.vip.api.OrderBody
import com.ai.vip.api.OrderData
import com.ai.vip.api.ProductData
import com.ai.vip.api.QueryOrderBody
import com.ai.vip.api.QueryOrderData
import com.ai.vip.api.VipBannerData
import com.ai.vip.api.VipRepository
import com.privelor.network.BaseResponse
import com.privelor.network.RetrofitUtils
import javax.inject.Inject

class VipRepositoryImpl @Inject constructor() : VipRepository {
    /**
     * Created on first use through RetrofitUtils, so constructing the repository does no service
     * setup; Kotlin's default lazy is synchronized, so concurrent first calls share one instance.
     */
    private val api: IVipApi by lazy { RetrofitUtils.createService(IVipApi::class) }

    override suspend fun getMixClient(): BaseResponse<VipBannerData> = api.getMixClient()

    override suspend fun getProducts(): BaseResponse<ProductData> = api.products()

    override suspend fun getGoldProducts(): BaseResponse<ProductData> = api.xyProducts("gold")

    override suspend fun createOrder(body: OrderBody): BaseResponse<OrderData> = api.createOrder(body)

    override suspend fun queryOrder(body: QueryOrderBody): BaseResponse<QueryOrderData> = api.queryOrder(body)
}
