/*
 * Tests the feedback form, the share and invite screens, the list-picker screen, the video feed
 * and the messages menu under Robolectric, against the in-process stub server. user writes
 * accounts straight into the server store, and login stores them on the phone the way the app's
 * own login does. opened skips started intents until the wanted screen appears, and http plays
 * another phone or a browser. The feed tests go through openFeed, which waits for the rooms tab's
 * pager and then selects the video page. clear removes the added users, their tokens, and their
 * feedback, income and video rows, and resets static fields kept on HotFragment and MainActivity.
 */
package com.melrimex.chat.melrimex

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.os.Looper
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.api.BasicCallback
import cn.qqtheme.framework.widget.WheelView
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.melrimex.chat.melrimex.Dynamic.DynamicFragment
import com.melrimex.chat.melrimex.dialog.ShareDialog
import com.melrimex.chat.melrimex.dvl.HotFragment
import com.melrimex.chat.melrimex.dvl.adapter.VideoAdapter
import com.melrimex.chat.melrimex.global.Constants
import com.melrimex.chat.melrimex.mvp.model.bean.UserBaseBean
import com.melrimex.chat.melrimex.ui.home.MainActivity
import com.melrimex.chat.melrimex.ui.message.MessageFragment
import com.melrimex.chat.melrimex.ui.mine.ChatRoomAndDymicFragment2
import com.melrimex.chat.melrimex.ui.mine.FeedBackActivity
import com.melrimex.chat.melrimex.ui.mine.HelpAndAdviceActivity
import com.melrimex.chat.melrimex.ui.mine.MyShareInfoActivity
import com.melrimex.chat.melrimex.ui.mine.ShareInfoActivity
import com.melrimex.chat.melrimex.ui.mine.WelViewAcivity
import com.melrimex.chat.melrimex.utils.SpUtil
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import stubserver.Store.str
import java.net.HttpURLConnection
import java.net.URL

/** Feedback, share and invite, the picker screen, the posts and video feed, the messages menu. */
@RunWith(RobolectricTestRunner::class)
class FeedTest : AppTest() {
    /**
     * A getter, so each use reads the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val added = ArrayList<String>()
    private val PW = "<jmessage-password>"   // the IM password MainActivity logs in with

    @Before
    fun normalMode() { Constants.IS_DEBUG = false }

    @After
    fun clear() {
        // Unlike the substring match of the call tests, these rows are removed only when userUuid
        // equals an added uuid.
        for (t in listOf("feedback", "income", "videos")) server.store.table(t).removeIf { str(it, "userUuid") in added }
        added.forEach { server.store.users.remove(it) }
        server.store.tokens.values.removeAll(added)
        // The static fields on HotFragment and MainActivity outlive a test, so they are reset to
        // known values.
        HotFragment.HOT = "1"
        MainActivity.webSocketDelegate = null
        MainActivity.messagelist = null
        JMessageClient.logout()
    }

    /**
     * Sets default fields first and runs fill after them, so fill can add fields or override them.
     * The nickname is "u" plus the mobile's last 4 digits, and userNumber is its last 6.
     */
    private fun user(mobile: String, type: String = "0", fill: JsonObject.() -> Unit = {}) = JsonObject().apply {
        for ((k, v) in listOf("uuid" to server.store.newUuid(), "mobile" to mobile, "nickName" to "u" + mobile.takeLast(4), "type" to type,
                "gender" to (if (type == "1") "0" else "1"), "isVip" to "0", "onLine" to "1", "anchorType" to "1", "userNumber" to mobile.takeLast(6))) addProperty(k, v)
        addProperty("balance", 0)
        fill()
        server.store.users[str(this, "uuid")] = this
        added += str(this, "uuid")
    }

    /** Logs the user in on this phone as LoginActivity stores it. */
    private fun login(u: JsonObject) {
        // A fresh token per login, mapped to the uuid in the store; the app reads it from SpUtil,
        // so the test does not keep it. isVip is always stored as "0".
        val token = server.store.newUuid().also { server.store.tokens[it] = str(u, "uuid") }
        val bean = Gson().fromJson(u, UserBaseBean::class.java)
        SpUtil.put(app, "userUuid", bean.uuid); SpUtil.put(app, "token", token)
        SpUtil.putUser(app, "userBase", bean); SpUtil.put(app, "isLogin", true)
        SpUtil.put(app, "userType", bean.type); SpUtil.put(app, "isVip", "0")
    }

    /**
     * Intents for other screens are drained and dropped until one names cls, which is then built
     * with that intent.
     */
    private fun <T : Activity> opened(cls: Class<T>): T {
        var intent = nextStarted()
        while (intent.component!!.className != cls.name) intent = nextStarted()
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /**
     * Walks the whole fragment tree, with each fragment followed by its child fragments.
     */
    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
    private inline fun <reified T> find(a: MainActivity) = fragments(a.supportFragmentManager).filterIsInstance<T>().firstOrNull()

    /** A request of the other phone (or a browser) to the server. */
    private fun http(path: String, token: String? = null, body: String? = null): ByteArray {
        val c = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        if (token != null) c.setRequestProperty("token", token)
        if (body != null) c.apply { requestMethod = "POST"; doOutput = true }.outputStream.use { it.write(body.toByteArray()) }
        return c.inputStream.readBytes()
    }

    /** Feedback from the help page: an empty opinion or phone is caught, a blank one refused, a full one stored. */
    @Test
    fun feedbackIsStoredAndEmptyOnesAreCaught() {
        val me = str(user("13970500001").also { login(it) }, "uuid")
        Robolectric.buildActivity(HelpAndAdviceActivity::class.java).setup().get().findViewById<View>(R.id.btSubmit).performClick()
        val form = opened(FeedBackActivity::class.java)
        val submit = form.findViewById<View>(R.id.btSubmit)
        // Empty opinion first: this toast shows.
        submit.performClick()
        assertEquals("请输入反馈意见", ShadowToast.getTextOfLatestToast())
        // Spaces pass the app's empty check, so the next missing field, the phone number, is
        // reported instead.
        form.findViewById<EditText>(R.id.etFeedBack).setText("   ")
        submit.performClick()
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast())
        form.findViewById<EditText>(R.id.etMobile).setText("13970500001")
        submit.performClick()                          // blank: the app sends it, the server refuses it
        // The third toast repeats the empty-opinion text, this time from the server's refusal of
        // the blank opinion.
        waitUntil { ShadowToast.showedToast("请输入反馈意见") && ShadowToast.shownToastCount() == 3 }
        assertFalse(form.isFinishing)
        assertTrue(server.store.table("feedback").none { str(it, "userUuid") == me })
        form.findViewById<EditText>(R.id.etFeedBack).setText("视频卡顿")
        submit.performClick()
        waitUntil { form.isFinishing }
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast())
        val f = server.store.table("feedback").single { str(it, "userUuid") == me }
        // With no pictures attached, the stored images field is empty.
        assertEquals(listOf("视频卡顿", "13970500001", ""), listOf("opinion", "phoneNumber", "images").map { str(f, it) })
    }

    /** This week's invite income, the invite list, the invite link and its page; sharing without WeChat. */
    @Test
    fun shareShowsInviteIncomeAndLinkWithoutWeChat() {
        val me = user("13970510001").also { login(it) }
        val code = "invite" + str(me, "userNumber")
        val friend = user("13970510002") { addProperty("channel", code) }
        val now = System.currentTimeMillis()
        // Three rows: an invite of 30 today, an invite of 50 forty days ago, and a gift of 99
        // today. Only the 30 counts for this week.
        for ((kind, amount, at) in listOf(Triple("invite", 30, now), Triple("invite", 50, now - 40 * 86_400_000L), Triple("gift", 99, now))) {
            server.store.table("income").add(Gson().toJsonTree(mapOf("uuid" to server.store.newId(), "userUuid" to str(me, "uuid"),
                    "fromUuid" to str(friend, "uuid"), "kind" to kind, "amount" to amount, "gmtCreate" to at)).asJsonObject)
        }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.tabMine).performClick()
        waitUntil { main.findViewById<View>(R.id.shareLayout) != null }
        main.findViewById<View>(R.id.shareLayout).performClick()
        val share = opened(ShareInfoActivity::class.java)
        waitUntil { share.findViewById<TextView>(R.id.count).text.toString() == "30" }
        share.findViewById<View>(R.id.toShare).performClick()
        val dialog = ShadowDialog.getLatestDialog() as ShareDialog
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast())
        assertFalse(dialog.findViewById<View>(R.id.weixin).performClick())   // no WeChat on the phone: the icon does nothing
        dialog.findViewById<View>(R.id.copyurl).performClick()
        assertEquals("已复制", ShadowToast.getTextOfLatestToast())
        // The copied link must carry the invite code, "invite" plus the user's userNumber, which
        // is also the friend's channel.
        val link = URL((app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString())
        assertEquals("channelCode=$code", link.query)
        // Fetched without the leading slash because http prefixes the server's base URL. The page
        // names the inviter and counts the one friend.
        val page = String(http(link.path.drop(1) + "?" + link.query), Charsets.UTF_8)
        assertTrue(page, page.contains(str(me, "nickName") + " 邀请你加入") && page.contains("已邀请 1 人"))

        share.findViewById<View>(R.id.shareMingxi).performClick()
        val list = opened(MyShareInfoActivity::class.java)
        // The friend appears once for each invite row, so twice; both invite amounts show, and the
        // gift does not.
        waitUntil { visibleTexts(list).count { it == "邀请——" + str(friend, "nickName") } == 2 }
        assertTrue(visibleTexts(list).containsAll(listOf("+30", "+50")))
        assertFalse(visibleTexts(list).contains("+99"))
    }

    /** The picker screen shows its title and items; confirm hands back the chosen one (code 1000), cancel nothing. */
    @Test
    fun pickerHandsBackTheChosenItem() {
        // The picker's items and title arrive as intent extras.
        val intent = Intent(app, WelViewAcivity::class.java).putExtra("arrayList", arrayListOf("北京", "上海", "广州"))
                .putExtra("arrayListTitile", "选择城市")
        val a = Robolectric.buildActivity(WelViewAcivity::class.java, intent).setup().get()
        assertEquals("选择城市", a.findViewById<TextView>(R.id.titile).text.toString())
        // The WheelView's first child is the NumberPicker that holds the items.
        val wheel = a.findViewById<WheelView>(R.id.wheelView).getChildAt(0) as NumberPicker
        assertEquals(listOf("北京", "上海", "广州"), wheel.displayedValues.toList())
        // NumberPicker's private setValueInternal, with notify true, selects index 2 as a scroll
        // would.
        ReflectionHelpers.callInstanceMethod<Any>(wheel, "setValueInternal",
                ClassParameter.from(Int::class.javaPrimitiveType, 2), ClassParameter.from(Boolean::class.javaPrimitiveType, true))
        a.findViewById<View>(R.id.tv_confirm).performClick()
        assertTrue(a.isFinishing)
        // Confirm returns result code 1000 with the chosen item under "text".
        assertEquals(1000 to "广州", shadowOf(a).resultCode to shadowOf(a).resultIntent.getStringExtra("text"))

        val b = Robolectric.buildActivity(WelViewAcivity::class.java, intent).setup().get()
        b.findViewById<View>(R.id.tv_cancel).performClick()
        assertTrue(b.isFinishing && shadowOf(b).resultCode == Activity.RESULT_CANCELED)
    }

    /** The rooms tab and its video page, as the user taps them: the feed fragment once it lists something. */
    private fun openFeed(): Pair<MainActivity, HotFragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.tabChat).performClick()
        // the tab's pages (and the header's tap) are set up when the tab first loads: it opens on the party page
        waitUntil {
            val pager = find<ChatRoomAndDymicFragment2>(main)?.view?.findViewById<ViewPager>(R.id.vpView)
            (pager?.adapter as FragmentPagerAdapter?)?.let { pager!!.currentItem == 1 && it.getItem(1).userVisibleHint } == true
        }
        // the video page, shown for a moment before the party page, pauses its video again 0.6 s and 1 s after it is left (timers)
        Thread.sleep(1100)
        main.findViewById<View>(R.id.hotFragmentRB).performClick()
        var hot: HotFragment? = null
        waitUntil {
            hot = find<HotFragment>(main)
            // Done once HotFragment has a view and its list holds at least one item.
            hot?.view != null && feed(hot!!).adapter!!.itemCount > 0
        }
        return main to hot!!
    }

    private fun feed(hot: HotFragment) = hot.view!!.findViewById<RecyclerView>(R.id.hotVideoList)

    /** The video page lists the stored posts, most clicks first; its header tab switches to newest first. */
    @Test
    fun feedListsStoredPostsHotThenNew() {
        login(user("13970530001"))
        val (main, hot) = openFeed()
        val tab = main.findViewById<TextView>(R.id.hotFragmentRB)
        fun names() = (feed(hot).adapter as VideoAdapter).let { a -> (0 until a.itemCount).map { a.getDataByPosition(it).userName } }
        // The seeded posts, listed by clicks with the highest first.
        assertEquals(listOf("若溪", "小鹿", "糖糖", "安琪", "小鹿", "可可", "木子"), names())
        assertEquals("Hot", tab.text.toString())
        // Tapping the header tab switches the order and its label.
        tab.performClick()
        waitUntil { names().first() == "木子" }
        assertEquals(listOf("木子", "小鹿", "若溪", "可可", "糖糖", "安琪", "小鹿"), names())
        assertEquals("New", tab.text.toString())
        // DynamicFragment's layout now has its binding: the fragment shows
        val dynamic = DynamicFragment.getInstance("")
        main.supportFragmentManager.beginTransaction().add(dynamic, "dynamic").commitNow()
        assertTrue(dynamic.view is LinearLayout)
    }

    /** An anchor's uploaded video is served by the server and plays on the feed's first page; a tap pauses and resumes it. */
    @Test
    fun feedPlaysTheStoredVideo() {
        val anchor = user("13970540001", "1")
        val token = server.store.newUuid().also { server.store.tokens[it] = str(anchor, "uuid") }
        // Uploads as the anchor with the body "an mp4"; the server stores a video row and answers
        // with its resourceUrl.
        val answer = String(http("upload/android/app?resourceType=1&contentType=video&ext=mp4", token, "an mp4"))
        val url = JsonParser().parse(answer).asJsonObject.getAsJsonObject("result").get("resourceUrl").asString
        // 1000 clicks puts this video first in the hot order, ahead of the seeded posts.
        server.store.table("videos").single { str(it, "userUuid") == str(anchor, "uuid") }.addProperty("clicks", 1000)
        // Tells ShadowMediaPlayer the URL holds 5000 ms of media, so the player can prepare and
        // start.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(5000, 0))
        login(user("13970540002"))
        val (_, hot) = openFeed()
        assertEquals(url, (feed(hot).adapter as VideoAdapter).getDataByPosition(0).resourceUrl)
        assertEquals("an mp4", String(http(url.removePrefix(server.baseUrl()))))   // served by the server itself
        var page: VideoAdapter.VideoViewHolder? = null
        // Polls until the first page's holder is laid out and its video is playing.
        waitUntil { page = feed(hot).findViewHolderForLayoutPosition(0) as VideoAdapter.VideoViewHolder?; page?.videoView?.isPlaying == true }
        val p = page!!
        // One tap pauses the video and shows the play icon; a second tap resumes it.
        p.itemView.performClick()
        assertFalse(p.videoView.isPlaying)
        assertEquals(View.VISIBLE, p.ivPlayer.visibility)
        p.itemView.performClick()
        assertTrue(p.videoView.isPlaying)
    }

    /** At the end of the feed's first page the next page is loaded and added below it. */
    @Test
    fun feedLoadsItsNextPageAtTheEnd() {
        val anchor = str(user("13970540003", "1"), "uuid")
        synchronized(server.store) {
            // 50 posts with no URL, no clicks and a creation time of 0, all locked under the store
            // so no request sees half of them.
            repeat(50) {
                server.store.table("videos").add(JsonObject().apply {
                    addProperty("uuid", server.store.newUuid()); addProperty("userUuid", anchor)
                    addProperty("resourceUrl", ""); addProperty("clicks", 0); addProperty("gmtCreate", 0)
                })
            }
        }
        login(user("13970540004"))
        val (_, hot) = openFeed()
        val rv = feed(hot)
        val a = rv.adapter as VideoAdapter
        waitUntil { a.itemCount == 50 }
        rv.scrollToPosition(49)
        waitUntil { rv.findViewHolderForLayoutPosition(49) != null }
        // the user's swipe ends on the last item
        for (state in listOf(RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_IDLE)) {
            // setScrollState is private: setting dragging and then idle tells the list's scroll
            // listener that a swipe has ended.
            ReflectionHelpers.callInstanceMethod<Any>(rv, "setScrollState", ClassParameter.from(Int::class.javaPrimitiveType, state))
        }
        waitUntil { a.itemCount > 50 }
        // Every uuid is distinct, so the added page repeats no item from the first.
        assertEquals(a.itemCount, (0 until a.itemCount).map { a.getDataByPosition(it).uuid }.toSet().size)
    }

    /** The messages menu marks every conversation read, and deletes all but the two rows kept on top (the pinned account, the notices), in the IM client too. */
    @Test
    fun messageMenuReadsAndDeletesAll() {
        val me = user("13970550001")
        // Three anchors whose mobiles end in 2 to 4, each of which will send one message.
        val others = (2..4).map { str(user("1397055000$it", "1"), "uuid") }
        for (u in others + str(me, "uuid")) http("im/register", body = "{\"userName\":\"$u\",\"password\":\"$PW\"}")
        login(me)
        var code = -1
        // Logs in to the IM client before MainActivity exists, so that the incoming messages
        // create the conversations.
        JMessageClient.login(str(me, "uuid"), PW, object : BasicCallback() { override fun gotResult(p0: Int, p1: String?) { code = p0 } })
        waitUntil { code == 0 }
        others.forEach { http("im/send", body = "{\"from\":\"$it\",\"to\":\"${str(me, "uuid")}\",\"text\":\"hi\"}") }
        // Each conversation holds the one unread "hi".
        waitUntil { others.all { JMessageClient.getSingleConversation(it)?.unReadMsgCnt == 1 } }
        val myLogin = JMessageClient.getMyInfo()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // MainActivity logs in to the IM client again, which loads the conversations anew: the list must be read from that login.
        waitUntil { JMessageClient.getMyInfo() !== myLogin }
        main.findViewById<View>(R.id.tabMessage).performClick()
        var list: MessageFragment? = null
        val service = "c1000000000000000000000000000001"   // the customer-service account of the seed, pinned on top
        waitUntil {
            list = find<MessageFragment>(main)
            // Ready when the list shows five rows, the three senders and the two pinned ones, with
            // the pinned two first.
            list?.conversationList?.map { it.targetId }?.let { it.size == 5 && it.take(2) == listOf(service, "23145992") } == true
        }
        // Opens the menu popup, taps the item, confirms the dialog, and runs the main looper's
        // pending work so its results show.
        fun menu(item: Int) {
            main.findViewById<View>(R.id.message_set).performClick()
            shadowOf(app).latestPopupWindow.contentView.findViewById<View>(item).performClick()
            (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(DialogAction.POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The first item marks all as read; each IM conversation must then have 0 unread.
        menu(R.id.setmessage_pop_text1)
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast())
        assertTrue(others.all { JMessageClient.getSingleConversation(it).unReadMsgCnt == 0 })

        // The second item deletes every row but the pinned two, and the IM client drops the
        // senders' conversations.
        menu(R.id.setmessage_pop_text2)
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(service, "23145992"), list!!.conversationList.map { it.targetId })
        others.forEach { assertNull(JMessageClient.getSingleConversation(it)) }
    }
}
