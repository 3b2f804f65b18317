/*
 * Holds the membership details nested in UserInfoData, where title and desc may be null.
 */
package com.ai.bussiness.profile.edit

data class VipInfo(
    val status: Int,
    val expireTime: Int,
    val expireUnixTime: Long,
    val canPlay: Boolean,
    val autoRenewal: Boolean,
    val rightList: List<String>,
    val title: String?,
    val desc: String?
)
