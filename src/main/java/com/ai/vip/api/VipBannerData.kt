package com.ai.vip.api

import unnamed.JsonField

/**
 * All fields default, so no-argument construction works; note the AivipBanner key.
 */
data class VipBannerData(
    @field:JsonField("vipBanner") val vipBanner: String="",
    @field:JsonField("AivipBanner") val aiVipBanner: String="",
    @field:JsonField("active") val active: String=""
)
