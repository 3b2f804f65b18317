/*
 * Gson-mapped icon and url pair; since every field has a default, absent JSON fields stay empty
 * strings.
 */
package com.ai.vip.api

import com.google.gson.annotations.SerializedName

data class ActiveEventData(
    @SerializedName("icon")
    val icon: String = "",
    @SerializedName("url")
    val url: String = "",
)
