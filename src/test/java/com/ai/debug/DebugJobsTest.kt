/*
 * Exercises two debug paths: the debug-info screen and the crash handler. The debug-info screen is
 * reached by a long press on the VIP block or on the login screen's debug button. The first test
 * checks the account summary shown in Compose, then drives its phone, refresh, copy and logout
 * buttons. It checks each effect against DebugUtils, the server's request log, the clipboard,
 * toasts and AppDataManager. The second test throws from a worker thread and checks for a crash
 * log file, the crash screen, and that the exception reaches the default handler installed in the
 * class setup.
 */
package com.ai.debug

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView
import com.ai.bussiness.login.LoginActivity
import com.ai.common.ui.FragmentContainerActivity
import com.ai.debug.api.DebugUtils
import com.ai.debug.crash.CrashDisplayFragment
import com.privelor.utility.app.AppDataManager
import com.star.starchat.ComposeNodes
import com.star.starchat.TestApp
import com.star.starchat.TestServer
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import unnamed.R
import com.star.starchat.TestApp.until

@RunWith(RobolectricTestRunner::class)
class DebugJobsTest {
    companion object {
        /** Stands for the platform's handler that the app's crash handler replaces (on a device it ends the process). */
        val platformHandled = mutableListOf<Throwable>()

        @BeforeClass @JvmStatic fun server() {
            TestServer.server
            // Installed before any test so that when the app's crash handler passes an exception
            // on, it lands in this list instead of ending the test process.
            Thread.setDefaultUncaughtExceptionHandler { _, e -> synchronized(platformHandled) { platformHandled += e } }
        }
    }

    /**
     * Returns null when nothing is hosted in fragment_container; callers use !! or a cast, so an
     * empty container fails the test there.
     */
    private fun fragmentOf(container: FragmentContainerActivity) =
        container.supportFragmentManager.findFragmentById(R.id.fragment_container)

    @Test
    fun debugInfoScreenShowsTheAccountAndItsButtonsWork() {
        val phone = "13500000021"
        val uid = TestApp.loginAs(phone)
        val home = TestApp.startHome()
        home.get().findViewById<View>(R.id.thirdViewId).performClick()
        TestApp.idle()
        home.get().findViewById<View>(R.id.vip_block).performLongClick()
        // The home activity is paused and stopped, so it sits in the background while the
        // container is in front, and can later be restarted.
        home.pause().stop()
        val container = TestApp.follow(FragmentContainerActivity::class.java).get()
        assertEquals("调试信息", container.findViewById<TextView>(R.id.toolbar_title).text.toString())
        assertEquals("com.ai.debug.info.DebugInfoFragment", fragmentOf(container)!!.javaClass.name)
        // The expected summary has one field per line: the login phone, the uid returned by
        // loginAs, status 0 and an empty benefits list. The clipboard must later hold exactly this
        // string.
        val account = "手机号:$phone\nuid:$uid\n会员状态(status):0\n权益列表:暂无"
        ComposeNodes.waitUntil("account shown") { account in ComposeNodes.texts(container) }

        // Types into the first text field (index 0) and confirms. The stored debug phone is
        // checked at once, but the toast is waited for.
        ComposeNodes.type(container, 0, "13500000029")
        ComposeNodes.click(container, "确认")
        assertEquals("13500000029", DebugUtils.getDebugPhone())
        until("phone toast") { ShadowToast.getTextOfLatestToast() == "手机号已更新为: 13500000029" }

        // The server's request log is shared across tests, so the count before the refresh is
        // taken first, and the refresh must push it higher.
        val fetched = TestApp.server.requests("xy/userInfo").size
        ComposeNodes.click(container, "刷新")
        until("refreshed") { TestApp.server.requests("xy/userInfo").size > fetched }

        ComposeNodes.click(container, "复制")
        val clip = (TestApp.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals(account, clip.getItemAt(0).text.toString())
        until("copy toast") { ShadowToast.getTextOfLatestToast() == "账号信息已复制" }

        // Logout takes effect without waiting: the login state is cleared and the container is
        // finishing right after the click.
        ComposeNodes.click(container, "退出登录")
        assertFalse(AppDataManager.isLogin())
        assertTrue(container.isFinishing)

        // back on home, which asks for login; a long press on the debug login opens the same screen
        home.restart().resume()
        TestApp.idle()
        val login = TestApp.follow(LoginActivity::class.java).get()
        login.findViewById<View>(R.id.debugLogin).performLongClick()
        val again = TestApp.follow(FragmentContainerActivity::class.java).get()
        assertEquals("com.ai.debug.info.DebugInfoFragment", fragmentOf(again)!!.javaClass.name)
        // Without a login, the same screen shows a "log in to view" placeholder in place of the
        // account summary.
        assertTrue(ComposeNodes.texts(again).contains("登录后可查看账号信息"))
    }

    @Test
    fun crashIsRecordedShownAndHandedOn() {
        TestApp.agreePrivacy()
        TestApp.startHome()
        val crash = IllegalStateException("boom in the crash test")
        // join() returns only after the thread ends. The uncaught exception is dispatched on that
        // thread before it ends, so the handlers have run by the next line.
        val thread = Thread({ throw crash }, "worker-12").apply { start(); join() }
        TestApp.idle()

        // Both the external and the internal files directories are searched, and a log in either
        // passes. listFiles() gives null for a missing directory, which becomes an empty list.
        val logs = listOf(File(TestApp.app.getExternalFilesDir(null), "crash_logs"), File(TestApp.app.filesDir, "crash_logs"))
            .flatMap { dir -> dir.listFiles()?.toList() ?: emptyList() }
        assertTrue(logs.any { it.readText().contains("boom in the crash test") })
        val container = TestApp.follow(FragmentContainerActivity::class.java).get()
        assertEquals("崩溃信息", container.findViewById<TextView>(R.id.toolbar_title).text.toString())
        val fragment = fragmentOf(container) as CrashDisplayFragment
        val text = fragment.requireView().findViewById<TextView>(R.id.crash_text).text.toString()
        // The screen text is passed as the assertion message, so a failure prints what was shown.
        // The thread's name must appear alongside the exception message.
        assertTrue(text, text.contains("boom in the crash test") && text.contains(thread.name))
        // assertSame requires the very exception object that was thrown. last() ignores entries
        // left by earlier tests.
        synchronized(platformHandled) { assertSame(crash, platformHandled.last()) }
    }
}
