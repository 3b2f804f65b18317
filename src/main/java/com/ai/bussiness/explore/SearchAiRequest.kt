package com.ai.bussiness.explore

/**
 * Request model for AI profile search API
 */
data class SearchAiRequest(
    /**
     * Search keyword
     */
    val searchKey: String
)
