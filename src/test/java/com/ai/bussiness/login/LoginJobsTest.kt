/*
 * Robolectric tests of login and session handling against the shared test server. They cover the
 * logged-out start that opens the login screen, the policy links, the clearing of an expired
 * ticket on a 401, phone-code, WXEntryActivity and debug login, logout from profile pages, and
 * ticket renewal with user sync. Most login tests begin with startLoggedOut, which returns the
 * home controller, the login controller and the intent that home used to open login. They end with
 * assertLoggedInAs and assertHomeShowsTabs, which feed RESULT_OK back to home through that same
 * intent and check that the lists reload with the new ticket. Each check compares the server's
 * records (requests, uid by phone or ticket, SMS codes) with the session that AppDataManager
 * stores.
 */
package com.ai.bussiness.login

import android.app.Activity
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.ai.bussiness.profile.edit.EditUserActivity
import com.ai.common.ui.FragmentContainerActivity
import com.ai.common.webview.WebViewActivity
import com.ai.debug.api.DebugUtils
import com.ai.home.HomeActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import com.privelor.about.AboutActivity
import com.privelor.network.HttpUtil
import com.privelor.utility.app.AppDataManager
import com.star.starchat.ComposeNodes
import com.star.starchat.TestApp
import com.star.starchat.TestServer
import com.star.starchat.wxapi.WXEntryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import unnamed.R
import com.star.starchat.TestApp.until

@RunWith(RobolectricTestRunner::class)
class LoginJobsTest {
    companion object {
        @BeforeClass @JvmStatic fun server() { TestServer.server }
    }

    private val server get() = TestApp.server

    /** The user's own list asked for since request [since], as home's explore tab asks for it. */
    private fun myListRequests(since: Int) = server.requests().drop(since).filter { it.path.endsWith("auraai/list") && it.query["tab"] == "2" }

    /**
     * Logged out: home opens the one login screen for a result, also when its lists meet a 401 meanwhile;
     * returns home, login and the login intent.
     */
    private fun startLoggedOut(): Triple<ActivityController<HomeActivity>, ActivityController<LoginActivity>, Intent> {
        TestApp.agreePrivacy()
        // Counting requests first lets the wait ignore those sent by earlier tests.
        val since = server.requests().size
        val home = TestApp.startHome()
        // Waits for home's request for the own list, which has no ticket behind it.
        until("my list refused without a ticket") { myListRequests(since).isNotEmpty() }
        TestApp.idle()
        // Drains every started intent; the sequence stops at the first null.
        val started = generateSequence { shadowOf(TestApp.app).nextStartedActivity }.toList()
        // Exactly one login start, even when both the logged-out check and a 401 could open one.
        assertEquals(listOf(LoginActivity::class.java.name), started.map { it.component?.className })
        return Triple(home, TestApp.follow(LoginActivity::class.java, started.single()), started.single())
    }

    private fun assertLoggedInAs(phone: String) {
        // The server's uid for the phone must match the stored user id and the owner of the stored
        // ticket.
        val uid = server.uidOfPhone(phone)
        assertNotNull("server knows $phone", uid)
        assertEquals(uid.toString(), AppDataManager.userId)
        assertEquals(uid, server.uidOfTicket(AppDataManager.ticket))
        // the user info is synced once the login stored its ticket
        val name = JsonParser.parseString(server.userJson(uid!!)).asJsonObject["userInfo"].asJsonObject["username"].asString
        // Waits for the name to reach the app from the server's user JSON.
        until("user synced") { AppDataManager.getUserName() == name }
    }

    /** Home gets the login's RESULT_OK and reloads its explore lists with the new ticket. */
    private fun assertHomeShowsTabs(home: ActivityController<HomeActivity>, login: Activity, loginIntent: Intent) {
        assertTrue(login.isFinishing)
        // Login finished with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        val since = server.requests().size
        // The result goes to home with the same intent that opened login.
        shadowOf(home.get()).receiveResult(loginIntent, Activity.RESULT_OK, null)
        // (the cold-launch work may renew the ticket meanwhile: any ticket of the logged-in user counts)
        until("my list loaded with the new ticket") { myListRequests(since).any { server.uidOfTicket(it.header("ticket"))?.toString() == AppDataManager.userId } }
        TestApp.idle()
        // Nothing further was started, so no second login opened.
        assertEquals(null, shadowOf(TestApp.app).nextStartedActivity)
        val menu = home.get().findViewById<BottomNavigationView>(R.id.bottomNav).menu
        // The bottom navigation has three items, in this order.
        assertEquals(listOf("探索", "聊天", "我的"), (0 until menu.size()).map { menu.getItem(it).title.toString() })
        assertFalse(home.get().isFinishing)
    }

    @Test
    fun loginScreenFromHomeWithAgreementWaysAndPolicyLinks() {
        val (_, loginController, _) = startLoggedOut()
        val login = loginController.get()
        // All four login controls are visible.
        listOf(R.id.wechat_login, R.id.phone_login, R.id.loginHineChecker, R.id.loginHint).forEach {
            assertEquals(View.VISIBLE, login.findViewById<View>(it).visibility)
        }
        val hint = login.findViewById<TextView>(R.id.loginHint)
        val text = hint.text as Spanned
        // Clicks each clickable span, takes the intent it started, and maps the span's text to the
        // URL it opened.
        val opened = text.getSpans(0, text.length, ClickableSpan::class.java).map { span ->
            span.onClick(hint)
            val intent = shadowOf(TestApp.app).nextStartedActivity
            assertEquals(WebViewActivity::class.java.name, intent.component?.className)
            text.substring(text.getSpanStart(span), text.getSpanEnd(span)) to intent.getStringExtra("extra_url")
        }.toMap()
        // Exactly these two spans, each opening its own URL in WebViewActivity.
        assertEquals(mapOf("用户协议" to "https://legal.example/app/user", "隐私政策" to "https://legal.example/app/private"), opened)
    }

    @Test
    fun unauthorizedClearsTheSessionAndOpensLogin() {
        TestApp.agreePrivacy()
        // a stored session whose ticket the server no longer knows
        AppDataManager.ticket = "expired-ticket"
        // The user id goes with the unknown ticket, so the app starts as if logged in.
        AppDataManager.userId = "424242"
        // Later requests carry the stale ticket, which the server answers with 401.
        HttpUtil.updateHeader("expired-ticket")
        TestApp.startHome()
        var intent: Intent? = null
        until("login opened by a 401") {
            // nextStartedActivity hands out each intent only once, so the last non-null one is
            // kept across iterations.
            intent = shadowOf(TestApp.app).nextStartedActivity ?: intent
            intent?.component?.className == LoginActivity::class.java.name
        }
        // The login intent marks that a 401 opened it.
        assertTrue(intent!!.getBooleanExtra("extra_from_unauthorized", false))
        TestApp.idle()
        // Only one login was opened.
        assertEquals("login opened once", null, shadowOf(TestApp.app).nextStartedActivity)
        // Launching login clears the stored session, so the checks below see it empty.
        TestApp.follow(LoginActivity::class.java, intent)
        assertEquals("", AppDataManager.ticket)
        assertEquals("", AppDataManager.userId)
        assertFalse(AppDataManager.isLogin())
    }

    @Test
    fun phoneLoginWithSmsCode() {
        val phone = "13500000002"
        val (home, login, loginIntent) = startLoggedOut()
        login.get().findViewById<View>(R.id.phone_login).performClick()
        // The container's intent is kept so its result can be sent back to login.
        val containerIntent = shadowOf(TestApp.app).nextStartedActivity
        val container = TestApp.follow(FragmentContainerActivity::class.java, containerIntent)
        val screen = container.get()
        // Field 0 is the phone and field 1 the code.
        ComposeNodes.type(screen, 0, phone)
        ComposeNodes.click(screen, "获取验证码")
        until("code sent") { ShadowToast.getTextOfLatestToast() == "验证码已发送" }
        assertTrue(server.lastRequest("account/sendSms").body.contains(phone))
        // Types the code the server recorded for this phone.
        ComposeNodes.type(screen, 1, server.lastSmsCode(phone))
        ComposeNodes.click(screen, "同意用户协议和隐私政策")
        ComposeNodes.click(screen, "登录")
        until("container closed") { container.get().isFinishing }
        val register = server.lastRequest("account/register")
        // Registration is type 1 with the phone.
        assertTrue(register.body, register.body.contains("\"phone\":\"$phone\"") && register.body.contains("\"type\":1"))
        assertEquals(Activity.RESULT_OK, shadowOf(container.get()).resultCode)
        // Login gets the container's RESULT_OK, as it would when the container closes.
        shadowOf(login.get()).receiveResult(containerIntent, Activity.RESULT_OK, null)
        assertLoggedInAs(phone)
        assertHomeShowsTabs(home, login.get(), loginIntent)
    }

    @Test
    fun malformedPhoneOrShortCodeRefusedBeforeAnyRequestWrongCodeByTheServer() {
        val (_, login, _) = startLoggedOut()
        login.get().findViewById<View>(R.id.phone_login).performClick()
        val screen = TestApp.follow(FragmentContainerActivity::class.java).get()
        // Neither input error below may send any request.
        val requestsBefore = server.requests().size
        // A seven-digit phone is refused locally.
        ComposeNodes.type(screen, 0, "1350000")
        ComposeNodes.click(screen, "获取验证码")
        until("phone refused") { ShadowToast.getTextOfLatestToast() == "请输入正确的手机号" }
        ComposeNodes.type(screen, 0, "13500000003")
        // A two-digit code is refused locally.
        ComposeNodes.type(screen, 1, "12")
        ComposeNodes.click(screen, "同意用户协议和隐私政策")
        ComposeNodes.click(screen, "登录")
        until("code refused") { ShadowToast.getTextOfLatestToast() == "请输入验证码" }
        assertEquals(requestsBefore, server.requests().size)
        // a wrong code reaches the server, whose message is shown; the screen stays, logged out
        ComposeNodes.type(screen, 1, "0000")
        ComposeNodes.click(screen, "登录")
        until("wrong code refused") { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        assertTrue(ComposeNodes.texts(screen).contains("验证码错误"))
        assertFalse(screen.isFinishing)
        assertFalse(AppDataManager.isLogin())
    }

    @Test
    fun wechatLogin() {
        val (home, login, loginIntent) = startLoggedOut()
        // The agreement box is ticked before the login button is clicked.
        login.get().findViewById<View>(R.id.loginHineChecker).performClick()
        login.get().findViewById<View>(R.id.wechat_login).performClick()
        TestApp.idle()
        // Login is paused while WXEntryActivity runs and finishes, then resumed so it can finish
        // the login.
        login.pause()
        TestApp.follow(WXEntryActivity::class.java).also { assertTrue(it.get().isFinishing) }
        login.resume()
        until("logged in") { login.get().isFinishing }
        // The code sent to the token endpoint starts with "wxcode-".
        val code = server.lastRequest("sns/oauth2/access_token").query["code"]
        assertTrue(code!!.startsWith("wxcode-"))
        val register = server.lastRequest("account/register").body
        // Registration is type 4 with that code and an openid.
        assertTrue(register, register.contains("\"type\":4") && register.contains("\"code\":\"$code\"") && register.contains("\"openid\":\"o"))
        assertTrue(AppDataManager.isLogin())
        assertEquals(AppDataManager.userId, server.uidOfTicket(AppDataManager.ticket).toString())
        assertHomeShowsTabs(home, login.get(), loginIntent)
    }

    @Test
    fun debugLoginWithTheDebugPhone() {
        val phone = "13500000004"
        // Set before start, so the login screen shows the debug button.
        DebugUtils.debugPhone = phone
        val (home, login, loginIntent) = startLoggedOut()
        val debug = login.get().findViewById<View>(R.id.debugLogin)
        assertEquals(View.VISIBLE, debug.visibility)
        debug.performClick()
        until("logged in") { login.get().isFinishing }
        // Debug login asks the server for an SMS code for the debug phone.
        assertTrue(server.lastRequest("account/sendSms").body.contains(phone))
        assertLoggedInAs(phone)
        assertHomeShowsTabs(home, login.get(), loginIntent)
    }

    @Test
    fun logoutFromEditProfileAndAbout() {
        TestApp.loginAs("13500000005")
        val home = TestApp.startHome()
        // Switches to the third bottom tab, where the edit button is.
        home.get().findViewById<View>(R.id.thirdViewId).performClick()
        TestApp.idle()
        home.get().findViewById<View>(R.id.edit_button).performClick()
        // Home is paused and stopped as it would be behind the edit screen.
        home.pause().stop()
        val edit = TestApp.follow(EditUserActivity::class.java)
        edit.get().findViewById<View>(R.id.logout).performClick()
        assertFalse(AppDataManager.isLogin())
        assertTrue(edit.get().isFinishing)
        // Back on home while logged out, the login screen is started.
        home.restart().resume()
        TestApp.idle()
        assertEquals(LoginActivity::class.java.name, shadowOf(TestApp.app).nextStartedActivity?.component?.className)

        // About's "注销账号" (profile menu) logs out the same way
        TestApp.loginAs("13500000005")
        home.get().findViewById<View>(R.id.grouped_menu_view).let { menu ->
            fun find(v: View): View? = if (v is TextView && v.text == "注销账号") v
                else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
            var row = find(menu)
            // Climbs up to the first clickable ancestor, since the text view itself may not take
            // the click.
            while (row != null && !row.isClickable) row = row.parent as? View
            row!!.performClick()
        }
        // Clicks the Compose node with the same text on the About screen.
        ComposeNodes.click(TestApp.follow(AboutActivity::class.java).get(), "注销账号")
        assertFalse(AppDataManager.isLogin())
        assertEquals("", AppDataManager.ticket)
    }

    @Test
    fun ticketRenewedAndUserInfoSynced() {
        val uid = TestApp.loginAs("13500000006")
        // The server holds 77 coins for the user, so the sync can be seen.
        server.setCoins(uid, 77)
        val old = AppDataManager.ticket
        val home = TestApp.startHome()
        // Starting home renews the ticket.
        until("ticket renewed") { AppDataManager.ticket != old }
        // The renewal request carried the old ticket.
        assertEquals(old, server.lastRequest("passport/changeTicket").header("ticket"))
        assertEquals(uid, server.uidOfTicket(AppDataManager.ticket))
        // Opening the profile tab syncs the user info.
        home.get().findViewById<View>(R.id.thirdViewId).performClick()
        until("user info synced") { AppDataManager.getUserCoinNum() == 77 }
        // later requests carry the new ticket
        assertEquals(AppDataManager.ticket, HttpUtil.getCommonHeaders()["ticket"])
        // The profile shows the synced coin count.
        assertEquals("77", home.get().findViewById<TextView>(R.id.tv_coin_num).text.toString())
    }
}
