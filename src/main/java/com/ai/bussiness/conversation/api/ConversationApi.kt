/*
 * Retrofit interface declaring three suspending POST endpoints, resolved against the client's base
 * URL. Each sends its argument as the request body and returns a BaseResponse wrapper;
 * clearMessage leaves its payload untyped as Any.
 */
package com.ai.bussiness.conversation.api

import com.ai.bussiness.conversation.InnerThoughtData
import com.ai.bussiness.conversation.MessageResponse
import com.privelor.network.BaseResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface ConversationApi {
    @POST("xy/user/sendMsg")
    suspend fun sendMessage(@Body request: ChatMessageBody): BaseResponse<MessageResponse>

    @POST("xy/generateChatThink")
    suspend fun generateChatThink(@Body request: GenerateChatThinkBody): BaseResponse<InnerThoughtData>

    @POST("xy/clearMessage")
    suspend fun clearMessage(@Body request: ClearMessageRequest): BaseResponse<Any>
}
