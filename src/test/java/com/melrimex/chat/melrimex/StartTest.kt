/*
 * Drives the app's launch with Robolectric against the shared `server` inherited from AppTest,
 * whose store tables decide what the splash sees. Each test seeds the "reviewChannels" or
 * "releases" table, builds SplashActivity, then checks the screen it starts next, the review-mode
 * flag or the dialog it shows.
 */
package com.melrimex.chat.melrimex

import com.google.gson.JsonObject
import com.melrimex.chat.melrimex.dialog.Update_Dialog
import com.melrimex.chat.melrimex.global.Constants
import com.melrimex.chat.melrimex.ui.login.LoginActivity
import com.melrimex.chat.melrimex.ui.login.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** The Application, the splash's review and update checks, then the login screen. */
@RunWith(RobolectricTestRunner::class)
class StartTest : AppTest() {

    @Before
    fun normalMode() {
        // IS_DEBUG is a static flag that the review-mode test turns on; resetting it before every
        // test keeps a leftover true from changing the next test's result.
        Constants.IS_DEBUG = false
    }

    @After
    fun clearServer() {
        // The seeded rows are removed after each test, so the next splash run sees empty review
        // and release tables.
        server.store.table("reviewChannels").clear()
        server.store.table("releases").clear()
    }

    /** The program's start (README): a new install goes from the splash to the login screen. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun start() {
        println("Backend stand-in: ${server.baseUrl()}")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        println("Start: ${splash.javaClass.simpleName} ${visibleTexts(splash)}")
        // The Intent the splash started is reused to build LoginActivity, so the login screen gets
        // whatever extras the splash put in it.
        val next = nextStarted()
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        val login = Robolectric.buildActivity(LoginActivity::class.java, next).setup().get()
        println("Screen reached: ${login.javaClass.simpleName}")
        println("Visible text: ${visibleTexts(login)}")
        println("Screenshot: ${screenshot(login, "target/start-screen.png")}")
    }

    @Test
    fun versionUnderReviewSwitchesToReviewMode() {
        // A "checking" row for version "1.0" is expected to switch on review mode while the next
        // test's "0.9" row must not, so these tests take 1.0 as the running app's version.
        server.store.table("reviewChannels").add(review("1.0", true))
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        assertEquals(LoginActivity::class.java.name, nextStarted().component!!.className)
        assertTrue(Constants.IS_DEBUG)
    }

    @Test
    fun otherVersionUnderReviewKeepsNormalMode() {
        server.store.table("reviewChannels").add(review("0.9", true))
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        assertEquals(LoginActivity::class.java.name, nextStarted().component!!.className)
        assertFalse(Constants.IS_DEBUG)
    }

    @Test
    fun newerReleaseShowsTheUpdateDialog() {
        // Version 2.0 with versionCode "2" on the "official" channel is expected to count as newer
        // than the installed app; the url points at a path on the same server.
        server.store.table("releases").add(JsonObject().apply {
            addProperty("channel", "official"); addProperty("version", "2.0"); addProperty("updates", "-1")
            addProperty("description", "new"); addProperty("url", server.baseUrl() + "files/app.apk"); addProperty("versionCode", "2")
        })
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        waitUntil { ShadowDialog.getLatestDialog() is Update_Dialog }
    }

    /**
     * Builds a review-channel row for "official", the channel the release row also uses.
     */
    private fun review(version: String, checking: Boolean) = JsonObject().apply {
        addProperty("channelName", "official"); addProperty("version", version); addProperty("checking", checking)
    }
}
