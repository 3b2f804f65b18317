/*
 * Body for IAiProfileApi.deleteAiProfile; here chatId is a String, unlike the Long in
 * EnableEmojiRequest.
 */
package com.ai.aiprofile.api

data class DeleteAiProfileRequest(
    val chatId: String
)
