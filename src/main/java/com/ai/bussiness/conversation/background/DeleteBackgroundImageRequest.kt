/*
 * Request body listing the background image ids to delete in one call.
 */
package com.ai.bussiness.conversation.background

data class DeleteBackgroundImageRequest(
    val backgroundImageUrlIdList: List<Long>
)
