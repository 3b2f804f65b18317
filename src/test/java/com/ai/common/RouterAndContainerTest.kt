/*
 * Drives the app under Robolectric from the home screen's third tab into routed screens, and
 * checks where each route lands. One test follows a menu row into the in-app browser and checks
 * the loaded URL and that the page title reaches the Compose UI. It then sends two unmatched links
 * to RouterUtils and reads what that prints to standard output. The other two tests open
 * FragmentContainerActivity, once from a menu row and once from the login screen, and check the
 * hosted fragment, the toolbar and the back button, including the cancel result handed back to the
 * login activity.
 */
package com.ai.common

import android.app.Activity
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import com.ai.bussiness.login.LoginActivity
import com.ai.bussiness.login.PhoneLoginFragment
import com.ai.bussiness.profile.settings.InviteFriendFragment
import com.ai.common.router.RouterUtils
import com.ai.common.ui.FragmentContainerActivity
import com.ai.common.webview.WebViewActivity
import com.star.starchat.TestApp
import com.star.starchat.TestServer
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.R
import com.star.starchat.TestApp.views

@RunWith(RobolectricTestRunner::class)
class RouterAndContainerTest {
    companion object {
        /**
         * Reads TestServer.server once before any test in the class, only for the side effect of
         * that access; the value is dropped.
         */
        @BeforeClass @JvmStatic fun server() { TestServer.server }
    }

    /** Its test recomposer holds back endless animations, e.g. the browser's spinner while a page loads. */
    @get:Rule val compose = createEmptyComposeRule()

    /**
     * The matching text view need not be clickable itself, so the loop climbs the parent chain to
     * the nearest clickable ancestor. first() throws NoSuchElementException if no text view
     * matches the label exactly, and the !! throws if no ancestor is clickable.
     */
    private fun clickMenuRow(root: View, text: String) {
        var row: View? = views(root).first { it is TextView && it.text.toString() == text }
        while (row != null && !row.isClickable) row = row.parent as? View
        row!!.performClick()
    }

    @Test
    fun httpLinksOpenInTheBrowserOtherLinksReportNoRoute() {
        TestApp.loginAs("13500000023")
        val home = TestApp.startHome().get()
        home.findViewById<View>(R.id.thirdViewId).performClick()
        // Runs before the menu is searched, so the tab's content has been built by then.
        TestApp.idle()
        clickMenuRow(home.findViewById(R.id.grouped_menu_view), "隐私政策")
        val web = TestApp.follow(WebViewActivity::class.java).get()
        // single() fails unless the browser screen holds exactly one WebView.
        val webView = views(web.window.decorView).filterIsInstance<WebView>().single()
        // Under Robolectric no page really loads; the shadow records the last URL passed to the
        // WebView, and that is what is compared.
        assertEquals("https://legal.example/app/private", shadowOf(webView).lastLoadedUrl)
        // the page reports its title as the web engine would
        shadowOf(webView).webChromeClient.onReceivedTitle(webView, "隐私政策 - 星语AI")
        // The title is found through the Compose rule, so the browser shows it as a Compose node,
        // not as a TextView.
        compose.onNodeWithText("隐私政策 - 星语AI").assertExists()

        // Standard output is swapped for a capture stream only around the two route calls. The
        // finally block restores it, so a throwing call cannot leave later output going into the
        // buffer.
        val out = ByteArrayOutputStream()
        val stdout = System.out
        System.setOut(PrintStream(out, true))
        try {
            RouterUtils.open("quin://fragment/none?x=1")
            RouterUtils.open("mailto:help@app.example")
        } finally {
            System.setOut(stdout)
        }
        // The first link has the quin scheme but no matching route, and its message leaves out the
        // "?x=1" query. The mailto link is rejected outright. The next line checks that neither
        // call started an activity.
        assertEquals(listOf("Route not found: quin://fragment/none", "Not a valid quin:// URL."), out.toString().trim().lines())
        assertNull(shadowOf(TestApp.app).nextStartedActivity)
    }

    @Test
    fun containerShowsTheFragmentWithItsTitle() {
        TestApp.loginAs("13500000024")
        val home = TestApp.startHome().get()
        home.findViewById<View>(R.id.thirdViewId).performClick()
        TestApp.idle()
        clickMenuRow(home.findViewById(R.id.grouped_menu_view), "邀请好友送会员")
        val container = TestApp.follow(FragmentContainerActivity::class.java).get()
        assertEquals("邀请好友", container.findViewById<TextView>(R.id.toolbar_title).text.toString())
        // The fragment is looked up by the container's fragment_container id, so this checks both
        // the fragment's type and where it is hosted.
        assertTrue(container.supportFragmentManager.findFragmentById(R.id.fragment_container) is InviteFriendFragment)
        val back = container.findViewById<View>(R.id.back_button)
        assertEquals(View.VISIBLE, back.visibility)
        back.performClick()
        // The back button finishes the container instead of popping a fragment stack.
        assertTrue(container.isFinishing)
    }

    @Test
    fun containerStartedForAResultReturnsIt() {
        TestApp.agreePrivacy()
        TestApp.startHome()
        val login = TestApp.follow(LoginActivity::class.java).get()
        login.findViewById<View>(R.id.phone_login).performClick()
        // The intent is taken from the shadow application so that the same object can start the
        // container and later serve as the request when the result is delivered.
        val intent = shadowOf(TestApp.app).nextStartedActivity
        val container = TestApp.follow(FragmentContainerActivity::class.java, intent).get()
        assertTrue(container.supportFragmentManager.findFragmentById(R.id.fragment_container) is PhoneLoginFragment)
        // On this route the divider under the toolbar is hidden.
        assertEquals(View.GONE, container.findViewById<View>(R.id.toolbar_divider).visibility)
        // leaving without logging in hands back a cancel, and the login screen stays
        container.findViewById<View>(R.id.back_button).performClick()
        assertTrue(container.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(container).resultCode)
        // The container's result is handed to the login activity by hand through its shadow. With
        // RESULT_CANCELED and no data, the login activity must not finish.
        shadowOf(login).receiveResult(intent, shadowOf(container).resultCode, null)
        assertFalse(login.isFinishing)
    }
}
