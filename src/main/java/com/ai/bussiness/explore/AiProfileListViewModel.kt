/*
 * Keeps the selected scene, tab and search keyword in a StateFlow and passes them to the
 * repository on every page load that BasePagingViewModel requests. Each setter writes the new
 * state before calling refresh, so the next loadData reads the new values. Until initialize runs,
 * loads use the defaults from AiProfileListUiState.
 */
package com.ai.bussiness.explore

import com.ai.bussiness.explore.model.AiProfileItem
import com.ai.bussiness.explore.repository.AiProfileListRepository
import com.ai.common.viewmodel.BasePagingViewModel
import com.privelor.network.BaseResponse
import com.privelor.network.PageResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * AI档案列表ViewModel
 * 继承BasePagingViewModel，实现AI档案列表的特定加载逻辑
 */
@HiltViewModel
class AiProfileListViewModel @Inject constructor(
    private val repository: AiProfileListRepository
) : BasePagingViewModel<AiProfileItem>() {

    private val _uiState = MutableStateFlow(AiProfileListUiState())
    val uiState: StateFlow<AiProfileListUiState> = _uiState.asStateFlow()

    /**
     * 加载AI档案列表数据
     */
    override suspend fun loadData(offset: Int, limit: Int): BaseResponse<PageResult<AiProfileItem>> {
        // Read once so that scene, tab and keyword all come from one snapshot, even if the state
        // changes while the request is running.
        val currentState = _uiState.value
        return repository.loadAiProfiles(
            scene = currentState.selectedScene,
            tab = currentState.selectedTab,
            keyword = currentState.searchKeyword,
            offset = offset,
            limit = limit
        )
    }

    /**
     * 处理加载错误
     */
    override fun onError(error: Exception) {
        // 无需额外处理
    }

    /**
     * 初始化场景和标签类型
     * 设置类型后触发加载
     */
    fun initialize(scene: Int, tab: Int) {
        // Unlike the update methods there is no equality guard, so every call reloads even when
        // scene and tab are unchanged.
        _uiState.update {
            it.copy(
                selectedScene = scene,
                selectedTab = tab
            )
        }
        // 初始加载数据
        refresh()
    }

    /**
     * 更新场景类型
     */
    fun updateScene(scene: Int) {
        // The guard skips a redundant reload; for example, updateScene(3) while already on scene 3
        // does nothing.
        if (_uiState.value.selectedScene != scene) {
            _uiState.update { it.copy(selectedScene = scene) }
            refresh()
        }
    }

    /**
     * 更新标签类型
     */
    fun updateTab(tab: Int) {
        // Same guard as updateScene: an unchanged tab causes no refresh.
        if (_uiState.value.selectedTab != tab) {
            _uiState.update { it.copy(selectedTab = tab) }
            refresh()
        }
    }

    /**
     * 更新搜索关键字
     */
    fun updateSearchKeyword(keyword: String) {
        // Outside the search scene the keyword is only stored, and performSearch's following
        // updateScene(SCENE_SEARCH) does the reload. When the search scene is already selected,
        // this method reloads and that updateScene does nothing, so each new keyword causes one
        // reload.
        if (_uiState.value.searchKeyword != keyword) {
            _uiState.update { it.copy(searchKeyword = keyword) }
            // 只有在搜索场景下才自动刷新
            if (_uiState.value.selectedScene == AiProfileListFragment.SCENE_SEARCH) {
                refresh()
            }
        }
    }

    /**
     * 执行搜索
     */
    fun performSearch(keyword: String) {
        // 更新关键字
        updateSearchKeyword(keyword)
        
        // 确保场景类型为搜索场景
        updateScene(AiProfileListFragment.SCENE_SEARCH)
    }
    
    /**
     * 清除搜索
     */
    fun clearSearch() {
        // Clears the keyword without reloading and without leaving the search scene; only the base
        // class's paging state is reset.
        _uiState.update { it.copy(searchKeyword = "") }
        resetPagingState()
    }
}
