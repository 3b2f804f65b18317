/*
 * End-to-end Robolectric tests drive the AI character flows through real activities, dialogs and
 * toasts against TestServer. The flows are the detail page opened from a chat header, creating a
 * character from the explore tab, editing one, and the avatar pick, crop and upload path. They
 * also cover the tag picker and the voice library. Each test logs in with its own number, and
 * server checks such as myCharacterIds(uid) are keyed by the uid that login returns. JobSteps
 * holds the shared steps and reads its compose field, which must be set before each test. Work
 * that finishes asynchronously is awaited with until, and the requests sent are checked afterwards
 * through the server's record.
 */
package com.ai.bussiness.aiprofile

import android.app.Activity
import android.content.ClipboardManager
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import android.content.Context
import android.content.Intent
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.ai.bussiness.aiprofile.JobSteps.clickables
import com.ai.bussiness.aiprofile.JobSteps.json
import com.ai.bussiness.aiprofile.JobSteps.label
import com.ai.bussiness.aiprofile.JobSteps.started
import com.ai.bussiness.aiprofile.JobSteps.tap
import com.ai.bussiness.aiprofile.JobSteps.texts
import com.ai.bussiness.aiprofile.JobSteps.until
import com.ai.bussiness.aiprofile.JobSteps.root
import com.ai.bussiness.aiprofile.editor.AiProfileEditorFragment
import com.ai.bussiness.conversation.ConversationActivity
import com.ai.bussiness.aiprofile.editor.AiProfileTagPickerFragment
import com.ai.bussiness.voice.VoiceLibraryFragment
import com.ai.common.ui.FragmentContainerActivity
import com.ai.home.HomeActivity
import com.google.android.material.tabs.TabLayout
import com.privelor.media.image.InsetAwareUCropActivity
import java.io.File
import com.ai.bussiness.memory.MemoryListFragment
import com.star.starchat.TestApp
import com.star.starchat.TestServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import unnamed.R
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Robolectric runs the Android framework on the JVM, so the toasts, dialogs, clipboard and started
 * intents seen here are shadows the test can read back.
 */
@RunWith(RobolectricTestRunner::class)
class AiProfileJobsTest {
    /**
     * Touching TestServer.server once before any test in the class runs its initialisation up
     * front instead of inside the first test.
     */
    companion object {
        @BeforeClass @JvmStatic fun server() { TestServer.server }
    }

    /**
     * An empty compose rule launches no activity of its own; each test starts its activities
     * through TestApp or Robolectric.
     */
    @get:Rule val compose = createEmptyComposeRule()

    /**
     * The rule is a new instance for each test, so JobSteps.compose must be reassigned before
     * every test, not only once.
     */
    @Before fun rule() { JobSteps.compose = compose }

    /**
     * This is a getter, so each use reads TestApp.server afresh instead of keeping one value.
     */
    private val server get() = TestApp.server

    @Test
    fun detailFromChatHeader_addCopyShareMemoryEditReportDelete() {
        val uid = TestApp.loginAs("13700000001")
        val home = TestApp.startHome()
        val chat = JobSteps.openChat(home)
        val detail = JobSteps.openDetail(chat).get()
        // The last userInfo request's sessionId is taken as the open character's chat id; the
        // expected name and CID then come from the server's data for that id and uid.
        val chatId = server.lastRequest("xy/user/userInfo").query["sessionId"]!!
        val name = json(server.characterJson(chatId, uid), "username")
        val cid = json(server.characterJson(chatId, uid), "chatUid")
        // until polls until the name appears in the page's texts; asserting at once could run
        // before the detail data arrives.
        until("the character shown") { name in texts(detail) }
        assertTrue(texts(detail).contains("CID：$cid"))
        // Before the character is added, the page shows this hint toast; the steps below then add
        // it.
        until("the add hint") { ShadowToast.getTextOfLatestToast() == "请先添加AI" }

        tap(detail, "复制")
        // primaryClip!! throws if the copy step put nothing on the clipboard, so the test fails
        // there rather than at the comparison.
        val clip = (TestApp.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals(cid, clip.getItemAt(0).text.toString())
        assertEquals("CID已复制", ShadowToast.getTextOfLatestToast())

        // The send-message label appears only after adding succeeds, which is why the test waits
        // for it before checking the clone request and the user's list.
        tap(detail, "添加")
        until("added") { "发送消息" in texts(detail) }
        assertEquals(cid, json(server.lastRequest("xy/ai/clone").body, "chatUid"))
        assertTrue(chatId in server.myCharacterIds(uid))
        // started runs the action and returns the Intent it launched; here the Intent must name
        // ConversationActivity.
        val conversation = started { tap(detail, "发送消息") }
        assertEquals(ConversationActivity::class.java.name, conversation.component?.className)

        // The top bar now has back, more and share (icons without labels).
        val share = clickables(detail).filter { label(it).isEmpty() }[2]
        val chooser = started { tap(share) }
        // The share tap starts a chooser whose EXTRA_INTENT holds the real share intent; the
        // shared text is inside that inner intent.
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // The text is passed as the assertion message, so a failure prints the actual share text.
        assertTrue(text, text.startsWith("我创建了一个AI人物$name") && chatId in text)

        // The memory list opens in a container activity; fragmentOf reads which fragment it hosts,
        // and its fragment_args bundle carries the CID as unique_id.
        val memories = started { tap(detail, "查看全部>") }
        assertEquals(MemoryListFragment::class.java.name, JobSteps.fragmentOf(memories))
        assertEquals(cid, memories.getBundleExtra("fragment_args")!!.getString("unique_id"))

        val editor = started { tap(detail, "编辑") }
        assertEquals(AiProfileEditorFragment::class.java.name, JobSteps.fragmentOf(editor))

        // The second unlabelled clickable opens the menu dialog; after tapping report there, the
        // latest dialog is the report dialog.
        tap(clickables(detail).filter { label(it).isEmpty() }[1])
        JobSteps.click(ShadowDialog.getLatestDialog().window!!.decorView, "举报")
        val report = ShadowDialog.getLatestDialog()
        // single() fails if the report dialog has no EditText or more than one.
        TestApp.views(report.window!!.decorView).filterIsInstance<EditText>().single().setText("内容不当")
        (report as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The server records each report as chatId|uid|report|reason, so this matches the reason
        // typed above.
        until("reported") { server.reports().any { it == "$chatId|$uid|report|内容不当" } }
        until("report toast") { ShadowToast.getTextOfLatestToast() == "举报成功" }

        tap(clickables(detail).filter { label(it).isEmpty() }[1])
        // Delete is clicked twice: first in the menu dialog, then in the confirmation dialog,
        // which becomes the latest dialog after the first click.
        JobSteps.click(ShadowDialog.getLatestDialog().window!!.decorView, "删除")
        JobSteps.click(ShadowDialog.getLatestDialog().window!!.decorView, "删除")
        // The detail activity finishes after deleting; the delete request must carry the chat id,
        // and the server then drops it from the user's characters.
        until("deleted") { detail.isFinishing }
        assertEquals(chatId, json(server.lastRequest("xy/ai/delete").body, "chatId"))
        assertTrue(chatId !in server.myCharacterIds(uid))
    }

    /** The explore tab's create button opens the editor (create mode). */
    private fun openCreate(home: ActivityController<HomeActivity>): FragmentContainerActivity =
        JobSteps.follow(started { home.get().findViewById<View>(R.id.addButton).performClick() }, AiProfileEditorFragment::class.java).get()

    /**
     * The add-tag button starts a container activity; follow builds the activity from that intent
     * with the picker fragment and returns it.
     */
    private fun tagPicker(editor: FragmentContainerActivity): FragmentContainerActivity =
        JobSteps.follow(started { editor.findViewById<View>(R.id.addTagButton).performClick() }, AiProfileTagPickerFragment::class.java).get()

    /**
     * findViewById returns a platform type here, so an id absent from the layout throws instead of
     * yielding empty text.
     */
    private fun text(a: FragmentContainerActivity, id: Int) = a.findViewById<TextView>(id).text.toString()

    /**
     * Validation runs nickname first: with every field empty the toast asks for a nickname; with
     * all fields filled but no tags it asks for tags.
     */
    @Test
    fun createFromExploreTab_refusesMissingFields_sendsPrivacyChoice_showsInMyCompanions() {
        val uid = TestApp.loginAs("13700000002")
        val home = TestApp.startHome()
        val editor = openCreate(home)
        editor.findViewById<View>(R.id.startJourneyButton).performClick()
        // settle lets queued main-thread work run, so the toast is read only after the click has
        // been handled.
        JobSteps.settle()
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast())
        editor.findViewById<EditText>(R.id.nicknameInput).setText("星野")
        editor.findViewById<View>(R.id.radioFemale).performClick()
        editor.findViewById<EditText>(R.id.characterSettingInput).setText("爱看星星的天文社社长")
        editor.findViewById<EditText>(R.id.openingWordsInput).setText("今晚一起看流星吧")
        editor.findViewById<View>(R.id.startJourneyButton).performClick()
        JobSteps.settle()
        assertEquals("请选择标签", ShadowToast.getTextOfLatestToast())
        // No create request carries this uid's header, so both refused attempts stayed on the
        // client.
        assertTrue(server.requests("xy/ai/createOrUpdate").none { it.header("uid") == uid.toString() })

        val picker = tagPicker(editor)
        until("tags") { JobSteps.find(root(picker), "校园") != null }
        JobSteps.click(root(picker), "校园")
        JobSteps.click(root(picker), "温柔")
        picker.findViewById<View>(R.id.confirmButton).performClick()
        JobSteps.settle()
        // Two chips chosen, so the row shows the count 2 in its label.
        assertEquals("已选2个>", text(editor, R.id.addTagText))

        // The privacy row starts as private; picking public in the dialog changes the row's text
        // and later the request's public field.
        JobSteps.click(root(editor), "私密>")
        JobSteps.click(ShadowDialog.getLatestDialog().window!!.decorView, "公开")
        assertEquals("公开>", text(editor, R.id.privacySettingText))

        // Home is paused and stopped while the editor saves, and is brought back with restart and
        // resume before the companions list is read.
        home.pause().stop()
        editor.findViewById<View>(R.id.startJourneyButton).performClick()
        until("saved") { editor.isFinishing }
        assertEquals("AI角色创建成功!", ShadowToast.getTextOfLatestToast())
        // json returns field values as text, so booleans come back as "true" and arrays as raw
        // JSON such as the two tag ids here.
        val body = server.lastRequest("xy/ai/createOrUpdate").body
        assertEquals("星野", json(body, "username"))
        assertEquals("true", json(body, "public"))
        assertEquals("[\"1\",\"101\"]", json(body, "tagIds"))
        assertEquals(1, server.myCharacterIds(uid).size)

        home.restart().resume()
        // Tab 1 is the tab whose cards are read with cards(home, 1); the new character must appear
        // there by name.
        TestApp.views(root(home.get())).filterIsInstance<TabLayout>().first().getTabAt(1)!!.select()
        until("my companions list shows it") { JobSteps.cards(home.get(), 1).any { it.first == "星野" } }
    }

    @Test
    fun editFromDetail_loadsFieldsAndSavesChanges() {
        TestApp.loginAs("13700000003")
        // The seeded character has gender 1, one tag id and public false; the editor's initial
        // state is checked against these values below.
        val chatId = JobSteps.createOnServer(
            """{"username":"旧名","intro":"旧设定","introduction":"旧开场","tagIds":["2"],"gender":1,"public":false,"type":1,"aiType":"AI互动"}"""
        )
        val home = TestApp.startHome()
        val detail = JobSteps.openDetail(JobSteps.openChat(home, page = 1, name = "旧名")).get()
        until("detail") { "旧名" in texts(detail) }
        val editor = JobSteps.follow(started { tap(detail, "编辑") }, AiProfileEditorFragment::class.java).get()
        assertEquals("旧名", text(editor, R.id.nicknameInput))
        assertEquals("旧设定", text(editor, R.id.characterSettingInput))
        assertEquals("旧开场", text(editor, R.id.openingWordsInput))
        // Seeded gender 1 shows as the male radio button checked.
        assertTrue(editor.findViewById<RadioButton>(R.id.radioMale).isChecked)
        // One seeded tag shows as a count of 1, and public false shows as the private label.
        assertEquals("已选1个>", text(editor, R.id.addTagText))
        assertEquals("私密>", text(editor, R.id.privacySettingText))

        editor.findViewById<EditText>(R.id.nicknameInput).setText("新名")
        editor.findViewById<View>(R.id.startJourneyButton).performClick()
        until("saved") { editor.isFinishing }
        val body = server.lastRequest("xy/ai/createOrUpdate").body
        // An edit sends the same chatId back and keeps public false; only the nickname changed, so
        // the server keeps the old intro.
        assertEquals(chatId, json(body, "chatId"))
        assertEquals("false", json(body, "public"))
        assertEquals("新名", json(server.characterJson(chatId, 0)!!, "username"))
        assertEquals("旧设定", json(server.characterJson(chatId, 0)!!, "intro"))
    }

    @Test
    fun avatarPickCropUploadShowsInEditor() {
        TestApp.loginAs("13700000004")
        val editor = openCreate(TestApp.startHome())
        // With the permission granted first, the avatar button goes straight to a GET_CONTENT
        // pick, which the next line reads.
        shadowOf(TestApp.app).grantPermissions("android.permission.READ_MEDIA_IMAGES")
        editor.findViewById<View>(R.id.createAvatarButton).performClick()
        val pick = shadowOf(editor).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // An 80 by 60 PNG written to the cache dir is handed back as the pick result through its
        // file Uri.
        val image = File(editor.cacheDir, "gallery.png")
        image.outputStream().use { Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        JobSteps.settle()

        // The editor then starts the crop activity; the test builds it from that same intent, taps
        // crop, and feeds its result code and intent back to the editor.
        val crop = shadowOf(editor).nextStartedActivityForResult
        assertEquals(InsetAwareUCropActivity::class.java.name, crop.intent.component!!.className)
        val cropper = Robolectric.buildActivity(InsetAwareUCropActivity::class.java, crop.intent).setup().get()
        cropper.findViewById<View>(com.yalantis.ucrop.R.id.menu_crop).performClick()
        shadowOf(editor).receiveResult(crop.intent, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)

        until("avatar shown") { editor.findViewById<View>(R.id.avatarImageView).isShown }
        until("upload toast") { ShadowToast.getTextOfLatestToast() == "头像上传成功" }
        // The upload is taken as the last POST to either path; a body over 100 bytes shows image
        // bytes were sent, and a token request must also have been made.
        val upload = server.requests().last { it.method == "POST" && (it.path == "/" || it.path == "/upload") }
        assertTrue(upload.bodyBytes.size > 100)
        assertTrue(server.requests("upload/getUploadToken").isNotEmpty())
    }

    @Test
    fun tagPickerGroupsTagsByScene_togglesAndHandsSelectionBack() {
        TestApp.loginAs("13700000005")
        val editor = openCreate(TestApp.startHome())
        val picker = tagPicker(editor)
        until("tags") { JobSteps.find(root(picker), "温柔") != null }
        // The picker asks for tags of scenes 0 and 1 in one request, and the two groups list names
        // in the order shown.
        assertEquals("[0,1]", json(server.lastRequest("xy/tag/mget/list").body, "scenes"))
        fun names(id: Int) = TestApp.views(picker.findViewById(id)).filterIsInstance<TextView>().map { it.text.toString() }
        assertEquals(listOf("校园", "都市", "古风", "奇幻", "科幻", "职场"), names(R.id.backgroundTagsGroup))
        assertEquals(listOf("温柔", "活泼", "高冷", "傲娇", "腹黑", "治愈", "幽默"), names(R.id.personalityTagsGroup))

        // Tapping the same tag twice deselects it, so of the three taps only one selected tag
        // remains, and the editor then shows a count of 1.
        JobSteps.click(root(picker), "都市")
        JobSteps.click(root(picker), "高冷")
        JobSteps.click(root(picker), "都市")
        assertTrue(!JobSteps.find(root(picker), "都市")!!.isSelected && JobSteps.find(root(picker), "高冷")!!.isSelected)
        picker.findViewById<View>(R.id.confirmButton).performClick()
        JobSteps.settle()
        assertTrue(picker.isFinishing)
        assertEquals("已选1个>", text(editor, R.id.addTagText))

        // Opening the picker again marks the earlier choice as selected, so the selection is
        // passed back in when the picker opens.
        val again = tagPicker(editor)
        until("tags again") { JobSteps.find(root(again), "高冷") != null }
        assertTrue(JobSteps.find(root(again), "高冷")!!.isSelected)
    }

    @Test
    fun voiceRowOpensLibraryAndChosenVoiceComesBack() {
        TestApp.loginAs("13700000006")
        val editor = openCreate(TestApp.startHome())
        // With no voice set, the row shows the add-voice label; after + and confirm, the library
        // finishes and the row shows the set label.
        assertEquals("添加音色>", text(editor, R.id.voiceLibraryText))
        val library = JobSteps.follow(started { editor.findViewById<View>(R.id.voiceLibraryLayout).performClick() }, VoiceLibraryFragment::class.java).get()
        until("voices") { "+" in texts(library) }
        tap(library, "+")
        tap(library, "确定")
        assertTrue(library.isFinishing)
        JobSteps.settle()
        assertEquals("已设置>", text(editor, R.id.voiceLibraryText))
    }
}
