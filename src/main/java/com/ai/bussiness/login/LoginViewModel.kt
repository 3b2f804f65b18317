/*
 * Drives a login screen: it holds a LoginUiState in a StateFlow and sends one-shot LoginEvents
 * through a SharedFlow. doLogin emits a WeChat launch event only once setCheck(true) has been
 * called, and emits a toast otherwise. The WeChat code then comes back through
 * doWechatLoginSecond. debugLogin switches loginType to 2 and logs in on the IO dispatcher, so
 * WeChat codes are ignored from then on. consumeLoginResult clears the stored result after it has
 * been handled.
 */
package com.ai.bussiness.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ai.bussiness.login.baselib.doDebugLogin
import com.ai.bussiness.login.baselib.doWechatLoginSecond
import com.ai.bussiness.login.baselib.isLogin
import com.ai.profile.api.IUserSessionService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Inject

class LoginViewModel @Inject constructor(private val userSessionService: IUserSessionService) : ViewModel() {

    private val _uiState = MutableStateFlow<LoginUiState>(LoginUiState())
    val uiState: StateFlow<LoginUiState> = _uiState.asStateFlow()

    /**
     * With no replay and no buffer, emit waits until every collector has received the event, and
     * an event emitted while nobody collects is lost.
     */
    private val _events = MutableSharedFlow<LoginEvent>()
    val events: SharedFlow<LoginEvent> = _events.asSharedFlow()

    private var isCheck = false
    /**
     * 1 marks a WeChat login started by doLogin, and 2 marks a debug login.
     */
    var loginType = 1

    // Runs once a login has stored its ticket: re-syncs the user info (as PhoneLoginViewModel does).
    private val refreshSession: () -> Unit = { userSessionService.refresh() }

    // The callback's flag is ignored; the result is taken from the current login state.
    private val updateLoginResult: (Boolean) -> Unit = { success ->
        _uiState.update { currentState ->
            currentState.copy(
                LoginResult(
                    isLogin(),
                    null
                )
            )
        }
    }

    /**
     * Puts null back into the state's first field, so the same LoginResult is not delivered again.
     */
    fun consumeLoginResult() {
        _uiState.update { currentState ->
            currentState.copy(null)
        }
    }

    fun debugLogin() {
        loginType = 2
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val result = doDebugLogin(refreshSession)
                // A false result leaves the state untouched, so a failed debug login never sets a
                // result.
                if (result) {
                    withContext(Dispatchers.Main) {
                        _uiState.update { currentState ->
                            currentState.copy(
                                LoginResult(
                                    isLogin(),
                                    null
                                )
                            )
                        }
                    }
                }
            }
        }
    }


    fun doLogin() {
        loginType = 1
        if (isCheck) {
            viewModelScope.launch {
                _events.emit(LoginEvent.LaunchWechatLogin)
            }
        } else {
            viewModelScope.launch {
                _events.emit(LoginEvent.Toast("请先同意用户协议"))
            }
        }
    }

    fun doWechatLoginSecond(code: String) {
        // A code that arrives after debugLogin set loginType to 2 is dropped, so only a login
        // begun by doLogin is finished here.
        if (loginType != 1) {
            return
        }
        // With three arguments this resolves to the imported baselib function, not to this
        // one-argument method.
        doWechatLoginSecond(code, refreshSession, updateLoginResult)
    }

    fun isCheck() = isCheck

    /**
     * doLogin reads this flag to choose between the launch event and the toast.
     */
    fun setCheck(check: Boolean) {
        isCheck = check
    }

}
