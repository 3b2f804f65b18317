package com.ai.bussiness.login.baselib

import com.privelor.network.BaseResponse
import unnamed.iv
import unnamed.tx2

/**
 * Both calls suspend, so callers must run them in a coroutine.
 */
interface LoginApi {

    @tx2("account/register")
    suspend fun register(@iv registerRequest: RegisterRequest): BaseResponse<HTTPUserLogin>

    @tx2("account/sendSms")
    suspend fun sendSms(@iv body: SmsRequest) : BaseResponse<Any>

}
