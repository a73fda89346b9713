/*
 * Robolectric tests that drive the app's first-login, settings, read-only and banned-account
 * screens against the stub server held in server.store. Each test seeds a user with loggedIn,
 * which writes it both to the server's users and tokens and to the phone's SpUtil preferences. The
 * test then builds an activity, clicks its views and follows each screen it starts via
 * nextStarted, checking both the screens and the server's JSON. Changes to the store are made
 * while holding its lock, and clearServer undoes each test's users, tokens and certifications
 * afterwards.
 */
package com.melrimex.chat.melrimex

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.api.BasicCallback
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.melrimex.chat.melrimex.base.BaseActivity
import com.melrimex.chat.melrimex.mvp.model.bean.ActivityMessage
import com.melrimex.chat.melrimex.mvp.model.bean.UserBaseBean
import com.melrimex.chat.melrimex.net.exception.RetrofitManager
import com.melrimex.chat.melrimex.ui.home.BannerDetailActivity
import com.melrimex.chat.melrimex.ui.home.MainActivity
import com.melrimex.chat.melrimex.ui.login.AgreenmentActivity
import com.melrimex.chat.melrimex.ui.login.InformationActivity
import com.melrimex.chat.melrimex.ui.login.LabelActivity
import com.melrimex.chat.melrimex.ui.login.LoginActivity
import com.melrimex.chat.melrimex.ui.mine.AboutActivity
import com.melrimex.chat.melrimex.ui.mine.AddPersonalAnchorActivity
import com.melrimex.chat.melrimex.ui.mine.AddUsActivity
import com.melrimex.chat.melrimex.ui.mine.ForbiddenActivity
import com.melrimex.chat.melrimex.ui.mine.HelpAndAdviceActivity
import com.melrimex.chat.melrimex.ui.mine.SetActivity
import com.melrimex.chat.melrimex.utils.SpUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.Store.str

/** The first-login profile and labels, the read-only pages, logout and banned accounts. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest : AppTest() {
    /**
     * A getter, so each use asks RuntimeEnvironment for the current application rather than
     * keeping one from construction.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The uuids loggedIn created during the current test, so clearServer removes exactly those and
     * leaves other users in the store alone.
     */
    private val added = ArrayList<String>()

    @After
    fun clearServer() = synchronized(server.store) {
        // Removing from the values view deletes the map entries, so every token that maps to the
        // user goes, not just the one loggedIn made.
        added.forEach { uuid -> server.store.users.remove(uuid); server.store.tokens.values.removeIf { it == uuid } }
        // Emptied after each test because readOnlyPagesOpenWithTheirContent adds an under-review
        // row that would otherwise change what the AddUs screen shows in later tests.
        server.store.table("certifications").clear()
    }

    /** A user on the server, logged in on this phone as LoginActivity.setLoginSuccessData stores it. */
    private fun loggedIn(mobile: String, fill: JsonObject.() -> Unit = {}): JsonObject {
        // The uuid and the token both come from newUuid, so each call yields a fresh user and a
        // fresh login token.
        val uuid = server.store.newUuid()
        val token = server.store.newUuid()
        val u = JsonObject().apply {
            // The default nickname is built from the mobile's last four digits, e.g. 13800006002
            // gives 用户6002, which profileWithAnExpiredLoginGoesBackToLogin expects to be left
            // unchanged.
            addProperty("uuid", uuid); addProperty("mobile", mobile); addProperty("nickName", "用户" + mobile.takeLast(4))
            addProperty("type", "0"); addProperty("isVip", "0"); addProperty("balance", "0")
            addProperty("stopStatus", "0"); addProperty("isDelete", "0"); addProperty("gmtBirthday", "1998-01-01 00:00:00")
            addProperty("emotional", "单身"); addProperty("height", 170); addProperty("age", 26)
            // fill runs after the defaults, so a caller can override them, e.g. setting isDelete
            // to "1" for a banned account.
            fill()
        }
        // The same JsonObject goes into the store and is returned, so tests read server-side edits
        // through u without fetching it again.
        synchronized(server.store) { server.store.users[uuid] = u; server.store.tokens[token] = uuid }
        added += uuid
        SpUtil.put(app, "userUuid", uuid)
        SpUtil.put(app, "token", token)
        // userBase is parsed from the same JSON, so the phone's cached profile starts identical to
        // the server's.
        SpUtil.putUser(app, "userBase", Gson().fromJson(u, UserBaseBean::class.java))
        SpUtil.put(app, "isLogin", true)
        SpUtil.put(app, "nickName", str(u, "nickName"))
        return u
    }

    private fun <T : Activity> open(intent: Intent, cls: Class<T>): T {
        // Fails fast if the started intent targets another screen, before building that activity
        // with setup.
        assertEquals(cls.name, intent.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    private fun layOut(a: Activity) {
        // Exact specs force the decor view to the given pixel sizes whatever the content wants.
        val spec = { px: Int -> View.MeasureSpec.makeMeasureSpec(px, View.MeasureSpec.EXACTLY) }
        // A fixed 720x1280 layout pass makes RecyclerViews create their child views, so getChildAt
        // and visible text checks have something to read.
        a.window.decorView.apply { measure(spec(720), spec(1280)); layout(0, 0, 720, 1280) }
    }

    /**
     * Waits until loading ends and the adapter has items, then lays out, so the returned list
     * already holds child views.
     */
    private fun labelsShown(a: LabelActivity): RecyclerView = a.findViewById<RecyclerView>(R.id.rvLabelList).also { rv ->
        waitUntil { a.findViewById<View>(R.id.progressBar).visibility == View.GONE && rv.adapter!!.itemCount > 0 }
        layOut(a)
    }

    @Test
    fun firstLoginProfileAndLabelsAreSavedAndReadBack() {
        val u = loggedIn("13800006001")
        val info = Robolectric.buildActivity(InformationActivity::class.java).setup().get()
        info.findViewById<EditText>(R.id.inforation_editxt).setText("小雨")
        // The saved gender is expected to be "0" once clRight is clicked before btNext.
        info.findViewById<View>(R.id.clRight).performClick()
        info.findViewById<View>(R.id.btNext).performClick()
        val labels = open(nextStarted(), LabelActivity::class.java)
        // Read straight from the stored JSON object, which the server edited when btNext was
        // handled.
        assertEquals("小雨", str(u, "nickName"))
        assertEquals("0", str(u, "gender"))
        assertEquals("1998-01-01 00:00:00", str(u, "gmtBirthday"))

        val rv = labelsShown(labels)
        // The children must show the four labels in this order; child 2 is 知性.
        assertEquals(listOf("温柔", "可爱", "知性", "御姐"), (0 until rv.childCount).map { (rv.getChildAt(it).findViewById<TextView>(R.id.tv_text)).text.toString() })
        // Only 知性 is clicked, yet the saved tag expects 温柔 too, so 温柔 must already be selected
        // when the list appears.
        rv.getChildAt(2).performClick()
        labels.findViewById<View>(R.id.btNext).performClick()
        val main = nextStarted()
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        // MainActivity is started with new_user set to "001" after the first-login labels are
        // saved.
        assertEquals("001", main.getStringExtra("new_user"))
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast())
        assertEquals("温柔 知性", str(u, "tag"))

        // Read back through the app's own query of the logged-in user.
        BaseActivity.getUserMine(app)
        // getUserMine answers asynchronously, so the test polls until the cached userBase carries
        // the new tag.
        waitUntil { SpUtil.getUser(app, "userBase")?.tag == "温柔 知性" }
        val back = SpUtil.getUser(app, "userBase")!!
        assertEquals("小雨", back.nickName)
        assertEquals("0", back.gender)
    }

    @Test
    fun profileWithAnExpiredLoginGoesBackToLogin() {
        val u = loggedIn("13800006002")
        val info = Robolectric.buildActivity(InformationActivity::class.java).setup().get()
        // The token is dropped after the screen is built, so only the save request meets the
        // expired login.
        synchronized(server.store) { server.store.tokens.values.removeIf { it == str(u, "uuid") } }
        info.findViewById<EditText>(R.id.inforation_editxt).setText("小雨")
        info.findViewById<View>(R.id.btNext).performClick()
        open(nextStarted(), LoginActivity::class.java)
        assertEquals("请重新登录", ShadowToast.getTextOfLatestToast())
        assertTrue(info.isFinishing)
        // The rejected save must leave the server's nickname at its default.
        assertEquals("用户6002", str(u, "nickName"))
    }

    @Test
    fun returningUserWithAnImAccountIsLoggedInToMessaging() {
        val uuid = str(loggedIn("13800006005"), "uuid")
        // The IM account was made on an earlier visit to this screen, so registering it again fails.
        var registered = false
        // The callback sets the flag whatever code it gets, because the test only needs the
        // registration attempt to have finished.
        JMessageClient.register(uuid, "<jmessage-password>", object : BasicCallback() {
            override fun gotResult(code: Int, msg: String?) { registered = true }
        })
        waitUntil { registered }
        // Logging out first means the later login to messaging can only come from building
        // InformationActivity.
        JMessageClient.logout()
        Robolectric.buildActivity(InformationActivity::class.java).setup()
        // Passes once the messaging client's logged-in user name equals the app user's uuid.
        waitUntil { JMessageClient.getMyInfo()?.userName == uuid }
    }

    @Test
    fun switchingTheLabelGenderDropsTheOtherGendersChoice() {
        val u = loggedIn("13800006003")
        val labels = Robolectric.buildActivity(LabelActivity::class.java).setup().get()
        labelsShown(labels)
        // Switches the label gender, which reloads the list.
        labels.findViewById<View>(R.id.clRight).performClick()
        val rv = labels.findViewById<RecyclerView>(R.id.rvLabelList)
        // The reloaded list must finish loading and be laid out again before its first child is
        // read.
        waitUntil { labels.findViewById<View>(R.id.progressBar).visibility == View.GONE }
        layOut(labels)
        assertEquals("阳光", rv.getChildAt(0).findViewById<TextView>(R.id.tv_text).text.toString())
        labels.findViewById<View>(R.id.btNext).performClick()
        assertEquals(MainActivity::class.java.name, nextStarted().component!!.className)
        // Only 阳光 is saved, so no label chosen under the previous gender survives the switch.
        assertEquals("阳光", str(u, "tag"))
    }

    @Test
    fun readOnlyPagesOpenWithTheirContent() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<View>(R.id.tvLogin).performClick()
        val agreement = open(nextStarted(), AgreenmentActivity::class.java)
        assertEquals("蜜语视频交友协议", agreement.supportActionBar!!.title)
        // The WebView shadow records the last URL given to loadUrl, so this checks the agreement
        // page without fetching it.
        assertEquals("https://cdn.chatapp.example/userAgreement/index.html", shadowOf(agreement.findViewById<WebView>(R.id.web)).lastLoadedUrl)

        // A gender is set here, unlike the default user, before opening the settings and "my"
        // screens.
        loggedIn("13800006004") { addProperty("gender", "0") }
        val set = Robolectric.buildActivity(SetActivity::class.java).setup().get()
        set.findViewById<View>(R.id.clAbout).performClick()
        val about = open(nextStarted(), AboutActivity::class.java)
        assertEquals("1.0", about.findViewById<TextView>(R.id.textView26).text.toString())
        set.findViewById<View>(R.id.clHelp).performClick()
        val help = open(nextStarted(), HelpAndAdviceActivity::class.java)
        // The help list loads asynchronously; exactly four entries are expected before laying out.
        waitUntil { help.findViewById<RecyclerView>(R.id.listRecyView).adapter?.itemCount == 4 }
        layOut(help)
        assertTrue(visibleTexts(help).containsAll(listOf("通知权限", "悬浮窗权限", "应用详情", "自启动管理")))

        // The "my" page's "join us" entry of a user who never applied: the apply buttons and agreement links carry their
        // words, and applying opens an application that is not locked under review.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.tabMine).performClick()
        // The "my" tab's fragment is added after the click, so its entry view may not exist at
        // once.
        waitUntil { main.findViewById<View>(R.id.fragment_mine_addUs_conl2) != null }
        main.findViewById<View>(R.id.fragment_mine_addUs_conl2).performClick()
        var next = nextStarted()
        // Starts of other screens are passed over until AddUsActivity's intent appears.
        while (next.component!!.className != AddUsActivity::class.java.name) next = nextStarted()
        val join = open(next, AddUsActivity::class.java)
        assertEquals(listOf("立即申请", "《服务协议》", "快速申请", "《服务协议》"), listOf(R.id.startLayout, R.id.addUsAgreement,
                R.id.startLayout1, R.id.addUsAgreement1).map { join.findViewById<TextView>(it).text.toString() })
        join.findViewById<View>(R.id.startLayout).performClick()
        // An enabled commit button shows the application form is not locked under review.
        assertTrue(open(nextStarted(), AddPersonalAnchorActivity::class.java).findViewById<View>(R.id.commit).isEnabled)

        // The "my" page's real-name entry, with an application under review.
        synchronized(server.store) {
            // A certification row for the current user with handle "0" is expected to put the
            // button into its 审核中 state.
            server.store.table("certifications").add(JsonObject().apply { addProperty("userUuid", SpUtil.get(app, "userUuid", "") as String); addProperty("handle", "0") })
        }
        // The title extra 实名认证 selects the real-name variant of the screen, whose heading is
        // checked below.
        val addUs = Robolectric.buildActivity(AddUsActivity::class.java, Intent(app, AddUsActivity::class.java).putExtra("title", "实名认证")).setup().get()
        waitUntil { addUs.findViewById<TextView>(R.id.startLayout).text.toString() == "审核中" }
        assertEquals(View.VISIBLE, addUs.findViewById<View>(R.id.tishi).visibility)
        assertEquals("实名认证", addUs.findViewById<TextView>(R.id.addUs).text.toString())

        // A banner from the server's list, opened as the live page's banner click opens it.
        val banner = RetrofitManager.service.getActivityMessageData(ActivityMessage("0")).blockingFirst().result.activityDtoList.first { it.type == "1" }
        val page = Robolectric.buildActivity(BannerDetailActivity::class.java, Intent(app, BannerDetailActivity::class.java)
                .putExtra("activityName", banner.activityName).putExtra("activityImg", banner.activityImg)).setup().get()
        assertEquals("新人福利", page.supportActionBar!!.title)
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.ivIcon).visibility)
    }

    /**
     * Shared by both sign-out paths: the next screen must be LoginActivity, the login flag, token
     * and cached user must be cleared, and the server must no longer know the token.
     */
    private fun assertSignedOut(token: String) {
        open(nextStarted(), LoginActivity::class.java)
        assertFalse(SpUtil.get(app, "isLogin", false) as Boolean)
        assertEquals("", SpUtil.get(app, "token", ""))
        assertNull(SpUtil.getUser(app, "userBase"))
        assertFalse(synchronized(server.store) { server.store.tokens.containsKey(token) })
    }

    @Test
    fun logoutClearsTheStoredLoginAndReturnsToLogin() {
        loggedIn("13800006005")
        val token = SpUtil.get(app, "token", "") as String
        val set = Robolectric.buildActivity(SetActivity::class.java).setup().get()
        set.findViewById<View>(R.id.btLoginOut).performClick()
        assertSignedOut(token)
        assertTrue(set.isFinishing)
    }

    /** The first ForbiddenActivity that MainActivity starts (other screens it starts are passed over). */
    private fun forbiddenFromMain(): ForbiddenActivity {
        // Building MainActivity with a user whose isDelete is "1" is expected to lead to
        // ForbiddenActivity.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        var next = nextStarted()
        // Skips any other screens MainActivity starts first.
        while (next.component!!.className != ForbiddenActivity::class.java.name) next = nextStarted()
        return open(next, ForbiddenActivity::class.java)
    }

    @Test
    fun bannedAccountReachesForbiddenAndCanOnlySignOut() {
        loggedIn("13800006006") { addProperty("isDelete", "1"); addProperty("deleteNote", "发布违规内容") }
        val token = SpUtil.get(app, "token", "") as String
        val forbidden = forbiddenFromMain()
        assertEquals("发布违规内容", forbidden.findViewById<TextView>(R.id.my_contentCause).text.toString())
        // The expected title keeps its leading space.
        assertEquals(" 禁用提示", forbidden.supportActionBar!!.title)
        forbidden.findViewById<View>(R.id.btLoginOut).performClick()
        assertSignedOut(token)
    }

    @Test
    fun liftedBanLeavesForbiddenForMain() {
        val u = loggedIn("13800006007") { addProperty("isDelete", "1") }
        val forbidden = forbiddenFromMain()
        // u is the stored object, so this lifts the ban on the server side under the store's lock.
        synchronized(server.store) { u.addProperty("isDelete", "0") }
        // Re-reading the user after the ban is lifted must start MainActivity and finish the
        // forbidden screen.
        BaseActivity.getUserMine(app)
        assertEquals(MainActivity::class.java.name, nextStarted().component!!.className)
        assertTrue(forbidden.isFinishing)
    }
}
