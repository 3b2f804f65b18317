/*
 * Retrofit service for feedback and invite codes; each method suspends, returns a BaseResponse,
 * and uses paths relative to its Retrofit base URL.
 */
package com.ai.bussiness.profile

import com.privelor.network.BaseResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface IUserApi {
    //提交反馈
    @POST("mix/feedback")
    suspend fun submitFeedback(
        @Body request: FeedbackRequest
    ): BaseResponse<Any>

    //获取邀请码
    @GET("invite/code")
    suspend fun getInviteCode(): BaseResponse<InviteCodeResponse>

    //使用邀请码
    @POST("invite/useCode")
    suspend fun useInviteCode(
        @Body request: UseInviteCodeRequest
    ): BaseResponse<Any>
}
