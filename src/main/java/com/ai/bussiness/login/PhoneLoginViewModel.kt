/*
 * Drives a phone-number login screen: the on...Changed callbacks clean up input into one
 * PhoneLoginUiState flow, sendCode requests an SMS code and starts a resend countdown, and login
 * submits the phone and code, then emits a success event. Network calls run on Dispatchers.IO
 * inside viewModelScope. Every failure goes through fail, which clears the busy flags and emits a
 * one-shot message. Validation reads the current state, so edits must arrive through the
 * on...Changed methods before sendCode or login is called.
 */
package com.ai.bussiness.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ai.bussiness.login.baselib.LoginNetworkRepository
import com.ai.bussiness.login.baselib.RegisterRequest
import com.ai.bussiness.login.baselib.SmsRequest
import com.ai.bussiness.login.baselib.handleSuccess
import com.ai.bussiness.login.baselib.isLogin
import com.ai.profile.api.IUserSessionService
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.text.Regex

class PhoneLoginViewModel @Inject constructor(
    private val repository: LoginNetworkRepository,
    private val userSessionService: IUserSessionService
) : ViewModel() {

    private val _uiState = MutableStateFlow(PhoneLoginUiState())
    val uiState: StateFlow<PhoneLoginUiState> = _uiState.asStateFlow()

    /**
     * Carries one-shot messages and the success signal; with no replay, an event emitted while
     * nothing collects is dropped.
     */
    private val _events = MutableSharedFlow<PhoneLoginEvent>()
    val events: SharedFlow<PhoneLoginEvent> = _events.asSharedFlow()

    fun onPhoneChanged(phone: String) {
        // Keeps only digits, at most 11, so "138-0013-8000x1" becomes "13800138000"; any edit
        // clears the shown error.
        _uiState.update { it.copy(phone = phone.filter(Char::isDigit).take(11), error = null) }
    }

    fun onCodeChanged(code: String) {
        _uiState.update { it.copy(code = code.filter(Char::isDigit).take(6), error = null) }
    }

    fun onAgreementChanged(checked: Boolean) {
        _uiState.update { it.copy(agreementChecked = checked, error = null) }
    }

    fun sendCode() {
        val state = _uiState.value
        // Ignores taps while a request is in flight or the resend countdown is still running.
        if (state.sendingCode || state.countdownSeconds > 0) return
        // Requires 11 digits, starting with 1 and then a digit from 3 to 9.
        if (!PHONE_REGEX.matches(state.phone)) {
            emitMessage("请输入正确的手机号")
            return
        }

        _uiState.update { it.copy(sendingCode = true, error = null) }
        viewModelScope.launch {
            try {
                val packet = withContext(Dispatchers.IO) {
                    repository.sendSms(SmsRequest(areaCode = AREA_CODE, phone = state.phone))
                }
                // The reply counts as success if code is 0 or msg is "ok" in any letter case.
                if (packet.code != 0 && !packet.msg.equals("ok", ignoreCase = true)) {
                    fail(packet.msg.ifBlank { "验证码发送失败" })
                    return@launch
                }
                // The countdown must be set before startCountdown, which exits at once when
                // countdownSeconds is zero.
                _uiState.update { it.copy(sendingCode = false, countdownSeconds = COUNTDOWN_SECONDS) }
                emitMessage("验证码已发送")
                startCountdown()
            } catch (throwable: Exception) {
                fail(throwable.message ?: "验证码发送失败，请稍后重试")
            }
        }
    }

    fun login() {
        val state = _uiState.value
        if (state.loggingIn) return
        if (!state.agreementChecked) {
            emitMessage("请先同意用户协议")
            return
        }
        if (!PHONE_REGEX.matches(state.phone)) {
            emitMessage("请输入正确的手机号")
            return
        }
        // Accepts 4 to 6 digits, since onCodeChanged caps the code at 6.
        if (state.code.length < 4) {
            emitMessage("请输入验证码")
            return
        }

        _uiState.update { it.copy(loggingIn = true, error = null) }
        viewModelScope.launch {
            try {
                val packet = withContext(Dispatchers.IO) {
                    repository.register(
                        RegisterRequest(
                            areaCode = AREA_CODE,
                            phone = state.phone,
                            smsCode = state.code,
                            type = 1
                        )
                    )
                }
                if (packet.code != 0 && !packet.msg.equals("ok", ignoreCase = true)) {
                    fail(packet.msg.ifBlank { "登录失败，请检查验证码" })
                    return@launch
                }

                // handleSuccess gets the response data and a callback that refreshes the user
                // session; success is then decided by isLogin, not by the response alone.
                handleSuccess(packet.data) {
                    userSessionService.refresh()
                }
                if (isLogin()) {
                    _events.emit(PhoneLoginEvent.LoginSuccess)
                } else {
                    fail("登录失败，请重试")
                }
            } catch (throwable: Exception) {
                fail(throwable.message ?: "登录失败，请稍后重试")
            }
        }
    }

    private fun startCountdown() {
        viewModelScope.launch {
            if (_uiState.value.countdownSeconds <= 0) return@launch
            // Decrements once per second, clamped at zero, so a start of 60 reaches 0 after about
            // 60 seconds and re-enables sendCode; the coroutine is cancelled along with
            // viewModelScope.
            delay(1_000)
            _uiState.update { it.copy(countdownSeconds = (it.countdownSeconds - 1).coerceAtLeast(0)) }
            while (_uiState.value.countdownSeconds > 0) {
                delay(1_000)
                _uiState.update { it.copy(countdownSeconds = (it.countdownSeconds - 1).coerceAtLeast(0)) }
            }
        }
    }

    private fun emitMessage(message: String) {
        // Launched because emit is a suspending call that waits for current collectors.
        viewModelScope.launch {
            _events.emit(PhoneLoginEvent.Message(message))
        }
    }

    private fun fail(message: String) {
        // Clears both busy flags so either action can be retried, and keeps the message as the
        // error.
        _uiState.update { it.copy(sendingCode = false, loggingIn = false, error = message) }
        emitMessage(message)
    }

    companion object {
        private const val AREA_CODE = "+86"
        private const val COUNTDOWN_SECONDS = 60
        private val PHONE_REGEX = Regex("1[3-9]\\d{9}")
    }
}
