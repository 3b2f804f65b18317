/*
 * Payload returned by IAiProfileApi.getAiModelList; building it with no arguments gives an empty
 * list and hasRight false.
 */
package com.ai.aiprofile.api

data class AiModelListResponse(
    val aiModelList: List<AiModelItem> = emptyList(),
    val hasRight: Boolean = false
)
