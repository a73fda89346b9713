/*
 * Exercises the user's own pages under Robolectric: the mine tab of MainActivity, profile editing,
 * photo, video and background uploads, anchor price, status and voice settings, real-name and
 * anchor certification, and phone binding. Users are written into `server.store` under its lock
 * and registered on the IM through http, and logIn stores one in SpUtil as a login would. Tests
 * drive a screen by tapping its views and handing back the results it asks for, with asked,
 * answer, via and pick. They then read `server.store` to see what was saved. clear removes the
 * added users, their tokens and every row of the listed tables whose JSON text contains one of
 * their uuids.
 */
package com.melrimex.chat.melrimex

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.net.Uri
import android.support.design.widget.TextInputLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.api.BasicCallback
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.melrimex.chat.melrimex.VideoReCorder.RecordActivity
import com.melrimex.chat.melrimex.mvp.model.bean.UserBaseBean
import com.melrimex.chat.melrimex.mvp.model.bean.VedioUrl
import com.melrimex.chat.melrimex.net.exception.RetrofitManager
import com.melrimex.chat.melrimex.ui.anchor.StatusActivity
import com.melrimex.chat.melrimex.ui.home.MainActivity
import com.melrimex.chat.melrimex.ui.mine.*
import com.melrimex.chat.melrimex.utils.SpUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.Store.str
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/** My page, profile editing, photos and videos, anchor settings, certification, binding a phone. */
@RunWith(RobolectricTestRunner::class)
class MineTest : AppTest() {
    /**
     * A getter, so each use reads the application of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Uuids of users made by user; clear deletes their rows, their tokens and table rows
     * mentioning them.
     */
    private val added = ArrayList<String>()

    /**
     * The whole cleanup holds `server.store`'s lock, the same lock the tests take when they read
     * or change the store.
     */
    @After
    fun clear() = synchronized(server.store) {
        // Ends the IM login made by logIn, so the next test logs in from scratch.
        JMessageClient.logout()
        listOf("images", "videos", "resources", "certifications", "calls").forEach { t ->
            server.store.table(t).removeIf { r -> added.any { r.toString().contains(it) } }
        }
        added.forEach { server.store.users.remove(it) }
        server.store.tokens.values.removeAll(added)
        MainActivity.webSocketDelegate = null
        // Static fields of MainActivity outlive the activity, so they are nulled for the next
        // test.
        MainActivity.messagelist = null
    }

    /**
     * Always a POST, because setting doOutput turns HttpURLConnection's default GET into POST. The
     * token header is sent even when it is empty, and the reply must be one JSON object.
     */
    private fun http(path: String, body: String, token: String = ""): JsonObject {
        val c = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        c.setRequestProperty("token", token); c.doOutput = true; c.outputStream.use { it.write(body.toByteArray()) }
        return JsonParser().parse(c.inputStream.bufferedReader().readText()).asJsonObject
    }

    /** A user on the server (type "1" an anchor) known to the IM relay, and its token. */
    private fun user(mobile: String, type: String = "0", fill: JsonObject.() -> Unit = {}): Pair<JsonObject, String> {
        // Two fresh uuids: the first is the user's key, the second its token.
        val (uuid, token, u) = Triple(server.store.newUuid(), server.store.newUuid(), JsonObject())
        // Numbers go in as JSON numbers and everything else as strings, so balance 30 reads back
        // numeric while videoCost "30" stays a string. nickName is "u" plus the mobile's last 4
        // digits, and userNumber its last 6: a mobile ending 0001 gives u0001.
        mapOf("uuid" to uuid, "mobile" to mobile, "nickName" to "u" + mobile.takeLast(4), "userNumber" to mobile.takeLast(6),
                "type" to type, "gender" to if (type == "1") "0" else "1", "isVip" to "0", "balance" to 30, "onLine" to "1",
                "isDelete" to "0", "headImg" to "", "gmtBirthday" to "1998-01-01 00:00:00", "level" to 1, "anchorType" to "1",
                "videoCost" to "30", "textCost" to 2, "maxVideoCost" to 100, "maxTextCost" to 10)
                .forEach { (k, v) -> if (v is Number) u.addProperty(k, v) else u.addProperty(k, v as String) }
        // fill runs after the defaults, so it can override a field (nickName, balance) or remove
        // one (gender).
        u.fill()
        // Both maps change together under the store's lock, so the server never sees the user
        // without its token.
        synchronized(server.store) { server.store.users[uuid] = u; server.store.tokens[token] = uuid }
        added += uuid
        // Registered with the password "pw", the one logIn then logs in with.
        http("im/register", "{\"userName\":\"$uuid\",\"password\":\"pw\"}")
        return u to token
    }

    /** A user logged in on this phone as a login stores it. */
    private fun logIn(mobile: String, type: String = "0", fill: JsonObject.() -> Unit = {}): JsonObject {
        val (u, token) = user(mobile, type, fill)
        // The keys a login stores: uuid, token, isLogin, the user bean and its type.
        SpUtil.put(app, "userUuid", str(u, "uuid")); SpUtil.put(app, "token", token); SpUtil.put(app, "isLogin", true)
        SpUtil.putUser(app, "userBase", Gson().fromJson(u, UserBaseBean::class.java)); SpUtil.put(app, "userType", type)
        var code = -1
        JMessageClient.login(str(u, "uuid"), "pw", object : BasicCallback() { override fun gotResult(p0: Int, p1: String?) { code = p0 } })
        // code stays -1 until the IM login's callback runs; 0 is success.
        waitUntil { code == 0 }
        // Storage, camera and audio are granted up front, so no screen stops at a permission
        // request during a test.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        return u
    }

    private fun <T : Activity> open(intent: Intent, cls: Class<T>): T {
        // Fails when the intent names another class, so a test notices when a tap started a
        // different screen.
        assertEquals(cls.name, intent.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    private fun <T : Activity> screen(cls: Class<T>, fill: Intent.() -> Unit = {}) = open(Intent(app, cls).apply(fill), cls)

    /** The next screen of this class that the app started (the main screen's others are passed over). */
    private fun next(cls: Class<*>): Intent {
        // Started intents are taken one by one until one names cls; those before the match are
        // discarded.
        var i = nextStarted()
        while (i.component!!.className != cls.name) i = nextStarted()
        return i
    }

    private fun Activity.tap(id: Int) = findViewById<View>(id).performClick()
    private fun Activity.text(id: Int) = findViewById<TextView>(id)?.text?.toString()
    private fun Activity.type(id: Int, s: String) = findViewById<EditText>(id).setText(s)
    private fun toast() = ShadowToast.getTextOfLatestToast()
    /**
     * Rows of table t whose userUuid is the user's uuid.
     */
    private fun rows(t: String, u: JsonObject) = server.store.select(t) { str(it, "userUuid") == str(u, "uuid") }
    /**
     * The file holds bytes 0, 1, 2 and so on, size of them, in the cache dir. Tests later compare
     * downloaded sizes (5, 7, 9, 12) with the sizes written here.
     */
    private fun file(name: String, size: Int = 5) = File(app.cacheDir, name).apply { writeBytes(ByteArray(size) { it.toByte() }) }
    /**
     * A fixed 300 ms pause, then waitUntil with a condition that is already true.
     */
    private fun idle() { Thread.sleep(300); waitUntil { true } }

    /** The screen (or picker) that the app asked a result of. */
    private fun asked(a: Activity): Intent = shadowOf(a).nextStartedActivityForResult.intent

    /**
     * By default the answer goes to the latest result request. via passes the intent it already
     * took, because reading nextStartedActivityForResult removes it from Robolectric's queue.
     */
    private fun answer(a: Activity, data: Intent, code: Int = Activity.RESULT_OK, intent: Intent = asked(a)) =
            shadowOf(a).receiveResult(intent, code, data)

    /** Taps row on a, opens the screen it asks a result of, lets act work there and hands its result back. */
    private fun <T : Activity> via(a: Activity, row: Int, cls: Class<T>, act: T.() -> Unit): T {
        // The tap must make a request for a result; via takes that request, opens its screen and
        // runs act on it.
        a.tap(row)
        val i = asked(a)
        val child = open(i, cls).apply(act)
        // The child's own result intent and code are handed back to a, as if the child had
        // finished.
        answer(a, shadowOf(child).resultIntent, shadowOf(child).resultCode, i)
        return child
    }

    /**
     * The picker's answer: the file paths under extra_result_selection_path, with RESULT_OK, to
     * the latest result request.
     */
    private fun pick(a: Activity, vararg files: File) =
            answer(a, Intent().putStringArrayListExtra("extra_result_selection_path", ArrayList(files.map { it.path })))

    /** Picks a selfie picture and video (name.jpg, name.mp4) in the form's selfie editor and saves them. */
    private fun recordSelfie(form: Activity, name: String) = via(form, R.id.imageVideo, EditVideoAndImageActivity::class.java) {
        // The first list takes the 5-byte picture and the second the 9-byte video; each is picked
        // by tapping mainImage on the first tile.
        for ((list, f) in listOf(R.id.rvLabelList to file("$name.jpg"), R.id.rvLabelList2 to file("$name.mp4", 9))) {
            // Laid out before each tap, so the list has child views for getChildAt(0) to return.
            layOut(window.decorView)
            findViewById<RecyclerView>(list).getChildAt(0).findViewById<View>(R.id.mainImage).performClick()
            pick(this, f)
        }
        // The editor fills photoList2 and videoList2 after the picks; saving before both are
        // filled would hand back empty lists.
        waitUntil { photoList2!!.isNotEmpty() && videoList2!!.isNotEmpty() }
        tap(R.id.ivSave)
    }

    private fun layOut(v: View) {
        // An exact 720 by 1280 frame; nothing under Robolectric lays the views out otherwise.
        v.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        v.layout(0, 0, 720, 1280)
    }

    private fun find(root: View, text: String): View? {
        // Depth first, children in order; the first TextView whose whole text equals text wins,
        // and null means none matched.
        if (root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Taps the row showing text in a list of the latest dialog. */
    private fun tapRow(text: String) {
        idle()
        // The dialog's window is laid out so its list has rows to find.
        val root = ShadowDialog.getLatestDialog().window!!.decorView
        layOut(root)
        var v = find(root, text)!!
        // Climbs from the matched text to the view directly inside the RecyclerView, the row
        // itself, which is what gets clicked.
        while (v.parent !is RecyclerView) v = v.parent as View
        v.performClick()
    }

    /** Types into the latest input dialog and presses its positive button. */
    private fun input(text: String) {
        // The cast fails unless the latest dialog is a MaterialDialog; inputEditText must be
        // present.
        val d = ShadowDialog.getLatestDialog() as MaterialDialog
        d.inputEditText!!.setText(text)
        d.getActionButton(DialogAction.POSITIVE).performClick()
    }

    /** The main screen with its "mine" tab shown, once the page has the user's name. */
    private fun minePage(name: String, nameView: Int) = Robolectric.buildActivity(MainActivity::class.java).setup().also {
        // The wait ends only once nameView shows name, which is when the page has the user's data.
        it.get().tap(R.id.tabMine)
        waitUntil { it.get().text(nameView) == name }
    }

    @Test
    fun myPageShowsTheServersUserAndTheAnchorPageItsCounts() {
        // fill sets the nickname that minePage then waits for.
        logIn("13900440001") { addProperty("nickName", "小林") }
        val main = minePage("小林", R.id.tvUserName).get()
        // The ID is userNumber, the mobile's last 6 digits; the 30 diamonds come from user's
        // default balance.
        assertEquals(listOf("ID:440001", "剩余30钻石"), listOf(R.id.tvUserId, R.id.dimandtextCount).map { main.text(it) })

        // A second logIn replaces the stored login; an anchor gets the anchor page, whose name is
        // in tvName instead of tvUserName.
        val anchor = logIn("13900440002", "1")
        synchronized(server.store) {
            // Two image rows for the anchor, so the photo count tile must read 2.
            repeat(2) { server.store.table("images").add(JsonObject().apply { addProperty("uuid", "p$it"); addProperty("userUuid", str(anchor, "uuid")); addProperty("resourceUrl", "http://img/$it.jpg"); addProperty("resourceType", "0") }) }
        }
        val mine = minePage("u0002", R.id.tvName).get()
        waitUntil { mine.text(R.id.tvCountPhoto) == "2" }
        assertEquals("在线", mine.text(R.id.tvOnline))
        mine.tap(R.id.clUpLoad)
        // The upload tile must start UpLoadActivity; next passes over screens the main screen
        // started before it.
        next(UpLoadActivity::class.java)
        // The status chosen from the page shows there, and the status screen opens on it again.
        via(mine, R.id.clStatus, StatusActivity::class.java) { tap(R.id.clOffline); tap(R.id.tvStatusSave); waitUntil { isFinishing } }
        // The page shows the chosen status once the status screen's result has been handed back to
        // it.
        assertEquals("离线", mine.text(R.id.tvStatusShow))
        mine.tap(R.id.clStatus)
        // A new status screen from the page marks the saved choice by selecting clOffline.
        assertTrue(open(asked(mine), StatusActivity::class.java).findViewById<View>(R.id.clOffline).isSelected)
    }

    @Test
    fun editedProfileIsSavedAndShownButAnEmptyNicknameIsNot() {
        val u = logIn("13900450001")
        val main = minePage("u0001", R.id.tvUserName)
        main.get().tap(R.id.clMine)
        val edit = open(next(MineActivity::class.java), MineActivity::class.java)
        // An empty nickname is refused on this screen with a toast.
        edit.tap(R.id.clNickName); input("")
        assertEquals("请输入用户昵称", toast())
        edit.tap(R.id.clNickName); input("小林")
        edit.tap(R.id.muSign); input("爱唱歌")
        edit.tap(R.id.ivUserIcon)
        // The avatar's 5 bytes are later downloaded back from the saved headImg URL.
        pick(edit, file("avatar.jpg"))
        waitUntil { !ShadowDialog.getLatestDialog().isShowing }   // the upload's loading dialog
        // The address dialog is built once, from the province list the screen asked for when it opened.
        waitUntil { MineActivity::class.java.getDeclaredField("threeAddress").apply { isAccessible = true }.get(edit) != null }
        edit.tap(R.id.clAddress)
        // Province, city and district are tapped in turn; the dialog's list changes after each
        // tap, so each tapRow lays it out again.
        tapRow("江苏省"); tapRow("南京市"); tapRow("玄武区")
        assertEquals("玄武区", edit.text(R.id.tvAddress))
        edit.tap(R.id.clAge)
        // The date dialog's OK is pressed without a change, so the birthday is whatever the dialog
        // started on, read back from tvAge.
        find(ShadowDialog.getLatestDialog().window!!.decorView, app.getString(android.R.string.ok))!!.performClick()
        val birthday = edit.text(R.id.tvAge)
        edit.tap(R.id.tvSave)
        waitUntil { edit.isFinishing }
        // city is the three levels joined by single spaces; gmtBirthday is the shown date plus a
        // midnight time.
        assertEquals(listOf("小林", "爱唱歌", "江苏省 南京市 玄武区", "$birthday 00:00:00"),
                listOf("nickName", "sign", "city", "gmtBirthday").map { str(u, it) })
        assertEquals(5, URL(str(u, "headImg")).readBytes().size)
        // The page shows the new name only after a pause and resume of the main screen.
        main.pause().resume()
        waitUntil { main.get().text(R.id.tvUserName) == "小林" }
        // Changing only the nickname keeps the stored signature.
        main.get().tap(R.id.clMine)
        val again = open(next(MineActivity::class.java), MineActivity::class.java)
        again.tap(R.id.clNickName); input("小雨")
        again.tap(R.id.clGender); tapRow("女")
        again.tap(R.id.tvSave)
        waitUntil { again.isFinishing }
        // sign stays as saved by the first edit; choosing the female row stores gender "0".
        assertEquals(listOf("小雨", "爱唱歌", "0"), listOf("nickName", "sign", "gender").map { str(u, it) })

        // An anchor (no gender stored yet) edits from the anchor page's edit button; there an empty nickname keeps the old one.
        val anchor = logIn("13900450002", "1") { remove("gender") }
        val page = minePage("u0002", R.id.tvName)
        page.get().tap(R.id.ivEdit)
        val edit2 = open(next(MineAnchorActivity::class.java), MineAnchorActivity::class.java)
        waitUntil { edit2.text(R.id.tvUserName) == "u0002" }
        edit2.tap(R.id.clNickName); input("")
        // On this screen an empty nickname is ignored with no toast, and the old name stays shown.
        assertEquals("u0002", edit2.text(R.id.tvUserName))
        edit2.tap(R.id.clNickName); input("月月")
        edit2.tap(R.id.clGender); tapRow("女")
        edit2.tap(R.id.tvSave)
        waitUntil { edit2.isFinishing }
        // The gender chosen on the anchor editor is stored even though none was stored before.
        assertEquals("0", str(anchor, "gender"))
        page.pause().resume()
        // The anchor page picks up the new name after a pause and resume.
        waitUntil { page.get().text(R.id.tvName) == "月月" }
    }

    @Test
    fun photosVideosAndBackgroundsAreUploadedListedAndDeleted() {
        val anchor = logIn("13900460001", "1")
        val upload = screen(UpLoadActivity::class.java)
        // Opens the InitPageActivity of a row, adds files through its add tile, waits for count tiles.
        fun add(from: Activity, row: Int, count: Int, vararg files: File): RecyclerView {
            from.tap(row)
            val page = open(nextStarted(), InitPageActivity::class.java)
            val grid = page.findViewById<RecyclerView>(R.id.rvFiles)
            idle(); layOut(page.window.decorView)
            // The last tile of the grid is the add tile.
            grid.getChildAt(grid.childCount - 1).performClick()
            pick(page, *files)
            // count includes the add tile: 3 tiles for two photos, 2 for one video.
            waitUntil { grid.adapter!!.itemCount == count }
            layOut(page.window.decorView)
            return grid
        }
        val photos = add(upload, R.id.clPhoto, 3, file("a.jpg"), file("b.jpg"))
        assertEquals(2, rows("images", anchor).size)
        // Deleting the first photo must remove both a tile and one images row.
        photos.getChildAt(0).findViewById<View>(R.id.ivDeleteFile).performClick()
        waitUntil { photos.adapter!!.itemCount == 2 }
        assertEquals(1, rows("images", anchor).size)
        add(upload, R.id.clVideo, 2, file("v.mp4", 9))
        // The single video row is stored with resourceType "1".
        assertEquals("1", str(rows("videos", anchor).single(), "resourceType"))
        // The invitation video is the one that a caller gets before a call.
        add(upload, R.id.clInviteVideo, 2, file("hi.mp4", 7))
        // Calls the app's Retrofit service directly; the URL it returns must give back the 7 bytes
        // of hi.mp4.
        val invitation = RetrofitManager.service.getVideoBeforeCalling(VedioUrl("", str(anchor, "uuid"), "8")).blockingFirst().result
        assertEquals(7, URL(invitation.url).readBytes().size)

        // A voice anchor's background images go through the other uploader (resourceType "2") and are read back.
        anchor.addProperty("anchorType", "0")
        SpUtil.putUser(app, "userBase", Gson().fromJson(anchor, UserBaseBean::class.java))
        add(screen(UpLoadActivity::class.java), R.id.clInviteVideo, 2, file("bg.png"))
        assertTrue(str(anchor, "bgResourceUrl").endsWith(".png"))

        // A chat-room cover (resourceType "3") is kept and offered again the next time.
        val form = screen(CreateChatRoomActivity::class.java) { putExtra("roomType", "2") }
        form.tap(R.id.bigimage)
        pick(form, file("cover.jpg"))
        // imageUrl is set once the cover is uploaded; a second form must start with the same
        // value.
        waitUntil { form.imageUrl.isNotEmpty() }
        val again = screen(CreateChatRoomActivity::class.java) { putExtra("roomType", "2") }
        waitUntil { again.imageUrl == form.imageUrl }
    }

    @Test
    fun anchorSettingsAreSavedAndChangeWhatCallersGet() {
        val anchor = logIn("13900470001", "1")
        // The caller: a second user with balance 1000; only its token is kept.
        val token = user("13900470002") { addProperty("balance", 1000) }.second
        fun dial(): String {   // a user calls the anchor: the price of the call, or "offline"
            // calls is cleared first, so single() finds only this dial's row.
            synchronized(server.store) { server.store.table("calls").clear() }
            val r = http("api/android/zego/createStream", "{\"userUuid\":\"${str(anchor, "uuid")}\",\"type\":\"1\"}", token)
            // A callStatus of "1" counts as offline and no price is read.
            return if (str(r.getAsJsonObject("result"), "callStatus") == "1") "offline" else str(server.store.table("calls").single(), "price")
        }
        val price = screen(AnchorsetPriceActivity::class.java)
        // The hint shows the maximum video cost, 100 from user, once the screen has loaded it.
        waitUntil { price.findViewById<TextInputLayout>(R.id.tvVideoCostlAYOUT).hint.toString().contains("100") }
        price.type(R.id.tvVideoCost, "35"); price.type(R.id.tvTextCost, "4")
        price.tap(R.id.commit)
        // 35 is refused as not a multiple of 10; 50 is then accepted and becomes the call price.
        assertEquals("请设置10的倍数", toast())
        price.type(R.id.tvVideoCost, "50")
        price.tap(R.id.commit)
        waitUntil { price.isFinishing }
        assertEquals("设置成功", toast())
        assertEquals("50", dial())

        val status = screen(StatusActivity::class.java) { putExtra("user_Base", Gson().fromJson(anchor, UserBaseBean::class.java)) }
        status.tap(R.id.clOffline); status.tap(R.id.tvStatusSave)
        waitUntil { status.isFinishing }
        // Saving offline stores onLine "0" and the call is refused.
        assertEquals("0" to "offline", str(anchor, "onLine") to dial())

        val main = minePage("u0001", R.id.tvName).get()
        main.tap(R.id.switchTv)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.disturbYes).performClick()
        waitUntil { main.findViewById<View>(R.id.switchTv).isSelected }
        // The switch, confirmed in its dialog, stores onLine "5", and calls are still refused.
        assertEquals("5" to "offline", str(anchor, "onLine") to dial())
        // Turning it off while the server refuses (this login is no longer known) keeps it on and says why.
        val login = synchronized(server.store) { server.store.tokens.entries.first { it.value == str(anchor, "uuid") }.toPair() }
        synchronized(server.store) { server.store.tokens.remove(login.first) }
        main.tap(R.id.switchTv)
        waitUntil { toast() == "请重新登录" }
        assertTrue(main.findViewById<View>(R.id.switchTv).isSelected)
        // The token is put back so the rest of this test is served again.
        synchronized(server.store) { server.store.tokens[login.first] = login.second }

        val voice = screen(VoiceSetActivity::class.java)
        voice.tap(R.id.buttonAdd); voice.tap(R.id.writeVoice)
        // The recorder's answer, a 20-byte amr file and a duration of 6, is shown as 6'' and
        // uploaded as the voice field.
        answer(voice, Intent().putExtra("voice", Uri.fromFile(file("hello.amr", 20))).putExtra("duration", 6L))
        waitUntil { voice.text(R.id.tvLength) == "6''" }
        assertTrue(str(anchor, "voice").endsWith(".amr"))
    }

    @Test
    fun certificationIsStoredWithItsPicturesOnlyWhenComplete() {
        val u = logIn("13900480001")
        // The start row of the real-name screen opens the certification form.
        screen(AddUsActivity::class.java) { putExtra("title", "实名认证") }.tap(R.id.startLayout)
        val form = open(nextStarted(), CertificationActivity::class.java)
        form.tap(R.id.commit)
        // Submitting with nothing filled stops at the first missing item, the head picture.
        assertEquals("请选择头像", toast())
        form.tap(R.id.addHeadImage); pick(form, file("head.jpg"))
        waitUntil { form.imageHead.isNotEmpty() }
        via(form, R.id.imageTarge, EidtMyImageActivity::class.java) {
            val labels = findViewById<RecyclerView>(R.id.rvLabelList)
            waitUntil { labels.adapter!!.itemCount > 0 }
            // The first label is chosen and sent back; the form shows it in editImageTarge with a
            // leading space.
            layOut(window.decorView); labels.getChildAt(0).performClick()
            tap(R.id.btNext); waitUntil { isFinishing }
        }
        assertEquals(" 阳光", form.text(R.id.editImageTarge))
        // The ID editor is kept, so its result can be handed to the anchor application later.
        val id = via(form, R.id.imageID, EidtIdCardActivity::class.java) {
            tap(R.id.id_card_1_coohse); pick(this, file("id1.jpg")); waitUntil { filepath1.isNotEmpty() }
            tap(R.id.id_card_2_coohse); pick(this, file("id2.jpg")); waitUntil { filepath2.isNotEmpty() }
            type(R.id.acet_tel, "林小雨"); type(R.id.acet_Code, "110101199801010011")
            tap(R.id.ivSave)
            // Saving without the handheld picture is refused; the third pick completes the set.
            assertEquals("请上传手持身份证照片", toast())
            tap(R.id.id_card_3_coohse); pick(this, file("id3.jpg")); waitUntil { filepath3.isNotEmpty() }
            tap(R.id.ivSave)
        }
        form.tap(R.id.commit)
        // With everything else filled, the selfie video is the last missing item.
        assertEquals("请完成视频认证", toast())
        recordSelfie(form, "me")
        form.tap(R.id.commit)
        waitUntil { form.isFinishing }
        assertEquals("提交成功,请等待审核", toast())
        val c = rows("certifications", u).single()
        // A new record has handle "0"; mobile comes from the logged-in user.
        assertEquals(listOf("0", "林小雨", "110101199801010011", "13900480001"), listOf("handle", "name", "codeNumber", "mobile").map { str(c, it) })
        for (f in listOf("headImg", "iDCardFront", "iDCardNegative", "iDCardHandheld", "videoImage", "selfieVideo")) {
            // Every picture and the video must be uploaded to the server's files path rather than
            // kept as local paths.
            assertTrue(f, str(c, f).startsWith(server.baseUrl() + "files/"))
        }
        val back = screen(AddUsActivity::class.java) { putExtra("title", "实名认证") }
        // Reopened, the real-name screen shows the record as under review.
        waitUntil { back.text(R.id.startLayout) == "审核中" }

        // The anchor application starts from the real-name record (its head picture); nickname and WeChat are typed in
        // the text editor, the ID is the same, the video comes from the recorder (Robolectric's camera and MediaRecorder
        // write no file: the test writes it where the recorder was told to).
        back.tap(R.id.startLayout1)
        val apply = open(nextStarted(), AddPersonalAnchorActivity::class.java)
        // The application form takes its head picture from the real-name record.
        waitUntil { apply.imageHead == str(c, "headImg") }
        apply.tap(R.id.commit)
        assertEquals("请输入昵称", toast())
        for ((row, text) in listOf(R.id.nickName to "小月", R.id.wxConlay to " wx_yue ")) {
            // The WeChat text is typed with spaces around it and expected back without them.
            via(apply, row, EidtAnchorTextActivity::class.java) { type(R.id.textContent, text); tap(R.id.commit) }
        }
        apply.tap(R.id.imageID)
        // The ID editor's earlier result is handed to the new imageID request instead of opening
        // the editor again.
        answer(apply, shadowOf(id).resultIntent, shadowOf(id).resultCode)
        // Adds camera 1 to Robolectric's camera list, so the recorder has a camera to open.
        ShadowCamera.addCameraInfo(1, Camera.CameraInfo())
        val rec = via(apply, R.id.imageVideo, RecordActivity::class.java) {
            // The preview surface is handed over by hand, since nothing creates one under
            // Robolectric.
            onSurfaceTextureAvailable(SurfaceTexture(0), 720, 1280)
            tap(R.id.mBtnRecord); tap(R.id.mBtnRecord)
            File(RecordActivity::class.java.getDeclaredField("path").apply { isAccessible = true }.get(this) as String).writeBytes(ByteArray(12))
            tap(R.id.mBtnSubmit)
            waitUntil { isFinishing }
        }
        apply.tap(R.id.commit)
        waitUntil { apply.isFinishing }
        // The same record gets anchorHandle "0" and the typed fields.
        assertEquals(listOf("0", "0", "wx_yue", "小月"), listOf("handle", "anchorHandle", "wxNumber", "nickName").map { str(c, it) })
        // The recorded video was uploaded, and the form sends it rather than the real-name record's video.
        assertEquals(12, URL(shadowOf(rec).resultIntent.getStringArrayListExtra("videoList")!!.single()).readBytes().size)
        assertEquals(12, URL(str(c, "selfieVideo")).readBytes().size)
    }

    /** The recorder takes the camera again when it comes back from the background, ready to record. */
    @Test
    fun recorderTakesTheCameraAgainAfterTheBackground() {
        logIn("13900461001")
        ShadowCamera.addCameraInfo(1, Camera.CameraInfo())
        val c = Robolectric.buildActivity(RecordActivity::class.java).setup()
        c.get().onSurfaceTextureAvailable(SurfaceTexture(0), 720, 1280)
        // A full trip through the background: pause, stop, restart, start and resume.
        c.pause().stop().restart().start().resume()
        // mCamera is private; after the trip it must be non-null and previewing again.
        val camera = RecordActivity::class.java.getDeclaredField("mCamera").apply { isAccessible = true }.get(c.get()) as Camera?
        assertTrue(camera != null && shadowOf(camera).isPreviewing)
    }

    /** A turned-down real-name review is sent again with a new selfie; the new selfie is stored, not the old one. */
    @Test
    fun resentCertificationStoresTheNewSelfie() {
        val u = logIn("13900480002")
        synchronized(server.store) {
            server.store.table("certifications").add(JsonObject().apply {
                // A turned-down record (handle "2") whose fields all hold old values.
                addProperty("userUuid", str(u, "uuid")); addProperty("handle", "2")
                for (f in listOf("name", "codeNumber", "mobile", "headImg", "iDCardFront", "iDCardNegative", "iDCardHandheld")) addProperty(f, "old-$f")
                addProperty("videoImage", "old-image"); addProperty("selfieVideo", "old-video")
            })
        }
        val form = screen(CertificationActivity::class.java) { putExtra("reViewStatus", "2") }
        // Opened with reViewStatus "2", the form shows the video and the ID as already done, from
        // the stored record.
        waitUntil { form.text(R.id.editVedio) == "已认证" && form.text(R.id.editID) == "已认证" }
        val editor = recordSelfie(form, "new")
        form.tap(R.id.commit)
        waitUntil { form.isFinishing }
        val c = rows("certifications", u).single()
        // The record's selfie video and picture must be the editor's new uploads.
        assertEquals(listOf(editor.videoList2!!.single(), editor.photoList2!!.single()), listOf(str(c, "selfieVideo"), str(c, "videoImage")))
    }

    /** A picture picked in the selfie editor and then deleted is not handed back. */
    @Test
    fun deletedSelfiePictureIsNotReturned() {
        logIn("13900480003")
        val editor = screen(EditVideoAndImageActivity::class.java)
        val photos = editor.findViewById<RecyclerView>(R.id.rvLabelList)
        layOut(editor.window.decorView)
        photos.getChildAt(0).findViewById<View>(R.id.mainImage).performClick()
        pick(editor, file("gone.jpg"))
        waitUntil { editor.photoList2!!.isNotEmpty() }
        layOut(editor.window.decorView)
        // deltetp on the first tile removes the picked picture before saving.
        photos.getChildAt(0).findViewById<View>(R.id.deltetp).performClick()
        editor.tap(R.id.ivSave)
        assertTrue(shadowOf(editor).resultIntent.getStringArrayListExtra("photoList")!!.isEmpty())
    }

    @Test
    fun phoneIsBoundWithTheServersCodeButNotWithAWrongOne() {
        // logIn with an empty mobile, so the bound number is the only one the user ever has.
        val u = logIn("")
        val form = screen(CertificationActivity::class.java) { putExtra("reViewStatus", "") }
        via(form, R.id.telephone, EidtAnchorPhoneActivity::class.java) {
            type(R.id.acetTel, "13900490001")
            tap(R.id.sendCode)
            // sendCode becomes disabled once the code request has gone out.
            waitUntil { !findViewById<View>(R.id.sendCode).isEnabled }
            val code = server.store.smsCodes["13900490001"]!!
            // Any six digits other than the real code: 000000 unless that is the code, then
            // 111111.
            type(R.id.acetCode, if (code == "000000") "111111" else "000000")
            tap(R.id.btSubmit)
            waitUntil { toast() == "验证码错误" }
            // The wrong code leaves the server's mobile empty.
            assertEquals("", str(u, "mobile"))
            type(R.id.acetCode, code)
            tap(R.id.btSubmit)
            waitUntil { isFinishing }
        }
        assertEquals("13900490001", str(u, "mobile"))
        // The bound number also shows on the form once the phone editor's result is handed back.
        assertEquals("13900490001", form.text(R.id.editTelphone))
    }
}
