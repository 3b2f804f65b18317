/*
 * Immutable screen state holding the loaded product list, the product and banner payloads, and the
 * user's chosen product, all starting empty or null.
 */
package com.ai.vip

import com.ai.vip.api.Product
import com.ai.vip.api.ProductData
import com.ai.vip.api.VipBannerData

data class VipUiState(
    val products: List<Product> = emptyList(),
    val productData: ProductData? = null,
    val vipBannerData: VipBannerData? = null,
    // 先记录用户选择的产品
    val selectedProduct: Product? = null,
)
