/*
 * Holds WeChat access token, code and openid for registration requests.
 */
package com.ai.bussiness.login.baselib

data class WechatRegisterParam(
    val accessToken: String? = null,
    val code: String? = null,
    val openid: String? = null
)
