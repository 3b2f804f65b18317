/*
 * Contract for opening the VIP purchase screen on a given tab; toastMessage defaults to empty.
 */
package com.ai.vip.api

import android.content.Context

interface IVipEntryPoint {
    fun startBuyVipActivity(context: Context, tab: VipTab, toastMessage: String = "")
}
