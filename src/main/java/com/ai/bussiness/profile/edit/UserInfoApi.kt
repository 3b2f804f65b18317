/*
 * Declares the Retrofit endpoints for reading the user's profile, exchanging a ticket and posting
 * profile edits, each a suspend call returning the shared response wrapper.
 */
package com.ai.bussiness.profile.edit

import com.privelor.network.BaseResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface UserInfoApi {
    @GET("xy/userInfo")
    suspend fun getXyUserInfo(): BaseResponse<UserInfoData>

    @POST("passport/changeTicket")
    suspend fun changeTicket(): BaseResponse<ChangeTicketData>

    @POST("user/updateUserInfo")
    suspend fun updateUserInfo(@Body body: updateUserInfo): BaseResponse<Any>
}
