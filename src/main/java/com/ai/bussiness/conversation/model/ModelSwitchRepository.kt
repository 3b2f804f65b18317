/*
 * Lists the AI models offered for a chat and selects one, through a remote profile API.
 */
package com.ai.bussiness.conversation.model

import com.ai.aiprofile.api.AiModelListResponse
import com.ai.aiprofile.api.IAiProfileApi
import com.ai.aiprofile.api.UseAiModelRequest
import com.privelor.network.BaseResponse
import com.privelor.network.RetrofitUtils

import javax.inject.Inject

class ModelSwitchRepository @Inject constructor() {
    /**
     * Created on first call, so injecting the repository builds no service.
     */
    private val api: IAiProfileApi by lazy { RetrofitUtils.createV5Service(IAiProfileApi::class) }

    suspend fun getModels(chatId: String): BaseResponse<AiModelListResponse> =
        api.getAiModelList(chatId)

    /**
     * The request carries the model id as a string.
     */
    suspend fun useModel(chatId: String, aiModelId: Long): BaseResponse<Any?> =
        api.useAiModel(UseAiModelRequest(chatId = chatId, aiModelId = aiModelId.toString()))
}
