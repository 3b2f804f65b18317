/*
 * Holds the state of an AI profile detail screen and runs load, add (clone), delete and report
 * actions through AiProfileManageRepository. Lasting state goes out through the uiState StateFlow,
 * and one-time results such as toasts and delete or report success go out through the events
 * SharedFlow. load should run first, because each action reads the profile from the current
 * uiState and returns without a message when it is null. Each action sets its busy flag, calls the
 * repository inside runCatching, and clears the flag on both success and failure.
 */
package com.ai.bussiness.aiprofile.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ai.aiprofile.api.CloneAiProfileRequest
import com.ai.aiprofile.api.DeleteAiProfileRequest
import com.ai.aiprofile.api.ReportAiProfileRequest
import com.ai.bussiness.aiprofile.repository.AiProfileManageRepository
import com.ai.bussiness.explore.model.AiProfileItem
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import javax.inject.Inject

class AiProfileDetailViewModel @Inject constructor(
    private val profileRepository: AiProfileManageRepository,
) : ViewModel() {
    private val _uiState = MutableStateFlow(AiProfileDetailUiState())
    val uiState: StateFlow<AiProfileDetailUiState> = _uiState.asStateFlow()

    /**
     * Has no replay, so an event emitted while no collector is subscribed is lost rather than
     * delivered later.
     */
    private val _events = MutableSharedFlow<AiProfileDetailEvent>()
    val events: SharedFlow<AiProfileDetailEvent> = _events.asSharedFlow()

    fun load(chatId: String, fallback: AiProfileItem?) {
        // A blank chatId skips the request and shows only the fallback, with loading left false.
        if (chatId.isBlank()) {
            _uiState.value = AiProfileDetailUiState(profile = fallback)
            return
        }
        // Replaces the whole state, which drops any earlier error message or busy flags, and shows
        // the fallback while the request runs.
        _uiState.value = AiProfileDetailUiState(profile = fallback, loading = true)
        viewModelScope.launch {
            runCatching {
                profileRepository.getConversationProfile(chatId)
            }.onSuccess { profile ->
                val shownProfile = profile ?: fallback
                _uiState.update { it.copy(profile = shownProfile, loading = false) }
                // Profiles not yet added by the user get a hint toast
                if (shownProfile != null && !shownProfile.hasAdd) {
                    _events.emit(AiProfileDetailEvent.Toast("请先添加AI"))
                }
            }.onFailure { error ->
                _uiState.update {
                    // On failure the fallback stays and only errorMessage is set; unlike the other
                    // actions, no toast event is emitted here.
                    it.copy(
                        loading = false,
                        profile = fallback,
                        errorMessage = error.message ?: "资料加载失败",
                    )
                }
            }
        }
    }

    fun cloneProfile() {
        val profile = _uiState.value.profile ?: return
        // toString followed by orEmpty turns a null chatUid into an empty string, so the blank
        // check below also catches a missing value.
        val chatId = profile.chatUid?.toString().orEmpty()
        if (chatId.isBlank()) {
            viewModelScope.launch { _events.emit(AiProfileDetailEvent.Toast("当前人物缺少可添加标识")) }
            return
        }
        // An already-added profile returns here without any event or state change.
        if (profile.hasAdd) return
        viewModelScope.launch {
            _uiState.update { it.copy(isCloning = true) }
            runCatching {
                profileRepository.cloneAiProfile(CloneAiProfileRequest(chatUid = chatId))
            }.onSuccess { response ->
                if (response.code == 0) {
                    // Prefers the profile returned by the server, with hasAdd forced to true; when
                    // data is null, the current profile is marked as added instead.
                    val addedProfile = response.data?.copy(hasAdd = true) ?: profile.copy(hasAdd = true)
                    _uiState.update { it.copy(isCloning = false, profile = addedProfile) }
                    _events.emit(AiProfileDetailEvent.Toast("已添加"))
                } else {
                    _uiState.update { it.copy(isCloning = false) }
                    _events.emit(AiProfileDetailEvent.Toast(response.msg.ifBlank { "添加失败" }))
                }
            }.onFailure { error ->
                _uiState.update { it.copy(isCloning = false) }
                _events.emit(AiProfileDetailEvent.Toast(error.message ?: "添加失败"))
            }
        }
    }

    fun deleteProfile() {
        val profile = _uiState.value.profile ?: return
        // A null id returns with no message, while a blank id gets the toast below.
        val profileId = profile.id ?: return
        if (profileId.isBlank()) {
            viewModelScope.launch { _events.emit(AiProfileDetailEvent.Toast("当前人物缺少标识")) }
            return
        }
        viewModelScope.launch {
            _uiState.update { it.copy(isDeleting = true) }
            runCatching {
                // The request's chatId field takes the profile id, not the chatUid that
                // cloneProfile uses.
                profileRepository.deleteAiProfile(DeleteAiProfileRequest(chatId = profileId))
            }.onSuccess { response ->
                _uiState.update { it.copy(isDeleting = false) }
                if (response.code == 0) {
                    // The profile stays in uiState; only this event reports that the deletion
                    // succeeded.
                    _events.emit(AiProfileDetailEvent.DeleteSuccess)
                } else {
                    _events.emit(AiProfileDetailEvent.Toast(response.msg.ifBlank { "删除失败" }))
                }
            }.onFailure { error ->
                _uiState.update { it.copy(isDeleting = false) }
                _events.emit(AiProfileDetailEvent.Toast(error.message ?: "删除失败"))
            }
        }
    }

    fun reportProfile(content: String) {
        val profile = _uiState.value.profile ?: return
        // The id must parse as a Long, so a null or non-numeric id such as "abc" returns here with
        // no toast.
        val targetId = profile.id?.toLongOrNull() ?: return
        if (content.isBlank()) {
            viewModelScope.launch { _events.emit(AiProfileDetailEvent.Toast("请输入举报内容")) }
            return
        }

        viewModelScope.launch {
            _uiState.update { it.copy(isReporting = true) }
            runCatching {
                profileRepository.reportAiProfile(ReportAiProfileRequest(chatId = targetId, content = content))
            }.onSuccess { response ->
                _uiState.update { it.copy(isReporting = false) }
                if (response.code == 0) {
                    // The toast is emitted before ReportSuccess, so a collector gets both in this
                    // order.
                    _events.emit(AiProfileDetailEvent.Toast("举报成功"))
                    _events.emit(AiProfileDetailEvent.ReportSuccess)
                } else {
                    _events.emit(AiProfileDetailEvent.Toast(response.msg.ifBlank { "举报失败" }))
                }
            }.onFailure { error ->
                _uiState.update { it.copy(isReporting = false) }
                _events.emit(AiProfileDetailEvent.Toast(error.message ?: "举报失败"))
            }
        }
    }
}
