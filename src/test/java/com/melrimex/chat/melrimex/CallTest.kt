/*
 * Drives the app's calling screens under Robolectric against an in-process stub server whose store
 * the tests read and edit directly. Each test creates its users with person, which adds a store
 * row, a session token and an IM registration, and logs one of them in on the simulated phone with
 * logIn. dial then taps the call button on the anchor's profile, accepted plays the anchor's side
 * over HTTP, and talk65sAndHangUp backdates the call's start before the caller hangs up.
 * Assertions read the store's calls, income, gifts, ratings and matchPool tables. Store access is
 * locked on server.store because the talk screens' background requests reach the same store.
 */
package com.melrimex.chat.melrimex

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.api.BasicCallback
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import cn.valvavik.im.ui.chat.mvp.Onekey_MatchingForUserModel
import com.melrimex.chat.melrimex.VideoCall.AudioTalkActivity
import com.melrimex.chat.melrimex.VideoCall.EvaluatePopActivity
import com.melrimex.chat.melrimex.VideoCall.MyBeauty.MyBeautyActivity
import com.melrimex.chat.melrimex.VideoCall.OneKey.bean.OneKeyVideoCallEntity
import com.melrimex.chat.melrimex.VideoCall.OneKey.bean.OnekeyBooleanEntity
import com.melrimex.chat.melrimex.VideoCall.VideoTalkActivity2
import com.melrimex.chat.melrimex.VideoCall.WaitingToAcceptActivity
import com.melrimex.chat.melrimex.dialog.GiftDialog
import com.melrimex.chat.melrimex.ui.mine.FeedBackActivity
import com.melrimex.chat.melrimex.mvp.model.bean.EvaluatePopACBean
import com.melrimex.chat.melrimex.mvp.model.bean.SimpleuUid
import com.melrimex.chat.melrimex.net.exception.RetrofitManager
import com.melrimex.chat.melrimex.rx.SchedulerUtil
import com.melrimex.chat.melrimex.global.Constants
import com.melrimex.chat.melrimex.gened.BeautyParameterEntity
import com.melrimex.chat.melrimex.mvp.model.bean.UserBaseBean
import com.melrimex.chat.melrimex.ui.anchor.AnchorDetailActivity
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
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.litepal.crud.DataSupport
import stubserver.Store
import java.net.HttpURLConnection
import java.net.URL

/** Calls between a user and an anchor, billed by the server when they end. */
@RunWith(RobolectricTestRunner::class)
class CallTest : AppTest() {
    /**
     * A getter rather than a stored value, so each use reads the application of the test that is
     * running now; every SpUtil write and every Intent here uses it.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Uuids of the users this test created; clear removes them and every row that mentions them.
     */
    private val added = ArrayList<String>()
    /**
     * The session token issued to each created user, keyed by uuid: logIn stores it for the app,
     * and answer and the one-key test send it as the anchor's token header.
     */
    private val tokens = HashMap<String, String>()
    /**
     * person registers with this value and logIn logs in with it, so the two must match or the IM
     * login never reports code 0.
     */
    private val PW = "<jmessage-password>"   // the IM password MainActivity logs in with

    /**
     * Constants.IS_DEBUG is a static flag that outlives a test, so it is set again before each
     * one.
     */
    @Before
    fun normalMode() {
        Constants.IS_DEBUG = false
    }

    @After
    fun clear() {
        // Ends the IM session so the next test's logIn starts from a logged-out client.
        JMessageClient.logout()
        synchronized(server.store) {   // a talk screen's relays may still be asking the server
            added.forEach { server.store.users.remove(it) }
            // Removing from the values view drops each token entry whose user is one of ours.
            server.store.tokens.values.removeAll(added)
            // A row is dropped when its JSON text contains any added uuid in any field. A gift row
            // therefore goes both for its sender and for its receiver.
            listOf("calls", "bills", "income", "ratings", "matchPool", "gifts").forEach { t ->
                server.store.table(t).removeIf { added.any { u -> it.toString().contains(u) } }
            }
        }
    }

    /**
     * Sends a GET when body is null and a JSON POST otherwise, with the token header when one is
     * given, and parses the reply as a JSON object.
     */
    private fun http(path: String, body: String?, token: String? = null): JsonObject {
        val c = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        if (token != null) c.setRequestProperty("token", token)
        if (body != null) {
            // doOutput must be set before outputStream is opened, and the body must be written
            // before inputStream is read, or the request goes out as a GET.
            c.doOutput = true; c.requestMethod = "POST"
            c.setRequestProperty("Content-Type", "application/json")
            c.outputStream.use { it.write(body.toByteArray()) }
        }
        // A 4xx or 5xx answer makes HttpURLConnection.getInputStream throw, so a refused request
        // fails the test here. A reply that is not a JSON object fails at asJsonObject.
        return JsonParser().parse(c.inputStream.bufferedReader().readText()).asJsonObject
    }

    /** A new user (type "1": a copy of seed anchor 1, 40 diamonds a minute), known to the IM relay. */
    private fun person(type: String, balance: Int = 0, vip: String = "0"): JsonObject {
        // deepCopy leaves the seed row untouched. An anchor therefore carries the seed's prices
        // and settings under a new uuid.
        val u = if (type == "1") server.store.users["a1000000000000000000000000000001"]!!.deepCopy() else JsonObject()
        val uuid = server.store.newUuid()
        // The nickname is "n" plus the last 6 characters of the uuid, and the gender is "0" for an
        // anchor and "1" for anyone else.
        u.addProperty("uuid", uuid); u.addProperty("nickName", "n" + uuid.takeLast(6)); u.addProperty("type", type)
        u.addProperty("gender", if (type == "1") "0" else "1"); u.addProperty("balance", balance); u.addProperty("isVip", vip)
        u.addProperty("onLine", "1")
        synchronized(server.store) {
            u.addProperty("userNumber", server.store.newId())   // the talk screens' RTC uid
            server.store.users[uuid] = u
            // The fresh token maps to the uuid in the server store, and the test keeps the
            // reverse, uuid to token.
            tokens[uuid] = server.store.newUuid().also { server.store.tokens[it] = uuid }
        }
        added.add(uuid)
        // Registers the user with the stub IM relay so that logIn, im/send and im/poll can address
        // it.
        http("im/register", "{\"userName\":\"$uuid\",\"password\":\"$PW\"}")
        return u
    }

    /**
     * Writes the SpUtil keys the app reads for a logged-in user, then logs in to the IM client and
     * waits for a result code of 0. Last, it grants the storage, camera and microphone permissions
     * so the talk screens can open without a permission prompt.
     */
    private fun logIn(user: JsonObject) {
        val bean = Gson().fromJson(user, UserBaseBean::class.java)
        SpUtil.put(app, "userUuid", bean.uuid); SpUtil.put(app, "token", tokens[bean.uuid]!!)
        SpUtil.putUser(app, "userBase", bean); SpUtil.put(app, "isLogin", true)
        SpUtil.put(app, "userType", bean.type); SpUtil.put(app, "isVip", Store.str(user, "isVip"))
        // Stays -1 until the callback runs; 0 is a successful login.
        var code = -1
        JMessageClient.login(bean.uuid, PW, object : BasicCallback() {
            override fun gotResult(p0: Int, p1: String?) { code = p0 }
        })
        waitUntil { code == 0 }
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
    }

    private fun id(u: JsonObject) = Store.str(u, "uuid")
    /**
     * single throws on zero or on several matching rows. deepCopy gives a snapshot that can be
     * read outside the lock.
     */
    private fun call(uuid: String) = synchronized(server.store) { server.store.table("calls").single { Store.str(it, "uuid") == uuid }.deepCopy() }
    private fun balance(u: JsonObject) = synchronized(server.store) { server.store.users[id(u)]!!.get("balance").asInt }
    /**
     * Everything the relay has sent to the user since 0, as raw JSON text, so contains can match
     * any field of any item.
     */
    private fun received(u: JsonObject) = http("im/poll?user=${id(u)}&after=0", null).getAsJsonObject("result").getAsJsonArray("items").toString()

    /** The caller taps video on the anchor's profile: the call is created, the invitation sent, the talk screen asked for. */
    private fun dial(anchor: JsonObject, screen: Class<*> = VideoTalkActivity2::class.java): Intent {
        val a = Robolectric.buildActivity(AnchorDetailActivity::class.java, Intent(app, AnchorDetailActivity::class.java)
                .putExtra("targetUuid", id(anchor)).putExtra("nikeName", Store.str(anchor, "nickName"))).setup().get()
        // both the profile (who, voice or video: setUserInfoData) and the price must have arrived: they come in either
        // order, and a tap before the profile calls nobody (the earlier wait on the price alone failed on a slow run)
        waitUntil { a.findViewById<android.widget.TextView>(R.id.tvFans).text.isNotEmpty()
                && a.findViewById<android.widget.TextView>(R.id.tvPrice).text.contains("40") }
        a.findViewById<android.view.View>(R.id.clVideo).performClick()
        // The intent the profile started must name the expected talk screen class.
        val talk = nextStarted()
        assertEquals(screen.name, talk.component!!.className)
        // The returned intent carries the callRecordUuid and channelId extras that accepted and
        // the tests read.
        return talk
    }

    /** The talk screen opens; the anchor accepts, joins the channel, and the anchor's phone tells the caller's (as WaitingToAcceptActivity does). */
    private fun <T : Activity> accepted(screen: Class<T>, talk: Intent, anchor: JsonObject, me: JsonObject): T {
        // The screen is built from the dial intent before the anchor answers, so it is already
        // waiting when the accept arrives.
        val a = Robolectric.buildActivity(screen, talk).setup().get()
        // Status "0" accepts the call; the server's reply must also carry status "0".
        assertEquals("0", answer(anchor, talk.getStringExtra("callRecordUuid")!!, "0").get("status").asString)
        // The anchor joins the call's RTC channel, using its userNumber as the uid.
        http("rtc/join", "{\"channel\":\"${talk.getStringExtra("channelId")}\",\"uid\":${Store.str(anchor, "userNumber")}}")
        // A command with type "1" goes from the anchor to the caller over the relay, as the accept
        // signal.
        http("im/command", JsonObject().apply { addProperty("from", id(anchor)); addProperty("to", id(me)); addProperty("text", "{\"type\":\"1\"}") }.toString())
        return a
    }

    /**
     * Answers as the anchor, with the anchor's token: "0" accepts and "1" refuses (the refused
     * test sees state "refused").
     */
    private fun answer(anchor: JsonObject, callUuid: String, status: String) = http("api/android/zego/answerCall",
            "{\"status\":\"$status\",\"callRecordUuid\":\"$callUuid\"}", tokens[id(anchor)])

    @Test
    fun videoCallReachesTheAnchorAGiftDuringItAndTheCallAreBilledARefusedOneCostsNothing() {
        val anchor = person("1")
        val me = person("0", balance = 200)
        logIn(me)

        // the refused call first: a billed call's screen may open the rating screen as it closes, which a later dial would take
        val refused = dial(anchor).getStringExtra("callRecordUuid")!!
        // After a refusal the state is "refused", the balance stays at 200 and there is no income
        // row.
        answer(anchor, refused, "1")
        assertEquals("refused", Store.str(call(refused), "state"))
        assertEquals(200, balance(me))
        assertTrue(synchronized(server.store) { server.store.table("income").none { Store.str(it, "callUuid") == refused } })

        val talk = dial(anchor)
        val first = talk.getStringExtra("callRecordUuid")!!
        // Before any answer the call row is in state "requested".
        assertEquals("requested", Store.str(call(first), "state"))
        waitUntil { received(anchor).contains(first) }   // the invitation (VideoCall command) reached the anchor
        assertTrue(received(anchor).contains("VideoCall"))
        val screen = accepted(VideoTalkActivity2::class.java, talk, anchor, me)
        waitUntil { screen.inTalk && screen.coastCountInt == 40 }   // a gift is weighed against the price (the anchor's settings)
        // the gift button: the gift list is an answer of its own, and a tap before it only says so
        waitUntil { screen.showGift2!!.performClick(); ShadowDialog.getLatestDialog() is GiftDialog }
        val dialog = ShadowDialog.getLatestDialog() as GiftDialog
        waitUntil { dialog.window!!.decorView.isAttachedToWindow }   // on screen: its grid makes its cells once laid out
        // Measured 720 wide exactly and at most 600 high, then laid out, so the grid creates its
        // cells; without this pass getChildAt(0) on the grid returns null.
        dialog.window!!.decorView.apply {
            measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST))
            layout(0, 0, 720, measuredHeight)
        }
        // The grid is the first child of pvGift's first child, so this path follows that layout's
        // nesting.
        val grid = (dialog.findViewById<ViewGroup>(R.id.pvGift).getChildAt(0) as ViewGroup).getChildAt(0) as GridView
        grid.performItemClick(grid.getChildAt(0), 0, 0)   // 玫瑰, 10
        dialog.findViewById<View>(R.id.btn_sendgift).performClick()
        // The screen's running gift total reaches 10 only once the server has taken the gift.
        waitUntil { screen.sendGiftTotolCount == 10 }
        val gift = synchronized(server.store) { server.store.table("gifts").single { Store.str(it, "senderUuid") == id(me) }.deepCopy() }
        assertEquals(listOf(id(anchor), "玫瑰", "10"), listOf("receiverUuid", "giftName", "cost").map { Store.str(gift, it) })
        // the caller opens the top-up screen from the gift dialog and backs out of it: no result comes back
        dialog.findViewById<View>(R.id.tvRecharge).performClick()
        val topUp = shadowOf(screen).nextStartedActivityForResult
        assertEquals(GiftDialog.REQUESTCODE, topUp.requestCode)
        // A cancelled result with no data is handed back to the talk screen under the gift
        // dialog's request code.
        shadowOf(screen).receiveResult(topUp.intent, Activity.RESULT_CANCELED, null)
        talk65sAndHangUp(first, screen.view!!.findViewById(R.id.vt_btn_close))
        // 65 s gives two started minutes at 40 each, so 80; plus the 10-diamond gift, 200 - 90 =
        // 110.
        assertEquals(110, balance(me))   // 10 for the gift, 80 for two started minutes
        val income = synchronized(server.store) { server.store.table("income").single { Store.str(it, "callUuid") == first }.deepCopy() }
        // The anchor's income row for this call holds the call charge of 80 only.
        assertEquals(id(anchor) to 80, Store.str(income, "userUuid") to income.get("amount").asInt)
    }

    @Test
    fun anInvitationOpensTheAnswerScreenOnTheAnchorsPhoneWhereAcceptingIsStored() {
        val anchor = person("1")
        val me = person("0", balance = 200)
        // The caller creates a video call (type "1") straight on the server with its own token,
        // with no dialing screen.
        val callUuid = http("api/android/zego/createStream", "{\"userUuid\":\"${id(anchor)}\",\"type\":\"1\"}", tokens[id(me)])
                .getAsJsonObject("result").get("callRecordUuid").asString
        logIn(anchor)
        Robolectric.buildActivity(FeedBackActivity::class.java).setup()   // the anchor's phone is on some screen
        // The invitation is a custom message whose values carry the type, the call uuid and a
        // channel id of "call_" plus that uuid.
        val values = "{\"type\":\"VideoCall\",\"callRecordUuid\":\"$callUuid\",\"channelId\":\"call_$callUuid\"}"
        http("im/send", "{\"from\":\"${id(me)}\",\"to\":\"${id(anchor)}\",\"contentType\":\"custom\",\"content\":{\"values\":$values}}")
        // Receiving it makes the app start the answer screen on its own.
        val waiting = nextStarted()
        assertEquals(WaitingToAcceptActivity::class.java.name, waiting.component!!.className)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }   // the ringtone plays
        val screen = Robolectric.buildActivity(WaitingToAcceptActivity::class.java, waiting).setup().get()
        screen.findViewById<android.view.View>(R.id.ivAccept).performClick()
        // Tapping accept must move the stored call to "accepted".
        waitUntil { Store.str(call(callUuid), "state") == "accepted" }
    }

    /** They have talked 65 s (two started minutes): the caller taps hang-up on the talk screen, which ends the call. */
    private fun talk65sAndHangUp(callUuid: String, hangUp: View) {
        // Precondition: the anchor has already accepted.
        assertEquals("accepted", Store.str(call(callUuid), "state"))
        // Edits the live stored row, not a copy, so the server bills from a start 65 000 ms ago:
        // 65 s rounds up to 2 started minutes.
        synchronized(server.store) { server.store.table("calls").single { Store.str(it, "uuid") == callUuid }.addProperty("startTime", System.currentTimeMillis() - 65_000) }
        hangUp.performClick()
        waitUntil { Store.str(call(callUuid), "state") == "ended" }
    }

    @Test
    fun voiceCallOpensTheAudioTalkScreenAndIsBilledAtTheFullPriceEvenForAVip() {
        // person returns the same object it stored, so this property changes the server's row too.
        val anchor = person("1").apply { addProperty("anchorType", "0") }   // a voice anchor: the profile's call button is voice
        // isVip "1": the test checks that a VIP caller still pays full price.
        val me = person("0", balance = 200, vip = "1")
        logIn(me)
        val talk = dial(anchor, AudioTalkActivity::class.java)
        val voice = talk.getStringExtra("callRecordUuid")!!
        waitUntil { received(anchor).contains(voice) }
        assertTrue(received(anchor).contains("VoiceCall"))
        val screen = accepted(AudioTalkActivity::class.java, talk, anchor, me)
        waitUntil { screen.inTalk }
        talk65sAndHangUp(voice, screen.findViewById(R.id.vt_btn_close))
        // Type "0" is voice. The cost is 2 minutes × 40 = 80, so 200 - 80 leaves 120.
        assertEquals(listOf("0", "ended", "80"), listOf("type", "state", "cost").map { Store.str(call(voice), it) })
        assertEquals(120, balance(me))
    }

    @Test
    fun beautySettingsAreKeptPerUserAndAppliedWhenTheScreenOpensAgain() {
        // This account exists only in SpUtil's userUuid; the beauty screen keys its saved settings
        // by that value.
        val me = "beauty" + server.store.newUuid()
        // Sets the current user, builds the beauty screen with a userNumber extra, and opens the
        // filter panel, which loads that user's settings.
        fun open(user: String): MyBeautyActivity {
            SpUtil.put(app, "userUuid", user)
            val a = Robolectric.buildActivity(MyBeautyActivity::class.java, Intent(app, MyBeautyActivity::class.java)
                    .putExtra("userNumber", "1001")).setup().get()
            a.findViewById<android.view.View>(R.id.ivFilter).performClick()   // the panel opens with the user's settings
            return a
        }
        val first = open(me)
        // With no saved row the defaults are beauty on and whitening 30.
        assertEquals(true to 30, first.tiSDKManager.isBeautyEnable to first.tiSDKManager.skinWhitening)   // nothing saved: defaults
        first.tiSDKManager.skinWhitening = 70; first.tiSDKManager.isBeautyEnable = false   // as the panel's controls set them
        first.findViewById<android.view.View>(R.id.ivSave).performClick()
        // Saving also closes the screen.
        assertTrue(first.isFinishing)
        assertEquals(30, open("beauty" + server.store.newUuid()).tiSDKManager.skinWhitening)   // another account: its own defaults
        val again = open(me)
        assertEquals(false to 70, again.tiSDKManager.isBeautyEnable to again.tiSDKManager.skinWhitening)
        again.tiSDKManager.skinWhitening = 50
        again.findViewById<android.view.View>(R.id.ivSave).performClick()   // saved again: the same row changes
        // Reads the LitePal table by its current_userid column. A single row holding 50 shows that
        // the second save updated the row rather than adding one.
        val rows = DataSupport.where("current_userid=?", me).find(BeautyParameterEntity::class.java)
        assertEquals(listOf(50), rows.map { it.skinWhitening })
    }

    @Test
    fun oneKeyMatchPairsAUserWithTheWaitingAnchorAndAnEmptyPoolAnswersNoMatch() {
        val anchor = person("1")
        val me = person("0", balance = 200)
        logIn(me)
        val model = Onekey_MatchingForUserModel()
        var empty: OnekeyBooleanEntity? = null
        // Asks the one-key match as the caller while the pool is empty: the answer is match false.
        model.is_in_onekey_list(SimpleuUid(id(me))).subscribe { empty = it.result }
        waitUntil { empty != null }
        assertEquals(false, empty!!.match)

        SpUtil.put(app, "token", tokens[id(anchor)]!!)   // the anchor's phone enters the pool
        var place: OneKeyVideoCallEntity? = null
        // The anchor enters the pool; the server marks it onLine "3" and answers with a place that
        // holds a call uuid.
        RetrofitManager.service.anchor_into_onekey_model().compose(SchedulerUtil.ioToMain()).subscribe { place = it.result }
        waitUntil { place != null }
        assertEquals("3", Store.str(server.store.users[id(anchor)]!!, "onLine"))

        SpUtil.put(app, "token", tokens[id(me)]!!)
        var paired: OnekeyBooleanEntity? = null
        // The same query, sent with the caller's token now, finds the waiting anchor.
        model.is_in_onekey_list(SimpleuUid(id(anchor))).subscribe { paired = it.result }
        waitUntil { paired != null }
        // The pairing hands back the call uuid the anchor was given on entering the pool.
        assertEquals(true to place!!.callRecordUuid, paired!!.match to paired!!.callRecordUuid)
        val call = call(place!!.callRecordUuid)
        // The paired call is "requested" and its callee is the caller, and the anchor leaves the
        // pool.
        assertEquals(listOf("requested", id(me)), listOf(Store.str(call, "state"), Store.str(call, "callee")))
        assertTrue(server.store.table("matchPool").none { Store.str(it, "anchorUuid") == id(anchor) })
    }

    @Test
    fun ratingAfterACallIsSavedWithThatCallAndALowOneNeedsAComment() {
        val anchor = person("1")
        val me = person("0", balance = 200)
        logIn(me)
        val callUuid = server.store.newUuid()
        // The ended call is put straight into the store, with the caller as payer and the anchor
        // as callee.
        server.store.table("calls").add(JsonObject().apply {
            addProperty("uuid", callUuid); addProperty("callRecordUuid", callUuid); addProperty("caller", id(me))
            addProperty("callee", id(anchor)); addProperty("anchor", id(anchor)); addProperty("payer", id(me)); addProperty("state", "ended")
        })
        // as VideoTalkActivity2 opens it when a type "0" caller hangs up: the anchor is rated
        val bean = EvaluatePopACBean("", "n", "65", "80", "0", id(anchor), callUuid)
        val a = Robolectric.buildActivity(EvaluatePopActivity::class.java, Intent(app, EvaluatePopActivity::class.java)
                .putExtra("evaluate", bean)).setup().get()
        // the diamonds the call cost and the gifts in it, each under its own label
        assertEquals("80钻石", a.findViewById<android.widget.TextView>(R.id.diamndCost).text.toString())
        assertEquals("0", a.findViewById<android.widget.TextView>(R.id.containsGift).text.toString())
        // The second star: a rating of "2", which needs a comment before it can be sent.
        a.findViewById<android.view.View>(R.id.ima2).performClick()
        a.findViewById<android.view.View>(R.id.btSubmit).performClick()
        // Without a comment, submit only shows a toast and stores nothing.
        assertEquals("请给评语", ShadowToast.getTextOfLatestToast())
        a.findViewById<android.widget.EditText>(R.id.editetext).setText("太安静")
        a.findViewById<android.view.View>(R.id.btSubmit).performClick()
        // The success toast comes from a string resource, after the server's reply.
        waitUntil { ShadowToast.getTextOfLatestToast() == a.getString(R.string.evluasuceess) }
        val r = server.store.table("ratings").single { Store.str(it, "callRecordUuid") == callUuid }
        assertEquals(listOf(id(me), id(anchor), "2", "太安静"), listOf("userUuid", "targetUuid", "star", "comment").map { Store.str(r, it) })
    }
}
