/*
 * Implements IVipEntryPoint by forwarding to BuyVipActivity.startActivity. Hilt builds it through
 * its @Inject constructor, and VipEntryPointModule binds it to the interface.
 */
package com.ai.vip

import android.content.Context
import com.ai.vip.api.IVipEntryPoint
import com.ai.vip.api.VipTab
import javax.inject.Inject

class VipEntryPointImpl @Inject constructor() : IVipEntryPoint {
    /**
     * tab and toastMessage are passed unchanged to BuyVipActivity.
     */
    override fun startBuyVipActivity(
        context: Context,
        tab: VipTab,
        toastMessage: String,
    ) {
        BuyVipActivity.startActivity(context, tab, toastMessage)
    }
}
