/*
 * Holds one purchasable offer as the server describes it: text, images, prices, Rights and
 * purchase flags.
 */
package com.ai.vip.api

/**
 * label and propId are nullable, and price is an Int kept apart from its display strings.
 */
data class Product(
    val title: String,
    val desc: String,
    val labelUrl: String,
    val label: String?,
    val productId: String,
    val appleProductId: String,
    val price: Int,
    val priceDesc: String,
    val originPriceDesc: String,
    val imageUrl: String,
    val rights: Rights,
    val choose: Boolean,
    val canBuy: Boolean,
    val type: Int,
    val days: Int,
    val autoRenewal: Boolean,
    val propId: Any?,
    val leftNum: Int
)
