/*
 * Checks the work the home screen does on a cold launch and two overlays shown on it. A launch
 * must fetch and store the floating-event config, the two banner URLs, the voice list and the
 * emoji list. It must also swap the login ticket for one the server maps to the same user, hitting
 * three endpoints exactly once each. The floating badge is driven with synthetic touch events
 * through drag, snap, tap and close. The youth-mode sheet is checked to show once per user per
 * day, with YouthModeColdStartController reset before each start to make it count as a cold start.
 */
package com.ai.home

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.ai.bussiness.conversation.EmojiStore
import com.ai.bussiness.voice.VoiceLibraryStore
import com.ai.common.webview.WebViewActivity
import com.ai.home.youthmode.YouthModeBottomSheetDialogFragment
import com.ai.home.youthmode.YouthModeColdStartController
import com.privelor.utility.app.AppDataManager
import com.privelor.utility.storage.MMKVUtils
import com.star.starchat.TestApp
import com.star.starchat.TestServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import com.star.starchat.TestApp.until

@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {
    companion object {
        @BeforeClass @JvmStatic fun server() { TestServer.server }
    }

    @get:Rule val compose = createEmptyComposeRule()

    /**
     * A getter, so each use reads TestApp.server afresh.
     */
    private val server get() = TestApp.server

    /**
     * Starts a new home activity on every call and requires exactly one HomeFragment in it.
     * Calling it again therefore checks a fresh screen, as the close check near the end of the
     * badge test does.
     */
    private fun homeFragment() = TestApp.startHome().get().supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()

    /**
     * Sends one single-pointer event at (100 + dx, 100 + dy) with down time and event time both
     * set to now. Every move is an offset from the same starting point (100, 100), not from the
     * previous event.
     */
    private fun touch(view: View, action: Int, dx: Float = 0f, dy: Float = 0f) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 100f + dx, 100f + dy, 0))
    }

    @Test
    fun coldLaunchFetchesAndStoresConfigVoicesEmojisAndChangesTicket() {
        // The voice store is emptied first, so the wait below can only pass once the launch has
        // refilled it.
        VoiceLibraryStore.updateVoices(emptyList())
        TestApp.loginAs("13600000005")
        val ticket = AppDataManager.ticket
        // The server's request log is shared, so later checks only look at requests after this
        // index.
        val since = server.requests().size
        TestApp.startHome()
        until("config and voices stored") { FloatingEventConfigStore.get() != null && VoiceLibraryStore.voices.value.isNotEmpty() }
        val origin = server.origin()
        // Both URLs are built from server.origin(), so the config must point at files served by
        // the test server.
        assertEquals(FloatingEventConfig("$origin/files/builtin/active-icon.png", "$origin/files/builtin/event.html"), FloatingEventConfigStore.get())
        // The banners go into the default MMKV instance (getMMKV(null)) under "vipbanner" and
        // "aivipbanner"; the default "" would fail the comparison.
        assertEquals("$origin/files/builtin/banner-vip.png", MMKVUtils.getMMKV(null).getString("vipbanner", ""))
        assertEquals("$origin/files/builtin/banner-aivip.png", MMKVUtils.getMMKV(null).getString("aivipbanner", ""))
        until("ticket changed") { AppDataManager.ticket != ticket }
        // The ticket must differ from the login one but resolve to the same uid on the server.
        assertEquals(server.uidOfTicket(ticket), server.uidOfTicket(AppDataManager.ticket))
        // The emoji list is fetched later than the other calls, so it is awaited on its own before
        // its store is checked.
        until("emoji list fetched after the pause") { server.requests().drop(since).any { it.path.endsWith("/eif/list") } }
        until("emoji list stored") { EmojiStore.items.value.isNotEmpty() }
        val paths = server.requests().drop(since).map { it.path }
        // Each path is used as the assertion message. A count other than exactly one, for example
        // a repeated fetch, fails.
        for (p in listOf("/mix/gem", "/xy/voice/list", "/passport/changeTicket")) assertEquals(p, 1, paths.count { it.endsWith(p) })
    }

    @Test
    fun floatingBadgeShowsDragsSnapsOpensLinkAndStaysClosedToday() {
        val uid = TestApp.loginAs("13600000006")
        TestApp.startHome()
        until("config stored by the cold launch") { FloatingEventConfigStore.get() != null }
        val home = homeFragment()
        val root = home.binding.floatingEventRoot
        val card = home.binding.floatingEventCard
        assertEquals(View.VISIBLE, root.visibility)

        // Drag it just left of the middle: it follows the finger, then snaps to the left side.
        val parent = root.parent as ViewGroup
        // Places the badge so its right edge sits on the parent's midline. For a 1080-wide parent
        // and a 200-wide badge, target = 540 - 200 = 340, so its right edge is at 540. Because the
        // badge is left of the middle, the snap should take it to x = 0.
        val target = parent.width / 2f - root.width
        touch(card, MotionEvent.ACTION_DOWN)
        // Moving by target - root.x from the down point should leave root.x at the target, within
        // 1px, while the finger is still down. The y offset moves it 40 up.
        touch(card, MotionEvent.ACTION_MOVE, target - root.x, -40f)
        assertEquals(target, root.x, 1f)
        touch(card, MotionEvent.ACTION_UP, target - root.x, -40f)
        // Advances the main looper by 400 ms so the snap animation can finish before x is checked.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS)
        assertEquals(0f, root.x, 0.5f)

        // A tap opens the event link, with the user's id, in the in-app browser.
        touch(card, MotionEvent.ACTION_DOWN)
        touch(card, MotionEvent.ACTION_UP)
        val intent = shadowOf(TestApp.app).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, intent.component?.className)
        // The event URL gets the user's uid as a query parameter and is passed in the "extra_url"
        // extra.
        assertEquals("${server.origin()}/files/builtin/event.html?uid=$uid", intent.getStringExtra("extra_url"))

        home.binding.floatingEventClose.performClick()
        assertEquals(View.GONE, root.visibility)
        // A freshly started home screen also keeps the badge hidden.
        assertEquals(View.GONE, homeFragment().binding.floatingEventRoot.visibility)
    }

    @Test
    fun youthSheetShowsOncePerDayPerUserAndOpensTheIntro() {
        // Resetting lets the controller treat the next home start as a cold start.
        YouthModeColdStartController.resetForTesting()
        TestApp.loginAs("13600000007")
        val home = TestApp.startHome().get()
        assertNotNull(home.supportFragmentManager.findFragmentByTag(YouthModeBottomSheetDialogFragment.TAG))
        compose.onNodeWithText("开启青少年模式").performClick()
        TestApp.idle()
        // The sheet's enable button swaps the sheet for the fragment tagged "YouthModeIntro".
        assertNotNull(home.supportFragmentManager.findFragmentByTag("YouthModeIntro"))
        assertNull(home.supportFragmentManager.findFragmentByTag(YouthModeBottomSheetDialogFragment.TAG))

        // Next cold start, same user and day: not again. Another user: shown.
        YouthModeColdStartController.resetForTesting()
        // Same user on the same day: no sheet. The next reset and login with another number must
        // show it again.
        assertNull(TestApp.startHome().get().supportFragmentManager.findFragmentByTag(YouthModeBottomSheetDialogFragment.TAG))
        YouthModeColdStartController.resetForTesting()
        TestApp.loginAs("13600000008")
        assertNotNull(TestApp.startHome().get().supportFragmentManager.findFragmentByTag(YouthModeBottomSheetDialogFragment.TAG))
    }
}
