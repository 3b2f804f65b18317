/*
 * Robolectric tests that drive the app through its own screens against the shared local server,
 * then check what the server recorded and what the UI showed. Each test first stores consent and a
 * session, either by writing AppDataManager directly or through TestApp, and then starts home or a
 * chat. Replies arrive on background threads, so results are read through await, which polls while
 * the main looper runs. The view helper finds controls by walking the view tree.
 */
package com.privelor.network

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.ai.bussiness.conversation.settings.ChatSteps
import com.ai.bussiness.login.LoginActivity
import com.ai.bussiness.profile.UserProfileFragment
import com.ai.common.ui.FragmentContainerActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.privelor.utility.TaskScheduler
import com.privelor.utility.app.AppDataManager
import com.star.starchat.BuildConfig
import com.star.starchat.TestApp
import com.star.starchat.TestServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.R
import com.ai.bussiness.conversation.ChatSteps.morePanel

@RunWith(RobolectricTestRunner::class)
class NetworkJobsTest {
    companion object {
        /**
         * Reading TestServer.server starts the lazy server once per JVM and sets its system
         * property before any Application of this class is created.
         */
        @BeforeClass @JvmStatic fun server() { TestServer.server }
    }

    private val server get() = TestApp.server

    /**
     * Polls up to 50 times with TestApp.idle(100) between tries, about 5 s in all, and then tries
     * once more. It returns the first non-null value, or null on timeout. The return inside repeat
     * leaves await itself, because repeat is inline.
     */
    private fun <T> await(what: () -> T?): T? {
        repeat(50) { what()?.let { return it }; TestApp.idle(100) }
        return what()
    }

    @Test
    fun requestsCarryTheHeadersWithTheTicketSavedByAnEarlierRun() {
        TestApp.agreePrivacy()
        // An earlier run's login left ticket and uid in the store (the new run starts with none in memory).
        val ticket = server.login("13400000001")
        val uid = server.uidOfTicket(ticket)
        AppDataManager.ticket = ticket
        AppDataManager.userId = uid.toString()
        // That run also renewed the ticket, so no renewal at this start races the first request.
        TaskScheduler.execute("change_ticket_task") {}
        // The server is shared by every test in the JVM, so earlier launch-config requests are
        // counted here and dropped below, leaving only this launch's request.
        val before = server.requests("mix/gem").size
        TestApp.startHome()
        // The cold launch of a logged-in home fetches the launch config.
        val request = await { server.requests("mix/gem").drop(before).firstOrNull() }
        assertNotNull(request)
        assertEquals(ticket, request!!.header("ticket"))
        assertEquals(uid.toString(), request.header("uid"))
        assertEquals("2", request.header("platform"))
        assertEquals(BuildConfig.APP_ID.toString(), request.header("app_id"))
        assertEquals(BuildConfig.VERSION_CODE.toString(), request.header("app_version"))
        assertTrue(request.header("device_id").orEmpty().isNotBlank())
        // No started activity means the stored session was accepted and no login screen was
        // opened.
        assertEquals(null, shadowOf(TestApp.app).nextStartedActivity)
    }

    @Test
    fun unauthorizedClearsTheSessionAndOpensLogin() {
        TestApp.agreePrivacy()
        // A session the server no longer knows.
        AppDataManager.ticket = "ticket-of-an-ended-session"
        AppDataManager.userId = "34000"
        TestApp.startHome()
        val intent = await { shadowOf(TestApp.app).nextStartedActivity }
        assertEquals(LoginActivity::class.java.name, intent?.component?.className)
        // The default of false makes a missing extra fail the check.
        assertTrue(intent!!.getBooleanExtra(NetworkConfig.EXTRA_FROM_UNAUTHORIZED, false))
        assertTrue(server.requests().any { it.header("ticket") == "ticket-of-an-ended-session" })
        // The store is checked only after LoginActivity has been set up. The checks therefore hold
        // whether the session is cleared on the error itself or when the login screen starts.
        TestApp.follow(LoginActivity::class.java, intent)
        assertEquals("", AppDataManager.getTicket())
        assertFalse(AppDataManager.isLogin())
    }

    @Test
    fun vipCodeOpensTheVipPageAndTheCallerGetsNothing() {
        // Long memory is for members: the server answers 34028 to this (non-VIP) user.
        val chat = ChatSteps.openChat("13400000002").get()
        morePanel(chat, "长记忆")
        // Searches the latest dialog's window for its enable label and taps it.
        view(ShadowDialog.getLatestDialog().window!!.decorView) { it is TextView && it.text.toString() == "开启" }!!.performClick()
        ChatSteps.assertVipPageOpened()
        // Confirms the request was sent with the enabling action, so the VIP page opened because
        // of the server's reply and not before it.
        assertTrue(server.lastRequest("xy/setLongMemory").body.contains("\"action\":1"))
        // Lets any late callback run before checking that the chat stayed unchanged.
        TestApp.idle()
        // Nothing reaches the chat: no hint, no error toast.
        assertFalse(ChatSteps.texts(chat.window.decorView).any { it.contains("长记忆开启") })
        assertFalse(ShadowToast.showedToast("长记忆为会员专享"))
        assertFalse(ShadowToast.showedToast("长记忆设置失败"))
    }

    @Test
    fun aNonZeroCodeReachesTheScreen() {
        // The returned uid is used below to fetch this user's own invite code, which is what makes
        // the server answer with a non-zero code.
        val uid = TestApp.loginAs("13400000003")
        val home = TestApp.startHome().get()
        home.findViewById<BottomNavigationView>(R.id.bottomNav).findViewById<View>(R.id.thirdViewId).performClick()
        TestApp.idle()
        val profile = home.supportFragmentManager.fragments.first { it is UserProfileFragment }.requireView()
        // The menu row holding the label.
        view(profile) { row -> row.javaClass.simpleName == "OptionItemView" && view(row) { it is TextView && it.text.toString() == "邀请好友送会员" } != null }!!
            .performClick()
        val screen = TestApp.follow(FragmentContainerActivity::class.java).get()
        val code = screen.findViewById<EditText>(R.id.et_friend_code)
        code.setText(server.inviteCodeOf(uid))
        screen.findViewById<View>(R.id.btn_confirm_invite).performClick()
        // The server's code 1 and message reach the screen: its message is shown and the code is kept.
        assertNotNull(await { ShadowToast.getTextOfLatestToast()?.takeIf { it == "不能使用自己的邀请码" } })
        assertEquals(server.inviteCodeOf(uid), code.text.toString())
        assertNotNull(server.lastRequest("invite/useCode"))
    }

    /**
     * Depth-first search with the parent tested before its children, which are visited in child
     * order. Non-ViewGroup leaves end the recursion, and the result is null when nothing matches.
     */
    private fun view(root: View, match: (View) -> Boolean): View? =
        if (match(root)) root else (root as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { view(g.getChildAt(it), match) } }
}
