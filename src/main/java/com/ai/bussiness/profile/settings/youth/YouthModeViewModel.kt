/*
 * Turns a typed password into a change of the youth-mode switch held by YouthModeManager, and
 * reports the result to the screen through two flows. enable stores the password and turns the
 * switch on; disable turns it off only after YouthModeManager.verify accepts the input. Both write
 * the manager first, then mirror the new value into uiState, then emit a toast and a success event
 * on events. uiState starts from the manager's value, and refreshState copies that value in again.
 */
package com.ai.bussiness.profile.settings.youth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * 青少年模式管理 ViewModel。
 *
 * 业务问题：
 * 1. 提供开启/关闭青少年模式的功能
 * 2. 处理密码验证逻辑
 * 3. 管理青少年模式的状态
 */
class YouthModeViewModel @Inject constructor() : ViewModel() {

    fun enable(password: String) {
        if (password.isBlank()) {
            _uiState.update { it.copy(error = "请输入密码") }
            return
        }

        // The match covers the whole string, so "123" passes while "12", "12a4" and any 13-digit
        // input fail.
        if (!password.matches(Regex("""\d{3,12}"""))) {
            _uiState.update { it.copy(error = "请输入3-12位数字密码") }
            return
        }

        YouthModeManager.password = password
        YouthModeManager.isEnabled = true
        _uiState.update { it.copy(isEnabled = true, error = null) }
        // A default MutableSharedFlow has no replay, so an event sent while nothing collects is
        // dropped, and emit suspends while a collector is busy; the sends therefore run in a
        // coroutine.
        viewModelScope.launch {
            _events.emit(YouthModeEvent.Toast("已开启青少年模式"))
            _events.emit(YouthModeEvent.ActionSuccess)
        }
    }

    fun disable(password: String) {
        if (password.isBlank()) {
            _uiState.update { it.copy(error = "请输入密码") }
            return
        }

        // Unlike enable, there is no format check here, so the result of verify alone decides.
        if (!YouthModeManager.verify(password)) {
            _uiState.update { it.copy(error = "密码错误，请重新输入") }
            return
        }

        YouthModeManager.isEnabled = false
        _uiState.update { it.copy(isEnabled = false, error = null) }
        viewModelScope.launch {
            _events.emit(YouthModeEvent.Toast("已关闭青少年模式"))
            _events.emit(YouthModeEvent.ActionSuccess)
        }
    }

    fun refreshState() {
        _uiState.update { it.copy(isEnabled = YouthModeManager.isEnabled) }
    }

    private val _uiState = MutableStateFlow(YouthModeUiState(isEnabled = YouthModeManager.isEnabled))
    val uiState: StateFlow<YouthModeUiState> = _uiState.asStateFlow()

    private val _events = MutableSharedFlow<YouthModeEvent>()
    val events: SharedFlow<YouthModeEvent> = _events.asSharedFlow()

    fun consumeToast() {}
    
    fun consumeSuccess() = Unit

    fun clearError() {
        _uiState.update { it.copy(error = null) }
    }
}
