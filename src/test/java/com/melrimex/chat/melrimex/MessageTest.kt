package com.melrimex.chat.melrimex

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import android.view.View
import java.time.Duration
import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.enums.MessageStatus
import cn.jpush.im.android.api.event.NotificationClickEvent
import cn.jpush.im.android.api.model.ChatRoomInfo
import cn.jpush.im.android.eventbus.EventBus
import cn.jpush.im.api.BasicCallback
import com.melrimex.chat.melrimex.global.Constants
import com.melrimex.chat.melrimex.jpush.MyReceiver
import com.melrimex.chat.melrimex.ui.home.MainActivity
import com.melrimex.chat.melrimex.ui.message.SystemNotifaActivity
import org.junit.Before
import org.robolectric.Shadows.shadowOf
import cn.jpush.im.android.api.content.TextContent
import cn.jpush.im.android.api.model.Message
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.melrimex.chat.melrimex.dialog.ChatReDiamandDialag
import com.melrimex.chat.melrimex.entity.AddMyMesaageEvent
import com.melrimex.chat.melrimex.mvp.model.bean.UserBaseBean
import com.melrimex.chat.melrimex.ui.adapter.ChatAdapter
import com.melrimex.chat.melrimex.ui.message.ChatActivity
import com.melrimex.chat.melrimex.ui.message.MessageFragment
import com.melrimex.chat.melrimex.utils.SpUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import stubserver.Store.str
import java.net.HttpURLConnection
import java.net.URL

/** Chat between two users over the IM stand-in, with the paid-text rule. */
@RunWith(RobolectricTestRunner::class)
class MessageTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()
    private val added = ArrayList<String>()
    private val PW = "<jmessage-password>"   // the IM password MainActivity logs in with
    private val SERVICE = "c1000000000000000000000000000001"   // the customer-service account of the seed

    @Before
    fun normalMode() {
        Constants.IS_DEBUG = false
    }

    @After
    fun clear() {
        MainActivity.webSocketDelegate = null
        MainActivity.messagelist = null
        JMessageClient.logout()
        added.forEach { server.store.users.remove(it) }
        server.store.tokens.values.removeAll(added)
    }

    private fun im(path: String, body: String? = null): JsonObject {
        val c = URL(server.baseUrl() + "im/" + path).openConnection() as HttpURLConnection
        if (body != null) {
            c.doOutput = true; c.requestMethod = "POST"
            c.setRequestProperty("Content-Type", "application/json")
            c.outputStream.use { it.write(body.toByteArray()) }
        }
        return JsonParser().parse(c.inputStream.bufferedReader().readText()).asJsonObject
    }

    /** A user on the server and on the IM relay (userName = uuid, as MainActivity logs in). */
    private fun user(mobile: String, type: String, balance: Int, textCost: Int = 0): String {
        val uuid = server.store.newUuid()
        server.store.users[uuid] = JsonObject().apply {
            addProperty("uuid", uuid); addProperty("mobile", mobile); addProperty("nickName", "u$mobile")
            addProperty("gender", if (type == "1") "0" else "1"); addProperty("type", type); addProperty("isVip", "0")
            addProperty("balance", balance); addProperty("textCost", textCost); addProperty("onLine", "1")
            addProperty("anchorType", "1")
        }
        added.add(uuid)
        im("register", "{\"userName\":\"$uuid\",\"password\":\"$PW\"}")
        return uuid
    }

    /** Logs the user in, in the app (as LoginActivity stores it) and on the IM stand-in. */
    private fun login(uuid: String) {
        val token = server.store.newUuid()
        server.store.tokens[token] = uuid
        val bean = Gson().fromJson(server.store.users[uuid], UserBaseBean::class.java)
        SpUtil.put(app, "userUuid", uuid); SpUtil.put(app, "token", token)
        SpUtil.putUser(app, "userBase", bean); SpUtil.put(app, "isLogin", true)
        SpUtil.put(app, "userType", bean.type); SpUtil.put(app, "isVip", "0")
        var code = -1
        JMessageClient.login(uuid, PW, object : BasicCallback() {
            override fun gotResult(p0: Int, p1: String?) { code = p0 }
        })
        waitUntil { code == 0 }
    }

    /** ChatActivity as UserDetailActivity opens it. */
    private fun chat(target: String): ChatActivity {
        val intent = Intent(app, ChatActivity::class.java).putExtra("target_id", target)
            .putExtra("target_app_key", JMessageClient.getMyInfo().appKey)   // both users of this app
            .putExtra("title", "u")
        return Robolectric.buildActivity(ChatActivity::class.java, intent).setup().get()
    }

    private fun received(uuid: String) = im("poll?user=$uuid&after=0").getAsJsonObject("result").getAsJsonArray("items")
        .filter { it.asJsonObject.get("kind").asString == "message" }
        .map { it.asJsonObject.getAsJsonObject("message").getAsJsonObject("content").get("text").asString }

    private fun shownTexts(a: ChatActivity) = ((a.findViewById<RecyclerView>(R.id.rvList).adapter as ChatAdapter).data)
        .mapNotNull { (it as Message).content as? TextContent }.map { it.text }

    private fun send(a: ChatActivity, text: String) {
        a.findViewById<EditText>(R.id.etContent).setText(text)
        a.findViewById<Button>(R.id.btnSend).performClick()
    }

    /** A busy main thread: ChatActivity's sendMessage has been answered by the relay before it goes on to set the callback. */
    class BusyMain {
        fun onEvent(e: AddMyMesaageEvent) {
            for (i in 0..500) if (e.mesaage.status != MessageStatus.send_success) Thread.sleep(10)
            Thread.sleep(100)
        }
    }

    /** The row of the open list that shows text. */
    private fun row(a: MainActivity, text: String): View {
        val found = ArrayList<View>()
        a.window.decorView.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        var row = found[0]
        while (row.parent !is RecyclerView) row = row.parent as View
        return row
    }

    /** A text reaches the anchor (counted even when the relay answers before the screen sets its callback), the anchor's answer shows in the open chat, leaving charges the texts. */
    @Test
    fun chatSendsReceivesAndCharges() {
        val anchor = user("13960000001", "1", 0, textCost = 10)
        val me = user("13960000002", "0", 100)
        login(me)
        val a = chat(anchor)
        waitUntil { a.everyCost == 10 }

        send(a, "")                                   // empty text: caught, nothing sent
        val busy = BusyMain().also { EventBus.getDefault().register(it) }
        send(a, "hello")
        EventBus.getDefault().unregister(busy)
        waitUntil { received(anchor) == listOf("hello") }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))   // the sent text joins the list 300 ms later
        assertTrue(shownTexts(a).contains("hello"))

        im("send", "{\"from\":\"$anchor\",\"to\":\"$me\",\"text\":\"hi back\"}")
        waitUntil { shownTexts(a).contains("hi back") }

        waitUntil { SpUtil.get(app, "uncount_message", 0) == 1 }
        // leaving reads the own profile that the screen asked for when it opened (getUserMine)
        waitUntil { ChatActivity::class.java.getDeclaredField("myUserBaseBean").apply { isAccessible = true }.get(a) != null }
        a.onBackPressed()                             // the sent text is charged on the server
        waitUntil { server.store.users[me]!!.get("balance").asInt == 90 }
        waitUntil { a.isFinishing }
    }

    /** Refusal: with fewer diamonds than a text costs, the recharge dialog shows and nothing is sent. */
    @Test
    fun tooFewDiamondsSendsNothing() {
        val anchor = user("13960000003", "1", 0, textCost = 10)
        val me = user("13960000004", "0", 5)
        login(me)
        val a = chat(anchor)
        waitUntil { a.everyCost == 10 }
        send(a, "hello")
        waitUntil { ShadowDialog.getLatestDialog() is ChatReDiamandDialag }
        Thread.sleep(300)
        assertTrue(received(anchor).isEmpty())
        assertEquals(5, server.store.users[me]!!.get("balance").asInt)
    }

    /** The conversation list shows the last message and the unread count; opening the chat resets it. */
    @Test
    fun conversationListShowsLastMessageAndUnread() {
        val other = user("13960000008", "1", 0)
        val me = user("13960000009", "0", 0)
        login(me)
        im("send", "{\"from\":\"$other\",\"to\":\"$me\",\"text\":\"first\"}")
        im("send", "{\"from\":\"$other\",\"to\":\"$me\",\"text\":\"last one\"}")
        waitUntil { JMessageClient.getSingleConversation(other)?.unReadMsgCnt == 2 }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.tabMessage).performClick()
        waitUntil { visibleTexts(main).containsAll(listOf("last one", "2")) }
        // The customer-service account is pinned on top, with its greeting, sent once
        val greeting = synchronized(server.store) { str(server.store.users[SERVICE]!!, "accost") }
        waitUntil { visibleTexts(main).contains(greeting) && SpUtil.get(app, "sended", "0") == "1" }
        val top = row(main, greeting)
        assertEquals(0, (top.parent as RecyclerView).getChildAdapterPosition(top))
        assertEquals(View.VISIBLE, top.findViewById<View>(R.id.tvConversationTop).visibility)
        synchronized(server.store) { assertEquals(1, server.store.table("imMessages").count { str(it, "from") == SERVICE && str(it, "to") == me }) }
        row(main, "last one").performClick()
        val opened = nextStarted()
        assertEquals(other, opened.getStringExtra("target_id"))
        Robolectric.buildActivity(ChatActivity::class.java, opened).setup()
        assertEquals(0, JMessageClient.getSingleConversation(other)!!.unReadMsgCnt)
    }

    /** A notice for this user counts on the notice row (under the pinned account); opening the row resets it, and notices show there. */
    @Test
    fun systemNoticesShowRoomMessages() {
        val me = user("13960000005", "0", 0)
        login(me)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.tabMessage).performClick()
        var list: MessageFragment? = null
        waitUntil {
            list = main.supportFragmentManager.findFragmentByTag("tab3")?.childFragmentManager?.findFragmentByTag("MessageFragment") as MessageFragment?
            list?.conversationList?.getOrNull(1)?.targetInfo is ChatRoomInfo
                && synchronized(server.store) { server.store.table("imRoomMembers").any { str(it, "userName") == me } }
        }
        val rows = list!!.view!!.findViewById<RecyclerView>(R.id.rvList)
        im("chatroom/send", "{\"roomId\":\"23145992\",\"text\":\"notice one\",\"extras\":{\"uuid\":\"$me\"}}")
        fun count() = rows.findViewHolderForAdapterPosition(1)?.itemView?.findViewById<TextView>(R.id.tvConversationUnread)
        waitUntil { count()?.visibility == View.VISIBLE && count()?.text == "1" }
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val a = Robolectric.buildActivity(SystemNotifaActivity::class.java, nextStarted()).setup().get()
        waitUntil { count()?.visibility == View.GONE }
        im("chatroom/send", "{\"roomId\":\"23145992\",\"text\":\"notice two\"}")
        waitUntil { a.newsAdapter!!.data.any { (it.content as? TextContent)?.text == "notice two" } }
    }

    /** A pushed notification that carries no extras is posted too. */
    @Test
    fun pushWithoutExtrasIsPosted() {
        MyReceiver().onReceive(app, Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED").putExtra("cn.jpush.android.MESSAGE", "plain"))
        val n = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(2)
        assertEquals("plain", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }

    /** A pushed notification is posted and opens the main screen with its own extras; a click on an IM notification opens that chat. */
    @Test
    fun pushNotificationsOpen() {
        for (text in listOf("first", "pushed")) MyReceiver().onReceive(app, Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED")
            .putExtra("cn.jpush.android.MESSAGE", text).putExtra("cn.jpush.android.EXTRA", "{}"))
        val n = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(2)
        assertEquals("pushed", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals(MainActivity::class.java.name, shadowOf(n.contentIntent).savedIntent.component!!.className)
        assertEquals("pushed", shadowOf(n.contentIntent).savedIntent.getStringExtra("cn.jpush.android.MESSAGE"))   // the second push's tap

        val other = user("13960000006", "1", 0)
        val me = user("13960000007", "0", 0)
        login(me)
        im("send", "{\"from\":\"$other\",\"to\":\"$me\",\"text\":\"ping\"}")
        var msg: Message? = null
        waitUntil { msg = JMessageClient.getSingleConversation(other)?.latestMessage; msg != null }
        EventBus.getDefault().post(NotificationClickEvent(msg))
        val opened = nextStarted()
        assertEquals(ChatActivity::class.java.name, opened.component!!.className)
        assertEquals(other, opened.getStringExtra("target_id"))
    }
}
