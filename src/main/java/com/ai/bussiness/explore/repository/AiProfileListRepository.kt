package com.ai.bussiness.explore.repository

import com.ai.bussiness.explore.model.AiProfileItem
import com.privelor.network.BaseResponse
import com.privelor.network.PageResult

/**
 * Callers depend on this interface. The module binds it to AiProfileListRepositoryImpl as a
 * singleton.
 */
interface AiProfileListRepository {
    /**
     * 加载AI列表数据
     * 
     * @param scene 场景：2=Xy 列表, 3=搜索, 其他=普通列表
     * @param tab 页签
     * @param keyword 搜索关键词（仅 scene=3 时使用）
     * @param offset 分页偏移量
     * @param limit 每页数据量
     * @return 分页结果
     */
    suspend fun loadAiProfiles(
        scene: Int,
        tab: Int,
        keyword: String,
        offset: Int,
        limit: Int
    ): BaseResponse<PageResult<AiProfileItem>>
}
