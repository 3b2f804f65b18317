/*
 * One entry of AiModelListResponse.aiModelList, holding a model's id, use flag, name, description
 * and counts.
 */
package com.ai.aiprofile.api

data class AiModelItem(
    val aiModelId: Long,
    val use: Boolean,
    val modelName: String,
    val description: String,
    val consumeCoin: Int,
    val times: Int
)
