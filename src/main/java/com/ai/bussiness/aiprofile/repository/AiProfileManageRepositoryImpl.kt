/*
 * Implements the repository by forwarding each call to a network service built by
 * RetrofitUtils.createV5Service. The service is created on first use and then reused by this
 * instance, which the module binds as a singleton. Calls pass through unchanged except for two: a
 * null tag request is replaced by a default one, and the conversation profile is unwrapped to its
 * data.
 */
package com.ai.bussiness.aiprofile.repository

import com.ai.aiprofile.api.AiProfileCreateRequest
import com.ai.aiprofile.api.AiProfileCreateResponse
import com.ai.aiprofile.api.CloneAiProfileRequest
import com.ai.aiprofile.api.DeleteAiProfileRequest
import com.ai.aiprofile.api.IAiProfileApi
import com.ai.aiprofile.api.ReportAiProfileRequest
import com.ai.aiprofile.api.TagListRequest
import com.ai.aiprofile.api.TagListResponse
import com.ai.bussiness.explore.model.AiProfileItem
import com.privelor.network.BaseResponse
import com.privelor.network.RetrofitUtils
import javax.inject.Inject

class AiProfileManageRepositoryImpl @Inject constructor() : AiProfileManageRepository {
    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still build the service
     * only once.
     */
    private val api: IAiProfileApi by lazy { createApi() }

    private fun createApi(): IAiProfileApi {
        return RetrofitUtils.createV5Service(IAiProfileApi::class)
    }

    override suspend fun getTagList(request: TagListRequest?): BaseResponse<TagListResponse> {
        return api.getTagList(request ?: TagListRequest())
    }

    override suspend fun createOrUpdateAiProfile(request: AiProfileCreateRequest): BaseResponse<AiProfileCreateResponse> {
        return api.createOrUpdateAiProfile(request)
    }

    override suspend fun deleteAiProfile(request: DeleteAiProfileRequest): BaseResponse<Any?> {
        return api.deleteAiProfile(request)
    }

    override suspend fun cloneAiProfile(request: CloneAiProfileRequest): BaseResponse<AiProfileItem> {
        return api.cloneAiProfile(request)
    }

    override suspend fun reportAiProfile(request: ReportAiProfileRequest): BaseResponse<Any?> {
        return api.reportAiProfile(request)
    }

    override suspend fun getConversationProfile(sessionId: String): AiProfileItem? {
        // A failed response with null data and a successful one without a profile both come back
        // as null; network exceptions propagate to the caller.
        return api.getConversationProfile(sessionId).data
    }
}
