package com.ai.bussiness.memory

/**
 * 记忆新建 / 编辑页的 UI 状态。
 *
 * @param labelId 当前编辑记忆的 id，为 null 表示新建
 */
data class MemoryEditUiState(
    val initialized: Boolean = false,
    val uniqueId: String = "",
    val labelId: Long? = null,
    val label: String = "",
    val content: String = "",
    val isSaving: Boolean = false,
    val isDeleting: Boolean = false
) {
    /**
     * Edit mode depends only on labelId; label and content play no part.
     */
    val isEdit: Boolean get() = labelId != null
}
