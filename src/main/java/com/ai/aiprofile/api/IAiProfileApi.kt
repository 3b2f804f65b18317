/*
 * Declares the Retrofit endpoints for AI profiles, their models, tags and related settings. Every
 * method is a suspend function, so callers must run it inside a coroutine. Retrofit serialises
 * each @Body object into the request body and appends @Query values to the URL. Each call returns
 * its payload wrapped in BaseResponse.
 */
package com.ai.aiprofile.api

import com.ai.bussiness.explore.model.AiProfileItem
import com.privelor.network.BaseResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * AI Profile 与模型相关接口。
 */
interface IAiProfileApi {
    /**
     * chatId goes in the query string as a String, although several request bodies carry it as a
     * Long.
     */
    @GET("xy/ai/modelList")
    suspend fun getAiModelList(@Query("chatId") chatId: String): BaseResponse<AiModelListResponse>

    /**
     * This one takes a sessionId and returns a full AiProfileItem.
     */
    @GET("xy/user/userInfo")
    suspend fun getConversationProfile(
        @Query("sessionId") sessionId: String
    ): BaseResponse<AiProfileItem>

    @POST("xy/ai/useAiModel")
    suspend fun useAiModel(@Body request: UseAiModelRequest): BaseResponse<Any?>

    @POST("xy/ai/delete")
    suspend fun deleteAiProfile(@Body request: DeleteAiProfileRequest): BaseResponse<Any?>

    @POST("xy/ai/clone")
    suspend fun cloneAiProfile(@Body request: CloneAiProfileRequest): BaseResponse<AiProfileItem>

    /**
     * One endpoint handles both creating and updating a profile, and the reply carries its chatId.
     */
    @POST("xy/ai/createOrUpdate")
    suspend fun createOrUpdateAiProfile(
        @Body request: AiProfileCreateRequest
    ): BaseResponse<AiProfileCreateResponse>

    /**
     * Unlike the other paths, this one uses the aura prefix instead of xy.
     */
    @POST("aura/enableEmoji")
    suspend fun setEmojiReplyEnabled(@Body request: EnableEmojiRequest): BaseResponse<Any>

    @POST("xy/setLongMemory")
    suspend fun setLongMemory(@Body request: SetLongMemoryRequest): BaseResponse<Any>

    @POST("xy/ai/updateLanguage")
    suspend fun updateLanguage(@Body request: UpdateLanguageRequest): BaseResponse<Any>

    /**
     * Reporting posts to the generic ai/action path.
     */
    @POST("xy/ai/action")
    suspend fun reportAiProfile(@Body request: ReportAiProfileRequest): BaseResponse<Any?>

    @POST("xy/ai/useCharacterAction")
    suspend fun useCharacterAction(@Body request: UseCharacterActionRequest): BaseResponse<Any>

    @POST("xy/tag/mget/list")
    suspend fun getTagList(@Body request: TagListRequest): BaseResponse<TagListResponse>
}
