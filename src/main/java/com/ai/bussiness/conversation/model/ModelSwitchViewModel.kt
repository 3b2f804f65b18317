/*
 * Holds the model-picker state for one chat and reports one-off outcomes through events. init
 * stores the chat id and starts loadModels, which fills the model list or marks the load as
 * failed; retry runs the same load again. selectModel marks the chosen model right away, calls
 * useModel, and puts back the earlier list on a non-zero code or an exception. Every state change
 * goes through updateState.
 */
package com.ai.bussiness.conversation.model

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

/**
 * 模型切换选择 ViewModel。
 *
 * @property repository 模型切换数据仓库
 */
class ModelSwitchViewModel @Inject constructor(
    private val repository: ModelSwitchRepository,
) : ViewModel() {

    private val _uiState = MutableStateFlow(ModelSwitchUiState())

    val uiState: StateFlow<ModelSwitchUiState> = _uiState.asStateFlow()

    private val _events = MutableSharedFlow<ModelSwitchEvent>()

    val events: SharedFlow<ModelSwitchEvent> = _events.asSharedFlow()

    private var chatId: String = ""

    /**
     * 初始化聊天 ID 并首次加载模型列表。
     *
     * @param chatId 当前聊天 ID
     * @return 无返回值
     */
    fun init(chatId: String) {
        // Skips reloading only for the same chat after a load has finished, whether it succeeded
        // or failed; a new chat id always reloads.
        if (this.chatId == chatId && _uiState.value.hasLoaded) {
            return
        }
        this.chatId = chatId
        loadModels()
    }

    /**
     * 重试加载模型列表。
     *
     * @return 无返回值
     */
    fun retry() {
        loadModels()
    }

    /**
     * 选择模型，失败时恢复原列表。
     *
     * @param modelId 目标模型 ID
     * @return 无返回值
     */
    fun selectModel(modelId: Long) {
        // Ignores new selections while an earlier switch is still in progress.
        if (_uiState.value.isSwitching) {
            return
        }
        viewModelScope.launch {
            // Snapshot taken before the optimistic change so every failure path can restore it.
            val previousModels = _uiState.value.models
            updateState {
                // Only rows whose aiModelId equals modelId get use=true; an id that is not in the
                // list leaves nothing selected.
                copy(
                    models = models.map { model ->
                        model.copy(use = model.aiModelId == modelId)
                    },
                    isSwitching = true,
                )
            }
            try {
                val response = repository.useModel(chatId = chatId, aiModelId = modelId)
                // Code 34036 restores the list and emits NavigateVip, falling back to
                // DEFAULT_VIP_TOAST when msg is blank; code 0 keeps the optimistic list.
                if (response.code == 34036) {
                    updateState {
                        copy(
                            models = previousModels,
                        )
                    }
                    _events.emit(
                        ModelSwitchEvent.NavigateVip(
                            response.msg.ifBlank { DEFAULT_VIP_TOAST },
                        ),
                    )
                } else if (response.code != 0) {
                    updateState {
                        copy(
                            models = previousModels,
                        )
                    }
                    _events.emit(ModelSwitchEvent.Toast(response.msg.ifBlank { "模型切换失败" }))
                }
            } catch (e: Exception) {
                updateState {
                    copy(
                        models = previousModels,
                    )
                }
                _events.emit(ModelSwitchEvent.Toast(e.message ?: "模型切换失败"))
            } finally {
                // Runs after success, failure or an exception, so isSwitching is cleared each
                // time.
                updateState { copy(isSwitching = false) }
            }
        }
    }

    private fun loadModels() {
        // Captured so the request uses the id that was current when the load started.
        val currentChatId = chatId
        // No request is made before init sets a non-blank id or while another load is running.
        if (currentChatId.isBlank() || _uiState.value.isLoading) {
            return
        }
        viewModelScope.launch {
            updateState {
                copy(
                    isLoading = true,
                    loadFailed = false,
                )
            }
            try {
                val response = repository.getModels(currentChatId)
                if (response.code != 0) {
                    onLoadFailed(response.msg)
                } else {
                    // A null data or list becomes an empty list, which still counts as loaded.
                    val models = response.data?.aiModelList ?: emptyList()
                    updateState {
                        copy(
                            models = models,
                            hasLoaded = true,
                        )
                    }
                }
            } catch (e: Exception) {
                onLoadFailed(e.message)
            } finally {
                updateState { copy(isLoading = false) }
            }
        }
    }

    private suspend fun onLoadFailed(message: String?) {
        updateState {
            // Setting hasLoaded here makes init with the same id skip reloading, so retry is the
            // way to load again.
            copy(
                loadFailed = true,
                hasLoaded = true,
            )
        }
        // A null or blank message falls back to the default text.
        _events.emit(ModelSwitchEvent.Toast(message?.ifBlank { null } ?: "模型列表加载失败"))
    }

    private fun updateState(transform: ModelSwitchUiState.() -> ModelSwitchUiState) {
        // update applies the transform by compare-and-set, so changes made by concurrent
        // coroutines are not lost.
        _uiState.update { it.transform() }
    }
}
