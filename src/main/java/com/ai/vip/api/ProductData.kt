/*
 * Payload of the VipRepository product calls: two Product lists, tips and a tab index.
 */
package com.ai.vip.api

data class ProductData(
    val productList: List<Product>,
    val gameProduct: List<Product>,
    val rightExpireTimestamp: Any?,
    val vipTips: List<Any>,
    val aiTips: List<Any>,
    val chooseTab: Int
)
