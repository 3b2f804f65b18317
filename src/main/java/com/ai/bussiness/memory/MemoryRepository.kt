/*
 * Abstracts the memory list, create-or-modify and delete calls; each one suspends and returns a
 * BaseResponse.
 */
package com.ai.bussiness.memory

import com.privelor.network.BaseResponse

interface MemoryRepository {
    /**
     * type defaults to 0.
     */
    suspend fun getMemoryList(uniqueId: String, type: Int = 0): BaseResponse<MemoryListData>

    suspend fun createOrModifyMemory(request: MemoryCreateOrModifyRequest): BaseResponse<Any>

    suspend fun deleteMemory(request: MemoryDeleteRequest): BaseResponse<Any>
}
