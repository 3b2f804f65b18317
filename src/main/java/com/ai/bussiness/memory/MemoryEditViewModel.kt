/*
 * Holds the editing state for one memory entry and turns save and delete requests into repository
 * calls. The UI reads uiState, which init seeds and updateLabel and updateContent change, and
 * collects events, which carry toasts and a Finish signal. init should run before save or delete,
 * because both read uniqueId and labelId from the state it sets. The isSaving and isDeleting flags
 * are checked before a request begins and stay set for the duration of the repository call.
 */
package com.ai.bussiness.memory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MemoryEditViewModel @Inject constructor(
    private val repository: MemoryRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow(MemoryEditUiState())
    val uiState: StateFlow<MemoryEditUiState> = _uiState.asStateFlow()

    /**
     * This flow has no replay or buffer, so an event emitted while nothing collects is lost; the
     * screen must be collecting before save or delete run.
     */
    private val _events = MutableSharedFlow<MemoryEditEvent>()
    val events = _events.asSharedFlow()

    fun init(
        uniqueId: String,
        labelId: Long?,
        label: String,
        content: String
    ) {
        val current = _uiState.value
        // A repeated call with the same uniqueId keeps the user's current edits, while a different
        // uniqueId replaces the whole state.
        if (current.uniqueId == uniqueId && current.initialized) return
        _uiState.value = MemoryEditUiState(
            uniqueId = uniqueId,
            labelId = labelId,
            label = label.take(MEMORY_LABEL_MAX_LENGTH),
            content = content.take(MEMORY_CONTENT_MAX_LENGTH),
            initialized = true
        )
    }

    fun updateLabel(label: String) {
        // Longer input is cut at the cap; for example, a 25-character label keeps its first 20
        // characters.
        _uiState.update { it.copy(label = label.take(MEMORY_LABEL_MAX_LENGTH)) }
    }

    fun updateContent(content: String) {
        _uiState.update { it.copy(content = content.take(MEMORY_CONTENT_MAX_LENGTH)) }
    }

    fun save() {
        // The trimmed label and content go only into the request, so the stored text keeps its
        // surrounding spaces.
        val state = _uiState.value
        val label = state.label.trim()
        val content = state.content.trim()
        if (state.isSaving || state.isDeleting) return

        viewModelScope.launch {
            // The checks run in this order and only the first failing one shows a toast; a label
            // of only spaces counts as blank after trimming.
            if (state.uniqueId.isBlank()) {
                _events.emit(MemoryEditEvent.Toast("当前聊天暂不支持保存记忆"))
                return@launch
            }
            if (label.isBlank()) {
                _events.emit(MemoryEditEvent.Toast("请输入记忆标签"))
                return@launch
            }
            if (content.isBlank()) {
                _events.emit(MemoryEditEvent.Toast("请输入记忆内容"))
                return@launch
            }

            _uiState.update { it.copy(isSaving = true) }
            try {
                val response = repository.createOrModifyMemory(
                    MemoryCreateOrModifyRequest(
                        label = label,
                        content = content,
                        labelId = state.labelId,
                        uniqueId = state.uniqueId
                    )
                )
                // A nonzero code shows the server's msg and keeps the screen open for another
                // attempt, while code 0 shows a toast and then emits Finish.
                if (response.code != 0) {
                    _events.emit(MemoryEditEvent.Toast(response.msg))
                } else {
                    _events.emit(MemoryEditEvent.Toast("保存成功"))
                    _events.emit(MemoryEditEvent.Finish)
                }
            } catch (e: Exception) {
                _events.emit(MemoryEditEvent.Toast(e.message ?: "保存失败"))
            } finally {
                // The flag is cleared after success, an error code or an exception.
                _uiState.update { it.copy(isSaving = false) }
            }
        }
    }

    fun delete() {
        val state = _uiState.value
        // With a null labelId, delete returns at once and emits no event.
        val labelId = state.labelId ?: return
        if (state.isSaving || state.isDeleting) return

        viewModelScope.launch {
            if (state.uniqueId.isBlank()) {
                _events.emit(MemoryEditEvent.Toast("当前聊天暂不支持删除记忆"))
                return@launch
            }

            _uiState.update { it.copy(isDeleting = true) }
            try {
                val response = repository.deleteMemory(
                    MemoryDeleteRequest(
                        labelId = labelId,
                        uniqueId = state.uniqueId
                    )
                )
                if (response.code == 0) {
                    _events.emit(MemoryEditEvent.Toast("删除成功"))
                } else {
                    _events.emit(MemoryEditEvent.Toast(response.msg))
                }
            } catch (e: Exception) {
                _events.emit(MemoryEditEvent.Toast(e.message ?: "删除失败"))
            } finally {
                // The screen is closed after a delete attempt, whatever its outcome
                _uiState.update { it.copy(isDeleting = false) }
                _events.emit(MemoryEditEvent.Finish)
            }
        }
    }

    private companion object {
        /**
         * These limits are counted in characters by take and apply in init and in both update
         * methods.
         */
        const val MEMORY_LABEL_MAX_LENGTH = 20
        const val MEMORY_CONTENT_MAX_LENGTH = 500
    }
}
