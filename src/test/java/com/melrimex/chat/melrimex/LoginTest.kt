/*
 * Walks the code, password, register, reset and WeChat login screens under Robolectric, checking
 * both the server store and what the app saves in SpUtil. Numbers come from phone(), which records
 * them so that after each test clear() removes the users with those numbers or with any weChatId,
 * plus their tokens, IM rows and SMS codes. Each next screen is taken with nextStarted() and built
 * with open(), so a test moves between screens by hand and can assert on the intent in between.
 * assertLoggedInAs links the two sides: the uuid saved on the device must have that mobile in the
 * store, and the saved token must map to that uuid.
 */
package com.melrimex.chat.melrimex

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import cn.jpush.im.android.api.JMessageClient
import com.google.gson.JsonObject
import com.melrimex.chat.melrimex.global.Constants
import com.melrimex.chat.melrimex.ui.home.MainActivity
import com.melrimex.chat.melrimex.ui.login.InformationActivity
import com.melrimex.chat.melrimex.ui.login.LabelActivity
import com.melrimex.chat.melrimex.ui.login.LoginActivity
import com.melrimex.chat.melrimex.ui.login.LoginMobileActivity
import com.melrimex.chat.melrimex.ui.login.LoginPassActivity
import com.melrimex.chat.melrimex.ui.login.ResetPassActivity
import com.melrimex.chat.melrimex.utils.SpUtil
import com.melrimex.chat.melrimex.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.Store

/** The login screens (code, password, register / reset, WeChat) against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class LoginTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()
    private val phones = ArrayList<String>()

    @Before
    fun normalMode() {
        Constants.IS_DEBUG = false
    }

    @After
    fun clear() {
        // Users made through WeChat are matched by a non-empty weChatId rather than by one of
        // these numbers.
        val gone = server.store.users.values.filter { Store.str(it, "mobile") in phones || Store.str(it, "weChatId").isNotEmpty() }.map { Store.str(it, "uuid") }
        gone.forEach { server.store.users.remove(it) }
        // removeAll on the values view drops every token entry that maps to a removed uuid.
        server.store.tokens.values.removeAll(gone)
        // IM account rows carry the user's uuid as userName.
        server.store.table("imUsers").removeIf { Store.str(it, "userName") in gone }
        phones.forEach { server.store.smsCodes.remove(it) }
    }

    /**
     * The number is zero-padded to four digits: phone(1) gives "13800130001", 11 digits in all.
     */
    private fun phone(n: Int) = "1380013${"%04d".format(n)}".also { phones.add(it) }

    /**
     * The record goes into the store under its own uuid and is also returned.
     */
    private fun user(mobile: String, password: String = "", vip: String = "0") = JsonObject().apply {
        addProperty("uuid", server.store.newUuid()); addProperty("mobile", mobile); addProperty("password", password)
        addProperty("nickName", "u$mobile"); addProperty("gender", "1"); addProperty("type", "0"); addProperty("isVip", vip)
        server.store.users[Store.str(this, "uuid")] = this
    }

    /**
     * setup() takes the activity through create, start and resume before it is returned.
     */
    private fun <T : Activity> open(cls: Class<T>, intent: Intent = Intent(app, cls)): T =
        Robolectric.buildActivity(cls, intent).setup().get()

    private fun type(a: Activity, id: Int, text: String) = a.findViewById<EditText>(id).setText(text)
    private fun click(a: Activity, id: Int) = a.findViewById<View>(id).performClick()
    private fun toastSoon(text: String) = waitUntil { ShadowToast.getTextOfLatestToast() == text }

    /** A code for the number from the code screen's button, as the server keeps it. */
    private fun requestCode(a: Activity, mobile: String): String {
        type(a, R.id.etMobileNumber, mobile)
        click(a, R.id.tvCaptcha)
        // The code is read from the store once the server has kept it, so the tests never have to
        // guess one.
        waitUntil { server.store.smsCodes[mobile] != null }
        return server.store.smsCodes[mobile]!!
    }

    /** No screen of the app was asked for (system requests such as permissions are passed over). */
    private fun assertNoScreenStarted() {
        // Drains every intent started so far and ends when none is left. An intent with a
        // component names one of the app's screens and fails the test; intents without one, such
        // as permission requests, pass.
        while (true) {
            val i = shadowOf(app).nextStartedActivity ?: return
            assertNull(i.component)
        }
    }

    private fun assertLoggedInAs(mobile: String) {
        val uuid = SpUtil.get(app, "userUuid", "") as String
        // The !! fails if the uuid saved on the device is not a user in the store.
        assertEquals(mobile, Store.str(server.store.users[uuid]!!, "mobile"))
        assertEquals(uuid, server.store.tokens[SpUtil.get(app, "token", "") as String])
    }

    /** A new number: the code logs in as a new user, who fills in the first-login profile (with the IM account). */
    @Test
    fun newNumberLogsInByCodeAndCompletesProfile() {
        val mobile = phone(1)
        // Tapping ivQQ on the first login screen starts the code screen, which is then built from
        // that intent.
        click(open(LoginActivity::class.java), R.id.ivQQ)
        val screen = open(LoginMobileActivity::class.java, nextStarted())
        val code = requestCode(screen, mobile)
        type(screen, R.id.etCaptcha, code)
        click(screen, R.id.btLogin)
        val next = nextStarted()
        // A number the store does not know leads to the profile screen rather than the main
        // screen.
        assertEquals(InformationActivity::class.java.name, next.component!!.className)
        assertLoggedInAs(mobile)
        waitUntil { screen.isFinishing }
        // The code screen closes with result code 20000.
        assertEquals(20000, shadowOf(screen).resultCode)

        val info = open(InformationActivity::class.java, next)
        val uuid = SpUtil.get(app, "userUuid", "") as String
        // The profile screen works only once the IM login, under the uuid as user name, is done.
        waitUntil { JMessageClient.getMyInfo()?.userName == uuid }
        type(info, R.id.inforation_editxt, "Lily")
        click(info, R.id.clRight)
        click(info, R.id.btNext)
        assertEquals(LabelActivity::class.java.name, nextStarted().component!!.className)
        val stored = server.store.users[uuid]!!
        assertEquals("Lily", Store.str(stored, "nickName"))
        // After the clRight tap, the stored gender is "0".
        assertEquals("0", Store.str(stored, "gender"))
    }

    /** A known number: a wrong code is refused on screen, the right one opens the main screen as that user. */
    @Test
    fun knownNumberWrongCodeRefusedThenLogsIn() {
        val mobile = phone(2)
        user(mobile, vip = "1")
        val users = server.store.users.size
        val screen = open(LoginMobileActivity::class.java)
        val code = requestCode(screen, mobile)
        // Any code other than the real one will do: "111111" if the real code is "000000", else
        // "000000".
        type(screen, R.id.etCaptcha, if (code == "000000") "111111" else "000000")
        click(screen, R.id.btLogin)
        toastSoon("验证码错误")
        // A refused code opens no screen.
        assertNoScreenStarted()

        type(screen, R.id.etCaptcha, code)
        click(screen, R.id.btLogin)
        assertEquals(MainActivity::class.java.name, nextStarted().component!!.className)
        assertLoggedInAs(mobile)
        // The login screen is closed behind the main screen, as for a new number.
        waitUntil { screen.isFinishing }
        assertEquals(20000, shadowOf(screen).resultCode)
        // Logging in with a known number creates no new user.
        assertEquals(users, server.store.users.size)
        // The isVip value of the stored record is copied into SpUtil.
        assertEquals("1", SpUtil.get(app, "isVip", "0"))
    }

    /** An empty or malformed number gets no code, on the code screen and (checked by the server) on the register screen. */
    @Test
    fun emptyOrMalformedNumberIsCaught() {
        val screen = open(LoginMobileActivity::class.java)
        click(screen, R.id.tvCaptcha)
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast())
        // Six digits are refused on the screen, even with a code typed in.
        type(screen, R.id.etMobileNumber, "138001")
        type(screen, R.id.etCaptcha, "123456")
        click(screen, R.id.btLogin)
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast())

        // This title extra puts the screen in register mode; the same activity is opened below
        // from the forgot-password link to reset.
        val register = open(ResetPassActivity::class.java, Intent(app, ResetPassActivity::class.java).putExtra("title", "用户注册"))
        // The letter and the leading 2 are rejected by the server, so no code is kept for this
        // text.
        type(register, R.id.etMobileNumber, "2380013000a")
        click(register, R.id.tvCaptcha)
        toastSoon("手机号格式错误")
        assertFalse(server.store.smsCodes.containsKey("2380013000a"))
        assertNoScreenStarted()
    }

    /** The right password logs in; a wrong one is refused with the server's message. */
    @Test
    fun passwordLogin() {
        val mobile = phone(3)
        user(mobile, password = "abc123")
        val screen = open(LoginPassActivity::class.java)
        type(screen, R.id.etMobileNumber, mobile)
        type(screen, R.id.etPass, "abc124")
        click(screen, R.id.btLogin)
        toastSoon("账号或密码错误")
        assertNoScreenStarted()

        type(screen, R.id.etPass, "abc123")
        click(screen, R.id.btLogin)
        assertEquals(MainActivity::class.java.name, nextStarted().component!!.className)
        assertLoggedInAs(mobile)
    }

    /** Registering with a code, then setting a new password with a code; each password then logs in. */
    @Test
    fun registerThenResetPassword() {
        val mobile = phone(4)
        click(open(LoginActivity::class.java), R.id.tvRegist)
        val register = open(ResetPassActivity::class.java, nextStarted())
        type(register, R.id.etCaptcha, requestCode(register, mobile))
        type(register, R.id.etNewPass, "first1")
        type(register, R.id.etAffirmPass, "first1")
        click(register, R.id.btResetLogin)
        // Registering starts the password login screen.
        val toLogin = nextStarted()
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast())
        val login = open(LoginPassActivity::class.java, toLogin)
        // Nothing is typed before this click, yet the login succeeds as the registered number, so
        // the screen gets what it needs from the intent it was opened with.
        click(login, R.id.btLogin)
        // A freshly registered user has no profile yet, so the profile screen follows.
        assertEquals(InformationActivity::class.java.name, nextStarted().component!!.className)
        assertLoggedInAs(mobile)

        click(open(LoginPassActivity::class.java), R.id.tvForget)
        val reset = open(ResetPassActivity::class.java, nextStarted())
        type(reset, R.id.etCaptcha, requestCode(reset, mobile))
        type(reset, R.id.etNewPass, "second2")
        type(reset, R.id.etAffirmPass, "second2")
        click(reset, R.id.btResetLogin)
        toastSoon("设置成功")
        // The reset screen is already finishing when its success toast shows.
        assertTrue(reset.isFinishing)
        val again = open(LoginPassActivity::class.java)
        type(again, R.id.etMobileNumber, mobile)
        type(again, R.id.etPass, "second2")
        click(again, R.id.btLogin)
        // Only the new password is tried, and it logs in.
        assertEquals(InformationActivity::class.java.name, nextStarted().component!!.className)
    }

    /** WeChat is not installed on this phone, so its button says so and nothing starts. */
    @Test
    fun weChatLoginWithoutWeChat() {
        val screen = open(LoginActivity::class.java)
        // The button shows even when WeChat is absent; the check happens on tap.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.ivWchat).visibility)
        click(screen, R.id.ivWchat)
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast())
        assertNoScreenStarted()
        assertFalse(screen.isFinishing)
    }

    /** WeChat answers the sign-in through the app's WXEntryActivity, whose code logs in on the open login screen; the same WeChat identity is the same user again. */
    @Test
    fun weChatAnswerLogsInAsItsUser() {
        val users = synchronized(server.store) { server.store.users.size }
        // Two rounds with the same answer, each returning the uuid saved after it.
        val uuids = List(2) {
            val login = Robolectric.buildActivity(LoginActivity::class.java).setup()
            // as WeChat answers: through the SDK's message channel, with the granted SendAuth answer
            val answer = Bundle().apply {
                // The granted answer carries the code "wx-code", which ends up stored as the
                // user's weChatId.
                SendAuth.Resp().apply { code = "wx-code" }.toBundle(this)
                putString("wx_token_key", "com.tencent.mm.openapi.token")
            }
            // Sending to the app's own package makes the SDK start the app's entry activity, as
            // WeChat's own reply would.
            MMessageActV2.send(app, MMessageActV2.Args().apply { targetPkgName = app.packageName; bundle = answer; content = "weixin://sendresp" })
            val toEntry = nextStarted()
            // The entry activity must be exported, or another app could not start it.
            assertTrue(app.packageManager.getActivityInfo(toEntry.component!!, 0).exported)
            // The entry activity finishes at once after handing the code on.
            assertTrue(open(WXEntryActivity::class.java, toEntry).isFinishing)
            assertEquals(InformationActivity::class.java.name, nextStarted().component!!.className)
            // The login screen closes once the login is done, and it is destroyed before the next
            // round, so each round has only one login screen open.
            waitUntil { login.get().isFinishing }
            login.destroy()
            SpUtil.get(app, "userUuid", "") as String
        }
        assertEquals(uuids[0], uuids[1])
        synchronized(server.store) {
            // Two logins with one WeChat identity add only one user.
            assertEquals(users + 1, server.store.users.size)
            assertEquals("wx-code", Store.str(server.store.users[uuids[0]]!!, "weChatId"))
        }
    }
}
