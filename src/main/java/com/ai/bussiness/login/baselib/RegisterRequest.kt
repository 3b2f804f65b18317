/*
 * Registration body holding phone, area code and SMS code fields, plus optional per-provider
 * parameter objects; every field defaults to null, so callers set only the fields they need.
 */
package com.ai.bussiness.login.baselib

data class RegisterRequest(
    val appleRegisterParam: AppleRegisterParam? = null,
    val areaCode: String? = null,
    val bindType: Int? = null,
    val facebookRegisterParam: FacebookRegisterParam? = null,
    val googleRegisterParam: GoogleRegisterParam? = null,
    val phone: String? = null,
    val smsCode: String? = null,
    val type: Int? = null,
    val wechatRegisterParam: WechatRegisterParam? = null
)
