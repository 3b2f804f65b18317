package com.ai.bussiness.conversation.settings

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.recyclerview.widget.RecyclerView
import com.ai.bussiness.aiprofile.JobSteps
import com.ai.bussiness.conversation.ChatSteps.morePanel
import com.ai.bussiness.conversation.ConversationActivity
import com.ai.bussiness.conversation.background.ChatBackgroundPickerFragment
import com.ai.bussiness.explore.viewholder.AiProfileViewHolder
import com.ai.common.ui.FragmentContainerActivity
import com.ai.vip.BuyVipActivity
import com.star.starchat.TestApp
import com.star.starchat.TestServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit
import com.star.starchat.TestApp.views

/** Steps of the chat settings, voice and network tests: open a chat from the first explore card, wait, tap Compose nodes. */
internal object ChatSteps {
    /** Runs the looper until [get] gives a value (a few seconds at most). */
    fun <T> waitFor(what: String, state: () -> Any? = { null }, get: () -> T?): T {
        repeat(100) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
            get()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out waiting for $what; last requests: " +
            TestApp.server.requests().takeLast(12).map { it.method + " " + it.path } + "; toast: " + ShadowToast.getTextOfLatestToast() + "; " + state())
    }

    /** The merged semantics nodes of the Compose views in [activity] (laid out first, as a frame would). */
    @OptIn(ExperimentalComposeUiApi::class)
    fun nodes(activity: Activity): List<SemanticsNode> = views(activity.window.decorView)
        .filterIsInstance<ViewRootForTest>().onEach { it.measureAndLayoutForTest() }.flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }

    fun clickables(activity: Activity) = nodes(activity).filter { SemanticsActions.OnClick in it.config }

    /** Taps the Compose node whose label starts with [text] (once it shows), then lets the frames run. */
    fun tap(activity: Activity, text: String) {
        val node = waitFor("'$text' on screen") { clickables(activity).firstOrNull { JobSteps.label(it).startsWith(text) } }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        repeat(3) { ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS) }
    }

    fun shows(activity: Activity, text: String): Boolean = nodes(activity).any { JobSteps.label(it).contains(text) }

    private fun firstCard(root: View): View? =
        views(root).firstOrNull { (it.parent as? RecyclerView)?.getChildViewHolder(it) is AiProfileViewHolder }

    /** Signs in, starts the app, taps the first character card on the explore tab and opens the chat. */
    fun openChat(phone: String): ActivityController<ConversationActivity> {
        TestApp.loginAs(phone)
        val home = TestApp.startHome().get()
        waitFor("an explore card") { firstCard(home.window.decorView) }.performClick()
        return TestApp.follow(ConversationActivity::class.java)
    }

    fun texts(view: View): List<String> = when (view) {
        is android.widget.TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The VIP page the app opened last, or fails. */
    fun assertVipPageOpened(tab: Int? = null) {
        val intent = waitFor("the VIP page") { shadowOf(TestApp.app).nextStartedActivity }
        assertEquals(BuyVipActivity::class.java.name, intent.component?.className)
        if (tab != null) assertEquals(tab, intent.getIntExtra("extra_initial_tab", -1))
    }
}

@RunWith(RobolectricTestRunner::class)
class ChatSettingsJobsTest {
    companion object {
        @BeforeClass @JvmStatic fun server() { TestServer.server }
    }

    private val server get() = TestApp.server

    @Test
    fun conversationSettings() {
        val controller = ChatSteps.openChat("13900000002")
        val chat = controller.get()
        morePanel(chat, "聊天设置")
        val page = TestApp.follow(FragmentContainerActivity::class.java)
        ChatSteps.waitFor("the settings") { server.lastRequest("xy/user/userInfo")?.takeIf { ChatSteps.shows(page.get(), "日常模式") } }

        // Daily mode needs VIP: the VIP page opens and nothing is sent.
        ChatSteps.tap(page.get(), "日常模式")
        ChatSteps.assertVipPageOpened()
        assertEquals(0, server.requests("xy/ai/useCharacterAction").size)

        ChatSteps.tap(page.get(), "开启后人物有一定概率会回复表情包")
        ChatSteps.waitFor("enableEmoji") { server.lastRequest("aura/enableEmoji") }
        ChatSteps.tap(page.get(), "英语")
        ChatSteps.waitFor("updateLanguage") { server.lastRequest("xy/ai/updateLanguage") }
        assertTrue(server.lastRequest("xy/ai/updateLanguage").body.contains("\"en\""))
        ChatSteps.tap(page.get(), "默认发送文字消息")
        ChatSteps.tap(page.get(), "确定")
        assertTrue(page.get().isFinishing)

        // Back in the chat: replies now come as text (the send asks for no voice).
        controller.pause().resume()
        chat.binding.sendAskBlock.inputYourQuest.setText("你好呀")
        chat.binding.sendAskBlock.homeIconSend.performClick()
        val sent = ChatSteps.waitFor("sendMsg") { server.requests("xy/user/sendMsg").lastOrNull { it.body.contains("你好呀") } }
        assertTrue(sent.body, sent.body.contains("\"voice\":false"))
    }

    @Test
    fun chatBackground() {
        val controller = ChatSteps.openChat("13900000003")
        val chat = controller.get()
        morePanel(chat, "聊天背景")
        val request = shadowOf(TestApp.app).nextStartedActivity
        val page = TestApp.follow(FragmentContainerActivity::class.java, request).get()
        val tiles = { ChatSteps.clickables(page).filter { JobSteps.label(it) == "" } }
        ChatSteps.waitFor("the grid") { server.lastRequest("xy/backgroundImageUrlList")?.takeIf { tiles().size >= 3 } }

        // Adding one is for members only.
        ChatSteps.tap(page, "+")
        ChatSteps.assertVipPageOpened()

        // Choose a background that is not in use: it is set and handed back to the chat, which shows it.
        tiles().first().config[SemanticsActions.OnClick].action!!.invoke()
        ChatSteps.waitFor("setBackgroundImageUrl") { server.lastRequest("xy/setBackgroundImageUrl") }
        val result = ChatSteps.waitFor("the result") { shadowOf(page).resultIntent }
        val url = result.getStringExtra(ChatBackgroundPickerFragment.EXTRA_SELECTED_BACKGROUND_URL)
        assertFalse(url.isNullOrBlank())
        page.onBackPressedDispatcher.onBackPressed()
        assertTrue(page.isFinishing)
        shadowOf(chat).receiveResult(request, Activity.RESULT_OK, result)
        TestApp.idle()
        assertEquals(url, glideModel(chat.binding.conversationBackgroundImage))
    }

    /** What Glide was asked to load into the view. */
    private fun glideModel(view: android.widget.ImageView): String =
        view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag).toString().substringAfter("model=").substringBefore(", transcodeClass")
}
