/*
 * Loads the user's invite code, submits feedback and redeems an invite code through the
 * repository, each in a coroutine on viewModelScope. Lasting results (the fetched code, its load
 * error and the busy flags) are kept in uiState, while one-time outcomes (toasts, feedback
 * results, successful redemption) go out through events. Each action returns early while its own
 * busy flag is set, sets the flag in the coroutine and clears it in finally.
 */
package com.ai.bussiness.profile.settings

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ai.bussiness.profile.repository.UserRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import javax.inject.Inject

class ProfileSettingsViewModel @Inject constructor(
    private val repository: UserRepository
) : ViewModel() {
    private val _uiState = MutableStateFlow(UserUiState())
    val uiState: StateFlow<UserUiState> = _uiState.asStateFlow()

    /**
     * With no replay or buffer, an event emitted while nothing is collecting is dropped, so the UI
     * must be collecting before it triggers an action.
     */
    private val _events = MutableSharedFlow<UserEvent>()
    val events: SharedFlow<UserEvent> = _events.asSharedFlow()

    /**
     * Resets only the load error, so a code already shown stays in place.
     */
    fun clearInviteCodeError() {
        _uiState.update { it.copy(inviteCodeError = null) }
    }

    fun loadInviteCode() {
        if (_uiState.value.inviteCodeLoading) {
            return
        }
        viewModelScope.launch {
            _uiState.update { it.copy(inviteCodeLoading = true, inviteCodeError = null) }
            try {
                val response = repository.getInviteCode()
                // A code of 0 counts as success. On any failure only inviteCodeError is set, so a
                // code loaded earlier stays visible.
                if (response.code == 0) {
                    val code = response.data?.inviteCode
                    if (code != null) {
                        _uiState.update { it.copy(inviteCode = code) }
                    } else {
                        _uiState.update {
                            it.copy(
                                inviteCodeError = "获取邀请码失败: 数据为空"
                            )
                        }
                    }
                } else {
                    _uiState.update {
                        it.copy(
                            inviteCodeError = "获取邀请码失败: ${response.msg}"
                        )
                    }
                }
            } catch (e: Exception) {
                Log.e("ProfileSettingsViewModel", "获取邀请码失败", e)
                _uiState.update {
                    it.copy(
                        inviteCodeError = "网络错误，请稍后重试"
                    )
                }
            } finally {
                // Runs on success, error and cancellation alike, so the loading guard never stays
                // stuck at true.
                _uiState.update { it.copy(inviteCodeLoading = false) }
            }
        }
    }

    fun submitFeedback(content: String, contact: String) {
        if (_uiState.value.feedbackSubmitting) {
            return
        }
        viewModelScope.launch {
            _uiState.update { it.copy(feedbackSubmitting = true) }
            try {
                val response = repository.submitFeedback(content, contact)
                if (response.code == 0) {
                    // Sent as an event rather than stored in state, so the result is shown once
                    // and not replayed when the screen is recreated.
                    _events.emit(UserEvent.FeedbackSubmitted(FeedbackResult.Success("提交成功，感谢您的反馈！")))
                } else {
                    _events.emit(UserEvent.FeedbackSubmitted(FeedbackResult.Error("提交失败: ${response.msg}")))
                }
            } catch (e: Exception) {
                Log.e("ProfileSettingsViewModel", "提交反馈失败", e)
                _events.emit(UserEvent.FeedbackSubmitted(FeedbackResult.Error("网络错误，请稍后重试")))
            } finally {
                _uiState.update { it.copy(feedbackSubmitting = false) }
            }
        }
    }

    fun clearFeedbackResult() {
        // 反馈结果已通过事件机制处理
    }

    fun useInviteCode(inviteCode: String) {
        if (_uiState.value.inviteCodeSubmitting) {
            return
        }
        viewModelScope.launch {
            // Trimming comes before the blank check, so input like "   " only produces a toast: no
            // request is sent and the submitting flag is never set.
            val trimmed = inviteCode.trim()
            if (trimmed.isBlank()) {
                _events.emit(UserEvent.Toast("请输入邀请码"))
                return@launch
            }
            _uiState.update { it.copy(inviteCodeSubmitting = true) }
            try {
                val response = repository.useInviteCode(trimmed)
                // The server's msg is preferred. For example, code 0 with an empty msg gives
                // "邀请码使用成功".
                val message = response.msg.ifBlank {
                    if (response.code == 0) "邀请码使用成功" else "邀请码使用失败"
                }
                _events.emit(UserEvent.Toast(message))
                // InviteCodeUsed follows the toast and is emitted only when code is 0.
                if (response.code == 0) {
                    _events.emit(UserEvent.InviteCodeUsed)
                }
            } catch (e: Exception) {
                Log.e("ProfileSettingsViewModel", "使用邀请码失败", e)
                // Shows the exception's own message, falling back to the generic text when that
                // message is null.
                _events.emit(UserEvent.Toast(e.message ?: "网络错误，请稍后重试"))
            } finally {
                _uiState.update { it.copy(inviteCodeSubmitting = false) }
            }
        }
    }
}
