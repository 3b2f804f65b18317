/*
 * Robolectric tests of the explore tab on the home screen: the recommended and own-companion
 * lists, their paging and reload on resume, the error view with retry, the search that waits for a
 * pause in typing, and the create button under youth mode. Each test logs in with its own phone
 * number against the shared test server. The lists are found among the home fragment's child
 * AiProfileListFragments by their tab_type argument. Each check compares the view model's items,
 * the RecyclerView's bound cards, and the query or body of the requests the server recorded. The
 * looper's clock is advanced by hand where a tab switch or a pause in typing needs time to pass.
 */
package com.ai.bussiness.explore

import android.view.View
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import com.ai.aiprofile.api.AiProfileCreateRequest
import com.ai.aiprofile.api.IAiProfileApi
import com.ai.bussiness.aiprofile.editor.AiProfileEditorFragment
import com.ai.bussiness.conversation.ConversationActivity
import com.ai.bussiness.conversation.ConversationParams
import com.ai.bussiness.explore.search.AiProfileSearchFragment
import com.ai.bussiness.profile.settings.youth.YouthModeManager
import com.ai.common.ui.FragmentContainerActivity
import com.ai.home.HomeActivity
import com.ai.home.HomeFragment
import com.privelor.network.RetrofitUtils
import com.star.starchat.TestApp
import com.star.starchat.TestServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit
import com.star.starchat.TestApp.until

@RunWith(RobolectricTestRunner::class)
class ExploreJobsTest {
    companion object {
        /**
         * Only reads TestServer.server, so the shared server is up before the first test.
         */
        @BeforeClass @JvmStatic fun server() { TestServer.server }
    }

    /**
     * The retry test uses this rule to find and click the Compose retry node.
     */
    @get:Rule val compose = createEmptyComposeRule()

    private val server get() = TestApp.server

    private fun homeFragment(home: HomeActivity) = home.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()

    /**
     * The tab_type argument picks the list: 1 for recommended, 2 for the user's own; single()
     * fails on a missing or duplicate list.
     */
    private fun list(home: HomeFragment, tab: Int) = home.childFragmentManager.fragments.filterIsInstance<AiProfileListFragment>()
        .single { it.requireArguments().getInt("tab_type") == tab }

    /**
     * Names come from the view model's items, not from the screen.
     */
    private fun names(list: AiProfileListFragment) = list.viewModel.items.value.map { it.displayName }

    private fun shownName(list: AiProfileListFragment, position: Int): String {
        // The !! fails if the card at this position is not bound yet, so callers wait for the list
        // first.
        val card = list.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView
        return card.findViewById<TextView>(unnamed.R.id.tvUsername).text.toString()
    }

    @Test
    fun exploreTabListsPagesReloadsOnResumeAndOpensChat() {
        TestApp.loginAs("13600000001")
        val controller = TestApp.startHome()
        val home = homeFragment(controller.get())
        val b = home.binding
        // Exactly two tabs, in this order.
        assertEquals(listOf("推荐", "我的星伴"), (0 until b.tabLayout.tabCount).map { b.tabLayout.getTabAt(it)!!.text.toString() })
        assertTrue(b.searchEditText.isShown && b.addButton.isShown)

        val recommend = list(home, 1)
        until("recommend list shown") { recommend.adapter.itemCount > 0 }
        val req = server.lastRequest("/v5/xy/auraai/list")!!
        // The first recommended page asks for scene 2 and tab 1 at offset 0.
        assertEquals(listOf("2", "1", "0"), listOf(req.query["scene"], req.query["tab"], req.query["offset"]))
        assertTrue(names(recommend).containsAll(listOf("林夏", "陆沉", "Aria")))
        // The first bound card shows the first item of the view model.
        assertEquals(names(recommend)[0], shownName(recommend, 0))

        // A new user has no companions: the empty view.
        b.tabLayout.getTabAt(1)!!.select()
        // Half a second of main-looper time lets the tab switch create the second list and start
        // its load.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        val mine = list(home, 2)
        until("empty view") { mine.emptyView.visibility == View.VISIBLE }
        // The own list uses the v2 endpoint with scene 1 and tab 2.
        assertEquals(listOf("1", "2"), server.lastRequest("/v2/aura/auraai/list")!!.let { listOf(it.query["scene"], it.query["tab"]) })

        // 21 of the user's own characters on the server; the list reloads on resume and pages on scroll.
        runBlocking {
            // Creates 21 profiles through the real API service inside runBlocking, so they exist
            // on the server before the list reloads.
            repeat(21) {
                RetrofitUtils.createV5Service(IAiProfileApi::class).createOrUpdateAiProfile(
                    AiProfileCreateRequest(intro = "简介$it", introduction = "介绍$it", tagIds = listOf("1"), username = "我的星伴$it"))
            }
        }
        // Pausing and resuming the home activity makes the own list load again.
        controller.pause().resume()
        // The first page holds 20 of the 21 items.
        until("first page of my list") { mine.adapter.itemCount == 20 }
        assertEquals(View.GONE, mine.emptyView.visibility)
        // The last one created, number 20, comes first, so the list is newest first.
        assertEquals("我的星伴20", names(mine)[0])
        // Scrolling far past the end makes the list ask for the next page.
        mine.recyclerView.scrollBy(0, 100_000)
        until("second page of my list") { mine.adapter.itemCount == 21 }
        // The second request starts at offset 20, the size of the first page.
        assertEquals("20", server.lastRequest("/v2/aura/auraai/list")!!.query["offset"])

        // Tapping a card opens the chat with that character.
        b.tabLayout.getTabAt(0)!!.select()
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        recommend.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val intent = shadowOf(TestApp.app).nextStartedActivity
        assertEquals(ConversationActivity::class.java.name, intent.component?.className)
        val params = intent.getParcelableExtra<ConversationParams>(ConversationActivity.EXTRA_PARAMS)!!
        assertEquals(names(recommend)[0], params.aiProfile!!.displayName)
        // The chat is opened with the card's id as chatId.
        assertEquals(recommend.viewModel.items.value[0].id, params.chatId)
    }

    @Test
    fun listShowsErrorViewWhenServerFailsAndRetryLoads() {
        TestApp.loginAs("13600000002")
        // Request paths for the recommended list are set to fail from here on, so the first load
        // ends in the error view.
        server.setFailing("/xy/auraai/list")
        try {
            val recommend = list(homeFragment(TestApp.startHome().get()), 1)
            until("error view") { recommend.errorView.visibility == View.VISIBLE }
            assertEquals(0, recommend.adapter.itemCount)
            // The failure is cleared before retry so the retry succeeds; the finally block clears
            // it again if a wait fails first.
            server.setFailing(null)
            // Clicks the first node with the retry text.
            compose.onAllNodesWithText("重试")[0].performClick()
            until("list after retry") { recommend.adapter.itemCount > 0 }
            assertEquals(View.GONE, recommend.errorView.visibility)
        } finally {
            server.setFailing(null)
        }
    }

    @Test
    fun searchRunsAfterThePauseMatchesByNameAndIdAndShowsEmptyForNoMatch() {
        TestApp.loginAs("13600000003")
        val home = homeFragment(TestApp.startHome().get())
        home.binding.searchEditText.performClick()
        // Clicking the search field opens the search screen in a container activity.
        val screen = TestApp.follow(FragmentContainerActivity::class.java).get()
        val search = screen.supportFragmentManager.fragments.filterIsInstance<AiProfileSearchFragment>().single()
        // Idling lets the search fragment add its child result list.
        TestApp.idle()
        val results = search.childFragmentManager.fragments.filterIsInstance<AiProfileListFragment>().single()
        // The count of earlier searches, so the later counts are relative to it.
        val before = server.requests("/xy/ai/search").size

        search.binding.searchBar.searchEditText.setText("林")
        TestApp.idle()
        // Idling without moving the clock sends nothing, so the search waits for a pause in
        // typing.
        assertEquals("no search while typing", before, server.requests("/xy/ai/search").size)
        // 300 ms of clock time passes the pause, and the search is sent.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
        until("name matches") { results.adapter.itemCount > 0 }
        // The request body carries the typed text as searchKey.
        assertTrue(server.lastRequest("/xy/ai/search")!!.body.contains("\"searchKey\":\"林\""))
        assertTrue(names(results).contains("林夏") && names(results).all { it.contains("林") })
        assertEquals(names(results)[0], shownName(results, 0))

        search.binding.searchBar.searchEditText.setText("887007")
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
        // The id query matches exactly one profile.
        until("id match") { names(results) == listOf("林夏") }
        // Two searches since the start, one for each query.
        assertEquals(before + 2, server.requests("/xy/ai/search").size)

        // A search that matches nothing leaves no card of the previous one, only the empty view.
        search.binding.searchBar.searchEditText.setText("无此星伴")
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
        // A third search was sent, and the empty view shows.
        until("empty view") { server.requests("/xy/ai/search").size == before + 3 && results.emptyView.visibility == View.VISIBLE }
        // No card from the earlier search is left.
        assertEquals(0, results.adapter.itemCount)
    }

    @Test
    fun createButtonOpensEditorAndYouthModeBlocksIt() {
        TestApp.loginAs("13600000004")
        val home = homeFragment(TestApp.startHome().get())
        home.binding.addButton.performClick()
        val editor = TestApp.follow(FragmentContainerActivity::class.java).get()
        // The editor fragment is the one hosted by the container.
        assertTrue(editor.supportFragmentManager.fragments.any { it is AiProfileEditorFragment })

        // With youth mode on, the same button only shows a toast.
        YouthModeManager.isEnabled = true
        home.binding.addButton.performClick()
        assertEquals("青少年模式禁止使用该功能", ShadowToast.getTextOfLatestToast())
        // No activity was started after the toast.
        assertNull(shadowOf(TestApp.app).nextStartedActivity)
    }
}
