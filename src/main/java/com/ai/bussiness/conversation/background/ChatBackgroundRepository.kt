/*
 * Suspend-based contract for listing a chat's backgrounds, applying one by id, and uploading or
 * deleting stored background image URLs in batches.
 */
package com.ai.bussiness.conversation.background

import com.privelor.network.BaseResponse

interface ChatBackgroundRepository {
    suspend fun getBackgrounds(chatId: String): BaseResponse<ChatBackgroundListData>
    suspend fun setBackground(chatId: String, backgroundImageUrlId: Long): BaseResponse<Any>
    suspend fun uploadBackgroundImageUrl(urlList: List<String>): BaseResponse<Any>
    suspend fun deleteBackgroundImageUrl(ids: List<Long>): BaseResponse<Any>
}
