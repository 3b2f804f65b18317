/*
 * Loads the memory labels for one chat and exposes them as a StateFlow of MemoryListUiState.
 * Callers pass the chat's unique id to init, which stores it and calls refresh. refresh runs the
 * repository request in viewModelScope and writes the loading flag, the labels or an error message
 * into the state.
 */
package com.ai.bussiness.memory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import javax.inject.Inject

class MemoryListViewModel @Inject constructor(
    private val repository: MemoryRepository
) : ViewModel() {
    private val _uiState = MutableStateFlow(MemoryListUiState())
    val uiState: StateFlow<MemoryListUiState> = _uiState.asStateFlow()

    /**
     * Stays empty until init runs, so a refresh before init only reports an error.
     */
    private var uniqueId: String = ""

    fun init(uniqueId: String) {
        // Skips reloading for the same id only once labels are loaded, so an empty result is
        // fetched again on the next init.
        if (this.uniqueId == uniqueId && _uiState.value.labels.isNotEmpty()) return
        this.uniqueId = uniqueId
        refresh()
    }

    fun refresh() {
        if (uniqueId.isBlank()) {
            _uiState.update { it.copy(errorMessage = "当前聊天暂不支持添加记忆") }
            return
        }
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, errorMessage = null) }
            try {
                val response = repository.getMemoryList(uniqueId)
                if (response.code == 0) {
                    _uiState.update {
                        it.copy(
                            isLoading = false,
                            labels = response.data?.labelList ?: emptyList(),
                            errorMessage = null
                        )
                    }
                } else {
                    // A non-zero code keeps the previous labels and shows the server's message.
                    _uiState.update {
                        it.copy(
                            isLoading = false,
                            errorMessage = response.msg
                        )
                    }
                }
            } catch (e: Exception) {
                _uiState.update {
                    it.copy(
                        isLoading = false,
                        errorMessage = e.message ?: "记忆加载失败"
                    )
                }
            }
        }
    }
}
