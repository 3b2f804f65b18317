package com.privelor.network

import com.ai.bussiness.login.LoginActivity
import com.privelor.utility.app.AppDataManager
import com.star.starchat.BuildConfig
import com.star.starchat.TestApp
import com.star.starchat.TestServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NetworkJobsTest {
    companion object {
        @BeforeClass @JvmStatic fun server() { TestServer.server }
    }

    private val server get() = TestApp.server

    private fun <T> await(what: () -> T?): T? {
        repeat(50) { what()?.let { return it }; TestApp.idle(100) }
        return what()
    }

    @Test
    fun requestsCarryTheHeadersWithTheTicketSavedByAnEarlierRun() {
        TestApp.agreePrivacy()
        // An earlier run's login left ticket and uid in the store; this run holds no ticket in memory yet.
        val ticket = server.login("13400000001")
        val uid = server.uidOfTicket(ticket)
        AppDataManager.ticket = ticket
        AppDataManager.userId = uid.toString()
        HttpUtil.updateHeader(null)
        val before = server.requests("mix/gem").size
        TestApp.startHome()
        // The cold launch of a logged-in home fetches the launch config.
        val request = await { server.requests("mix/gem").drop(before).firstOrNull() }
        assertNotNull(request)
        assertEquals(ticket, request!!.header("ticket"))
        assertEquals(uid.toString(), request.header("uid"))
        assertEquals("2", request.header("platform"))
        assertEquals(BuildConfig.APP_ID.toString(), request.header("app_id"))
        assertEquals(BuildConfig.VERSION_CODE.toString(), request.header("app_version"))
        assertTrue(request.header("device_id").orEmpty().isNotBlank())
        assertEquals(null, shadowOf(TestApp.app).nextStartedActivity)
    }

    @Test
    fun unauthorizedClearsTheSessionAndOpensLogin() {
        TestApp.agreePrivacy()
        // A session the server no longer knows.
        AppDataManager.ticket = "ticket-of-an-ended-session"
        AppDataManager.userId = "34000"
        HttpUtil.updateHeader(AppDataManager.ticket)
        HttpErrorInterceptor.resetRedirecting() // as after the last login screen of this JVM's earlier tests
        TestApp.startHome()
        val intent = await { shadowOf(TestApp.app).nextStartedActivity }
        assertEquals(LoginActivity::class.java.name, intent?.component?.className)
        assertTrue(intent!!.getBooleanExtra(NetworkConfig.EXTRA_FROM_UNAUTHORIZED, false))
        assertTrue(server.requests().any { it.header("ticket") == "ticket-of-an-ended-session" })
        TestApp.follow(LoginActivity::class.java, intent)
        assertEquals("", AppDataManager.getTicket())
        assertFalse(AppDataManager.isLogin())
    }
}
