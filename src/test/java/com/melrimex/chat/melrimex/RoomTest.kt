/*
 * Robolectric tests drive the app's room screens against the server that AppTest provides, and
 * play every other participant through direct HTTP calls (call and post) to its app API, its RTM
 * relay and its RTC endpoints. Each test writes a login into the app's preferences, builds
 * activities with Robolectric, clicks views, and then checks both the screen and the server's
 * tables. Users and tokens a test creates are recorded in added and issuedTokens, and clear uses
 * those lists after every test to delete them and the rows keyed by them. clear also empties the
 * RTM/RTC tables and resets the static activity and socket references the screens share. Reads of
 * tables the server may be writing at that moment are wrapped in synchronized(server.store).
 */
package com.melrimex.chat.melrimex

import android.Manifest
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.melrimex.chat.melrimex.global.Constants
import com.melrimex.chat.melrimex.mvp.model.ChatRoomControl
import com.melrimex.chat.melrimex.mvp.model.bean.ChatRoomMeaasageBean
import com.melrimex.chat.melrimex.mvp.model.bean.UserBaseBean
import com.melrimex.chat.melrimex.ui.home.MainActivity
import com.melrimex.chat.melrimex.ui.home.LiveFragement
import com.melrimex.chat.melrimex.ui.home.LiveShowFragemnt
import com.melrimex.chat.melrimex.ui.mine.ChatRoomFragment
import com.melrimex.chat.melrimex.ui.mine.ChatRoomVideoActivity
import com.melrimex.chat.melrimex.ui.mine.ChatRoomVoiceActivity
import com.melrimex.chat.melrimex.ui.mine.CreateChatRoomActivity
import com.melrimex.chat.melrimex.ui.mine.CreateWhichActivity
import com.melrimex.chat.melrimex.ui.mine.Diamond2Activity
import com.melrimex.chat.melrimex.ui.mine.ShowRoomActivity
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

/** The room lists, creating a room, a voice / video room's seats, a show, leaving. The other phones are played over HTTP and the RTM relay. */
@RunWith(RobolectricTestRunner::class)
class RoomTest : AppTest() {
    /**
     * A getter rather than a stored value, so each use reads the application of the test that is
     * running.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Uuids of users made by user(); clear deletes these users, tokens mapped to them and room,
     * resource, membership, seat and request rows whose userUuid is one of them.
     */
    private val added = ArrayList<String>()
    /**
     * Tokens minted by tokenOf. They are removed by key because some map to seeded owners whose
     * uuids are not in added, so removing tokens by value would miss them.
     */
    private val issuedTokens = ArrayList<String>()

    /**
     * Runs before every test, so the flag's value does not depend on the order the tests run in.
     */
    @Before
    fun normalMode() {
        Constants.IS_DEBUG = false
    }

    /**
     * Undoes what a test added, whether it passed or failed.
     */
    @After
    fun clear() {
        server.store.table("resources").removeIf { str(it, "userUuid") in added }
        server.store.table("rooms").removeIf { str(it, "userUuid") in added }
        // Membership, seat and seat-request rows go by userUuid too, so rows the app created for a
        // test user on a seeded room are removed as well.
        listOf("roomMembers", "seats", "seatRequests").forEach { t -> server.store.table(t).removeIf { str(it, "userUuid") in added } }
        server.store.tokens.keys.removeAll(issuedTokens)
        added.forEach { server.store.users.remove(it) }
        // Removes every token that maps to an added user, including tokens that tokenOf did not
        // mint.
        server.store.tokens.values.removeAll(added)
        // These statics hold references set by screens of the finished test; nulling them keeps a
        // later test's screens from reaching those activities.
        MainActivity.webSocketDelegate = null
        MainActivity.messagelist = null
        ChatRoomVideoActivity.chatRoomVoiceActivity = null
        ShowRoomActivity.chatRoomVoiceActivity = null
        // Cleared under the server's lock, the lock the other reads in this class take, so the
        // clear does not run while the server is changing these tables.
        synchronized(server.store) { listOf("rtm_sessions", "rtm_members", "rtc_members", "relay_events").forEach { server.store.table(it).clear() } }
    }

    /** A user on the server (userNumber: the mobile's last 6 digits). */
    private fun user(mobile: String, type: String = "0"): JsonObject {
        // The uuid comes from the server's store, so it does not clash with seeded users.
        val uuid = server.store.newUuid()
        val user = JsonObject().apply {
            addProperty("uuid", uuid); addProperty("mobile", mobile); addProperty("nickName", "u$mobile")
            addProperty("gender", "1"); addProperty("type", type); addProperty("isVip", "0"); addProperty("balance", "0")
            // For example, "13900340001" gives userNumber "340001", the value the video test later
            // expects as the seat view's tag.
            addProperty("onLine", "0"); addProperty("userNumber", mobile.takeLast(6))
        }
        server.store.users[uuid] = user
        // Recorded so clear removes the user and anything keyed by its uuid.
        added.add(uuid)
        return user
    }

    /** A user on the server, stored in the app as a login stores it. */
    private fun loggedIn(mobile: String, type: String = "0"): JsonObject {
        val user = user(mobile, type)
        val uuid = str(user, "uuid")
        // The server's JSON is converted to UserBaseBean, so the stored userBase has the same
        // fields the server holds.
        val bean = Gson().fromJson(user, UserBaseBean::class.java)
        // The token comes from tokenOf, so requests the app sends with it are mapped by the server
        // to this user.
        SpUtil.put(app, "userUuid", uuid); SpUtil.put(app, "token", tokenOf(uuid))
        SpUtil.putUser(app, "userBase", bean); SpUtil.put(app, "isLogin", true)
        SpUtil.put(app, "userType", bean.type); SpUtil.put(app, "isVip", "0")
        // Granted up front, so the room screens find audio, camera and storage permissions already
        // held.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        return user
    }

    /**
     * Opens the party tab and returns the main activity with its room-list fragment once the list
     * has rooms in it.
     */
    private fun openPartyList(): Pair<MainActivity, ChatRoomFragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.tabChat).performClick()
        var list: ChatRoomFragment? = null
        waitUntil {
            // The list fragment is a child of a top-level fragment, so it is looked up again on
            // each check until it exists and its adapter has data.
            list = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                    .filterIsInstance<ChatRoomFragment>().firstOrNull()
            list?.recommendAdapter?.data?.isNotEmpty() == true
        }
        // The non-null assertion holds because the wait only ends when list has data.
        return main to list!!
    }

    /** The room's screen that a click on the room in the party list starts. */
    private fun enter(roomId: String): android.content.Intent {
        val (main, list) = openPartyList()
        val adapter = list.recommendAdapter!!
        // The click is delivered by calling the adapter's item listener directly, with the
        // position of the room whose roomId matches.
        adapter.onItemClickListener.onItemClick(adapter, main.window.decorView, adapter.data.indexOfFirst { it.roomId == roomId })
        // The returned intent is what the caller passes to Robolectric to build the room's screen.
        return nextStarted()
    }

    @Test
    fun partyTabListsTheOpenRoomsWithTheServersCounts() {
        // A login is needed because the list is loaded from the server with the user's token.
        loggedIn("13900310001")
        val rooms = openPartyList().second.recommendAdapter!!.data
        // Voice and video rooms, the fullest first: 8002 has its owner and one speaker on a seat.
        assertEquals(listOf("8002", "8003", "8001"), rooms.map { it.roomId })
        // count and seatCount are taken as the server reports them. These are the values the
        // ordering comment above describes for each room.
        assertEquals(listOf(2, 1, 1), rooms.map { it.count })
        assertEquals(listOf(5, 6, 6), rooms.map { it.seatCount })
        assertEquals("晚安电台", rooms[0].roomName)
    }

    @Test
    fun createdVoiceRoomIsStoredAndTheCreatorEntersIt() {
        // The creator's uuid links the stored room and its membership to this user in the checks
        // below.
        val me = loggedIn("13900320001")
        val which = Robolectric.buildActivity(CreateWhichActivity::class.java).setup().get()
        // tab3 on the choice screen leads to the room form; the intent is kept so the form can be
        // built twice.
        which.findViewById<View>(R.id.tab3).performClick()
        val formIntent = nextStarted()
        assertEquals(CreateChatRoomActivity::class.java.name, formIntent.component!!.className)
        // No background uploaded yet: the form has no cover and refuses to create.
        var form = Robolectric.buildActivity(CreateChatRoomActivity::class.java, formIntent).setup().get()
        // The toast shows once the server's answer arrives with no background among the user's
        // resources.
        waitUntil { ShadowToast.showedToast("您还没有上传过聊天背景图") }
        form.findViewById<EditText>(R.id.editname).setText("周末歌会")
        form.findViewById<EditText>(R.id.dec).setText("一起来唱歌")
        // The name and description are filled in, so the refusal that follows is caused only by
        // the missing cover.
        form.findViewById<View>(R.id.to_create).performClick()
        assertEquals("请选择房间图片", ShadowToast.getTextOfLatestToast())
        // With a stored background it becomes the cover; an empty name is caught first.
        server.store.table("resources").add(JsonObject().apply {
            addProperty("uuid", server.store.newId()); addProperty("userUuid", str(me, "uuid"))
            addProperty("resourceType", "3"); addProperty("resourceUrl", "http://img/bg.jpg"); addProperty("gmtCreate", 1)
        })
        // A new form from the same intent loads the user's resources again and now finds the
        // background.
        form = Robolectric.buildActivity(CreateChatRoomActivity::class.java, formIntent).setup().get()
        waitUntil { form.imageUrl.isNotEmpty() }
        // This form's fields are empty, so the create click stops at the name check before any
        // request.
        form.findViewById<View>(R.id.to_create).performClick()
        assertEquals("请编辑房间名", ShadowToast.getTextOfLatestToast())
        form.findViewById<EditText>(R.id.editname).setText("周末歌会")
        form.findViewById<EditText>(R.id.dec).setText("一起来唱歌")
        form.findViewById<View>(R.id.to_create).performClick()
        // Creating succeeds: the next started screen is the voice room, and the form finishes.
        val room = nextStarted()
        assertEquals(ChatRoomVoiceActivity::class.java.name, room.component!!.className)
        assertTrue(form.isFinishing)
        val stored = server.store.table("rooms").single { str(it, "userUuid") == str(me, "uuid") }
        // The stored row keeps the typed name and description, takes the background as cover, and
        // is stored with roomType "2" and status "0".
        assertEquals(listOf("周末歌会", "一起来唱歌", "http://img/bg.jpg", "2", "0"),
                listOf("roomName", "roomRemark", "cover", "roomType", "status").map { str(stored, it) })
        // The creator is stored as a member of the new room.
        assertTrue(server.store.table("roomMembers").any { str(it, "roomId") == str(stored, "roomId") && str(it, "userUuid") == str(me, "uuid") })
    }

    @Test
    fun voiceRoomMemberAsksToSpeakTheOwnerAgreesAndTheMemberLeaves() {
        val me = str(loggedIn("13900330001"), "uuid")
        // enter("8001") clicks the seeded room in the list and returns the intent the list
        // started; the voice screen is built from it.
        val room = Robolectric.buildActivity(ChatRoomVoiceActivity::class.java, enter("8001")).setup().get()
        // read under the server's lock: leaving drops the membership, then the seat, in one request
        fun members() = synchronized(server.store) { server.store.table("roomMembers").filter { str(it, "roomId") == "8001" }.map { str(it, "userUuid") } }
        // the screen shows the list's count + 1 ("2") at once; the server's answer to entering fills the member list
        waitUntil { room.chatUserlist.isNotEmpty() && room.findViewById<TextView>(R.id.usernumber).text == "2" }
        // Entering stored the user as a member of 8001 on the server.
        assertTrue(me in members())
        // The member's own message shows in their message list and the box is cleared.
        waitUntil { inChannel(me, "8001") }
        room.findViewById<EditText>(R.id.sayediText).setText("大家好")
        room.findViewById<View>(R.id.sned).performClick()
        waitUntil { room.chatRoomItemMessageAdapter!!.data.any { it.message == "大家好" } }
        // The input box is empty again after sending.
        assertEquals("", room.findViewById<EditText>(R.id.sayediText).text.toString())
        // The request to speak: the dialog's OK sends it and the server keeps it for the owner.
        room.findViewById<View>(R.id.waringtoSpeak).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.OkTV).performClick()
        waitUntil { ShadowToast.showedToast("上麦请求已发送") }
        // The server stores the request with this room and user.
        assertTrue(server.store.table("seatRequests").any { str(it, "roomId") == "8001" && str(it, "userUuid") == me })
        // The owner (the other phone, over HTTP) agrees: the member takes a seat.
        val answer = post("/api/android/zego/applyForLianMai", tokenOf("a1000000000000000000000000000003"), """{"roomId":"8001","status":"0","userUuid":"$me","seatNumber":"1"}""")
        // The answer is the assertion's message, so a failing check shows what the server
        // returned.
        assertTrue(answer, answer.contains("\"status\":\"0\""))
        // After agreeing, the server has the member on a seat in 8001.
        assertTrue(server.store.table("seats").any { str(it, "roomId") == "8001" && str(it, "userUuid") == me })
        // Leaving frees the seat and the membership.
        room.findViewById<View>(R.id.back).performClick()
        // members() takes the lock, so it never reads between the two deletions the leave request
        // makes.
        waitUntil { me !in members() }
        // Once the membership is gone, no seat row remains for this user.
        assertTrue(server.store.table("seats").none { str(it, "userUuid") == me })
    }

    @Test
    fun ownerSeesARequestOverRtmAndLeavingClosesTheRoom() {
        val me = str(loggedIn("13900360001"), "uuid")
        // A voice room owned by the logged-in user is stored directly, so this user enters it as
        // its owner.
        val row = JsonObject().apply {
            for ((k, v) in listOf("uuid" to server.store.newUuid(), "roomId" to "8361", "type" to "voice", "roomType" to "2", "userUuid" to me,
                    "roomName" to "告别", "roomRemark" to "再见", "cover" to "c", "areaNumber" to "", "status" to "0")) addProperty(k, v)
            addProperty("gmtCreate", System.currentTimeMillis()); addProperty("gmtEnd", 0)
        }
        server.store.table("rooms").add(row)
        // The owner is stored as a member, so the screen's count starts at "1".
        server.store.table("roomMembers").add(JsonObject().apply {
            addProperty("uuid", server.store.newId()); addProperty("roomId", "8361"); addProperty("userUuid", me); addProperty("gmtCreate", 1)
        })
        val room = Robolectric.buildActivity(ChatRoomVoiceActivity::class.java, enter("8361")).setup().get()
        // Only the owner is in the room at first.
        waitUntil { room.findViewById<TextView>(R.id.usernumber).text == "1" }
        // A member (the other phone) asks to speak: the request reaches the owner's screen over RTM.
        val member = str(user("13900360002"), "uuid")
        // The member's side makes these two server calls before it speaks on the RTM channel.
        post("/api/android/system/getChatRoomInfo", tokenOf(member), """{"roomId":"8361"}""")
        post("/api/android/zego/answerCallChatRoom", tokenOf(member), """{"roomId":"8361","status":"0"}""")
        // The owner's app must have joined channel 8361, or the relayed message would not reach
        // it.
        waitUntil { inChannel(me, "8361") }
        // Type "4" carries a ChatRoomControl serialised to JSON that names the member. The owner's
        // screen counts it as one request to speak.
        say(member, "8361", "4", Gson().toJson(ChatRoomControl("chatRoomControl", "0", member, "m", "360002", "", "")))
        waitUntil { room.findViewById<TextView>(R.id.goOnSya).text == "收到1个上麦申请" }
        // The owner leaves their own room, and this closes it.
        room.findViewById<View>(R.id.back).performClick()
        waitUntil { synchronized(server.store) { str(row, "status") == "1" } }   // the close (status, then members) is done
        // Closing removes every membership of 8361 from the server.
        assertTrue(server.store.table("roomMembers").none { str(it, "roomId") == "8361" })
        // The member's RTM receives a type "6" channel message after the close.
        waitUntil { said(member).any { str(it, "type") == "6" } }
    }

    @Test
    fun videoRoomMemberSeesTheOwnerGetsASeatTalksAndLeaves() {
        val me = str(loggedIn("13900340001"), "uuid")
        // The owner of the stored video room 8003 is on the other phone, camera on.
        val owner = "a1000000000000000000000000000001"
        // Type "" only logs the owner into RTM and joins channel 8003.
        say(owner, "8003", "", "")
        // The owner's camera stream joins channel 8003 with uid 20001; the member's screen later
        // tags the big view with that uid.
        post("/rtc/join", "", """{"channel":"8003","uid":20001}""")
        val room = Robolectric.buildActivity(ChatRoomVideoActivity::class.java, enter("8003")).setup().get()
        // Reads 8003's member uuids under the server's lock.
        fun members() = synchronized(server.store) { server.store.table("roomMembers").filter { str(it, "roomId") == "8003" }.map { str(it, "userUuid") } }
        // Each sees the other: the owner's video fills the big view, the owner's phone hears the member arrive.
        waitUntil { room.findViewById<FrameLayout>(R.id.anchorImage).tag == 20001 }
        // The owner's RTM receives a type "0" message that contains the member's uuid when the
        // member arrives.
        waitUntil { said(owner).any { str(it, "type") == "0" && str(it, "message").contains(me) } }
        assertTrue(me in members())
        // The request to speak reaches the owner; the owner agrees (server, then RTM) and the member's camera takes seat 1.
        room.findViewById<View>(R.id.waringtoSpeak).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.OkTV).performClick()
        // The request reaches the owner as a type "4" message whose JSON contains "type":"0".
        waitUntil { said(owner).any { str(it, "type") == "4" && str(it, "message").contains("\"type\":\"0\"") } }
        assertTrue(server.store.table("seatRequests").any { str(it, "roomId") == "8003" && str(it, "userUuid") == me })
        // The server stores the member on seat 1 first; then the RTM message tells the member's
        // screen.
        post("/api/android/zego/applyForLianMai", tokenOf(owner), """{"roomId":"8003","status":"0","userUuid":"$me","seatNumber":"1"}""")
        // The control message carries "1", the member's uuid, nickname and userNumber, and seat
        // "1".
        say(owner, "8003", "4", Gson().toJson(ChatRoomControl("chatRoomControl", "1", me, "u13900340001", "340001", "", "1")))
        // Once seated, the button offers to leave the seat.
        waitUntil { room.findViewById<TextView>(R.id.waringtoSpeak).text == "申请下麦" }
        // Seat 1's view is tagged with 340001, the member's userNumber: the last six digits of
        // 13900340001.
        assertEquals(340001, room.findViewById<FrameLayout>(R.id.layout1).tag)
        assertTrue(server.store.table("seats").any { str(it, "roomId") == "8003" && str(it, "userUuid") == me && str(it, "seatNumber") == "1" })
        // Messages both ways.
        say(owner, "8003", "3", "欢迎")
        waitUntil { room.chatRoomItemMessageAdapter!!.data.any { it.message == "欢迎" } }
        room.findViewById<EditText>(R.id.sayediText).setText("你好")
        room.findViewById<View>(R.id.sned).performClick()
        // The member's message reaches the owner's RTM as type "3" with the same text.
        waitUntil { said(owner).any { str(it, "type") == "3" && str(it, "message") == "你好" } }
        // Leaving (confirmed) frees the seat and the membership; the owner's phone sees the member go.
        room.findViewById<View>(R.id.back).performClick()
        // Leaving a video room asks for confirmation first; OK in the latest dialog confirms.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.OkTV).performClick()
        // The member leaves the room's membership, and the screen finishes.
        waitUntil { me !in members() && room.isFinishing }
        // No seat row is left for the member once the membership is gone.
        assertTrue(server.store.table("seats").none { str(it, "userUuid") == me })
        // member_left is an RTM relay event rather than a channel message, so it is read with
        // heard and not with said.
        waitUntil { heard(owner).any { str(it, "type") == "member_left" && str(it, "user") == me } }
    }

    @Test
    fun anchorOpensAShowAViewerIsCountedAndClosingEndsIt() {
        // Logged in with type "1"; for this user the live tab's rightIcon opens a show.
        val me = str(loggedIn("13900350001", "1"), "uuid")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.tabLive).performClick()
        var live: LiveFragement? = null
        // The lookup repeats until the live fragment exists and has a view.
        waitUntil { live = main.supportFragmentManager.fragments.filterIsInstance<LiveFragement>().firstOrNull(); live?.view != null }
        live!!.requireView().findViewById<View>(R.id.rightIcon).performClick()
        // The show screen is built from the intent that the click started.
        val show = Robolectric.buildActivity(ShowRoomActivity::class.java, nextStarted()).setup().get()
        // Opening the show stored exactly one room for this user: type "show", status "0".
        val room = server.store.table("rooms").single { str(it, "userUuid") == me }
        assertEquals(listOf("show", "0"), listOf(str(room, "type"), str(room, "status")))
        // The show's RTM channel is named after its roomId.
        val channel = str(room, "roomId")
        waitUntil { inChannel(me, channel) }
        // A viewer (the other phone) enters: the server counts it and the anchor's screen shows it.
        val viewer = str(user("13900350002"), "uuid")
        // audienceCount identifies the show by the room's uuid, not its roomId. isExit "0" counts
        // the viewer in.
        val entered = post("/api/android/live/audienceCount", tokenOf(viewer), """{"isExit":"0","showRoomUuid":"${str(room, "uuid")}"}""")
        assertTrue(entered, entered.contains("\"count\":\"1\""))
        // A type "0" message carrying the viewer's profile is what raises the anchor's on-screen
        // count.
        say(viewer, channel, "0", Gson().toJson(mapOf("uuid" to viewer, "userNumber" to "350002", "nickName" to "v", "headImg" to "", "level" to "1", "gender" to "1")))
        waitUntil { show.findViewById<TextView>(R.id.usernumberX).text == "1" }
        // The top-up opened from the gift dialog is left without topping up: the show stays open.
        show.findViewById<View>(R.id.showGift).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvRecharge).performClick()
        // The gift dialog's recharge button starts the diamond screen for a result.
        val topUp = shadowOf(show).nextStartedActivityForResult.intent
        assertEquals(Diamond2Activity::class.java.name, topUp.component!!.className)
        // The diamond screen returns RESULT_CANCELED, as if the user backed out without topping
        // up.
        shadowOf(show).receiveResult(topUp, android.app.Activity.RESULT_CANCELED, null)
        assertTrue(!show.isFinishing)
        // The anchor shuts the show down: the room closes on the server and the viewers are told to leave.
        show.findViewById<View>(R.id.back).performClick()
        // Closing asks for confirmation; OK in the latest dialog confirms.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.OkTV).performClick()
        // The stored room's status becomes "1", and the screen finishes.
        waitUntil { str(room, "status") == "1" && show.isFinishing }
        // No memberships of the show's room remain on the server.
        assertTrue(server.store.table("roomMembers").none { str(it, "roomId") == channel })
        // The viewer's RTM receives a type "6" message once the show is closed.
        waitUntil { said(viewer).any { str(it, "type") == "6" } }
    }

    @Test
    fun showViewerSeesTheAnchorsVideoOnlyWhileTheCameraIsOn() {
        // Any logged-in user can watch; no seats or requests are involved.
        loggedIn("13900370001")
        // The anchor of the stored show 8005 (area 颜值) broadcasts from the other phone.
        say("a1000000000000000000000000000004", "8005", "", "")
        // The anchor's stream joins channel 8005 with uid 20004.
        post("/rtc/join", "", """{"channel":"8005","uid":20004}""")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.tabLive).performClick()
        var live: LiveFragement? = null
        waitUntil { live = main.supportFragmentManager.fragments.filterIsInstance<LiveFragement>().firstOrNull(); live?.view != null }
        // Page 3 of the live tab's pager is selected. The list used is the page fragment whose
        // area is "H".
        live!!.requireView().findViewById<ViewPager>(R.id.vpView).currentItem = 3
        val list = live!!.childFragmentManager.fragments.filterIsInstance<LiveShowFragemnt>().single { it.area == "H" }
                .requireView().findViewById<RecyclerView>(R.id.rvList)
        waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        // Clicks the first show in the list, which opens its screen.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val show = Robolectric.buildActivity(ShowRoomActivity::class.java, nextStarted()).setup().get()
        val video = show.findViewById<FrameLayout>(R.id.anchorImage)
        // While the camera is on, the view is tagged with the anchor's uid and holds one child.
        waitUntil { video.tag == 20004 && video.childCount == 1 }
        // The anchor turns the camera off, then on again.
        post("/rtc/mute", "", """{"channel":"8005","uid":20004,"kind":"video","muted":true}""")
        waitUntil { video.childCount == 0 }
        // Unmuting puts a child back, again under uid 20004.
        post("/rtc/mute", "", """{"channel":"8005","uid":20004,"kind":"video","muted":false}""")
        waitUntil { video.tag == 20004 && video.childCount == 1 }
    }

    @Test
    fun showListLoadsItsNextPageAtTheBottom() {
        loggedIn("13900360001")
        // The 颜值 area holds 12 open shows (one seeded, 11 here); a page holds 10.
        for (i in 1..11) {
            // The mobiles run from "13900360101" to "13900360111"; each owner has type "1".
            val owner = str(user("139003601%02d".format(i), "1"), "uuid")
            // Rows are added under the server's lock, since the server may be reading the rooms
            // table at the same time.
            synchronized(server.store) {
                server.store.table("rooms").add(JsonObject().apply {
                    addProperty("uuid", server.store.newUuid()); addProperty("roomId", server.store.newId()); addProperty("type", "show")
                    addProperty("roomType", ""); addProperty("userUuid", owner); addProperty("roomName", ""); addProperty("roomRemark", "秀场$i")
                    // areaNumber "H" and status "0" put each row among the open shows of the area
                    // this list loads.
                    addProperty("cover", ""); addProperty("areaNumber", "H"); addProperty("status", "0")
                    addProperty("gmtCreate", System.currentTimeMillis()); addProperty("gmtEnd", 0)
                })
            }
        }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.tabLive).performClick()
        var live: LiveFragement? = null
        waitUntil { live = main.supportFragmentManager.fragments.filterIsInstance<LiveFragement>().firstOrNull(); live?.view != null }
        live!!.requireView().findViewById<ViewPager>(R.id.vpView).currentItem = 3
        val page = live!!.childFragmentManager.fragments.filterIsInstance<LiveShowFragemnt>().single { it.area == "H" }
        val list = page.requireView().findViewById<RecyclerView>(R.id.rvList)
        // The first page holds 10 of the 12 shows.
        waitUntil { list.adapter?.itemCount == 10 }
        // The user scrolls to the end of the first page: the next one is asked for and appended.
        list.scrollToPosition(9)
        // Waits until the layout shows position 9, the last row of the first page.
        waitUntil { (list.layoutManager as LinearLayoutManager).findLastVisibleItemPosition() == 9 }
        @Suppress("UNCHECKED_CAST")
        val listeners = RecyclerView::class.java.getDeclaredField("mScrollListeners").apply { isAccessible = true }.get(list) as List<RecyclerView.OnScrollListener>
        // Each listener is told the list came to rest; toList() copies the list first, so a
        // listener that adds or removes one does not disturb the loop.
        listeners.toList().forEach { it.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE) }
        // The second page adds the remaining 2 shows: 10 + 2 = 12.
        waitUntil { list.adapter?.itemCount == 12 }
    }

    /**
     * Every call mints a new token mapped to the uuid and records it for clear, so one user can
     * hold several tokens.
     */
    private fun tokenOf(uuid: String): String = server.store.newUuid().also { issuedTokens.add(it); server.store.tokens[it] = uuid }

    /** The other phone says something in a room (joining its RTM channel first; type "" only joins). */
    private fun say(user: String, channel: String, type: String, message: String) {
        // Logs in and joins only when the user is not yet in the channel.
        if (!inChannel(user, channel)) {
            post("/rtm/login", "", """{"user":"$user"}""")
            post("/rtm/channel/join", "", """{"user":"$user","channel":"$channel"}""")
        }
        if (type.isEmpty()) return
        // The message bean's JSON becomes the RTM text, so said() can parse it back.
        val text = Gson().toJson(ChatRoomMeaasageBean(message, "n", type, "", type))
        // The body is built with JsonObject, so the JSON text is escaped as a string value.
        post("/rtm/channel/message", "", JsonObject().apply { addProperty("user", user); addProperty("channel", channel); addProperty("text", text) }.toString())
    }

    /**
     * A substring test: it is true when the quoted user id appears anywhere in the members answer.
     */
    private fun inChannel(user: String, channel: String) = call("/rtm/channel/members?channel=$channel", "", null).contains("\"$user\"")

    /** What the other phone's RTM heard so far (events stay queued). */
    private fun heard(user: String) = JsonParser().parse(call("/rtm/poll?user=$user&after=0", "", null)).asJsonObject
            .getAsJsonObject("result").getAsJsonArray("events").map { it.asJsonObject }

    /** The room messages (ChatRoomMeaasageBean) the other phone received. */
    private fun said(user: String) = heard(user).filter { str(it, "type") == "channel_message" }.map { JsonParser().parse(str(it, "text")).asJsonObject }

    /**
     * Sends body as a JSON POST.
     */
    private fun post(path: String, token: String, body: String) = call(path, token, body)

    /**
     * Sends one request to the server and returns the body of its answer as text. A null body
     * makes it a GET.
     */
    private fun call(path: String, token: String, body: String?): String {
        // trimEnd('/') keeps the path's leading slash from doubling the one that ends the base
        // URL.
        val c = java.net.URL(server.baseUrl().trimEnd('/') + path).openConnection() as java.net.HttpURLConnection
        // The token header is always set; RTM and RTC calls pass "".
        c.setRequestProperty("token", token)
        if (body != null) {
            c.requestMethod = "POST"; c.doOutput = true
            c.setRequestProperty("Content-Type", "application/json")
            c.outputStream.use { it.write(body.toByteArray()) }
        }
        // Reading the input stream sends the request. HttpURLConnection throws an IOException here
        // for an error status, so a failing call fails the test.
        return c.inputStream.bufferedReader().readText()
    }
}
