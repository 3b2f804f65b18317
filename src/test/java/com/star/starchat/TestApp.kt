package com.star.starchat

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.ai.home.HomeActivity
import com.privelor.network.HttpUtil
import com.privelor.utility.app.AppDataManager
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

/** Shared steps of the job tests: the app's own start, a signed-in user, and following the app's intents. */
object TestApp {
    val server get() = TestServer.server
    val app: Application get() = ApplicationProvider.getApplicationContext()

    /** Consent as the privacy dialog's agree stores it (the dialog itself is covered by AppStartTest). */
    fun agreePrivacy() = AppDataManager.setPrivacyOk(true)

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
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val intent = shadowOf(app).nextStartedActivity
        return Robolectric.buildActivity(HomeActivity::class.java, intent).setup().also { idle() }
    }

    /** Starts the activity the app asked for last (its intent), e.g. a screen opened by a tap. */
    fun <T : Activity> follow(type: Class<T>, intent: Intent? = shadowOf(app).nextStartedActivity): ActivityController<T> =
        Robolectric.buildActivity(type, intent).setup().also { idle() }

    /** Lets the main looper and the app's background work (network on IO threads) finish. */
    fun idle(millis: Long = 300) {
        repeat(10) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(millis / 10)
        }
        ShadowLooper.idleMainLooper()
    }
}
