package com.star.starchat

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import com.ai.home.HomeActivity
import com.ai.bussiness.profile.UserProfileFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ai.common.ActivityStack
import com.privelor.network.HttpErrorInterceptor
import com.privelor.network.HttpUtil
import com.privelor.utility.app.ContextUtils
import com.privelor.utility.app.WXApiProvider
import com.privelor.privacy.PrivacyHelper
import com.privelor.utility.app.AppDataManager
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

/** Shared steps of the job tests: the app's own start, a signed-in user, and following the app's intents. */
object TestApp {
    val server get() = TestServer.server
    val app: Application get() = ApplicationProvider.getApplicationContext()

    /** Consent as the privacy dialog's agree stores it and runs the work queued for it (the dialog itself is covered by AppStartTest). */
    fun agreePrivacy() {
        freshProcessStatics()
        AppDataManager.setPrivacyOk(true)
        PrivacyHelper.instance.onAgreed()
    }

    /** A user known to the local server, stored as the app stores a login; returns the uid. */
    fun loginAs(phone: String = "13800000001"): Int {
        val ticket = server.login(phone)
        agreePrivacy()
        AppDataManager.ticket = ticket
        AppDataManager.userId = server.uidOfTicket(ticket).toString()
        HttpUtil.updateHeader(ticket)
        return server.uidOfTicket(ticket)
    }

    /** Launcher -> HomeActivity, as the app opens it. */
    fun startHome(): ActivityController<HomeActivity> {
        freshProcessStatics()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val intent = shadowOf(app).nextStartedActivity
        return Robolectric.buildActivity(HomeActivity::class.java, intent).setup().also { idle() }
    }

    /** Home with its profile tab tapped: the home controller and the tab's view. */
    fun openProfileTab(): Pair<ActivityController<HomeActivity>, View> {
        val home = startHome()
        home.get().findViewById<BottomNavigationView>(unnamed.R.id.bottomNav).findViewById<View>(unnamed.R.id.thirdViewId).performClick()
        idle()
        return home to home.get().supportFragmentManager.fragments.first { it is UserProfileFragment }.requireView()
    }

    /**
     * Robolectric makes a new Application per test in the same JVM, but app objects that keep the first one
     * (ContextUtils, ActivityStack, the WeChat API) or a ticket/flag (HttpUtil, HttpErrorInterceptor) would
     * still hold the previous test's: they are set as a new process would have them.
     */
    private fun freshProcessStatics() {
        fun field(type: Class<*>, name: String) = type.getDeclaredField(name).apply { isAccessible = true }
        field(ContextUtils::class.java, "app").set(null, app)
        if (field(ActivityStack::class.java, "app").get(null) !== app) {
            field(ActivityStack::class.java, "app").set(null, null)
            (field(ActivityStack::class.java, "activityStack").get(null) as MutableList<*>).clear()
            ActivityStack.init(app)
        }
        field(WXApiProvider::class.java, "_wxApi").set(null, null)
        HttpUtil.updateHeader(null)
        HttpErrorInterceptor.resetRedirecting()
    }

    /** Starts the activity the app asked for last (its intent), e.g. a screen opened by a tap. */
    fun <T : Activity> follow(type: Class<T>, intent: Intent? = shadowOf(app).nextStartedActivity): ActivityController<T> =
        Robolectric.buildActivity(type, intent).setup().also { idle() }

    /** Waits (about 15 s at most) until [cond] holds while the main looper and the app's background work run. */
    fun until(what: String, cond: () -> Boolean) {
        repeat(150) { if (cond()) return; idle(100) }
        check(cond()) { "timed out waiting for $what" }
    }

    /** [root] and every view below it, parents first. */
    fun views(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()

    /** Lets the main looper and the app's background work (network on IO threads) finish. */
    fun idle(millis: Long = 300) {
        repeat(10) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(millis / 10)
        }
        ShadowLooper.idleMainLooper()
    }
}
