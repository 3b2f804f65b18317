/*
 * Implements the repository by wrapping each argument in a request object and forwarding it to a
 * lazily created Retrofit API, returning the BaseResponse unchanged. No errors are caught or
 * mapped here, so exceptions from the network call reach the caller.
 */
package com.ai.bussiness.conversation.background

import com.privelor.network.BaseResponse
import com.privelor.network.RetrofitUtils
import javax.inject.Inject

class ChatBackgroundRepositoryImpl @Inject constructor() : ChatBackgroundRepository {

    /**
     * Built on first use, so creating the repository through injection does not create the
     * Retrofit service.
     */
    private val api: ChatBackgroundApi by lazy {
        createApi()
    }

    companion object {
        private fun createApi(): ChatBackgroundApi {
            return RetrofitUtils.createV5Service(ChatBackgroundApi::class) as ChatBackgroundApi
        }
    }

    override suspend fun getBackgrounds(chatId: String): BaseResponse<ChatBackgroundListData> {
        // Second parameter of the API call is left at its default value
        return api.getBackgroundImageUrlList(chatId)
    }

    override suspend fun setBackground(chatId: String, backgroundImageUrlId: Long): BaseResponse<Any> {
        return api.setBackgroundImageUrl(
            SetChatBackgroundRequest(
                backgroundImageUrlId = backgroundImageUrlId,
                chatId = chatId
            )
        )
    }

    override suspend fun uploadBackgroundImageUrl(urlList: List<String>): BaseResponse<Any> {
        // The list is sent as it is, so an empty list still produces a request.
        return api.uploadBackgroundImageUrl(
            UploadBackgroundImageRequest(backgroundImageUrlList = urlList)
        )
    }

    override suspend fun deleteBackgroundImageUrl(ids: List<Long>): BaseResponse<Any> {
        return api.deleteBackgroundImageUrl(
            DeleteBackgroundImageRequest(backgroundImageUrlIdList = ids)
        )
    }
}
