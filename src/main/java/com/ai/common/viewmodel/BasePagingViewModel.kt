package com.ai.common.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privelor.network.BaseResponse
import com.privelor.network.PageResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * 通用分页ViewModel基类
 * 
 * 职责：
 * - 管理分页数据加载状态（loading, refreshing, hasMore）
 * - 提供统一的分页逻辑
 * - 支持初始加载和后续加载
 * 
 * 注意：本类仅支持offset分页，不支持cursor分页。
 * 
 * 使用说明：
 * 1. 继承此类并实现 loadData() 方法
 * 2. 通过 items StateFlow 监听列表数据
 * 3. 通过 isLoading 监听加载状态
 * 4. 调用 loadNextPage() 加载下一页
 * 5. 调用 refresh() 刷新并重置状态
 * 
 */
abstract class BasePagingViewModel<T> : ViewModel() {

    /** 列表数据 */
    val _items = MutableStateFlow<List<T>>(emptyList())
    /**
     * Observers get a read-only view. Subclasses can still write through the public mutable field.
     */
    val items: StateFlow<List<T>> = _items.asStateFlow()

    /** 加载状态（true表示正在加载） */
    val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    /** 刷新状态（true表示下拉刷新中） */
    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing.asStateFlow()

    /** 是否还有更多数据 */
    val _hasMore = MutableStateFlow(true)
    val hasMore: StateFlow<Boolean> = _hasMore.asStateFlow()

    /** 错误信息 */
    val _error = MutableStateFlow<Throwable?>(null)
    val error: StateFlow<Throwable?> = _error.asStateFlow()

    /** 每页数据量 */
    val pageSize = 20

    /** Offset分页：当前偏移量 */
    var currentOffset = 0

    /** 标记是否仍处于首次加载（使用 StateFlow 使状态变化可观察） */
    private var _isFirstLoad = MutableStateFlow(true)
    val isFirstLoadData: StateFlow<Boolean> = _isFirstLoad.asStateFlow()
    
    /** 正在进行的加载任务 */
    private var loadJob: kotlinx.coroutines.Job? = null

    /** Counts loads, so a load that refresh() replaced leaves the state to the newer one. */
    private var loadGeneration = 0

    /**
     * 需要实现的数据加载方法
     * 
     * @param offset 当前偏移量（offset分页使用，0表示首次加载）
     * @param limit 每页数量
     * @return BaseResponse<PageResult<T>> 包含分页信息的响应
     */
    abstract suspend fun loadData(offset: Int, limit: Int): BaseResponse<PageResult<T>>

    /**
     * 加载下一页数据
     * 
     * 自动处理：
     * - 首次加载：offset=0
     * - 后续加载：offset=上次响应返回的nextOffset
     * - 加载状态管理
     * - 错误处理
     * - 重复加载防护
     */
    fun loadNextPage() {
        // 防止重复加载
        if (_isLoading.value || !_hasMore.value) return
        
        // 如果已有加载任务在进行，直接返回
        if (loadJob?.isActive == true) {
            return
        }

        // The second guard covers the gap before the launched coroutine sets _isLoading to true.
        doLoad()
    }

    /**
     * 执行加载（Offset分页）
     */
    private fun doLoad() {
        val generation = ++loadGeneration
        loadJob = viewModelScope.launch {
            try {
                // This is set inside the coroutine, so the loadJob check in loadNextPage is what
                // blocks a second call made before this runs.
                _isLoading.value = true
                _error.value = null


                // 当前已加载的数据
                val currentList = _items.value.toMutableList()

                // The offset is read once here. Later changes to currentOffset do not alter this
                // request.
                val requestOffset = currentOffset
                // 调用子类实现的加载方法
                val response = loadData(requestOffset, pageSize)

                // 处理响应
                if (response.code == 0 || response.code == 200) {
                    // A success code with null data stops paging and leaves the existing items
                    // untouched.
                    response.data?.let { pageResult ->
                        val newItems = pageResult.result
                        val hasMoreData = pageResult.hasMore
                        // The server's nextOffset replaces currentOffset instead of adding the
                        // page size. For example, offset 0 with 20 items may still return
                        // nextOffset 40.
                        val nextOffset = pageResult.nextOffset
                        // 更新是否还有更多数据
                        _hasMore.value = hasMoreData
                        // 更新offset
                        currentOffset = nextOffset
                        // 追加数据
                        currentList.addAll(newItems)
                        // 更新列表数据
                        _items.value = currentList
                        // 标记首次加载完成
                        _isFirstLoad.value = false
                    } ?: run {
                        // 数据为空
                        _hasMore.value = false
                    }
                } else {
                    // 业务错误
                    throw Exception(response.msg)
                }
            } catch (e: Exception) {
                // A load cancelled by refresh() is not a failure.
                if (e is kotlinx.coroutines.CancellationException) throw e
                // Any business code other than 0 or 200 arrives here as an Exception carrying
                // response.msg.
                _error.value = e
                onError(e)
            } finally {
                // This runs after success, failure or cancellation, so both spinners always end up
                // hidden, except for a load that refresh() cancelled: the new load owns them.
                if (generation == loadGeneration) {
                    _isLoading.value = false
                    _isRefreshing.value = false
                    loadJob = null
                }
            }
        }
    }

    /**
     * 刷新列表（重置所有状态并重新加载）
     */
    fun refresh() {
        // 取消正在进行的任务
        loadJob?.cancel()

        // Setting this before doLoad makes loadNextPage ignore calls until the refresh finishes.
        _isLoading.value = true
        _isRefreshing.value = true

        // 重置所有状态
        resetPagingState()

        // 重新加载
        doLoad()
    }



    /**
     * 加载失败回调（子类可覆盖）
     * 
     * @param error 错误信息
     */
    open fun onError(error: Exception) {
        // 子类可覆盖此方法处理错误
    }

    /**
     * 重置分页状态
     */
    open fun resetPagingState() {
        // This clears the list at once, so observers see an empty list until the first page
        // arrives.
        currentOffset = 0
        _hasMore.value = true
        _isFirstLoad.value = true
        _items.value = emptyList()
        _error.value = null
    }

    /**
     * ViewModel清理时取消任务
     */
    override fun onCleared() {
        super.onCleared()
        loadJob?.cancel()
    }
}
