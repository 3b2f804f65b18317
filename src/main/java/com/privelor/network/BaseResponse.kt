/*
 * Generic response envelope holding a numeric code, a message and a typed payload.
 */
package com.privelor.network

data class BaseResponse<T>(
    val code: Int,
    val msg: String,
    val data: T
)
