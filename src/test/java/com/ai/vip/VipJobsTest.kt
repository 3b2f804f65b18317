/*
 * Drives purchases from the profile tab against the shared test server. A coin recharge and a VIP
 * purchase each create one order and hand it to the WeChat Pay entry activity. That activity
 * reports a user cancel, and the test checks that the balance and VIP status stay as they were in
 * the app and on the server. A third test checks that the network layer's VIP prompt and the
 * application's VIP entry point both open BuyVipActivity, the second one on the AI VIP tab.
 * Helpers keep the logged-in uid and filter the server's request log by the uid header.
 */
package com.ai.vip

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.ai.common.ui.FragmentContainerActivity
import com.ai.vip.api.VipTab
import com.privelor.network.NetworkConfig
import com.privelor.utility.app.AppDataManager
import com.star.starchat.MainApplication
import com.star.starchat.TestApp
import com.star.starchat.TestServer
import com.star.starchat.wxapi.WXPayEntryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.R
import com.star.starchat.TestApp.until

/** Buying coins and VIP from the profile tab; WeChat Pay's stand-in never pays. */
@RunWith(RobolectricTestRunner::class)
class VipJobsTest {
    companion object {
        @BeforeClass @JvmStatic fun server() { TestServer.server }
    }

    @get:Rule val compose = createEmptyComposeRule()
    private val server get() = TestApp.server

    @Test
    fun coinRechargeCreatesAnOrderThatEndsUnpaid() {
        val uid = login("13110000003")
        // Seeds 20 coins so the balance shown and the server's coinNum can both be compared after
        // the unpaid order.
        server.setCoins(uid, 20)
        TestApp.openProfileTab().second.findViewById<View>(R.id.coin_block).performClick()
        TestApp.follow(FragmentContainerActivity::class.java)
        until("the products") { mine("xy/products").isNotEmpty() }
        // The latest product request must ask for the scene "gold", that is, the coin catalogue.
        assertEquals("gold", mine("xy/products").last().query["scene"])
        // Waits up to 5 s for the 60-coin item to be composed before the balance is asserted.
        compose.waitUntil(5000) { compose.onAllNodes(androidx.compose.ui.test.hasText("60 金币")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("余额： 20").assertExists()

        // performScrollTo brings the price node on screen before it is clicked.
        compose.onNodeWithText("¥6").performScrollTo().performClick()
        until("the order") { mine("order/createOrder").isNotEmpty() }
        // single() requires exactly one order from this user, and its body must name the gold_60
        // product.
        assertTrue(mine("order/createOrder").single().body.contains("gold_60"))
        payInWeChat()
        compose.waitUntil(5000) { ShadowToast.getTextOfLatestToast() == "用户取消支付" }
        // The trade number is read from the app's PayUtil, so the server's status is checked for
        // the order the app itself made.
        val tradeNo = com.privelor.utility.pay.PayUtil.tradeNo
        assertEquals(1, server.orderStatus(tradeNo))
        compose.onNodeWithText("余额： 20").assertExists()
        // The server still holds 20 coins, so nothing was credited.
        assertTrue(server.userJson(uid).contains("\"coinNum\":20"))
    }

    @Test
    fun buyVipShowsBothTabsAndEndsUnpaidGrantingNothing() {
        val uid = login("13110000004")
        TestApp.openProfileTab().second.findViewById<View>(R.id.vip_block).performClick()
        val vip = TestApp.follow(BuyVipActivity::class.java).get()
        until("the VIP options") { vip.optionTexts().isNotEmpty() }
        // Both the pay products and the gem request must come from this user before the options
        // are checked.
        assertTrue(mine("pay/products").isNotEmpty() && mine("mix/gem").isNotEmpty())
        assertEquals("月度会员：25元", vip.optionTexts().first())
        val activate = vip.findViewById<TextView>(R.id.btn_activate)
        assertEquals("立即开通", activate.text.toString())

        activate.performClick()
        until("the order") { mine("order/createOrder").isNotEmpty() }
        assertTrue(mine("order/createOrder").single().body.contains("vip_month"))
        payInWeChat()
        // Unlike the coin test, the toast is expected right after payInWeChat returns. No dialog
        // may still be showing.
        assertEquals("用户取消支付", ShadowToast.getTextOfLatestToast())
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(AppDataManager.isVIP())
        // The server's user record must keep vipInfo status 0.
        assertTrue(server.userJson(uid).contains("\"vipInfo\":{\"status\":0"))

        // Switching to the AI VIP tab replaces the option list; the first option is read again
        // without waiting.
        vip.findViewById<View>(R.id.tv_ai_vip_tab).performClick()
        assertEquals("AI 增强月卡：18元", vip.optionTexts().first())
    }

    @Test
    fun vipCodesAndTheAiVipRequestOpenBuyVip() {
        login("13110000010")
        val home = TestApp.startHome().get()
        // The network layer asks for the VIP page with a message. That message is expected as a
        // toast once the opened BuyVipActivity gains window focus.
        NetworkConfig.goVipPage("长记忆为会员专享")
        TestApp.follow(BuyVipActivity::class.java).windowFocusChanged(true)
        assertEquals("长记忆为会员专享", ShadowToast.getTextOfLatestToast())

        (TestApp.app as MainApplication).vipEntryPoint.startBuyVipActivity(home, VipTab.AI_VIP, "该模型为会员专享")
        val vip = TestApp.follow(BuyVipActivity::class.java).get()
        until("the VIP options") { vip.optionTexts().isNotEmpty() }
        assertEquals("AI 增强月卡：18元", vip.optionTexts().first())
    }

    /** The stand-in answers the pay request as WeChat does when the user backs out. */
    private fun payInWeChat() {
        // peekNextStartedActivity does not consume the intent, so it is still there for follow to
        // pick up.
        until("the WeChat Pay screen") { shadowOf(TestApp.app).peekNextStartedActivity()?.component?.className == WXPayEntryActivity::class.java.name }
        TestApp.follow(WXPayEntryActivity::class.java)
        TestApp.idle()
    }

    /**
     * The uid of the user logged in by login(). It stays 0 until login runs, so mine() matches no
     * requests before that.
     */
    private var me = 0
    private fun login(phone: String) = TestApp.loginAs(phone).also { me = it }

    /** What this test's user sent (the server is shared by all test classes; the app changes its ticket). */
    private fun mine(path: String) = server.requests(path).filter { it.header("uid") == me.toString() }

    /**
     * Walks the radio group depth-first and collects the text of every tv_radio_text view in
     * layout order, so first() is the topmost option.
     */
    private fun BuyVipActivity.optionTexts(): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (v is TextView && v.id == R.id.tv_radio_text) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(findViewById(R.id.radio_group))
        return out
    }

}
