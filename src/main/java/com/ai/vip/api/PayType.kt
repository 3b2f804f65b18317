/*
 * String constants naming the Alipay and WeChat Pay payment channels.
 */
package com.ai.vip.api

object PayType {
    const val ALIPAY: String = "alipay"
    const val WECHAT: String = "wxpay"
}
