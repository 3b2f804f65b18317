/*
 * Robolectric tests of app start. MainActivity only hands off to HomeActivity by intent, which
 * each test builds itself from that intent. The tests cover the first-run privacy dialog with its
 * disagree and agree paths, the redirect to login when no one is signed in, and bottom-navigation
 * switching for a signed-in user. Started intents are read with nextStartedActivity, which removes
 * each one it returns.
 */
package com.star.starchat

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.ai.bussiness.conversation.list.ConversationListFragment
import com.ai.bussiness.login.LoginActivity
import com.ai.bussiness.profile.UserProfileFragment
import com.ai.home.HomeActivity
import com.ai.home.HomeFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.privelor.privacy.PrivacyHelper
import com.privelor.utility.app.AppDataManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import unnamed.R

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    companion object {
        @BeforeClass @JvmStatic fun server() { TestServer.server }
    }

    @Test
    fun firstRunOpensHomeWithThePrivacyDialog() {
        // As in a fresh process: consent not given, nothing queued (this JVM's earlier tests may have agreed).
        PrivacyHelper.instance.reset()
        // Asserts that the manifest's application class is the one created.
        val app = ApplicationProvider.getApplicationContext<Application>()
        assertTrue(app is MainApplication)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // MainActivity must have asked for HomeActivity, and this intent is what the next line
        // launches.
        val homeIntent = shadowOf(app).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, homeIntent.component?.className)
        val home = Robolectric.buildActivity(HomeActivity::class.java, homeIntent).setup().get()
        // Runs posted main-looper work so that the dialog raised during start is showing.
        ShadowLooper.idleMainLooper()
        val dialog = ShadowDialog.getLatestDialog()
        assertNotNull(dialog)
        // Setting the starchat.show system property prints both screens' texts for manual
        // inspection; the checks below do not depend on it.
        if (System.getProperty("starchat.show") != null) {
            println("First screen: " + texts(home.window.decorView))
            println("Dialog: " + texts(dialog.window!!.decorView))
        }
        // Disagree closes the app and stores nothing.
        dialog.findViewById<View>(R.id.disagree).performClick()
        assertTrue(home.isFinishing)
        assertFalse(AppDataManager.isPrivacyOk())
        // Null means disagreeing opened nothing further.
        assertEquals(null, shadowOf(app).nextStartedActivity)

        // Next launch: agree stores consent and goes on; with no login, the login screen opens.
        val again = TestApp.startHome().get()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.agree).performClick()
        TestApp.idle()
        assertTrue(AppDataManager.isPrivacyOk())
        assertFalse(again.isFinishing)
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }

    @Test
    fun loggedOutHomeOpensLogin() {
        TestApp.agreePrivacy()
        TestApp.startHome()
        assertEquals(LoginActivity::class.java.name, shadowOf(TestApp.app).nextStartedActivity?.component?.className)
        // Consent stored beforehand means no privacy dialog is shown at all.
        assertEquals(null, ShadowDialog.getLatestDialog())
    }

    @Test
    fun loggedInHomeShowsItsThreeTabs() {
        TestApp.loginAs("13300000001")
        val home = TestApp.startHome().get()
        assertEquals(null, shadowOf(TestApp.app).nextStartedActivity)
        val nav = home.findViewById<BottomNavigationView>(R.id.bottomNav)
        assertEquals(listOf("探索", "聊天", "我的"), (0 until nav.menu.size()).map { nav.menu.getItem(it).title.toString() })
        // Returns a list, so both no visible tab and two visible tabs fail the equality checks.
        fun shownTab() = home.supportFragmentManager.fragments.filter { it.id == R.id.fragmentContainer && it.isVisible }
            .map { it.javaClass }
        assertEquals(listOf(HomeFragment::class.java), shownTab())
        nav.findViewById<View>(R.id.secondViewId).performClick()
        // Fragment transactions are posted, so the looper must run before the shown tab is read.
        TestApp.idle()
        assertEquals(listOf(ConversationListFragment::class.java), shownTab())
        nav.findViewById<View>(R.id.thirdViewId).performClick()
        TestApp.idle()
        assertEquals(listOf(UserProfileFragment::class.java), shownTab())
        // Returning to the first tab checks that the earlier fragment comes back, not only that
        // the others can be reached.
        nav.findViewById<View>(R.id.firstViewId).performClick()
        TestApp.idle()
        assertEquals(listOf(HomeFragment::class.java), shownTab())
    }

    /**
     * Collects non-blank TextView texts in tree order; subclasses such as buttons and edit fields
     * are included.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
