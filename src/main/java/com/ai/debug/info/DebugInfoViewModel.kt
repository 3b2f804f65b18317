/*
 * Drives the debug info screen: persistent state flows out through uiState, and one-off toasts go
 * out through events. Account info is fetched from the provider only while logged in, once from
 * init and again on demand, with the loading flag and error kept in the same state. The debug
 * phone is edited in state and saved through DebugUtils only when saveDebugPhone runs.
 */
package com.ai.debug.info

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ai.debug.api.DebugUtils
import com.ai.profile.api.IUserAccountInfoProvider
import com.privelor.utility.app.AppDataManager
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import javax.inject.Inject

class DebugInfoViewModel @Inject constructor(
    private val accountInfoProvider: IUserAccountInfoProvider
) : ViewModel() {

    /**
     * Building the default state reads the stored debug phone and cached account info at the
     * moment the view model is created.
     */
    private val _uiState = MutableStateFlow(DebugInfoUiState())
    val uiState: StateFlow<DebugInfoUiState> = _uiState.asStateFlow()

    /**
     * With no replay or buffer, a toast emitted while nothing collects is dropped rather than
     * delivered later.
     */
    private val _events = MutableSharedFlow<DebugInfoEvent>()
    val events: SharedFlow<DebugInfoEvent> = _events.asSharedFlow()

    init {
        // 仅登录后才拉取最新账号信息
        if (AppDataManager.isLogin()) {
            loadAccountInfo()
        }
    }

    private fun emitEvent(event: DebugInfoEvent) {
        viewModelScope.launch { _events.emit(event) }
    }

    fun loadAccountInfo() {
        if (!AppDataManager.isLogin()) {
            _uiState.update { it.copy(accountError = "当前未登录，登录后可刷新账号信息") }
            return
        }
        // Skips the call while the state already shows a load in progress.
        if (_uiState.value.isAccountLoading) return
        viewModelScope.launch {
            _uiState.update { it.copy(isAccountLoading = true, accountError = null) }
            // Any exception from the provider is caught here, so a failure ends in an error
            // message and never crashes the screen.
            runCatching { accountInfoProvider.getUserAccountInfo() }
                .onSuccess { info ->
                    _uiState.update {
                        it.copy(accountInfo = info, isAccountLoading = false, accountError = null)
                    }
                }
                .onFailure { e ->
                    _uiState.update {
                        // Falls back to a fixed message when the exception has no message of its
                        // own.
                        it.copy(isAccountLoading = false, accountError = e.message ?: "账号信息获取失败")
                    }
                }
        }
    }

    fun onDebugPhoneChanged(phone: String) {
        _uiState.update { it.copy(debugPhone = phone) }
    }

    fun saveDebugPhone() {
        // Trims first, so input made only of spaces counts as empty and is rejected.
        val phone = _uiState.value.debugPhone.trim()
        if (phone.isEmpty()) {
            emitEvent(DebugInfoEvent.Toast("请输入测试手机号"))
            return
        }
        DebugUtils.setDebugPhone(phone)
        // Writes the trimmed value back so the field shows what was stored, e.g. " 123 " becomes
        // "123".
        _uiState.update { it.copy(debugPhone = phone) }
        emitEvent(DebugInfoEvent.Toast("手机号已更新为: $phone"))
    }
}
