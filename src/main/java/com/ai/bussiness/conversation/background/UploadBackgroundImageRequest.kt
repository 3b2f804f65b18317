/*
 * Request body carrying the image URLs to add as backgrounds in one call.
 */
package com.ai.bussiness.conversation.background

data class UploadBackgroundImageRequest(
    val backgroundImageUrlList: List<String>
)
