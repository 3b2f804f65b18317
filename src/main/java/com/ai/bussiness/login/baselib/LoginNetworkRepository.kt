/*
 * Injectable layer that forwards the registration and SMS calls unchanged to a Retrofit service,
 * so callers never build the service themselves.
 */
package com.ai.bussiness.login.baselib

import com.privelor.network.BaseResponse
import com.privelor.network.RetrofitUtils
import javax.inject.Inject

class LoginNetworkRepository @Inject constructor() {
    /**
     * The service is created on the first call rather than at injection, and lazy's default
     * synchronization means concurrent first calls share one instance.
     */
    private val loginApi: LoginApi by lazy { RetrofitUtils.createService(LoginApi::class) }

    suspend fun register(request: RegisterRequest): BaseResponse<HTTPUserLogin> {
        return loginApi.register(request)
    }


    suspend fun sendSms(request: SmsRequest): BaseResponse<Any> {
        return loginApi.sendSms(request)
    }
}
