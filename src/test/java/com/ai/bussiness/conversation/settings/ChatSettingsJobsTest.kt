package com.ai.bussiness.conversation.settings

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.recyclerview.widget.RecyclerView
import com.ai.bussiness.conversation.ConversationActivity
import com.ai.bussiness.conversation.background.ChatBackgroundPickerFragment
import com.ai.bussiness.conversation.model.ModelSwitchFragment
import com.ai.bussiness.explore.viewholder.AiProfileViewHolder
import com.ai.common.ui.FragmentContainerActivity
import com.ai.vip.BuyVipActivity
import com.star.starchat.TestApp
import com.star.starchat.TestServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

/** Steps shared by the chat's job tests: open a chat from an explore card, open a more-panel page. */
internal object ChatSteps {
    /** Runs the looper until [get] gives a value (a few seconds at most). */
    fun <T> waitFor(what: String, get: () -> T?): T {
        repeat(100) {
            ShadowLooper.idleMainLooper()
            get()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out waiting for $what")
    }

    private fun firstCard(view: View): View? {
        if (view is RecyclerView) {
            for (i in 0 until view.childCount) {
                val child = view.getChildAt(i)
                if (view.getChildViewHolder(child) is AiProfileViewHolder) return child
            }
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) firstCard(view.getChildAt(i))?.let { return it }
        return null
    }

    /** Signs in, starts the app, taps the first character card on the explore tab and opens the chat. */
    fun openChat(phone: String): ActivityController<ConversationActivity> {
        TestApp.loginAs(phone)
        val home = TestApp.startHome().get()
        waitFor("an explore card") { firstCard(home.window.decorView) }.performClick()
        return TestApp.follow(ConversationActivity::class.java)
    }

    /** Taps the more button, then the panel's option with that label. */
    fun morePanel(chat: ConversationActivity, label: String) {
        chat.binding.sendAskBlock.homeIconMore.performClick()
        ShadowLooper.idleMainLooper()
        val panel = chat.binding.conversationMorePanel.root as ViewGroup
        val option = (0 until panel.childCount).map { panel.getChildAt(it) }
            .first { texts(it).contains(label) }
        option.performClick()
        ShadowLooper.idleMainLooper()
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

    @get:Rule val compose = createEmptyComposeRule()

    private val server get() = TestApp.server

    private fun waitText(text: String) = compose.waitUntil(5000) {
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun switchModel() {
        val chat = ChatSteps.openChat("13900000001").get()
        ChatSteps.morePanel(chat, "切换模型")
        val page = TestApp.follow(FragmentContainerActivity::class.java).get()
        val fragment = page.supportFragmentManager.fragments.filterIsInstance<ModelSwitchFragment>().single()
        waitText("星语·长篇")
        val chatId = server.lastRequest("xy/ai/modelList").query["chatId"]
        assertFalse(chatId.isNullOrBlank())
        assertEquals(listOf(1L), fragment.viewModel.uiState.value.models.filter { it.use }.map { it.aiModelId })

        compose.onNodeWithText("星语·长篇").performClick()
        ChatSteps.waitFor("useAiModel") { server.lastRequest("xy/ai/useAiModel") }
        compose.waitForIdle()
        assertTrue(server.lastRequest("xy/ai/useAiModel").body.contains("\"aiModelId\":2"))
        assertEquals(listOf(2L), fragment.viewModel.uiState.value.models.filter { it.use }.map { it.aiModelId })

        // The members-only model: refused, rolled back, and the VIP page opens on its AI-VIP tab.
        compose.onNodeWithText("星语·Pro").performClick()
        ChatSteps.assertVipPageOpened(tab = 1)
        ChatSteps.waitFor("rollback") { fragment.viewModel.uiState.value.takeIf { !it.isSwitching } }
        assertEquals(listOf(2L), fragment.viewModel.uiState.value.models.filter { it.use }.map { it.aiModelId })
    }

    @Test
    fun conversationSettings() {
        val controller = ChatSteps.openChat("13900000002")
        val chat = controller.get()
        ChatSteps.morePanel(chat, "聊天设置")
        val page = TestApp.follow(FragmentContainerActivity::class.java)
        waitText("日常模式")
        assertNotNull(server.lastRequest("xy/user/userInfo"))

        // Daily mode needs VIP: the VIP page opens and nothing is sent.
        compose.onNodeWithText("日常模式").performClick()
        ChatSteps.assertVipPageOpened()
        assertEquals(0, server.requests("xy/ai/useCharacterAction").size)

        compose.onNodeWithText("开启后人物有一定概率会回复表情包").performClick()
        ChatSteps.waitFor("enableEmoji") { server.lastRequest("aura/enableEmoji") }
        compose.onNodeWithText("英语").performClick()
        ChatSteps.waitFor("updateLanguage") { server.lastRequest("xy/ai/updateLanguage") }
        assertTrue(server.lastRequest("xy/ai/updateLanguage").body.contains("\"en\""))
        compose.onNodeWithText("默认发送文字消息").performClick()
        compose.onNodeWithText("确定").performClick()
        compose.waitForIdle()
        assertTrue(page.get().isFinishing)

        // Back in the chat: replies now come as text (the send asks for no voice).
        controller.pause().resume()
        chat.binding.sendAskBlock.inputYourQuest.setText("你好呀")
        chat.binding.sendAskBlock.homeIconSend.performClick()
        val sent = ChatSteps.waitFor("sendMsg") { server.lastRequest("xy/user/sendMsg") }
        assertTrue(sent.body, sent.body.contains("\"voice\":false"))
    }

    @Test
    fun chatBackground() {
        val controller = ChatSteps.openChat("13900000003")
        val chat = controller.get()
        ChatSteps.morePanel(chat, "聊天背景")
        val request = shadowOf(TestApp.app).nextStartedActivity
        val page = TestApp.follow(FragmentContainerActivity::class.java, request)
        ChatSteps.waitFor("the grid") { server.lastRequest("xy/backgroundImageUrlList") }
        compose.waitUntil(5000) { compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().size > 2 }
        val fragment = page.get().supportFragmentManager.fragments.filterIsInstance<ChatBackgroundPickerFragment>().single()

        // Adding one is for members only.
        compose.onNodeWithText("+").performClick()
        ChatSteps.assertVipPageOpened()

        // Choose the second background tile (after "+").
        compose.onAllNodes(hasClickAction())[2].performClick()
        ChatSteps.waitFor("setBackgroundImageUrl") { server.lastRequest("xy/setBackgroundImageUrl") }
        compose.waitForIdle()
        val result = shadowOf(page.get()).resultIntent
        val url = result.getStringExtra(ChatBackgroundPickerFragment.EXTRA_SELECTED_BACKGROUND_URL)
        assertFalse(url.isNullOrBlank())
        page.get().finish()
        shadowOf(chat).receiveResult(request, Activity.RESULT_OK, result)
        TestApp.idle()
        val shown = chat.binding.conversationBackgroundImage.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)
        assertTrue("$shown", shown.toString().contains(url!!))
        assertNotNull(fragment)
    }
}
