/*
 * Robolectric tests drive the memory-label list and its editor through the app's real screens
 * against the shared test server. Each test logs in its own user and opens a chat. It reaches the
 * list either through the chat's more panel or through the detail page's "查看全部>" link, then checks
 * the labels and the count shown in "点亮记忆星谱（n/m）". Screen steps come from JobSteps, whose compose
 * field must point at this class's rule before each test. What reached the server is read back
 * from its request log and from server.memories.
 */
package com.ai.bussiness.memory

import android.app.Activity
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.ai.bussiness.aiprofile.JobSteps
import com.ai.bussiness.aiprofile.JobSteps.json
import com.ai.bussiness.aiprofile.JobSteps.started
import com.ai.bussiness.aiprofile.JobSteps.tap
import com.ai.bussiness.aiprofile.JobSteps.texts
import com.ai.bussiness.aiprofile.JobSteps.until
import com.ai.bussiness.conversation.ConversationActivity
import com.ai.common.ui.FragmentContainerActivity
import com.star.starchat.TestApp
import com.star.starchat.TestServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import unnamed.R

@RunWith(RobolectricTestRunner::class)
class MemoryJobsTest {
    companion object {
        /**
         * Reads TestServer.server once before any test in the class runs, so whatever that access
         * sets up happens before the first login.
         */
        @BeforeClass @JvmStatic fun server() { TestServer.server }
    }

    @get:Rule val compose = createEmptyComposeRule()

    /**
     * JobSteps holds the compose rule in a shared field. The rule is created per test, so the
     * field is reassigned before every test.
     */
    @Before fun rule() { JobSteps.compose = compose }

    private val server get() = TestApp.server

    /** The chat screen's more panel -> 记忆. */
    private fun memoriesFromChat(chat: ConversationActivity): ActivityController<FragmentContainerActivity> {
        // settle lets the more panel appear before "记忆" is searched for. started wraps the click
        // so the launch it causes is captured, and follow builds that launch with
        // MemoryListFragment as the expected fragment.
        chat.findViewById<View>(R.id.home_icon_more).performClick()
        JobSteps.settle()
        return JobSteps.follow(started { JobSteps.click(JobSteps.root(chat), "记忆") }, MemoryListFragment::class.java)
    }

    /**
     * Takes the sessionId query of the last user-info request as the character id and fetches that
     * character's JSON as seen by uid, then returns its chatUid field. It throws if no user-info
     * request has been made yet.
     */
    private fun chatUid(uid: Int): String = json(server.characterJson(server.lastRequest("xy/user/userInfo")?.query?.get("sessionId")
        ?: error("no character loaded"), uid)!!, "chatUid")!!

    @Test
    fun memoryListFromChatAndFromDetail_showsLabelsWithFreeLimit() {
        val uid = TestApp.loginAs("13700000007")
        val chat = JobSteps.openChat(TestApp.startHome())
        val list = memoriesFromChat(chat).get()
        until("labels") { "+自定义" in texts(list) }
        assertTrue(texts(list).containsAll(listOf("称呼", "生日", "喜好", "点亮记忆星谱（0/3）")))
        // The uniqueId the list asked for is kept so that the detail path can be compared with it.
        val uniqueId = server.lastRequest("xy/memory/list").query["uniqueId"]!!

        val detail = JobSteps.openDetail(chat).get()
        until("detail") { "添加" in texts(detail) }
        tap(detail, "添加")
        until("added") { "发送消息" in texts(detail) }
        // The list's request is keyed by the character's chatUid for this user.
        assertEquals(chatUid(uid), uniqueId)
        val fromDetail = JobSteps.follow(started { tap(detail, "查看全部>") }, MemoryListFragment::class.java).get()
        until("labels from detail") { "+自定义" in texts(fromDetail) }
        // Both entry points must ask for the same memory list.
        assertEquals(uniqueId, server.lastRequest("xy/memory/list").query["uniqueId"])
    }

    @Test
    fun memoryLimitIsFiftyForVip() {
        val uid = TestApp.loginAs("13700000008")
        // With VIP granted, the limit in the count label is expected to be 50 instead of 3.
        server.grantVip(uid, 30)
        val list = memoriesFromChat(JobSteps.openChat(TestApp.startHome())).get()
        until("labels") { "点亮记忆星谱（0/50）" in texts(list) }
    }

    private fun typeInto(editor: Activity, index: Int, text: String) {
        // Picks the index-th compose node that accepts SetText, in the order JobSteps.nodes
        // returns them. The calls below treat 0 as the label and 1 as its value.
        val field = JobSteps.nodes(editor).filter { SemanticsActions.SetText in it.config }[index]
        // Invokes the SetText action directly instead of typing, so the field's whole text becomes
        // text.
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        JobSteps.settle()
    }

    /** Opens the memory editor from the list (the list goes to the background meanwhile), saves, and comes back. */
    private fun edit(list: ActivityController<FragmentContainerActivity>, open: () -> Unit, fill: (Activity) -> Unit) {
        // The editor launch is captured first. Then the list is paused and stopped, as it would be
        // when covered by the editor.
        val intent = started(open)
        list.pause().stop()
        val editor = JobSteps.follow(intent, MemoryEditFragment::class.java)
        fill(editor.get())
        tap(editor.get(), "保存")
        // The editor finishes itself after a successful save, and the toast is checked once it
        // has.
        until("saved") { editor.get().isFinishing }
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast())
        editor.pause().stop().destroy()
        // The list goes through restart and resume before the caller reads it again.
        list.restart().resume()
        JobSteps.settle()
    }

    @Test
    fun memoryCreateAndEdit_refusesEmpty_savedOnesShowInTheList() {
        val uid = TestApp.loginAs("13700000009")
        val chat = JobSteps.openChat(TestApp.startHome())
        val list = memoriesFromChat(chat)
        until("labels") { "+自定义" in texts(list.get()) }
        val uniqueId = server.lastRequest("xy/memory/list").query["uniqueId"]!!

        edit(list, { tap(list.get(), "+自定义") }) { editor ->
            assertTrue("创建记忆星谱" in texts(editor))
            tap(editor, "保存")
            until("refused") { ShadowToast.getTextOfLatestToast() == "请输入记忆标签" }
            // The empty save must not have sent a createOrModify from this user. Filtering on the
            // uid header ignores other users' requests on the shared server.
            assertTrue(server.requests("xy/memory/createOrModify").none { it.header("uid") == uid.toString() })
            typeInto(editor, 0, "爱好")
            typeInto(editor, 1, "看星星")
        }
        until("new label listed") { "爱好" in texts(list.get()) }
        // One of the three free labels now has a value.
        assertTrue("点亮记忆星谱（1/3）" in texts(list.get()))

        edit(list, { tap(list.get(), "称呼") }) { editor ->
            assertTrue("编辑记忆星谱" in texts(editor))
            typeInto(editor, 1, "小星")
        }
        // Giving "称呼" a value raises the count from 1/3 to 2/3.
        until("edited label chosen") { "点亮记忆星谱（2/3）" in texts(list.get()) }
        // Server order is the three built-in labels first, then the custom one. Labels never
        // filled keep empty values.
        assertEquals(listOf("称呼=小星", "生日=", "喜好=", "爱好=看星星"), server.memories(uid, uniqueId))
    }
}
