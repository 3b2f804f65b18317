/*
 * Loads the tag catalog when the view model is created and exposes it to the picker screen as a
 * read-only state stream. Each load runs in viewModelScope, sets the loading flag and clears any
 * earlier error, then fills the background and personality lists from the response's tag map. A
 * nonzero response code or a thrown exception sets an error message instead. The finally block
 * clears the loading flag, so a later refresh can start a new load.
 */
package com.ai.bussiness.aiprofile.editor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ai.bussiness.aiprofile.repository.AiProfileManageRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AiProfileTagPickerViewModel @Inject constructor(
    private val repository: AiProfileManageRepository
) : ViewModel() {
    private val _uiState = MutableStateFlow(AiProfileTagPickerUiState())
    val uiState: StateFlow<AiProfileTagPickerUiState> = _uiState.asStateFlow()

    init {
        loadTags()
    }

    fun loadTags() {
        // Ignores the call while the state still shows an earlier load in progress.
        if (_uiState.value.isLoading) return
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, error = null) }
            try {
                val response = repository.getTagList()
                if (response.code == 0) {
                    // With a success code but null data, both lists keep their previous values;
                    // key "0" fills the background tags and key "1" the personality tags, and a
                    // missing key gives an empty list.
                    response.data?.let { data ->
                        val backendTags = data.tagsMap["0"] ?: emptyList()
                        val personalityTags = data.tagsMap["1"] ?: emptyList()
                        _uiState.update {
                            it.copy(
                                backgroundTags = backendTags,
                                personalityTags = personalityTags
                            )
                        }
                    }
                } else {
                    _uiState.update {
                        it.copy(error = response.msg)
                    }
                }
            } catch (e: Exception) {
                _uiState.update {
                    // Exceptions that carry no message fall back to a fixed user-facing text.
                    it.copy(error = e.message ?: "网络错误，请稍后重试")
                }
            } finally {
                _uiState.update { it.copy(isLoading = false) }
            }
        }
    }

    fun refresh() {
        loadTags()
    }
}
