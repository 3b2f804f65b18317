/*
 * Retrofit suspend endpoints to list, upload, choose and delete chat background images; each must
 * run inside a coroutine and returns its data wrapped in BaseResponse.
 */
package com.ai.bussiness.conversation.background

import com.privelor.network.BaseResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ChatBackgroundApi {
    @GET("xy/backgroundImageUrlList")
    suspend fun getBackgroundImageUrlList(
        @Query("chatId") chatId: String,
        @Query("scene") scene: Int? = null
    ): BaseResponse<ChatBackgroundListData>

    @POST("xy/uploadBackgroundImageUrl")
    suspend fun uploadBackgroundImageUrl(
        @Body request: UploadBackgroundImageRequest
    ): BaseResponse<Any>

    @POST("xy/setBackgroundImageUrl")
    suspend fun setBackgroundImageUrl(
        @Body request: SetChatBackgroundRequest
    ): BaseResponse<Any>

    @POST("xy/deleteBackgroundImageUrl")
    suspend fun deleteBackgroundImageUrl(
        @Body request: DeleteBackgroundImageRequest
    ): BaseResponse<Any>
}
