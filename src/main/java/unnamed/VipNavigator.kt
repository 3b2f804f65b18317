package unnamed

import android.content.Context
import com.ai.vip.api.IVipEntryPoint
import com.ai.vip.api.VipTab

/**
 * Opens the VIP purchase page on its VIP tab from a screen's VIP prompt.
 */
object VipNavigator {
    fun openVip(vipEntryPoint: IVipEntryPoint, context: Context) {
        vipEntryPoint.startBuyVipActivity(context, VipTab.VIP)
    }

    fun navigate(vipEntryPoint: IVipEntryPoint, context: Context) = openVip(vipEntryPoint, context)

    fun openVipPage(vipEntryPoint: IVipEntryPoint, context: Context) = openVip(vipEntryPoint, context)
}
