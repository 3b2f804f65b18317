/*
 * Declares the suspend calls that read the tag catalog and manage AI profiles. All but one return
 * the server's wrapped response, so callers must check its code and data themselves.
 */
package com.ai.bussiness.aiprofile.repository

import com.ai.aiprofile.api.AiProfileCreateRequest
import com.ai.aiprofile.api.AiProfileCreateResponse
import com.ai.aiprofile.api.CloneAiProfileRequest
import com.ai.aiprofile.api.DeleteAiProfileRequest
import com.ai.aiprofile.api.ReportAiProfileRequest
import com.ai.aiprofile.api.TagListRequest
import com.ai.aiprofile.api.TagListResponse
import com.ai.bussiness.explore.model.AiProfileItem
import com.privelor.network.BaseResponse

interface AiProfileManageRepository {
    /**
     * A null request is sent as the default TagListRequest (scenes 0 and 1).
     */
    suspend fun getTagList(request: TagListRequest? = null): BaseResponse<TagListResponse>
    suspend fun createOrUpdateAiProfile(request: AiProfileCreateRequest): BaseResponse<AiProfileCreateResponse>
    suspend fun deleteAiProfile(request: DeleteAiProfileRequest): BaseResponse<Any?>
    suspend fun cloneAiProfile(request: CloneAiProfileRequest): BaseResponse<AiProfileItem>
    suspend fun reportAiProfile(request: ReportAiProfileRequest): BaseResponse<Any?>
    /**
     * Returns only the unwrapped profile or null, so the caller never sees a response code for
     * this call.
     */
    suspend fun getConversationProfile(sessionId: String): AiProfileItem?
}
