/*
 * Retrofit service that pages the voice list, defaulting to 20 items from offset 0, and posts
 * text-to-voice requests.
 */
package com.ai.bussiness.voice

import com.privelor.network.BaseResponse
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Streaming

interface IVoiceLibraryApi {

    @GET("xy/voice/list")
    suspend fun getVoiceList(
        @Query("count") count: Int = 20,
        @Query("offset") offset: Int = 0
    ): BaseResponse<VoiceListData>

    @Streaming
    @POST("xy/textToVoice")
    suspend fun textToVoiceStream(
        @Body request: TextToVoiceRequest
    ): Response<ResponseBody>
}
