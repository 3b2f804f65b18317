/*
 * Turns each one-off conversation event into an effect on the activity. The effect is a toast,
 * showing or hiding the loading indicator, the inner thought dialog, or opening the purchase
 * screen.
 */
package com.ai.bussiness.conversation

import com.ai.vip.api.VipTab
import com.privelor.commonui.ui.hideLoading
import com.privelor.commonui.ui.showLoading
import com.privelor.utility.ToastUtils

import kotlinx.coroutines.flow.FlowCollector

internal class EventCollector(
    private val activity: ConversationActivity,
) : FlowCollector<ConversationEvent> {

    override suspend fun emit(value: ConversationEvent) {
        when (value) {
            is ConversationEvent.Toast -> ToastUtils.showToast(value.message)
            ConversationEvent.ShowLoading -> activity.showLoading()
            ConversationEvent.HideLoading -> activity.hideLoading()
            is ConversationEvent.ShowInnerThought -> activity.showInnerThoughtDialog(
                value.content,
                value.avatar
            )

            // Opens the purchase screen on the VIP tab every time, with the activity as the
            // starting context.
            ConversationEvent.OpenVip -> activity.vipEntryPoint.startBuyVipActivity(activity, VipTab.VIP)
        }
    }
}
