/*
 * If BusinessErrorCode maps the response code to the VIP page, opens it with the response message;
 * the function returns false in every case.
 */
package com.ai.vip

import com.privelor.network.BaseResponse
import com.privelor.network.BusinessErrorCode
import com.privelor.network.NetworkConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun checkJumpVipPage(response: BaseResponse<*>): Boolean {
    val shouldToVip = BusinessErrorCode.shouldOpenVipPage(response.code)
    if (shouldToVip) {
        // withContext suspends the caller until goVipPage has run on the main thread.
        withContext(Dispatchers.Main) {
            NetworkConfig.goVipPage(response.msg)
        }
    }
    return false
}
