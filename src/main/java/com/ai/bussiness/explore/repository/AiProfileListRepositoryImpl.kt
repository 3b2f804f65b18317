/*
 * Routes AI profile list requests by scene to one of three Retrofit calls and returns a
 * BaseResponse holding a PageResult. Scene 2 and search use the V5 service, and other scenes use
 * the default service. Search results arrive as a SearchAiResponse and are wrapped into a single
 * page that does not page further. Search errors other than cancellation become a code -1
 * response, while errors in the two list calls propagate to the caller.
 */
package com.ai.bussiness.explore.repository

import android.util.Log
import com.ai.bussiness.explore.AiProfileListApi
import com.ai.bussiness.explore.SearchAiRequest
import com.ai.bussiness.explore.SearchAiResponse
import com.ai.bussiness.explore.model.AiProfileItem
import com.privelor.network.BaseResponse
import com.privelor.network.PageResult
import com.privelor.network.RetrofitUtils
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

class AiProfileListRepositoryImpl @Inject constructor() : AiProfileListRepository {

    /**
     * Builds a code 0 response with no items and no further pages, returned for a blank search
     * keyword so that no request is sent.
     */
    private fun emptyPage(): BaseResponse<PageResult<AiProfileItem>> = BaseResponse(
        code = 0,
        msg = "ok",
        data = PageResult(result = emptyList(), hasMore = false, nextOffset = 0)
    )

    override suspend fun loadAiProfiles(
        scene: Int,
        tab: Int,
        keyword: String,
        offset: Int,
        limit: Int
    ): BaseResponse<PageResult<AiProfileItem>> {
        // Scene picks the endpoint; the keyword is ignored outside scene 3, and offset and limit
        // are ignored for search.
        return when (scene) {
            2 -> getXyAiProfiles(scene, tab, offset, limit)
            3 -> searchAiProfiles(keyword)
            else -> getAiProfiles(scene, tab, offset, limit)
        }
    }

    /**
     * 获取AI列表 (scene 不为 2/3)
     */
    private suspend fun getAiProfiles(
        scene: Int,
        tab: Int,
        offset: Int,
        limit: Int
    ): BaseResponse<PageResult<AiProfileItem>> {
        return RetrofitUtils.createService(AiProfileListApi::class).getAiProfiles(
            count = limit,
            offset = offset,
            scene = scene,
            tab = tab
        )
    }

    /**
     * 获取 Xy AI列表 (scene=2)
     */
    private suspend fun getXyAiProfiles(
        scene: Int,
        tab: Int,
        offset: Int,
        limit: Int
    ): BaseResponse<PageResult<AiProfileItem>> {
        return RetrofitUtils.createV5Service(AiProfileListApi::class).getXyAiProfiles(
            count = limit,
            offset = offset,
            scene = scene,
            tab = tab
        )
    }

    /**
     * 搜索AI列表 (scene=3)
     */
    private suspend fun searchAiProfiles(keyword: String): BaseResponse<PageResult<AiProfileItem>> {
        if (keyword.isEmpty()) {
            return emptyPage()
        }
        
        return try {
            val response = RetrofitUtils.createV5Service(AiProfileListApi::class).searchAiProfiles(
                searchRequest = SearchAiRequest(searchKey = keyword)
            )
            
            // 将 SearchAiResponse 转换为 PageResult（不分页）
            val searchData: SearchAiResponse? = response.data
            // A null data body gives an empty list rather than an error, while the server's code
            // and msg still pass through; for example, 7 results give nextOffset 7.
            val aiList = searchData?.aiList ?: emptyList()
            // hasMore is false, so callers stop paging.
            BaseResponse(
                code = response.code,
                msg = response.msg,
                data = PageResult(result = aiList, hasMore = false, nextOffset = aiList.size)
            )
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that the generic catch below does not swallow coroutine
            // cancellation.
            throw e
        } catch (e: Exception) {
            Log.e("AiProfileListRepository", "search ai profiles failed: ${e.message}", e)
            // Any other failure becomes code -1 with the exception message and an empty final
            // page.
            BaseResponse(
                code = -1,
                msg = "搜索失败: ${e.message}",
                data = PageResult(result = emptyList(), hasMore = false, nextOffset = 0)
            )
        }
    }
}
