package com.ai.common

import com.privelor.network.BaseResponse

/**
 * 分页数据源接口
 */
interface PagingDataSource<T> {
    /**
     * 加载数据
     * @param page 页码
     * @param pageSize 每页数量
     * @return 分页结果
     */
    suspend fun loadData(page: Int, pageSize: Int): BaseResponse<List<T>>
}
