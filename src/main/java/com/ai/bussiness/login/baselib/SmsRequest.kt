/*
 * Phone number and area code sent with the sendSms call.
 */
package com.ai.bussiness.login.baselib

data class SmsRequest(
    val areaCode: String? = null,
    val phone: String? = null
)
