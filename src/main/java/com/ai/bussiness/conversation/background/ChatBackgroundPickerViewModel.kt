/*
 * Manages the background picker for one chat: it loads the chat's background images, lets the user
 * choose one, upload a new one or delete some, and reports results. Screen data goes out through
 * the uiState StateFlow, while one-off messages go through the events SharedFlow. init must run
 * first to set chatId. Each action runs in viewModelScope, sets its own busy flag in uiState,
 * calls the repository, and on success calls refresh to reload the list. refresh then re-announces
 * the chosen background.
 */
package com.ai.bussiness.conversation.background

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privelor.media.image.ImageUtils
import java.io.File
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ChatBackgroundPickerViewModel(private val repository: ChatBackgroundRepository) : ViewModel() {
    private val _uiState = MutableStateFlow(ChatBackgroundPickerUiState())
    val uiState: StateFlow<ChatBackgroundPickerUiState> = _uiState.asStateFlow()

    /**
     * With no replay, an event emitted while nothing is collecting is dropped, so the screen must
     * collect events while it is active.
     */
    private val _events = MutableSharedFlow<ChatBackgroundPickerEvent>()
    val events: SharedFlow<ChatBackgroundPickerEvent> = _events.asSharedFlow()

    /**
     * Stays blank until init runs; refresh and uploadBackground do nothing while it is blank.
     */
    private var chatId: String = ""

    fun init(chatId: String) {
        // Calling init again for the same chat does not reload once items are loaded, but an empty
        // list still causes a reload.
        if (this.chatId == chatId && _uiState.value.items.isNotEmpty()) return
        this.chatId = chatId
        refresh()
    }

    fun refresh() {
        if (chatId.isBlank()) return
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, errorMessage = null) }
            try {
                val response = repository.getBackgrounds(chatId)
                // A nonzero code means failure: the message is shown and the current items are
                // kept.
                if (response.code != 0) {
                    _uiState.update { it.copy(isLoading = false, errorMessage = response.msg) }
                    return@launch
                }
                val data = response.data
                _uiState.update {
                    it.copy(
                        isLoading = false,
                        items = data?.backgroundImageUrlList.orEmpty(),
                        errorMessage = null
                    )
                }
                // This runs after the state update, so it reads the newly loaded items rather than
                // the old ones.
                emitSelectedBackgroundIfPresent()
            } catch (e: Exception) {
                _uiState.update {
                    it.copy(
                        isLoading = false,
                        errorMessage = e.message ?: "背景加载失败"
                    )
                }
            }
        }
    }

    fun chooseBackground(item: ChatBackgroundItem) {
        // Does nothing if the item is already the chosen one or if another choice is still being
        // saved.
        if (item.hasChoose || _uiState.value.selectingId != null) return
        viewModelScope.launch {
            _uiState.update { it.copy(selectingId = item.backgroundImageUrlId) }
            try {
                val response = repository.setBackground(chatId, item.backgroundImageUrlId)
                if (response.code == 0) {
                    // refresh starts its own coroutine, so the finally block clears selectingId
                    // before the reload finishes.
                    refresh()
                } else {
                    _events.emit(ChatBackgroundPickerEvent.Toast(response.msg))
                }
            } catch (e: Exception) {
                _events.emit(ChatBackgroundPickerEvent.Toast(e.message ?: "设置失败"))
            } finally {
                _uiState.update { it.copy(selectingId = null) }
            }
        }
    }

    fun uploadBackground(file: File) {
        if (_uiState.value.isUploading || chatId.isBlank()) return
        viewModelScope.launch {
            _uiState.update { it.copy(isUploading = true, errorMessage = null) }
            try {
                // Adding a background takes two steps: the file is uploaded to get a URL, and that
                // URL is then registered through the repository.
                val url = ImageUtils.uploadImage(file)
                if (url.isNullOrBlank()) {
                    _events.emit(ChatBackgroundPickerEvent.Toast("图片上传失败"))
                    return@launch
                }
                val response = repository.uploadBackgroundImageUrl(listOf(url))
                if (response.code != 0) {
                    _events.emit(ChatBackgroundPickerEvent.Toast(response.msg))
                } else {
                    _events.emit(ChatBackgroundPickerEvent.Toast("背景添加成功"))
                    refresh()
                }
            } catch (e: Exception) {
                _events.emit(ChatBackgroundPickerEvent.Toast(e.message ?: "背景添加失败"))
            } finally {
                // isUploading is cleared in every case, including the early return for a blank
                // URL, so another upload can start.
                _uiState.update { it.copy(isUploading = false) }
            }
        }
    }

    fun deleteBackgrounds(ids: List<Long>) {
        if (ids.isEmpty() || _uiState.value.isDeleting) return
        // Worked out from the current items before the request, because the refresh after a
        // successful delete replaces them. For example, if ids holds 5 and item 5 is the chosen
        // one, DeleteSucceeded carries true.
        val selectedDeleted = _uiState.value.items.any { it.hasChoose && it.backgroundImageUrlId in ids }
        viewModelScope.launch {
            _uiState.update { it.copy(isDeleting = true) }
            try {
                val response = repository.deleteBackgroundImageUrl(ids)
                if (response.code != 0) {
                    _events.emit(ChatBackgroundPickerEvent.Toast(response.msg))
                } else {
                    _events.emit(ChatBackgroundPickerEvent.DeleteSucceeded(selectedDeleted))
                    refresh()
                }
            } catch (e: Exception) {
                _events.emit(ChatBackgroundPickerEvent.Toast(e.message ?: "删除失败"))
            } finally {
                _uiState.update { it.copy(isDeleting = false) }
            }
        }
    }

    /**
     * Emits only when an item is marked as chosen; if none is marked, no event is sent.
     */
    private suspend fun emitSelectedBackgroundIfPresent() {
        val selected = _uiState.value.items.firstOrNull { it.hasChoose }
        if (selected != null) {
            _events.emit(ChatBackgroundPickerEvent.BackgroundSelected(selected.backgroundImageUrl))
        }
    }
}
