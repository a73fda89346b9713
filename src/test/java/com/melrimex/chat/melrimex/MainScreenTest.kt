/*
 * Drives the app's main screen under Robolectric against the server held in `server.store`. Each
 * test first seeds a user into `server.store` and into SpUtil the way a login stores it. It then
 * opens MainActivity, directly or through SplashActivity, and waits until the store or the screen
 * shows the expected outcome. Uuids made by loggedIn are kept in added, so that clear can remove
 * those users, their tokens and the settings and vipDiamondClaims rows. clear also nulls
 * MainActivity's static fields, so no test depends on the one before it.
 */
package com.melrimex.chat.melrimex

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.support.v4.app.Fragment
import android.view.View
import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.api.BasicCallback
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.melrimex.chat.melrimex.dialog.FirstLoginGiveDiamondDialog
import com.melrimex.chat.melrimex.global.Constants
import com.melrimex.chat.melrimex.mvp.model.bean.UserBaseBean
import com.melrimex.chat.melrimex.ui.home.HomeUserFragment2
import com.melrimex.chat.melrimex.ui.home.LiveFragement
import com.melrimex.chat.melrimex.ui.home.MainActivity
import com.melrimex.chat.melrimex.ui.login.LoginActivity
import com.melrimex.chat.melrimex.ui.login.SplashActivity
import com.melrimex.chat.melrimex.ui.message.MessageMainFragment
import com.melrimex.chat.melrimex.ui.mine.ChatRoomAndDymicFragment2
import com.melrimex.chat.melrimex.ui.mine.MineFragment
import com.melrimex.chat.melrimex.utils.SpUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.Store
import stubserver.StubServer

/** The splash with a stored login opens the main screen, its tabs, and what it asks the server for. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest : AppTest() {
    /**
     * A getter, so each use reads Robolectric's current application, the one of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Uuids of the users this test put on the server; clear deletes their user rows and every
     * token that maps to one of them.
     */
    private val added = ArrayList<String>()

    /**
     * Each test runs with `Constants.IS_DEBUG` off, so the app takes its non-debug paths.
     */
    @Before
    fun normalMode() {
        Constants.IS_DEBUG = false
    }

    @After
    fun clear() {
        added.forEach { server.store.users.remove(it) }
        // `values.removeAll` drops every token entry whose value is an added uuid; a user made
        // with `tokenKnown = false` has no entry, so nothing is removed for it.
        server.store.tokens.values.removeAll(added)
        // These tables hold rows the tests seed (indexOnLineIsShow, vipSendDiamond) or cause (the
        // day's claims), so each test starts with them empty.
        listOf("settings", "vipDiamondClaims").forEach { server.store.table(it).clear() }
        // Static fields of MainActivity outlive the activity; nulling them keeps one test's socket
        // delegate and message list out of the next test.
        MainActivity.webSocketDelegate = null
        MainActivity.messagelist = null
    }

    /** A user on the server, stored in the app as LoginActivity.setLoginSuccessData stores a login. */
    private fun loggedIn(mobile: String, vip: String = "0", tokenKnown: Boolean = true): JsonObject {
        // The same uuid is the user's key in users and the value its token maps to; the first test
        // also uses it as the IM user name.
        val uuid = server.store.newUuid()
        val user = JsonObject().apply {
            addProperty("uuid", uuid); addProperty("mobile", mobile); addProperty("nickName", "u$mobile")
            addProperty("gender", "1"); addProperty("type", "0"); addProperty("isVip", vip); addProperty("balance", "0")
            addProperty("onLine", "0")
        }
        server.store.users[uuid] = user
        added.add(uuid)
        val token = server.store.newUuid()
        // With `tokenKnown = false` the app still stores a token, but the server has no entry for
        // it, so requests sent with it are refused.
        if (tokenKnown) server.store.tokens[token] = uuid
        // Going through Gson gives SpUtil.putUser the same UserBaseBean a login would store;
        // userType is then taken from the bean's type, "0" here.
        val bean = Gson().fromJson(user, UserBaseBean::class.java)
        SpUtil.put(app, "userUuid", uuid)
        SpUtil.put(app, "token", token)
        SpUtil.putUser(app, "userBase", bean)
        SpUtil.put(app, "isLogin", true)
        SpUtil.put(app, "userType", bean.type)
        SpUtil.put(app, "isVip", vip)
        return user
    }

    /**
     * `setup()` runs the activity through create, start and resume, so the screen's start-up
     * requests are already sent when this returns.
     */
    private fun openMain() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * Only fragments with `isVisible` true are listed, so a tab fragment that was added and later
     * hidden drops out.
     */
    private fun shownTabs(main: MainActivity): List<Fragment> = main.supportFragmentManager.fragments.filter { it.isVisible }

    @Test
    fun splashWithStoredLoginReachesTheMainScreenAndItsTabs() {
        val user = loggedIn("13900090001")
        // the user finished the first-login profile, which registers on the IM (InformationActivity), and is logged in there
        // (the messages tab makes the pinned customer-service conversation in that login)
        val pw = "<jmessage-password>"
        // Stays -1 until the IM login's callback reports; 0 means success. The login is only tried
        // inside register's callback, so it follows the registration.
        var code = -1
        JMessageClient.register(Store.str(user, "uuid"), pw, object : BasicCallback() {
            override fun gotResult(p0: Int, p1: String?) {
                JMessageClient.login(Store.str(user, "uuid"), pw, object : BasicCallback() { override fun gotResult(p0: Int, p1: String?) { code = p0 } })
            }
        })
        waitUntil { code == 0 }
        // A settings row with indexOnLineIsShow "1"; the wait after opening checks that the screen
        // copied it into SpUtil.
        server.store.table("settings").add(JsonObject().apply { addProperty("indexOnLineIsShow", "1") })
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // The splash's started intent is taken and built by hand, so whatever extras the splash
        // puts on it reach MainActivity.
        val next = nextStarted()
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        // The server marks the user online and the screen keeps the server's settings.
        waitUntil { Store.str(user, "onLine") == "1" && SpUtil.get(main, "indexOnLineIsShow", "") == "1" }
        // The list ends on tabHome again, so the last step checks switching back to a tab that was
        // shown before.
        val tabs = listOf(R.id.tabHome to HomeUserFragment2::class.java, R.id.tabLive to LiveFragement::class.java,
                R.id.tabChat to ChatRoomAndDymicFragment2::class.java, R.id.tabMessage to MessageMainFragment::class.java,
                R.id.tabMine to MineFragment::class.java, R.id.tabHome to HomeUserFragment2::class.java)
        for ((tab, fragment) in tabs) {
            main.findViewById<View>(tab).performClick()
            // Exactly one visible fragment, of the tab's class, is required; if the previous tab
            // stayed visible, the comparison fails.
            waitUntil { shownTabs(main).map { it.javaClass } == listOf(fragment) }
            assertTrue(main.findViewById<View>(tab).isSelected)
        }
        // The notification socket: the stand-in server has none, so it fails and is dropped; the screen stays.
        val delegate = MainActivity.webSocketDelegate!!
        // webSocket is private and read by reflection; the wait ends once the delegate has set it
        // to null after the connection failed.
        val socket = delegate.javaClass.getDeclaredField("webSocket").apply { isAccessible = true }
        waitUntil { socket.get(delegate) == null }
        assertFalse(main.isFinishing)
    }

    @Test
    fun sessionRefusedByTheServerGoesBackToLogin() {
        loggedIn("13900090002", tokenKnown = false)
        val main = openMain()
        // The server refuses the unknown token, and the screen answers by finishing itself.
        waitUntil { main.isFinishing }
        assertEquals(LoginActivity::class.java.name, nextStarted().component!!.className)
        assertTrue(ShadowToast.showedToast("请重新登录"))
        // The default of true means a missing isLogin fails the assertion; the screen must have
        // written false.
        assertFalse(SpUtil.get(app, "isLogin", true) as Boolean)
    }

    @Test
    fun vipGetsTheDiamondsOfTheDayOnce() {
        val user = loggedIn("13900090003", vip = "1")
        // The day's amount is "20" and loggedIn starts the balance at "0", so the balance must
        // read 20 after the first claim.
        server.store.table("settings").add(JsonObject().apply { addProperty("vipSendDiamond", "20") })
        var shown: Dialog? = null
        // The screen is opened twice on the same day: the first claim gets the success toast, the
        // second the already-claimed toast. The balance is 20 both times, so the second claim adds
        // nothing.
        for (expected in listOf("领取成功", "您已经领取过了")) {
            val before = shown
            openMain()
            // before is the previous round's dialog, so the second round waits for a new dialog
            // instead of matching the old one that is still the latest.
            waitUntil { ShadowDialog.getLatestDialog().let { it is FirstLoginGiveDiamondDialog && it !== before } }
            val dialog = ShadowDialog.getLatestDialog()
            shown = dialog
            dialog.findViewById<View>(R.id.goto4).performClick()
            waitUntil { !dialog.isShowing }
            assertEquals(expected, ShadowToast.getTextOfLatestToast())
            assertEquals("20", Store.str(user, "balance"))
        }
    }

    @Test
    fun cityOfTheLocationIsReported() {
        val user = loggedIn("13900090004")
        // Both location permissions are granted and GPS is enabled with a last known fix, so the
        // screen can read a location without a live provider.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locations = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 22.54; longitude = 113.95
        })
        openMain()
        // read under the server's lock: it writes the city, then the area, in one request
        waitUntil { synchronized(server.store) { Store.str(user, "cityCurrentCity") == "深圳市" } }
        // The area is written in the same request as the city, so once the city matches, the area
        // can be read without another wait.
        assertEquals("福田区", Store.str(user, "area"))
    }
}
