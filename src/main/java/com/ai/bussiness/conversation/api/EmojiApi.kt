/*
 * Retrofit interface with one suspending GET that fetches the emoji list.
 */
package com.ai.bussiness.conversation.api

import com.privelor.network.BaseResponse
import retrofit2.http.GET

interface EmojiApi {
    @GET("eif/list")
    suspend fun getEmojiList(): BaseResponse<EmojiListData>
}
