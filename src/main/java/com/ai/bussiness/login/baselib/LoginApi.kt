/*
 * Declares two Retrofit POST endpoints, one for registration and one for sending an SMS, each
 * sending its request object as the body and returning it wrapped in BaseResponse.
 */
package com.ai.bussiness.login.baselib

import com.privelor.network.BaseResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface LoginApi {

    @POST("account/register")
    suspend fun register(@Body registerRequest: RegisterRequest): BaseResponse<HTTPUserLogin>

    @POST("account/sendSms")
    suspend fun sendSms(@Body body: SmsRequest) : BaseResponse<Any>

}
