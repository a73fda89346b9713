package com.melrimex.chat.melrimex

import android.Manifest
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.melrimex.chat.melrimex.global.Constants
import com.melrimex.chat.melrimex.mvp.model.bean.UserBaseBean
import com.melrimex.chat.melrimex.ui.home.MainActivity
import com.melrimex.chat.melrimex.ui.mine.ChatRoomFragment
import com.melrimex.chat.melrimex.ui.mine.ChatRoomVoiceActivity
import com.melrimex.chat.melrimex.ui.mine.CreateChatRoomActivity
import com.melrimex.chat.melrimex.ui.mine.CreateWhichActivity
import com.melrimex.chat.melrimex.utils.SpUtil
import org.junit.After
import org.junit.Assert.assertEquals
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
import stubserver.Store.str

/** J31–J36: the room lists, creating a room, a voice room's seats, leaving. */
@RunWith(RobolectricTestRunner::class)
class RoomTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()
    private val added = ArrayList<String>()
    private val ownerTokens = ArrayList<String>()

    @Before
    fun normalMode() {
        Constants.IS_DEBUG = false
    }

    @After
    fun clear() {
        server.store.table("resources").removeIf { str(it, "userUuid") in added }
        server.store.table("rooms").removeIf { str(it, "userUuid") in added }
        listOf("roomMembers", "seats", "seatRequests").forEach { t -> server.store.table(t).removeIf { str(it, "userUuid") in added } }
        server.store.tokens.keys.removeAll(ownerTokens)
        added.forEach { server.store.users.remove(it) }
        server.store.tokens.values.removeAll(added)
        MainActivity.webSocketDelegate = null
        MainActivity.messagelist = null
    }

    /** A user on the server, stored in the app as a login stores it. */
    private fun loggedIn(mobile: String): JsonObject {
        val uuid = server.store.newUuid()
        val user = JsonObject().apply {
            addProperty("uuid", uuid); addProperty("mobile", mobile); addProperty("nickName", "u$mobile")
            addProperty("gender", "1"); addProperty("type", "0"); addProperty("isVip", "0"); addProperty("balance", "0")
            addProperty("onLine", "0")
        }
        server.store.users[uuid] = user
        added.add(uuid)
        val token = server.store.newUuid()
        server.store.tokens[token] = uuid
        val bean = Gson().fromJson(user, UserBaseBean::class.java)
        SpUtil.put(app, "userUuid", uuid); SpUtil.put(app, "token", token)
        SpUtil.putUser(app, "userBase", bean); SpUtil.put(app, "isLogin", true)
        SpUtil.put(app, "userType", bean.type); SpUtil.put(app, "isVip", "0")
        return user
    }

    private fun openPartyList(): Pair<MainActivity, ChatRoomFragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.tabChat).performClick()
        var list: ChatRoomFragment? = null
        waitUntil {
            list = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                    .filterIsInstance<ChatRoomFragment>().firstOrNull()
            list?.recommendAdapter?.data?.isNotEmpty() == true
        }
        return main to list!!
    }

    @Test
    fun partyTabListsTheOpenRoomsWithTheServersCounts() {
        loggedIn("13900310001")
        val rooms = openPartyList().second.recommendAdapter!!.data
        // Voice and video rooms, the fullest first: 8002 has its owner and one speaker on a seat.
        assertEquals(listOf("8002", "8003", "8001"), rooms.map { it.roomId })
        assertEquals(listOf(2, 1, 1), rooms.map { it.count })
        assertEquals(listOf(5, 6, 6), rooms.map { it.seatCount })
        assertEquals("晚安电台", rooms[0].roomName)
    }

    @Test
    fun createdVoiceRoomIsStoredAndTheCreatorEntersIt() {
        val me = loggedIn("13900320001")
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val which = Robolectric.buildActivity(CreateWhichActivity::class.java).setup().get()
        which.findViewById<View>(R.id.tab3).performClick()
        val formIntent = nextStarted()
        assertEquals(CreateChatRoomActivity::class.java.name, formIntent.component!!.className)
        // No background uploaded yet: the form has no cover and refuses to create.
        var form = Robolectric.buildActivity(CreateChatRoomActivity::class.java, formIntent).setup().get()
        waitUntil { ShadowToast.showedToast("您还没有上传过聊天背景图") }
        form.findViewById<EditText>(R.id.editname).setText("周末歌会")
        form.findViewById<EditText>(R.id.dec).setText("一起来唱歌")
        form.findViewById<View>(R.id.to_create).performClick()
        assertEquals("请选择房间图片", ShadowToast.getTextOfLatestToast())
        // With a stored background it becomes the cover; an empty name is caught first.
        server.store.table("resources").add(JsonObject().apply {
            addProperty("uuid", server.store.newId()); addProperty("userUuid", str(me, "uuid"))
            addProperty("resourceType", "3"); addProperty("resourceUrl", "http://img/bg.jpg"); addProperty("gmtCreate", 1)
        })
        form = Robolectric.buildActivity(CreateChatRoomActivity::class.java, formIntent).setup().get()
        waitUntil { form.imageUrl.isNotEmpty() }
        form.findViewById<View>(R.id.to_create).performClick()
        assertEquals("请编辑房间名", ShadowToast.getTextOfLatestToast())
        form.findViewById<EditText>(R.id.editname).setText("周末歌会")
        form.findViewById<EditText>(R.id.dec).setText("一起来唱歌")
        form.findViewById<View>(R.id.to_create).performClick()
        val room = nextStarted()
        assertEquals(ChatRoomVoiceActivity::class.java.name, room.component!!.className)
        assertTrue(form.isFinishing)
        val stored = server.store.table("rooms").single { str(it, "userUuid") == str(me, "uuid") }
        assertEquals(listOf("周末歌会", "一起来唱歌", "http://img/bg.jpg", "2", "0"),
                listOf("roomName", "roomRemark", "cover", "roomType", "status").map { str(stored, it) })
        assertTrue(server.store.table("roomMembers").any { str(it, "roomId") == str(stored, "roomId") && str(it, "userUuid") == str(me, "uuid") })
    }

    @Test
    fun voiceRoomMemberAsksToSpeakTheOwnerAgreesAndTheMemberLeaves() {
        val me = str(loggedIn("13900330001"), "uuid")
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val (main, list) = openPartyList()
        val adapter = list.recommendAdapter!!
        adapter.onItemClickListener.onItemClick(adapter, main.window.decorView, adapter.data.indexOfFirst { it.roomId == "8001" })
        val room = Robolectric.buildActivity(ChatRoomVoiceActivity::class.java, nextStarted()).setup().get()
        fun members() = server.store.table("roomMembers").filter { str(it, "roomId") == "8001" }.map { str(it, "userUuid") }
        waitUntil { room.findViewById<TextView>(R.id.usernumber).text == "2" }
        assertTrue(me in members())
        // The request to speak: the dialog's OK sends it and the server keeps it for the owner.
        room.findViewById<View>(R.id.waringtoSpeak).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.OkTV).performClick()
        waitUntil { ShadowToast.showedToast("上麦请求已发送") }
        assertTrue(server.store.table("seatRequests").any { str(it, "roomId") == "8001" && str(it, "userUuid") == me })
        // The owner (the other phone, over HTTP) agrees: the member takes a seat.
        val token = server.store.newUuid().also { ownerTokens.add(it); server.store.tokens[it] = "a1000000000000000000000000000003" }
        val answer = post("/api/android/zego/applyForLianMai", token, """{"roomId":"8001","status":"0","userUuid":"$me","seatNumber":"1"}""")
        assertTrue(answer, answer.contains("\"status\":\"0\""))
        assertTrue(server.store.table("seats").any { str(it, "roomId") == "8001" && str(it, "userUuid") == me })
        // Leaving frees the seat and the membership.
        room.findViewById<View>(R.id.back).performClick()
        waitUntil { me !in members() }
        assertTrue(server.store.table("seats").none { str(it, "userUuid") == me })
    }

    @Test
    fun ownerLeavingClosesTheRoom() {
        val me = str(loggedIn("13900360001"), "uuid")
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val row = JsonObject().apply {
            for ((k, v) in listOf("uuid" to server.store.newUuid(), "roomId" to "8361", "type" to "voice", "roomType" to "2", "userUuid" to me,
                    "roomName" to "告别", "roomRemark" to "再见", "cover" to "c", "areaNumber" to "", "status" to "0")) addProperty(k, v)
            addProperty("gmtCreate", System.currentTimeMillis()); addProperty("gmtEnd", 0)
        }
        server.store.table("rooms").add(row)
        server.store.table("roomMembers").add(JsonObject().apply {
            addProperty("uuid", server.store.newId()); addProperty("roomId", "8361"); addProperty("userUuid", me); addProperty("gmtCreate", 1)
        })
        val (main, list) = openPartyList()
        val adapter = list.recommendAdapter!!
        adapter.onItemClickListener.onItemClick(adapter, main.window.decorView, adapter.data.indexOfFirst { it.roomId == "8361" })
        val room = Robolectric.buildActivity(ChatRoomVoiceActivity::class.java, nextStarted()).setup().get()
        waitUntil { room.findViewById<TextView>(R.id.usernumber).text == "1" }
        room.findViewById<View>(R.id.back).performClick()
        waitUntil { str(row, "status") == "1" }
        assertTrue(server.store.table("roomMembers").none { str(it, "roomId") == "8361" })
    }

    private fun post(path: String, token: String, body: String): String {
        val c = java.net.URL(server.baseUrl().trimEnd('/') + path).openConnection() as java.net.HttpURLConnection
        c.requestMethod = "POST"; c.doOutput = true
        c.setRequestProperty("token", token); c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write(body.toByteArray()) }
        return c.inputStream.bufferedReader().readText()
    }
}
