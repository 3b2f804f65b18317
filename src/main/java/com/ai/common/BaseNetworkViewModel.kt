/*
 * Pages through a list by calling the subclass's fetchData and publishing each outcome to three
 * state flows. loadFirstPage and loadNextPage set the page counter, then loadPage launches the
 * request in viewModelScope, treating response code 0 or 200 as success. The shared isLoading and
 * hasMore flags block overlapping loads and stop paging once a short page arrives. fetchDataFlow
 * wraps the same fetch as a cold Flow and updates none of this state.
 */
package com.ai.common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privelor.network.BaseResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * 网络请求基类 ViewModel
 * 
 * 封装常用的网络请求逻辑，提供分页加载等功能
 * 
 * @param T 数据类型
 */
abstract class BaseNetworkViewModel<T> : ViewModel() {

    /**
     * 分页状态
     */
    private val _pagingState = MutableStateFlow<PagingState<T>>(PagingState.Initial)
    val pagingState: StateFlow<PagingState<T>> = _pagingState.asStateFlow()
    
    /**
     * 数据状态（实时更新）
     */
    private val _dataList = MutableStateFlow<Result<List<T>>?>(null)
    val dataList: StateFlow<Result<List<T>>?> = _dataList.asStateFlow()
    
    /**
     * 实时数据流（用于需要持续监听数据变化的场景）
     */
    private val _dataFlow = MutableStateFlow<List<T>>(emptyList())
    /**
     * Holds the list accumulated across all loaded pages, whereas pagingState and dataList carry
     * only the latest page.
     */
    val dataFlow: StateFlow<List<T>> = _dataFlow
    
    // 分页参数
    private var currentPage = 1
    /**
     * Also the threshold for hasMore, so a subclass override changes both the request size and
     * when paging stops.
     */
    open val pageSize = 20
    
    // 是否正在加载
    private var isLoading = false
    
    // 是否还有更多数据
    private var hasMore = true
    
    /**
     * 子类需要实现的数据获取方法（suspend）
     */
    abstract suspend fun fetchData(page: Int, pageSize: Int): BaseResponse<List<T>>
    
    /**
     * 支持 Flow 的数据获取方法（可选）
     * 子类可以重写此方法来提供实时数据流
     */
    open fun fetchDataFlow(page: Int, pageSize: Int): Flow<Result<List<T>>> = flow {
        try {
            val response = fetchData(page, pageSize)
            // A null data field counts as an empty success, not a failure.
            if (response.code == 0 || response.code == 200) {
                emit(Result.success(response.data ?: emptyList()))
            } else {
                emit(Result.failure(Exception(response.msg)))
            }
        } catch (e: Exception) {
            emit(Result.failure(e))
        }
    }
    
    /**
     * 加载第一页数据
     */
    fun loadFirstPage() {
        // A call made while any load is in flight is dropped rather than queued, so a refresh
        // during a next-page load does nothing.
        if (isLoading) return
        currentPage = 1
        hasMore = true
        loadPage(isFirstPage = true)
    }
    
    /**
     * 加载下一页数据
     */
    fun loadNextPage() {
        if (isLoading || !hasMore) return
        // The page advances before the request; on failure loadPage steps it back, so retrying
        // asks for the same page (at page 2 this sets 3, and a failure restores 2).
        currentPage++
        loadPage(isFirstPage = false)
    }
    
    /**
     * 刷新数据
     */
    fun refresh() {
        loadFirstPage()
    }
    
    /**
     * 加载指定页的数据
     */
    private fun loadPage(isFirstPage: Boolean) {
        // isLoading is set synchronously before the coroutine starts, so a second call before the
        // first finishes is rejected.
        if (isLoading) return
        isLoading = true
        
        _pagingState.value = PagingState.Loading
        
        viewModelScope.launch {
            try {
                val response = fetchData(currentPage, pageSize)
                
                if (response.code == 0 || response.code == 200) {
                    val list = response.data ?: emptyList()
                    // With pageSize 20, a page of 20 items keeps hasMore true (the next page may
                    // come back empty), while 13 items sets it false.
                    hasMore = list.size >= pageSize
                    
                    // 更新数据流
                    if (isFirstPage) {
                        _dataFlow.value = list
                    } else {
                        // Concatenation builds a new list, so the StateFlow sees a changed value
                        // and emits.
                        _dataFlow.value = _dataFlow.value + list
                    }
                    
                    // 更新分页状态
                    _pagingState.value = PagingState.Success(
                        data = list,
                        isFirstPage = isFirstPage,
                        hasMore = hasMore
                    )
                    
                    _dataList.value = Result.success(list)
                } else {
                    // Only later pages roll back; the first page stays at 1.
                    if (!isFirstPage) currentPage--
                    val error = Exception(response.msg)
                    _pagingState.value = PagingState.Error(error)
                    _dataList.value = Result.failure(error)
                }
            } catch (e: Exception) {
                if (!isFirstPage) currentPage--
                _pagingState.value = PagingState.Error(e)
                _dataList.value = Result.failure(e)
            } finally {
                // Runs after success, an error code or an exception alike, so a failed load never
                // leaves paging blocked.
                isLoading = false
            }
        }
    }
    
}
