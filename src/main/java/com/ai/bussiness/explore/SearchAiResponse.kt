package com.ai.bussiness.explore

import com.ai.bussiness.explore.model.AiProfileItem

/**
 * 搜索AI列表接口的响应数据.
 * 该接口返回 {aiList, dramaList}, 而不是普通分页列表.
 */
data class SearchAiResponse(
    val aiList: List<AiProfileItem>,
    val dramaList: List<Any> = emptyList()
)
