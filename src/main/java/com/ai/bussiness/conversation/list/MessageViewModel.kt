/*
 * Keeps the conversation list's screen state in a StateFlow and one-off navigation events in a
 * SharedFlow. loadMessages fetches every chat from ChatRepository and replaces the shown list.
 * Delete, hide and pin each call the repository and then reload. A click wraps the item in an
 * AiProfileItem and emits a navigation event.
 */
package com.ai.bussiness.conversation.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.ai.bussiness.database.repository.ChatRepository
import com.ai.bussiness.explore.model.AiProfileItem
import com.privelor.utility.app.AppDataManager

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MessageViewModel @Inject constructor(private val chatRepository: ChatRepository) : ViewModel() {
    private val _uiState = MutableStateFlow(MessageUiState())
    val uiState: StateFlow<MessageUiState> = _uiState.asStateFlow()

    /**
     * With no replay or buffer, an event emitted while nothing collects is dropped, and emit waits
     * until the current collectors take it.
     */
    private val _events = MutableSharedFlow<MessageEvent>()
    val events: SharedFlow<MessageEvent> = _events.asSharedFlow()
    private val messageList = mutableListOf(
        MessageItem(
            id = "1",
            avatar = AppDataManager.getAvatarUrl(),
            name = "沈星回",
            lastMessage = "我在...",
            timestamp = System.currentTimeMillis()
        )
    )

    /**
     * Blocks overlapping loads. It is set before launch and cleared in finally, all on
     * viewModelScope's main dispatcher.
     */
    private var isLoadingMessages = false

    /**
     * Publishes messageList without its hidden items and leaves isLoading unchanged.
     */
    private fun updateMessages() {
        _uiState.update { currentState ->
            currentState.copy(
                messages = messageList.filter { !it.isHidden }
            )
        }
    }

    fun loadMessages() {
        // A call made while a load is running returns at once and does not queue a second load.
        if (isLoadingMessages) return

        isLoadingMessages = true

        viewModelScope.launch {
            try {
                _uiState.update { it.copy(isLoading = true) }

                try {
                    // 获取所有消息
                    val messages = chatRepository.getAllChats()

                    // The repository result replaces the shown list whole and clears the spinner
                    // in the same update.
                    _uiState.update { currentState ->
                        currentState.copy(
                            messages = messages,
                            isLoading = false
                        )
                    }
                } catch (e: Exception) {
                    // On failure the previous rows stay and only the loading flag is reset.
                    _uiState.update { it.copy(isLoading = false) }
                }
            } finally {
                // Runs on success, failure or cancellation, so later calls are not locked out.
                isLoadingMessages = false
            }
        }
    }

    fun onMessageClick(item: MessageItem) {
        val aiProfileItem = AiProfileItem(item.id, item.name, item.avatar)
        viewModelScope.launch {
            _events.emit(MessageEvent.NavigateConversation(aiProfileItem))
        }
    }

    fun onMessageLongClick(item: MessageItem) {
    }

    fun deleteMessage(item: MessageItem) {
        viewModelScope.launch {
            chatRepository.deleteChat(item.id)
            // Reloads only after deleteChat returns, so the fetch sees the deletion; the guard
            // skips it if a load is already running.
            loadMessages()
        }
    }

    // 隐藏消息
    fun hideMessage(item: MessageItem) {
        viewModelScope.launch {
            chatRepository.hideChat(item.id)
            loadMessages()
        }
    }

    fun topMessage(item: MessageItem) {
        viewModelScope.launch {
            // Sends the opposite of the item's current pin flag, so pressing twice unpins.
            chatRepository.setTopStatus(item.id, !item.isTop)
            loadMessages()
        }
    }
}
