package com.ai.bussiness.explore

/**
 * UI状态数据类
 */
data class AiProfileListUiState(
    val selectedScene: Int = AiProfileListFragment.SCENE_RECOMMEND,
    val selectedTab: Int = AiProfileListFragment.TAB_RECOMMEND,
    val searchKeyword: String = ""
)
