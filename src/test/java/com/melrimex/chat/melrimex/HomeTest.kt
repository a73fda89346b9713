/*
 * Exercises the home-side screens under Robolectric by building activities and waiting for what
 * the server store sends them: the anchor list and its refresh, the nearby page, the rankings,
 * search, visits and the recommendation dialog. newUser puts a user record in the store and
 * loginAs gives it a token and writes the same identity into SpUtil, so a test calls them before
 * building any screen. The uuids and tokens they create are collected in added and tokens and
 * removed after each test, together with the gifts and visits tables and two MainActivity statics.
 * names() reads nicknames off the view tree, so the tests can assert on displayed order without
 * going through adapters.
 */
package com.melrimex.chat.melrimex

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.support.v4.view.ViewPager
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.api.BasicCallback
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.melrimex.chat.melrimex.VideoCall.StartAVideoCall2Activity
import com.melrimex.chat.melrimex.dialog.TuiJianDialag
import com.melrimex.chat.melrimex.global.Constants
import com.melrimex.chat.melrimex.mvp.model.bean.UserBaseBean
import com.melrimex.chat.melrimex.ui.anchor.AnchorDetailActivity
import com.melrimex.chat.melrimex.ui.home.HomeUserAnchorActivity
import com.melrimex.chat.melrimex.ui.home.ListOfWeekFragment
import com.melrimex.chat.melrimex.ui.home.MainActivity
import com.melrimex.chat.melrimex.ui.home.NearbyFragment2
import com.melrimex.chat.melrimex.ui.home.RankingActivity
import com.melrimex.chat.melrimex.ui.home.SearchActivity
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

/** The home lists, nearby, rankings, search, who saw me and the recommendation pop-up. */
@RunWith(RobolectricTestRunner::class)
class HomeTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()
    private val added = ArrayList<String>()
    private val tokens = ArrayList<String>()
    /**
     * Nicknames of anchors the store already holds, in the order the home list is expected to show
     * them; the tests match only these and ignore all other text.
     */
    private val anchors = listOf("小鹿", "可可", "若溪", "安琪", "糖糖", "夏天", "木子", "阿杰")

    @Before
    fun normalMode() {
        // IS_DEBUG is a global flag shared by every test, so each one starts with it set to false.
        Constants.IS_DEBUG = false
    }

    @After
    fun clear() {
        added.forEach { server.store.users.remove(it) }
        tokens.forEach { server.store.tokens.remove(it) }
        // These tables are emptied entirely rather than by owner, so no test here can count on
        // rows left by another.
        listOf("gifts", "visits").forEach { server.store.table(it).clear() }
        // MainActivity keeps these in static fields; clearing them keeps one test's objects from
        // reaching the next.
        MainActivity.webSocketDelegate = null
        MainActivity.messagelist = null
    }

    /** Stores the login of a user on the server in the app, as LoginActivity.setLoginSuccessData does. */
    private fun loginAs(user: JsonObject): JsonObject {
        val token = server.store.newUuid()
        server.store.tokens[token] = Store.str(user, "uuid")
        tokens.add(token)
        val bean = Gson().fromJson(user, UserBaseBean::class.java)
        SpUtil.put(app, "userUuid", bean.uuid)
        SpUtil.put(app, "token", token)
        SpUtil.putUser(app, "userBase", bean)
        SpUtil.put(app, "isLogin", true)
        SpUtil.put(app, "userType", bean.type)
        // The bean's isVip can be null, and it is then saved as "0".
        SpUtil.put(app, "isVip", bean.isVip ?: "0")
        return user
    }

    /**
     * Type "1" makes an anchor and also sets anchorType to "1"; any other type leaves anchorType
     * empty. onLine and level are the values the refresh test raises to move a new anchor to the
     * top.
     */
    private fun newUser(mobile: String, nick: String = "u$mobile", type: String = "0", onLine: String = "0", level: Int = 1): JsonObject {
        val uuid = server.store.newUuid()
        val user = JsonObject().apply {
            addProperty("uuid", uuid); addProperty("mobile", mobile); addProperty("nickName", nick)
            addProperty("gender", "1"); addProperty("type", type); addProperty("isVip", "0"); addProperty("balance", "0")
            addProperty("onLine", onLine); addProperty("level", level); addProperty("anchorType", if (type == "1") "1" else "")
            addProperty("gmtCreate", System.currentTimeMillis())
        }
        server.store.users[uuid] = user
        added.add(uuid)
        return user
    }

    /** The known nicknames a view shows, in layout order. */
    private fun names(v: View, known: Collection<String>): List<String> {
        val out = ArrayList<String>()
        // A view that is not VISIBLE hides its whole subtree, so nothing beneath it is counted.
        if (v.visibility != View.VISIBLE) return out
        // Only a TextView whose whole text equals a known name counts; partial matches are
        // ignored.
        if (v is TextView && v.text.toString() in known) out.add(v.text.toString())
        // The walk is depth-first in child order. A group holding a TextView "A" and then a group
        // with a TextView "B" gives [A, B].
        if (v is ViewGroup) for (i in 0 until v.childCount) out.addAll(names(v.getChildAt(i), known))
        return out
    }

    /**
     * Each call adds one gift row with count 1. A time far in the past puts the gift outside any
     * current ranking period.
     */
    private fun gift(from: String, to: String, cost: Int, time: Long = System.currentTimeMillis()) =
            server.store.table("gifts").add(JsonObject().apply {
                addProperty("uuid", server.store.newId()); addProperty("senderUuid", from); addProperty("receiverUuid", to)
                addProperty("cost", cost); addProperty("count", 1); addProperty("gmtCreate", time)
            })

    @Test
    fun homeListShowsTheStoredAnchorsInOrderAndRefreshes() {
        loginAs(newUser("13900091001"))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The list may not be inflated yet, so the lookup is null-safe and the wait lasts until at
        // least one known name is on screen.
        waitUntil { main.findViewById<RecyclerView>(R.id.myRecyCle)?.let { names(it, anchors).isNotEmpty() } == true }
        val list = main.findViewById<RecyclerView>(R.id.myRecyCle)
        val shown = names(list, anchors)
        // Only the rows that were laid out are visible, so if five names show they must be the
        // first five of the expected order.
        assertEquals(anchors.take(shown.size), shown)
        // A new anchor of a higher level comes first after a pull to refresh (page 1 again).
        val star = newUser("13900091002", "新星", type = "1", onLine = "1", level = 9)
        val refresh = main.findViewById<SwipeRefreshLayout>(R.id.rLayout)
        // The refresh listener is private, so reflection reads mListener and calls onRefresh as a
        // pull would, without a touch gesture.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The new nickname is added to the known names so the wait can see it at the top.
        waitUntil { names(list, anchors + "新星").firstOrNull() == "新星" }
        // The old anchors keep their order after the new one, so it was placed before them rather
        // than replacing one.
        assertEquals(anchors.first(), names(list, anchors).first())
        // The refresh spinner must be off once the reload has finished.
        assertFalse(refresh.isRefreshing)
    }

    @Test
    fun nearbyStoresTheLocationAndListsByDistance() {
        val me = loginAs(newUser("13900091011", type = "1"))
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locations = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        // Both providers report the same fix, so whichever one the app reads gives 39.90, 116.40.
        for (provider in listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)) {
            locations.setProviderEnabled(provider, true)
            locations.setLastKnownLocation(provider, Location(provider).apply { latitude = 39.90; longitude = 116.40 })
        }
        // An anchor's home tab holds the nearby page (the third).
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil { main.findViewById<ViewPager>(R.id.vpView)?.adapter != null }
        main.findViewById<ViewPager>(R.id.vpView).currentItem = 2
        // Within 50 km of the caller, nearest first; the others follow the divider.
        val page = { main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<NearbyFragment2>().single().view!! }
        // 3 near, the divider row, then the 5 farther ones (asked for after the near ones arrive).
        waitUntil { page().findViewById<RecyclerView>(R.id.rvNear).adapter?.itemCount == 9 }
        assertEquals(listOf("小鹿", "夏天"), names(page(), anchors).take(2))
        // me is the record in the store, so the location the app sent can be read on it directly.
        assertEquals(39.90, me.get("latitude").asDouble, 1e-6)
        assertEquals(116.40, me.get("longitude").asDouble, 1e-6)
        // The city is filled in after the coordinates, hence a separate wait.
        waitUntil { Store.str(me, "cityCurrentCity") == "北京市" }
    }

    @Test
    fun rankingsSumTheGiftsOfThePeriod() {
        val rich = newUser("13900091021", "土豪甲")
        loginAs(newUser("13900091022"))
        val a1 = "a1000000000000000000000000000001"
        val a2 = "a1000000000000000000000000000002"
        gift(Store.str(rich, "uuid"), a2, 200)
        gift(Store.str(rich, "uuid"), a2, 100)
        gift(Store.str(rich, "uuid"), a1, 100)
        // This gift is the largest, but its time lies outside the week, so its receiver must not
        // appear on the week board.
        gift(Store.str(rich, "uuid"), "a1000000000000000000000000000003", 5000, time = 1_000_000L) // long ago
        val ranking = Robolectric.buildActivity(RankingActivity::class.java).setup().get()
        // The charm board opens on the week: most received first, old gifts left out.
        var week: View? = null
        // The fragments are created asynchronously, so each pass looks them up again until the top
        // name shows. a2 received 200 + 100 = 300, which beats a1's 100.
        waitUntil {
            week = ranking.supportFragmentManager.findFragmentByTag("charm")?.childFragmentManager?.fragments
                    ?.filterIsInstance<ListOfWeekFragment>()?.firstOrNull()?.view
            week?.findViewById<TextView>(R.id.tvNameOne_g)?.text == "安琪"
        }
        // 300 is the sum of a2's two gifts of the period.
        assertEquals("300", week!!.findViewById<TextView>(R.id.diamnd1).text.toString())
        assertEquals("小鹿", week!!.findViewById<TextView>(R.id.tvNameTwo_g).text.toString())
        assertFalse("夏天" in visibleTexts(ranking))
        // The guard board ranks the senders.
        ranking.findViewById<View>(R.id.tvGuard).performClick()
        // Switching to the guard board ranks by senders, so the only sender has to appear.
        waitUntil { "土豪甲" in visibleTexts(ranking) }
    }

    @Test
    fun searchFindsByIdOrNicknameAndRefusesEmptyQueries() {
        loginAs(newUser("13900091031"))
        val search = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        val query = search.findViewById<EditText>(R.id.cat_search_et)
        val commit = search.findViewById<View>(R.id.search_commit)
        val results = search.findViewById<RecyclerView>(R.id.rvList)
        // An empty query is refused on the screen at once, with no server call to wait for.
        commit.performClick()
        assertEquals("请输入昵称或ID", ShadowToast.getTextOfLatestToast())
        // The first query is an ID and the second a nickname; each must list exactly one anchor.
        for ((q, expected) in listOf("20002" to "安琪", "小鹿" to "小鹿")) {
            query.setText(q)
            commit.performClick()
            waitUntil { names(results, anchors) == listOf(expected) }
        }
        query.setText("无此人xyz")
        commit.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "搜索结果为空" }
        // When nothing matches, the result container is hidden.
        assertEquals(View.GONE, search.findViewById<View>(R.id.rLayout).visibility)
    }

    @Test
    fun aVisitIsRecordedAndShownToTheVisited() {
        val visitor = loginAs(newUser("13900091041", "访客乙"))
        val anchor = "a1000000000000000000000000000003"
        Robolectric.buildActivity(AnchorDetailActivity::class.java,
                Intent(app, AnchorDetailActivity::class.java).putExtra("targetUuid", anchor).putExtra("nikeName", "夏天")).setup()
        // Opening an anchor's detail page is enough to record a visit.
        waitUntil { server.store.select("visits") { Store.str(it, "targetUuid") == anchor }.isNotEmpty() }
        // visits is emptied after each test, so row 0 is this visit.
        assertEquals(Store.str(visitor, "uuid"), Store.str(server.store.table("visits")[0], "userUuid"))
        // The anchor's home: the "来访" page lists the visitor.
        loginAs(server.store.users[anchor]!!)
        val home = Robolectric.buildActivity(HomeUserAnchorActivity::class.java).setup().get()
        home.findViewById<ViewPager>(R.id.vpView).currentItem = 2
        waitUntil { "访客乙" in visibleTexts(home) }
    }

    @Test
    fun recommendationPopUpShowsStoredAnchorsAndCallsTheTappedOne() {
        val me = Gson().fromJson(loginAs(newUser("13900091051")), UserBaseBean::class.java)
        val perms = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        shadowOf(app).grantPermissions(*perms)
        // Signed up users have an IM account; the main screen signs in to it.
        var registered = false
        JMessageClient.register(me.uuid, "<jmessage-password>", object : BasicCallback() {
            // The flag is set for any result code, so the wait only ensures that the register call
            // has returned.
            override fun gotResult(code: Int, msg: String?) { registered = true }
        })
        waitUntil { registered }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Building MainActivity signs in to IM; getMyInfo becomes non-null once that has happened.
        waitUntil { JMessageClient.getMyInfo() != null }
        val offline = Gson().fromJson(server.store.users["a1000000000000000000000000000005"], UserBaseBean::class.java)
        // Calling an offline anchor: the user is told, and offered the anchors that take calls, online first.
        StartAVideoCall2Activity.startVideo(0, offline, me, main, false, true)
        waitUntil { ShadowDialog.getLatestDialog() is TuiJianDialag }
        val dialog = ShadowDialog.getLatestDialog()
        val rows = dialog.findViewById<RecyclerView>(R.id.tujian_recy)
        waitUntil { names(rows, anchors).size >= 2 }
        // Three rows in all, of which the first two, in either order, are the two expected
        // anchors.
        assertEquals(3, rows.adapter!!.itemCount)
        assertEquals(setOf("小鹿", "可可"), names(rows, anchors).take(2).toSet())
        // A tap starts a call to that anchor: without the camera permission it asks for it first.
        shadowOf(app).denyPermissions(*perms)
        rows.getChildAt(0).performClick()
        // The request is recorded on the main activity that hosts the dialog.
        assertTrue(shadowOf(main).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.CAMERA))
        dialog.findViewById<View>(R.id.close).performClick()
        assertFalse(dialog.isShowing)
    }
}
