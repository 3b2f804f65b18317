/*
 * Robolectric tests for the chat tab and for youth mode. The first test builds two chats through
 * ChatSteps, switches home's bottom navigation to the chat list, and then uses real touch events
 * from drag to swipe rows open (to pin, hide and clear them) and to pull to refresh; rows are read
 * through their bound StarchatItemMessageBinding. The second test turns youth mode on, moves the
 * local clock to night or day by changing the default time zone, and advances the main looper
 * minute by minute to watch the usage timer close the chat. It restores both the flag and the time
 * zone in finally.
 */
package com.ai.bussiness.conversation

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ai.bussiness.conversation.ChatSteps.chatId
import com.ai.bussiness.conversation.ChatSteps.openChat
import com.ai.bussiness.conversation.ChatSteps.rows
import com.ai.bussiness.conversation.ChatSteps.sendAndWait
import com.ai.bussiness.conversation.ChatSteps.tapCard
import com.ai.bussiness.conversation.ChatSteps.textReplies
import com.star.starchat.TestApp.until
import com.ai.bussiness.conversation.list.ConversationListFragment
import com.ai.bussiness.conversation.list.StarchatMessageViewHolder
import com.ai.bussiness.database.AppDatabase
import com.ai.bussiness.profile.settings.youth.YouthModeManager
import com.ai.conversation.databinding.StarchatItemMessageBinding
import com.star.starchat.TestApp
import com.star.starchat.TestServer
import java.time.Duration
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.util.TimeZone
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ConversationTabJobsTest {
    companion object {
        @BeforeClass @JvmStatic fun server() { TestServer.server }
    }

    @Test
    fun chatTabListsNewestFirstPinsHidesClearsReopensAndRefreshes() {
        val uid = TestApp.loginAs("13800000090")
        val lin = openChat("林夏").also { textReplies(it) }
        sendAndWait(lin, uid, "早上好")
        // Moves the clock forward two seconds, so the second chat's last message is newer and the
        // order is fixed.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        val lu = openChat("陆沉").also { textReplies(it) }
        val luReply = sendAndWait(lu, uid, "晚上好")
        lin.finish(); lu.finish()

        val home = TestApp.startHome().get()
        home.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(unnamed.R.id.bottomNav)
            .selectedItemId = unnamed.R.id.secondViewId
        val tab = home.supportFragmentManager.fragments.filterIsInstance<ConversationListFragment>().single()
        until("two chats, newest first") { rowNames(tab) == listOf("陆沉", "林夏") }
        val luRow = row(tab, "陆沉")
        assertEquals(luReply, luRow.tvMessage.text.toString())
        // The time must match one of the forms the regex allows, so the check holds whenever the
        // test runs.
        assertTrue(luRow.tvTime.text.matches(Regex("\\d\\d:\\d\\d|昨天|\\d\\d-\\d\\d|\\d{4}-\\d\\d-\\d\\d")))

        // Swipe the older chat open and pin it: it goes first.
        swipeOpen(row(tab, "林夏").root)
        // Checks that the swipe exposed a clickable pin button before tapping it.
        assertTrue(row(tab, "林夏").btnTop.isClickable)
        row(tab, "林夏").btnTop.performClick()
        until("pinned first") { rowNames(tab) == listOf("林夏", "陆沉") }

        // Tapping a row reopens that chat; a new message there shows after pulling to refresh.
        row(tab, "陆沉").contentLayout.performClick()
        val reopened = TestApp.follow(ConversationActivity::class.java).get()
        // Tapping the row reopens the same chat, not a new one.
        assertEquals(chatId(lu), chatId(reopened))
        val newer = sendAndWait(reopened, uid, "我回来了")
        // Waits until the chat's stored last message is the new reply, so the refresh has
        // something new to load.
        until("stored") { runBlocking { AppDatabase.getInstance().chatDao().getChatById(chatId(lu), uid.toString()) }?.lastMessage == newer }
        // Waits for any load in progress to end before pulling, so the refresh seen below is the
        // one the pull starts.
        until("list loaded") { !tab.viewModel.uiState.value.isLoading }
        pullToRefresh(tab.binding.swipeRefreshLayout)
        until("refreshed last message") { row(tab, "陆沉").tvMessage.text.toString() == newer }
        assertFalse(tab.binding.swipeRefreshLayout.isRefreshing)
        // The pin survives the refresh: the pinned chat stays first.
        assertEquals(listOf("林夏", "陆沉"), rowNames(tab))

        // Hide keeps the messages; clear deletes them.
        swipeOpen(row(tab, "陆沉").root)
        row(tab, "陆沉").btnHide.performClick()
        until("hidden") { rowNames(tab) == listOf("林夏") }
        // A hidden chat leaves the list but keeps its stored messages; clearing below deletes
        // them.
        assertTrue(rows(chatId(lu)).isNotEmpty())
        swipeOpen(row(tab, "林夏").root)
        row(tab, "林夏").btnClear.performClick()
        until("cleared") { rowNames(tab).isEmpty() }
        assertTrue(rows(chatId(lin)).isEmpty())
    }

    @Test
    fun youthModeBlocksEntryAndTheTimerClosesTheChatPastTheLimit() {
        TestApp.loginAs("13800000091")
        // Keeps the current default zone so finally can put it back.
        val zone = TimeZone.getDefault()
        try {
            val home = TestApp.startHome().get()
            YouthModeManager.isEnabled = true

            // Night hours: the card shows the toast and no chat opens.
            while (shadowOf(TestApp.app).nextStartedActivity != null) Unit
            // Makes the local clock read 23:00, in night hours, before the tap.
            localHour(23)
            tapCard("林夏", home)
            assertEquals("青少年模式禁止使用该功能", ShadowToast.getTextOfLatestToast())
            // nextStartedActivity was drained above, so null here means this tap started nothing.
            assertNull(shadowOf(TestApp.app).nextStartedActivity)

            // Daytime: the chat opens; the usage timer closes it after 40 minutes on screen.
            localHour(12)
            tapCard("林夏", home)
            val chat = TestApp.follow(ConversationActivity::class.java).get()
            // 39 simulated minutes pass with the chat still open; the 40th finishes it.
            repeat(39) { ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.MINUTES) }
            assertFalse(chat.isFinishing)
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.MINUTES)
            assertTrue(chat.isFinishing)
            assertEquals("青少年模式禁止使用该功能", ShadowToast.getTextOfLatestToast())

            // Past the limit the card is blocked as well.
            tapCard("林夏", home)
            // Once the time limit is used up, a daytime tap is blocked as well.
            assertNull(shadowOf(TestApp.app).nextStartedActivity)
        } finally {
            YouthModeManager.isEnabled = false
            TimeZone.setDefault(zone)
        }
    }

    /** Picks the default time zone in which the local clock now reads [hour]. */
    private fun localHour(hour: Int) {
        // Picks a UTC offset in the range -12 to 11 that turns the UTC hour into the wanted hour:
        // at 05 UTC, asking for 23 gives floorMod(23 - 5 + 12, 24) - 12 = -6, and UTC-6 then reads
        // 23.
        val offset = Math.floorMod(hour - ZonedDateTime.now(ZoneOffset.UTC).hour + 12, 24) - 12
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(offset)))
    }

    private fun holders(tab: ConversationListFragment): List<StarchatItemMessageBinding> {
        val rv = tab.binding.recyclerView
        // Only attached rows are read; rows scrolled off screen are not in the list.
        return (0 until rv.childCount).map { rv.getChildViewHolder(rv.getChildAt(it)) }
            .filterIsInstance<StarchatMessageViewHolder>().map { StarchatItemMessageBinding.bind(it.itemView) }
    }

    private fun rowNames(tab: ConversationListFragment) = holders(tab).map { it.tvUsername.text.toString() }

    private fun row(tab: ConversationListFragment, name: String) = holders(tab).single { it.tvUsername.text.toString() == name }

    /** A left drag across the row, as a finger does. */
    private fun swipeOpen(row: View) = drag(row, row.width - 10f, row.height / 2f, -row.width.toFloat(), 0f)

    /** A downward pull from the top of the list. */
    private fun pullToRefresh(view: SwipeRefreshLayout) {
        // Pulls down 600 px from 20 px below the top; the refresh must have started once the
        // finger lifts.
        drag(view, view.width / 2f, 20f, 0f, 600f)
        assertTrue(view.isRefreshing)
        // Robolectric draws no frames, so the spinner's view animation never reports its end: end it as the last frame does.
        val spinner = SwipeRefreshLayout::class.java.getDeclaredField("mCircleView").apply { isAccessible = true }.get(view)
        View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke(spinner)
        // Runs the work the ended animation posted, so the refresh completes.
        TestApp.idle()
    }

    private fun drag(view: View, x: Float, y: Float, dx: Float, dy: Float) {
        // Every event shares this down time, as the events of one gesture do.
        val down = SystemClock.uptimeMillis()
        fun send(action: Int, step: Int) {
            // Step n is at n times 10 ms and n/20 of the way: step 10 of a 300 px left drag is 150
            // px left of x.
            val e = MotionEvent.obtain(down, down + step * 10L, action, x + dx * step / 20, y + dy * step / 20, 0)
            view.dispatchTouchEvent(e)
            e.recycle()
        }
        send(MotionEvent.ACTION_DOWN, 0)
        for (step in 1..20) send(MotionEvent.ACTION_MOVE, step)
        // The up lands at the final point, after 20 moves, 200 ms after the down.
        send(MotionEvent.ACTION_UP, 20)
        TestApp.idle()
    }
}
