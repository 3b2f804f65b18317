package com.ai.bussiness.memory

import com.privelor.network.BaseResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Memory labels of one chat, keyed by uniqueId (the character's chatUid or chat id). Paths are
 * relative to the v5 base URL.
 */
interface MemoryApi {

    @GET("xy/memory/list")
    suspend fun getMemoryList(
        @Query("type") type: Int,
        @Query("uniqueId") uniqueId: String
    ): BaseResponse<MemoryListData>

    /**
     * A null labelId creates a label; otherwise the label with that id is changed.
     */
    @POST("xy/memory/createOrModify")
    suspend fun createOrModifyMemory(@Body request: MemoryCreateOrModifyRequest): BaseResponse<Any>

    @POST("xy/memory/delete")
    suspend fun deleteMemory(@Body request: MemoryDeleteRequest): BaseResponse<Any>
}
