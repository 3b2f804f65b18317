/*
 * Closed set of payment outcomes: success, cancel, or failure with a code and optional message.
 */
package com.privelor.utility.pay

sealed interface WechatPayResult {
    data object Success : WechatPayResult
    data object Cancel : WechatPayResult
    data class Failure(
        val code: Int,
        val message: String?
    ) : WechatPayResult
}
