/*
 * Immutable loading, product list and error state for the recharge screen.
 */
package com.ai.bussiness.profile.settings

import com.ai.vip.api.Product

data class CoinRechargeUiState(
    val isLoading: Boolean = false,
    val products: List<Product> = emptyList(),
    val error: String? = null,
)
