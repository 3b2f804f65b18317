/*
 * Keeps the latest payment result in a StateFlow for collectors. consume clears it only if it
 * still holds that same result, so a newer dispatch is kept.
 */
package com.privelor.utility.pay

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object WechatPayEventDispatcher {
    private val _result = MutableStateFlow<WechatPayResult?>(null)
    val result: StateFlow<WechatPayResult?> = _result.asStateFlow()

    fun dispatch(result: WechatPayResult) {
        _result.value = result
    }

    fun consume(result: WechatPayResult) {
        // Success and Cancel are singletons. A Failure matches by its code and message.
        if (_result.value == result) {
            _result.value = null
        }
    }
}
