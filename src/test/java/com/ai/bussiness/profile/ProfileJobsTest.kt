/*
 * Robolectric tests exercise the profile tab and each screen its menu rows and blocks open,
 * against the shared test server. Each test logs in its own user through login, which records the
 * uid in me so that mine can narrow the shared request log to this user's calls. Navigation is
 * mostly checked through opened, which taps a view, idles the main looper and returns the next
 * intent Robolectric recorded. menuRow finds a row by walking the view tree for the OptionItemView
 * that holds a TextView with the given label. Flows that need a live screen build it with
 * TestApp.follow, then drive XML views or compose nodes and read toasts.
 */
package com.ai.bussiness.profile

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.fragment.app.DialogFragment
import com.ai.bussiness.profile.edit.EditUserActivity
import com.ai.bussiness.profile.settings.FeedbackFragment
import com.ai.bussiness.profile.settings.InviteFriendFragment
import com.ai.bussiness.profile.settings.youth.YouthModePasswordFragment
import com.ai.bussiness.profile.settings.youth.isYouthModeEnabled
import com.ai.common.ui.FragmentContainerActivity
import com.ai.common.webview.WebViewActivity
import com.ai.vip.BuyVipActivity
import com.privelor.about.AboutActivity
import com.privelor.commonui.widget.menu.OptionItemView
import com.privelor.media.image.InsetAwareUCropActivity
import com.privelor.utility.app.AppDataManager
import com.privelor.utility.app.BuildConfigBase
import com.star.starchat.TestApp
import com.star.starchat.TestServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import unnamed.R
import java.io.File
import java.util.concurrent.TimeUnit
import com.star.starchat.TestApp.until

/** The profile tab and the screens its menu opens. */
@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest {
    companion object {
        /**
         * Reads TestServer.server once before any test in the class runs.
         */
        @BeforeClass @JvmStatic fun server() { TestServer.server }
    }

    /**
     * An empty compose rule: it does not set content itself, but finds the compose screens that
     * the activities under test show, such as the feedback and about pages.
     */
    @get:Rule val compose = createEmptyComposeRule()
    /**
     * A getter, so each access reads TestApp.server at that moment.
     */
    private val server get() = TestApp.server

    @Test
    fun profileTabShowsTheUserAndItsMenuOpensEachScreen() {
        val uid = login("13110000001")
        // Coins and 30 of VIP are set before the tab opens, so its first load can show 77 and the
        // VIP block.
        server.setCoins(uid, 77)
        server.grantVip(uid, 30)
        val (home, page) = TestApp.openProfileTab()
        assertTrue(mine("xy/userInfo").isNotEmpty())
        assertEquals("用户0001", page.text(R.id.tv_username))
        assertEquals("77", page.text(R.id.tv_coin_num))
        assertEquals("星伴会员", page.text(R.id.vip_block_title))
        assertTrue(page.text(R.id.vip_block_desc).startsWith("会员剩余"))
        until("the avatar") { server.requests("user-$uid.png").isNotEmpty() } // the avatar the server gave

        // This row opens a dialog instead of an activity. It is dismissed so that later taps reach
        // the page.
        page.menuRow("青少年模式").performClick()
        ShadowLooper.idleMainLooper()
        (home.get().supportFragmentManager.findFragmentByTag("YouthModeIntro") as DialogFragment).dismiss()
        // Joins the started class name with the query of its extra_url. The check is that the web
        // screen opens with uid=<this user> as the query.
        assertEquals("$WEB uid=$uid", opened { page.menuRow("种草送福利") }.let { "${it.component?.className} " + Uri.parse(it.getStringExtra("extra_url")).query })
        assertEquals(InviteFriendFragment::class.java.name, opened { page.menuRow("邀请好友送会员") }.getStringExtra("fragment_class"))
        assertEquals(FeedbackFragment::class.java.name, opened { page.menuRow("帮助与反馈") }.getStringExtra("fragment_class"))
        val privacy = opened { page.menuRow("隐私政策") }
        assertEquals("https://legal.example/app/private", privacy.getStringExtra("extra_url"))
        TestApp.follow(WebViewActivity::class.java, privacy)
        assertEquals("https://legal.example/app/user", opened { page.menuRow("用户协议") }.getStringExtra("extra_url"))
        assertEquals(AboutActivity::class.java.name, opened { page.menuRow("关于我们") }.component?.className)
        assertEquals(BuyVipActivity::class.java.name, opened { page.findViewById(R.id.vip_block) }.component?.className)
        // The coin block opens a screen whose title extra is "星币充值".
        assertEquals("星币充值", opened { page.findViewById(R.id.coin_block) }.getStringExtra("title"))
        assertEquals(EditUserActivity::class.java.name, opened { page.findViewById(R.id.tv_username) }.component?.className)
    }

    @Test
    fun editProfileSavesANewNameAndAnUploadedAvatar() {
        val uid = login("13110000002")
        val (home, page) = TestApp.openProfileTab()
        page.findViewById<View>(R.id.edit_button).performClick()
        // edit_button starts EditUserActivity, and follow builds it from the started intent.
        val edit = TestApp.follow(EditUserActivity::class.java).get()
        val name = edit.findViewById<EditText>(R.id.nickname_edit_text)
        // The name field fills in from the server asynchronously, so the test waits for it.
        until("the name") { name.text.toString() == "用户0002" }

        // With READ_MEDIA_IMAGES granted, the upload button is expected to start a GET_CONTENT
        // picker for a result.
        shadowOf(TestApp.app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        edit.findViewById<View>(R.id.upload_button).performClick()
        val pick = shadowOf(edit).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        val picture = File(edit.cacheDir, "picked.png")
        // A 60 by 40 PNG is written to the cache dir and returned as the picker's result.
        picture.outputStream().use { Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        val cropRequest = shadowOf(edit).nextStartedActivityForResult
        // The crop activity is built from the intent the edit screen started for a result. Its
        // crop menu is clicked so that it sets a result, which is then passed back to the edit
        // screen.
        val crop = Robolectric.buildActivity(InsetAwareUCropActivity::class.java, cropRequest.intent).setup().get()
        crop.findViewById<View>(com.yalantis.ucrop.R.id.menu_crop).performClick()
        shadowOf(edit).receiveResult(cropRequest.intent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
        until("the avatar upload") { ShadowToast.getTextOfLatestToast() == "头像上传成功" }
        // The upload fetched a token as this user.
        assertTrue(mine("upload/getUploadToken").isNotEmpty())

        name.setText("星河旅人")
        edit.findViewById<View>(R.id.finish_button).performClick()
        until("the edit page closed") { edit.isFinishing }
        // single() fails if the save sent no updateUserInfo request or more than one. The body
        // must carry the new name and a /files/ avatar path.
        val saved = mine("user/updateUserInfo").single().body
        assertTrue(saved, saved.contains("星河旅人") && saved.contains("/files/"))
        assertTrue(server.userJson(uid).contains("星河旅人"))
        // Home is paused and resumed, then the main looper is idled, before the name is read again
        // from the tab.
        home.pause().resume()
        TestApp.idle()
        assertEquals("星河旅人", page.text(R.id.tv_username))
    }

    @Test
    fun inviteFriendShowsOwnCodeAndUsesAFriendsCode() {
        val uid = login("13110000005")
        // A second account logs in on the server only. Its ticket gives the friend's uid and
        // invite code, while the app stays on uid.
        val friend = server.uidOfTicket(server.login("13110000055"))
        val (_, page) = TestApp.openProfileTab()
        page.menuRow("邀请好友送会员").performClick()
        val screen = TestApp.follow(FragmentContainerActivity::class.java).get()
        assertEquals(server.inviteCodeOf(uid), screen.findViewById<TextView>(R.id.tv_invite_code).text.toString())

        val confirm = screen.findViewById<View>(R.id.btn_confirm_invite)
        // With an empty code field, confirming shows a toast and sends no useCode request.
        confirm.performClick()
        assertEquals("请输入邀请码", ShadowToast.getTextOfLatestToast())
        assertTrue(mine("invite/useCode").isEmpty())

        val code = screen.findViewById<EditText>(R.id.et_friend_code)
        code.setText(server.inviteCodeOf(friend))
        confirm.performClick()
        until("the invite code") { ShadowToast.getTextOfLatestToast() == "邀请码使用成功，获得50金币" }
        // A successful use clears the input field.
        assertEquals("", code.text.toString())
        assertTrue(mine("invite/useCode").single().body.contains(server.inviteCodeOf(friend)))

        // A failed load shows the error and no code.
        screen.finish()
        // The invite/code path is made to fail. finally passes null to reset it, so other tests on
        // the shared server load normally.
        server.setFailing("invite/code")
        try {
            page.menuRow("邀请好友送会员").performClick()
            val failed = TestApp.follow(FragmentContainerActivity::class.java).get()
            until("the error") { ShadowToast.getTextOfLatestToast() == "网络错误，请稍后重试" }
            // After the failed load the code text stays empty.
            assertEquals("", failed.findViewById<TextView>(R.id.tv_invite_code).text.toString())
        } finally {
            server.setFailing(null)
        }
    }

    @Test
    fun feedbackIsSubmittedAndEmptyTextRefused() {
        val uid = login("13110000006")
        val (_, page) = TestApp.openProfileTab()
        page.menuRow("帮助与反馈").performClick()
        val screen = TestApp.follow(FragmentContainerActivity::class.java).get()
        compose.onNodeWithText("提交").performClick()
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast())
        assertTrue(mine("mix/feedback").isEmpty())

        // The first two text-input nodes are taken as the content and the contact fields, in that
        // order.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("聊天记录偶尔加载慢")
        compose.onAllNodes(hasSetTextAction())[1].performTextInput("qq 12345")
        compose.onNodeWithText("提交").performClick()
        until("the feedback") { ShadowToast.getTextOfLatestToast() == "提交成功，感谢您的反馈！" }
        // The server records each feedback as uid|content|contact.
        assertTrue(server.feedbacks().contains("$uid|聊天记录偶尔加载慢|qq 12345"))
        // The screen is expected to close after a delay, so the main looper is advanced one second
        // before the check.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun youthModeTurnsOnWithAPasswordBlocksPurchaseAndCreationAndTurnsOffOnlyWithIt() {
        login("13110000007")
        val (home, page) = TestApp.openProfileTab()
        val fm = home.get().supportFragmentManager
        // Taps the youth-mode row, then the toggle in the intro dialog, and returns the password
        // fragment's view. It serves both for turning the mode on and for turning it off.
        fun passwordPage(): View {
            page.menuRow("青少年模式").performClick()
            ShadowLooper.idleMainLooper()
            fm.findFragmentByTag("YouthModeIntro")!!.requireView().findViewById<View>(R.id.btn_toggle).performClick()
            ShadowLooper.idleMainLooper()
            return fm.findFragmentByTag(YouthModePasswordFragment.TAG)!!.requireView()
        }
        // Sets the whole code on hidden_edit, confirms, and idles so that the result is shown.
        fun View.enter(code: String) {
            findViewById<EditText>(R.id.hidden_edit).setText(code)
            findViewById<View>(R.id.btn_confirm).performClick()
            TestApp.idle()
        }

        passwordPage().apply {
            // Two digits is below the 3 to 12 range, so an error shows and the mode stays off.
            enter("12")
            assertEquals("请输入3-12位数字密码", text(R.id.tv_error))
            assertFalse(isYouthModeEnabled())
            enter("2468")
        }
        assertEquals("已开启青少年模式", ShadowToast.getTextOfLatestToast())
        assertTrue(isYouthModeEnabled())

        // With the mode on, the add button shows the block toast and starts no activity.
        home.get().findViewById<View>(R.id.addButton).performClick()
        assertEquals("青少年模式禁止使用该功能", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(TestApp.app).nextStartedActivity)
        page.findViewById<View>(R.id.vip_block).performClick()
        val vip = TestApp.follow(BuyVipActivity::class.java).get()
        vip.findViewById<View>(R.id.btn_activate).performClick()
        TestApp.idle()
        assertEquals("青少年模式禁止使用该功能", ShadowToast.getTextOfLatestToast())
        page.findViewById<View>(R.id.coin_block).performClick()
        TestApp.follow(FragmentContainerActivity::class.java)
        // The recharge packages load asynchronously, so this waits up to 5 seconds for the ¥6
        // entry.
        compose.waitUntil(5000) { compose.onAllNodes(hasText("¥6")).fetchSemanticsNodes().isNotEmpty() }
        // Clearing toasts first means the next assertion can only pass on a toast from this tap.
        ShadowToast.reset()
        compose.onNodeWithText("¥6").performScrollTo().performClick()
        assertEquals("青少年模式禁止使用该功能", ShadowToast.getTextOfLatestToast())
        // No order was created by this user.
        assertTrue(mine("order/createOrder").isEmpty())

        passwordPage().apply {
            // A wrong password keeps the mode on. Only the one set earlier turns it off.
            enter("1357")
            assertEquals("密码错误，请重新输入", text(R.id.tv_error))
            assertTrue(isYouthModeEnabled())
            enter("2468")
        }
        assertEquals("已关闭青少年模式", ShadowToast.getTextOfLatestToast())
        assertFalse(isYouthModeEnabled())
    }

    @Test
    fun aboutShowsVersionLinksDebugEntryAndLogsOff() {
        login("13110000008")
        val (_, page) = TestApp.openProfileTab()
        page.menuRow("关于我们").performClick()
        TestApp.follow(AboutActivity::class.java)
        // The version line is built from VERSION_NAME.
        compose.onNodeWithText("版本号 ${BuildConfigBase.VERSION_NAME}").assertExists()
        compose.onNodeWithText("用户协议").performClick()
        assertEquals("https://legal.example/app/user", shadowOf(TestApp.app).nextStartedActivity.getStringExtra("extra_url"))
        compose.onNodeWithText("隐私条款").performClick()
        assertEquals("https://legal.example/app/private", shadowOf(TestApp.app).nextStartedActivity.getStringExtra("extra_url"))
        // A long press on the node described as "星语AI" opens the debug info fragment in a
        // container screen.
        compose.onNodeWithContentDescription("星语AI").performTouchInput { longClick() }
        assertEquals("com.ai.debug.info.DebugInfoFragment", shadowOf(TestApp.app).nextStartedActivity.getStringExtra("fragment_class"))

        // Tapping this entry on the About screen logs the user out.
        compose.onNodeWithText("注销账号").performClick()
        assertFalse(AppDataManager.isLogin())
        assertEquals("", AppDataManager.getTicket())
    }

    @Test
    fun accountDeletionItemOpensAbout() {
        login("13110000009")
        val (_, page) = TestApp.openProfileTab()
        // The menu row only opens About. Unlike the entry on that screen, it leaves the user
        // logged in.
        page.menuRow("注销账号").performClick()
        TestApp.follow(AboutActivity::class.java)
        compose.onAllNodesWithText("注销账号")[0].assertExists()
        assertTrue(AppDataManager.isLogin())
    }

    /** Taps [target] and returns the intent of the screen the app started. */
    private fun opened(target: () -> View): Intent {
        target().performClick()
        // Idling lets posted click handling start the activity before the intent is read.
        // nextStartedActivity also takes the intent off the queue, so each call sees only the next
        // launch.
        ShadowLooper.idleMainLooper()
        return shadowOf(TestApp.app).nextStartedActivity
    }

    /**
     * Set by login and read by mine. It stays 0 until a test logs in.
     */
    private var me = 0
    private fun login(phone: String) = TestApp.loginAs(phone).also { me = it }

    /** What this test's user sent (the server is shared by all test classes; the app changes its ticket). */
    private fun mine(path: String) = server.requests(path).filter { it.header("uid") == me.toString() }

    /**
     * Reads a TextView's text as a String. It throws if the id is not found under this view.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Depth-first search that returns this view if it matches, otherwise the first match among the
     * children in index order. Non-groups that do not match give null.
     */
    private fun View.find(match: (View) -> Boolean): View? =
        if (match(this)) this else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find(match) } }

    /**
     * Returns the first OptionItemView with a TextView whose text is exactly label anywhere inside
     * it. !! throws if there is no such row.
     */
    private fun View.menuRow(label: String): View =
        find { it is OptionItemView && it.find { v -> v is TextView && v.text.toString() == label } != null }!!

    /**
     * The expected class name that the web row's intent is compared against.
     */
    private val WEB = WebViewActivity::class.java.name
}
