/*
 * Retrofit service for AI profiles. It has two paged GET lists that take the same count, offset,
 * scene and tab query parameters on different paths, and a POST search that sends the keyword in
 * the request body. All results come wrapped in BaseResponse.
 */
package com.ai.bussiness.explore

import com.ai.bussiness.explore.model.AiProfileItem
import com.privelor.network.BaseResponse
import com.privelor.network.PageResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface AiProfileListApi {
    @GET("aura/auraai/list")
    suspend fun getAiProfiles(
        @Query("count") count: Int,
        @Query("offset") offset: Int,
        @Query("scene") scene: Int,
        @Query("tab") tab: Int,
    ): BaseResponse<PageResult<AiProfileItem>>

    /**
     * Same parameters and PageResult response as getAiProfiles; only the path differs.
     */
    @GET("xy/auraai/list")
    suspend fun getXyAiProfiles(
        @Query("count") count: Int,
        @Query("offset") offset: Int,
        @Query("scene") scene: Int,
        @Query("tab") tab: Int,
    ): BaseResponse<PageResult<AiProfileItem>>

    /**
     * Search AI profiles with given searchKey
     */
    @POST("xy/ai/search")
    suspend fun searchAiProfiles(@Body searchRequest: SearchAiRequest): BaseResponse<SearchAiResponse>
}
