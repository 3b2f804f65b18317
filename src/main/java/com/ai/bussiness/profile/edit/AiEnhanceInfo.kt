/*
 * Value type pairing a Long expiry time with an Int status.
 */
package com.ai.bussiness.profile.edit

data class AiEnhanceInfo(
    val expireTime: Long,
    val status: Int
)
