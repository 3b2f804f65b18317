/*
 * Forwards each MemoryRepository call unchanged to a MemoryApi service.
 */
package com.ai.bussiness.memory

import com.privelor.network.BaseResponse
import com.privelor.network.RetrofitUtils
import javax.inject.Inject

class MemoryRepositoryImpl @Inject constructor() : MemoryRepository {
    /**
     * Built by RetrofitUtils.createV5Service on first use, not when the repository is constructed.
     */
    private val api: MemoryApi by lazy {
        RetrofitUtils.createV5Service(MemoryApi::class)
    }

    /**
     * The default type of 0 comes from the interface, so callers that go through MemoryRepository
     * and omit it send 0.
     */
    override suspend fun getMemoryList(uniqueId: String, type: Int): BaseResponse<MemoryListData> {
        return api.getMemoryList(type = type, uniqueId = uniqueId)
    }

    override suspend fun createOrModifyMemory(request: MemoryCreateOrModifyRequest): BaseResponse<Any> {
        return api.createOrModifyMemory(request)
    }

    override suspend fun deleteMemory(request: MemoryDeleteRequest): BaseResponse<Any> {
        return api.deleteMemory(request)
    }

}
