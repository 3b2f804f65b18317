/*
 * Runs suspend request blocks that return BaseResponse on the IO or Main dispatcher. callCheckVip
 * also checks the business code once the IO call finishes, and on a VIP-required code it switches
 * to Main to open the VIP page.
 */
package com.privelor.network

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 在 IO 线程执行返回 BaseResponse<T> 的挂起请求。
 * 若业务码要求开通会员，则在主线程跳转会员页并返回 null，否则返回原响应。
 */
suspend fun <T> callCheckVip(block: suspend () -> BaseResponse<T>): BaseResponse<T>? {
    val r = withContext(Dispatchers.IO) { block() }
    return if (BusinessErrorCode.shouldOpenVipPage(r.code)) {
        withContext(Dispatchers.Main) {
            NetworkConfig.goVipPage(r.msg)
        }
        null
    } else {
        r
    }
}


/**
 * Only switches the dispatcher and returns the response unchanged, with no business-code check.
 */
suspend fun <T> io(block: suspend () -> BaseResponse<T>): BaseResponse<T> {
    return withContext(Dispatchers.IO) {
        block()
    }
}

suspend fun <T> main(block: suspend () -> BaseResponse<T>): BaseResponse<T> {
    return withContext(Dispatchers.Main) {
        block()
    }
}
