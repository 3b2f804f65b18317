/*
 * Banner strings returned by VipRepository.getMixClient.
 */
package com.ai.vip.api

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin adds a no-arg constructor and missing keys stay empty.
 */
data class VipBannerData(
    @field:SerializedName("vipBanner") val vipBanner: String="",
    @field:SerializedName("AivipBanner") val aiVipBanner: String="",
    @field:SerializedName("active") val active: String=""
)
