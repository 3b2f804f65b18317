/*
 * Robolectric tests that open pages from the chat's more panel and drive their Compose lists: the
 * model switcher through a failed load, a retry, a switch and a members-only refusal, and the
 * background picker through an upload, a selection and the deletion of the tile in use. Each page
 * is reached the same way: click the more icon, settle, click the entry's label, then follow the
 * activity that the click started. The compose rule is handed to JobSteps before each test and set
 * back to null after it, so no later test sees a rule that belongs to a finished one.
 */
package com.ai.bussiness.conversation.settings

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.ai.bussiness.aiprofile.JobSteps
import com.ai.bussiness.conversation.ConversationActivity
import com.ai.bussiness.conversation.background.ChatBackgroundPickerFragment
import com.ai.bussiness.conversation.model.ModelSwitchFragment
import com.ai.vip.BuyVipActivity
import com.privelor.utility.app.AppDataManager
import com.star.starchat.TestApp
import com.star.starchat.TestServer
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The chat's more-panel pages whose lists change after loading, driven through the compose rule's frames. */
@RunWith(RobolectricTestRunner::class)
class ChatPagesComposeTest {
    companion object {
        /**
         * Only reads TestServer.server, which brings the shared server up once for the class
         * before any test runs.
         */
        @BeforeClass @JvmStatic fun server() { TestServer.server }
    }

    /**
     * An empty rule: it sets no content itself, and the activities the tests launch provide the
     * Compose content.
     */
    @get:Rule val compose = createEmptyComposeRule()

    @Before fun rule() { JobSteps.compose = compose }

    @After fun done() { JobSteps.compose = null }

    private val server get() = TestApp.server

    /**
     * Uses first, which throws when no clickable label starts with start, so callers wait for the
     * list before they call this.
     */
    private fun row(activity: Activity, start: String): SemanticsNode =
        JobSteps.clickables(activity).first { JobSteps.label(it).startsWith(start) }

    /**
     * JobSteps.started gets the intent that the block starts, and follow brings up that activity
     * with the page's fragment class.
     */
    private fun morePanelPage(chat: ConversationActivity, label: String, fragment: Class<*>) =
        JobSteps.follow(JobSteps.started {
            chat.binding.sendAskBlock.homeIconMore.performClick()
            // Settling lets the panel lay out before its entry is clicked.
            JobSteps.settle()
            JobSteps.click(JobSteps.root(chat), label)
        }, fragment)

    @Test
    fun switchModel_failedLoadRetries_vipModelRollsBackToVipPage() {
        TestApp.loginAs("13900000005")
        val chat = JobSteps.openChat(TestApp.startHome())
        // The model list endpoint fails from here on, so the page's first load ends in the error
        // text.
        server.setFailing("xy/ai/modelList")
        // The finally block clears the failing endpoint even when the wait times out, so later
        // tests reach a working server.
        val page = try {
            morePanelPage(chat, "切换模型", ModelSwitchFragment::class.java).get().also { page ->
                JobSteps.until("the failed load") { "模型列表加载失败" in JobSteps.texts(page) }
            }
        } finally {
            server.setFailing(null)
        }
        // single() fails on zero or several switcher fragments, which pins the view model that the
        // later asserts read.
        val fragment = page.supportFragmentManager.fragments.filterIsInstance<ModelSwitchFragment>().single()
        // The endpoint works again by now, so the retry loads the real list.
        JobSteps.tap(page, "点击重试")
        JobSteps.until("the models") { JobSteps.clickables(page).any { JobSteps.label(it).startsWith("星语·长篇") } }
        // Before any switch, exactly one model is in use, with id 1.
        assertEquals(listOf(1L), fragment.viewModel.uiState.value.models.filter { it.use }.map { it.aiModelId })

        JobSteps.tap(row(page, "星语·长篇"))
        // Waits for both the request and the end of isSwitching, because the request alone can be
        // seen before the UI state settles.
        JobSteps.until("switched") { server.lastRequest("xy/ai/useAiModel") != null && !fragment.viewModel.uiState.value.isSwitching }
        // The request body carries the id as the string "2".
        assertEquals("2", JobSteps.json(server.lastRequest("xy/ai/useAiModel").body, "aiModelId"))
        // The in-use flag has moved from model 1 to model 2, and still only one model holds it.
        assertEquals(listOf(2L), fragment.viewModel.uiState.value.models.filter { it.use }.map { it.aiModelId })

        // The members-only model: refused, rolled back, and the VIP page opens on its AI-VIP tab.
        val vip = JobSteps.started { JobSteps.tap(row(page, "星语·Pro")) }
        // Tapping the members-only model starts the VIP page instead of switching.
        assertEquals(BuyVipActivity::class.java.name, vip.component?.className)
        // -1 is only the default when the extra is missing, so this checks that tab 1 was really
        // asked for.
        assertEquals(1, vip.getIntExtra("extra_initial_tab", -1))
        JobSteps.until("rolled back") { !fragment.viewModel.uiState.value.isSwitching }
        // After the rollback, model 2 is still the only one in use.
        assertEquals(listOf(2L), fragment.viewModel.uiState.value.models.filter { it.use }.map { it.aiModelId })
    }

    @Test
    fun chatBackground_vipUploadsOne_deletingTheOneInUseFallsBackToTheAvatar() {
        // loginAs returns the uid that the server grant below needs.
        val uid = TestApp.loginAs("13900000006")
        server.grantVip(uid, 30)
        val chat = JobSteps.openChat(TestApp.startHome())
        // Waits until the app's own VIP flag is set, because adding a background is for members
        // only.
        JobSteps.until("VIP synced") { AppDataManager.isVIP() }
        // The original intent is kept so the picker's result can be handed back to the chat
        // through receiveResult later.
        lateinit var request: Intent
        val page = JobSteps.follow(JobSteps.started {
            chat.binding.sendAskBlock.homeIconMore.performClick()
            JobSteps.settle()
            JobSteps.click(JobSteps.root(chat), "聊天背景")
        }.also { request = it }, ChatBackgroundPickerFragment::class.java).get()
        // Tiles are the unlabelled clickable nodes plus the one labelled as selected, which leaves
        // out "+" and other labelled controls.
        val tiles = { JobSteps.clickables(page).filter { JobSteps.label(it).let { l -> l == "" || l == "已选择" } } }
        // The grid starts with 4 tiles.
        JobSteps.until("the grid") { tiles().size == 4 }

        // Add: the picked image is uploaded and becomes a new tile.
        val pick = JobSteps.started { JobSteps.tap(page, "+") }
        // Writes the bytes decoded from the embedded Base64 string to a file in the cache dir, for
        // use as the picked image.
        val image = File(TestApp.app.cacheDir, "bg.png").apply {
            writeBytes(java.util.Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg=="))
        }
        // Delivers that file's Uri as the picker's RESULT_OK, as if the user had chosen it.
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        // The upload request and a fifth tile must both appear, so the count goes from 4 to 5.
        JobSteps.until("the new tile") { server.lastRequest("xy/uploadBackgroundImageUrl") != null && tiles().size == 5 }

        // Use it, then delete it in edit mode after confirming: the chat falls back to the avatar.
        JobSteps.tap(tiles().last())
        // The new tile is in use once its label turns to the selected one.
        JobSteps.until("in use") { JobSteps.label(tiles().last()) == "已选择" }
        // The toolbar text enters edit mode, where a tap selects a tile for deletion instead of
        // using it.
        page.findViewById<View>(unnamed.R.id.toolbar_action_text).performClick()
        JobSteps.settle()
        JobSteps.tap(tiles().last())
        // The toolbar button asks to delete the selected tile, and the dialog's button confirms
        // it.
        page.findViewById<View>(unnamed.R.id.toolbar_action_button).performClick()
        JobSteps.settle()
        JobSteps.click(ShadowDialog.getLatestDialog().window!!.decorView, "删除")
        // The grid falls back from 5 to 4 tiles after the delete request.
        JobSteps.until("deleted") { server.lastRequest("xy/deleteBackgroundImageUrl") != null && tiles().size == 4 }
        // Deleting the background in use makes the result ask the chat to use the icon image
        // instead.
        val result = shadowOf(page).resultIntent
        assertTrue(result.getBooleanExtra(ChatBackgroundPickerFragment.EXTRA_USE_ICON_IMAGE_BACKGROUND, false))
        page.finish()
        // The picker is finished first, then its result goes to the chat with the intent that
        // started it.
        shadowOf(chat).receiveResult(request, Activity.RESULT_OK, result)
        JobSteps.settle()
        val tag = com.bumptech.glide.R.id.glide_custom_view_target_tag
        // Reads Glide's request from the view tag and keeps the text between "model=" and ",
        // transcodeClass", which is the model that was loaded.
        fun model(v: View) = v.getTag(tag).toString().substringAfter("model=").substringBefore(", transcodeClass")
        assertTrue(model(chat.binding.avatarImageView).startsWith("http"))
        // The background now loads the same http model as the avatar.
        assertEquals(model(chat.binding.avatarImageView), model(chat.binding.conversationBackgroundImage))
    }
}
