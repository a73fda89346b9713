/*
 * Robolectric tests check the profile, follow, block, report and contact screens against the
 * test's server from AppTest. person() creates a user (an anchor copied from seed anchor 1, or a
 * plain user), logIn() writes that user's login into the app's preferences under a new server
 * token, and open() starts a profile screen for a target user. The tests click the screens and
 * compare their texts with rows in the server's tables. After each test, clear deletes the created
 * users, their tokens, and rows in the listed tables that name them as userUuid, targetUuid or
 * receiverUuid.
 */
package com.melrimex.chat.melrimex

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.widget.EditText
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.melrimex.chat.melrimex.dialog.GiftDialog
import com.melrimex.chat.melrimex.dialog.custom.RemindDiamandDialog
import com.melrimex.chat.melrimex.dialog.SeeWxQqByZuanShiDialag
import com.melrimex.chat.melrimex.mvp.model.bean.UserBaseBean
import com.melrimex.chat.melrimex.ui.anchor.AnchorDetailActivity
import com.melrimex.chat.melrimex.ui.anchor.AnchorReportActivity
import com.melrimex.chat.melrimex.ui.anchor.UserDetailActivity
import com.melrimex.chat.melrimex.ui.message.ChatActivity
import com.melrimex.chat.melrimex.ui.mine.AddContactActivity
import com.melrimex.chat.melrimex.ui.mine.AttentionActivity
import com.melrimex.chat.melrimex.ui.mine.DiamondActivity
import com.melrimex.chat.melrimex.ui.mine.MyFansActivity
import com.melrimex.chat.melrimex.ui.mine.UserBillActivity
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.Store
import java.io.File

/** Anchor and user profiles, follows, blocks, reports and WeChat / QQ contacts. */
@RunWith(RobolectricTestRunner::class)
class SocialTest : AppTest() {
    /**
     * A getter, so each use reads the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Uuids of users from person(); clear removes them and rows that mention them.
     */
    private val added = ArrayList<String>()

    @After
    fun clear() {
        added.forEach { server.store.users.remove(it) }
        // Drops every token logIn issued to these users, since a test may log the same user in
        // more than once.
        server.store.tokens.values.removeAll(added)
        // A row is removed when any one of the three uuid fields names an added user.
        listOf("follows", "blacklist", "reports", "contactUnlocks", "images", "gifts", "bills").forEach { t ->
            server.store.table(t).removeIf { Store.str(it, "userUuid") in added || Store.str(it, "targetUuid") in added || Store.str(it, "receiverUuid") in added }
        }
    }

    /** A new user on the server; type "1" copies seed anchor 1 (so it has age, city, sign, price …). */
    private fun person(type: String, balance: Int = 0, vip: String = "0"): JsonObject {
        // deepCopy keeps changes to the new anchor off the seeded anchor 1.
        val u = if (type == "1") server.store.users["a1000000000000000000000000000001"]!!.deepCopy() else JsonObject()
        val uuid = server.store.newUuid()
        // The nickname is "n" plus the last six characters of the uuid, so it differs from user to
        // user.
        u.addProperty("uuid", uuid); u.addProperty("nickName", "n" + uuid.takeLast(6)); u.addProperty("type", type)
        // Anchors are given gender "0" and other users "1". balance is stored as a number and read
        // back as a string ("10", "20") in the contact test.
        u.addProperty("gender", if (type == "1") "0" else "1"); u.addProperty("balance", balance); u.addProperty("isVip", vip)
        // Only plain users are set online here; an anchor keeps whatever the seed copy has.
        if (type == "0") u.addProperty("onLine", "1")
        server.store.users[uuid] = u
        added.add(uuid)
        return u
    }

    /** Stores a login of this user in the app, as LoginActivity.setLoginSuccessData does. */
    private fun logIn(user: JsonObject) {
        // Each call makes a new token, so switching logins mid-test (as the follow test does)
        // leaves the earlier tokens valid.
        val token = server.store.newUuid()
        server.store.tokens[token] = Store.str(user, "uuid")
        val bean = Gson().fromJson(user, UserBaseBean::class.java)
        SpUtil.put(app, "userUuid", bean.uuid)
        SpUtil.put(app, "token", token)
        SpUtil.putUser(app, "userBase", bean)
        SpUtil.put(app, "isLogin", true)
        SpUtil.put(app, "userType", bean.type)
        // isVip is taken from the server's user, so a VIP person() is also a VIP in the app.
        SpUtil.put(app, "isVip", Store.str(user, "isVip"))
    }

    /**
     * Builds the screen with the target's uuid and nickname as the extras "targetUuid" and
     * "nikeName".
     */
    private fun <T : Activity> open(clz: Class<T>, user: JsonObject): T = Robolectric.buildActivity(clz, Intent(app, clz)
            .putExtra("targetUuid", Store.str(user, "uuid")).putExtra("nikeName", Store.str(user, "nickName"))).setup().get()

    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()
    /**
     * Follow rows whose target is a user of this test.
     */
    private fun follows() = server.store.table("follows").filter { Store.str(it, "targetUuid") in added }
    /**
     * The nicknames in a list screen's rvList, in adapter order.
     */
    private fun names(a: Activity) = (a.findViewById<RecyclerView>(R.id.rvList).adapter as BaseQuickAdapter<*, *>).data.map { (it as UserBaseBean).nickName }
    /** The price per minute a call from the profile is checked against: set by the anchor-settings answer only (the profile answer shows the same text). */
    private fun callPrice(a: AnchorDetailActivity) = AnchorDetailActivity::class.java.getDeclaredField("coastCount").apply { isAccessible = true }.getInt(a)

    @Test
    fun anchorProfileShowsTheServersAnchorAndItsButtonsOpenTheirScreens() {
        val anchor = person("1")
        val id = Store.str(anchor, "uuid")
        // The labels array is what fills tvLabel.
        anchor.add("labels", JsonArray().apply { add("温柔") })
        // One resourceType "1" image makes the photo count 1.
        server.store.table("images").add(JsonObject().apply { addProperty("uuid", "i1"); addProperty("userUuid", id); addProperty("resourceType", "1"); addProperty("resourceUrl", "http://x/p.jpg") })
        // The gift count shown is 3, the row's count field, from this single gift row.
        server.store.table("gifts").add(JsonObject().apply {
            addProperty("uuid", "g1"); addProperty("senderUuid", "s"); addProperty("receiverUuid", id); addProperty("giftUuid", "rose")
            addProperty("giftName", "玫瑰"); addProperty("cost", 6); addProperty("count", 3); addProperty("gmtCreate", 1)
        })
        val me = person("0")
        logIn(me)
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val a = open(AnchorDetailActivity::class.java, anchor)
        // The price, age, city and remark come from the copied seed anchor. The texts arrive with
        // the server's answers, so the wait covers all three.
        waitUntil { text(a, R.id.tvGiftCount) == "收到的礼物（3）" && text(a, R.id.tvPrice) == "40 钻石/分钟" && text(a, R.id.tvPhotoCount) == "照片（1）" }
        assertEquals(Store.str(anchor, "nickName"), text(a, R.id.tvName))
        assertEquals(listOf("年龄： 22", "城市： 北京市", "喜欢旅行和摄影，来聊聊你去过的地方", "温柔", "在线"),
                listOf(R.id.tvAge, R.id.tvCity, R.id.tvRemark, R.id.tvLabel, R.id.tvStatus).map { text(a, it) })

        // Following stores one follow row from the viewer, and the button switches to the unfollow
        // text.
        a.findViewById<android.view.View>(R.id.attentionCL).performClick()
        waitUntil { text(a, R.id.attentionTv) == a.getString(R.string.unattention) }
        assertEquals(Store.str(me, "uuid"), Store.str(follows().single(), "userUuid"))

        a.findViewById<android.view.View>(R.id.clMessage).performClick()
        // The message button starts the chat screen.
        assertEquals(ChatActivity::class.java.name, nextStarted().component!!.className)
        a.findViewById<android.view.View>(R.id.clSendGift).performClick()
        waitUntil { ShadowDialog.getLatestDialog() is GiftDialog }
        // The video check compares the balance with coastCount. Waiting until it is 40 makes sure
        // the refusal below compares against the anchor's real price.
        waitUntil { callPrice(a) == 40 }
        a.findViewById<android.view.View>(R.id.clVideo).performClick()   // 0 diamonds for a 40-diamond minute
        // The viewer's balance of 0 is less than one 40-diamond minute, so the diamond reminder
        // dialog opens instead of a call.
        waitUntil { ShadowDialog.getLatestDialog() is RemindDiamandDialog }
    }

    @Test
    fun blockAndUnblockAreStoredAndChangeWhatTheUserProfileDoes() {
        val other = person("0")
        // The logged-in viewer is a different plain user from the profile's owner.
        logIn(person("0"))
        val a = open(UserDetailActivity::class.java, other)
        // the profile, and the block state (the call-state answer, sent alongside, can set it)
        waitUntil { text(a, R.id.tvName) == Store.str(other, "nickName") && a.onLineDto != null }
        // Opens the profile menu, checks that its tx_2 item shows the expected label, and clicks
        // it; the label changes with the block state.
        fun menu(label: String) {
            a.findViewById<android.view.View>(R.id.ivMenu).performClick()
            val item = shadowOf(app).latestPopupWindow.contentView.findViewById<TextView>(R.id.tx_2)
            assertEquals(label, item.text.toString())
            item.performClick()
        }
        menu("拉黑")
        waitUntil { ShadowToast.getTextOfLatestToast() == "已拉黑该用户" }
        // Blocking stores exactly one blacklist row targeting the other user.
        assertEquals(1, server.store.table("blacklist").count { Store.str(it, "targetUuid") == Store.str(other, "uuid") })
        a.findViewById<android.view.View>(R.id.clMessage).performClick()
        // While blocked, the message button shows a toast and starts nothing.
        assertEquals("您已拉该用户", ShadowToast.getTextOfLatestToast())

        menu("解除拉黑")
        waitUntil { ShadowToast.getTextOfLatestToast() == "已解除拉黑该用户" }
        // Unblocking deletes the row.
        assertTrue(server.store.table("blacklist").none { Store.str(it, "targetUuid") == Store.str(other, "uuid") })
        a.findViewById<android.view.View>(R.id.clMessage).performClick()
        // Unblocked, the message button starts the chat again.
        assertEquals(ChatActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun messageFromAUserProfileOpensTheChatBeforeTheProfileHasArrived() {
        val other = person("0")
        logIn(person("0"))
        // the server answers nothing while its store is held: the tap comes before the profile
        val a = synchronized(server.store) {
            open(UserDetailActivity::class.java, other).also { it.findViewById<android.view.View>(R.id.clMessage).performClick() }
        }
        val chat = nextStarted()
        assertEquals(ChatActivity::class.java.name, chat.component!!.className)
        // The chat's title is the nickname passed as the "nikeName" extra, since the profile has
        // not arrived yet.
        assertEquals(Store.str(other, "nickName"), chat.getStringExtra("title"))
        // Once the lock is released, the held profile answer still arrives and is stored.
        waitUntil { a.userBaseBeanPerosn != null }
    }

    @Test
    fun followAndUnfollowChangeBothListsAndRepeatsChangeNothing() {
        val anchor = person("1")
        val me = person("0")
        logIn(me)
        // The follow button's current text on a profile screen.
        val attention = { it: AnchorDetailActivity -> text(it, R.id.attentionTv) }
        // Two screens of the same anchor, opened before either follows, both start in the
        // not-followed state.
        val first = open(AnchorDetailActivity::class.java, anchor)
        val second = open(AnchorDetailActivity::class.java, anchor)
        // the button reads "attention" before the profile arrives too: wait for both profiles
        waitUntil { first.userBaseBeanPerosn != null && second.userBaseBeanPerosn != null &&
                attention(first) == first.getString(R.string.attention) && attention(second) == first.getString(R.string.attention) }
        // Following from the first screen changes its button once the server has answered.
        first.findViewById<android.view.View>(R.id.attentionCL).performClick()
        waitUntil { attention(first) == first.getString(R.string.unattention) }
        second.findViewById<android.view.View>(R.id.attentionCL).performClick()   // following twice: flag false
        // There is no change to wait for, so a fixed pause gives the server time to answer; the
        // repeat must leave the second button and the row count as they are.
        Thread.sleep(300); waitUntil { true }
        assertEquals(first.getString(R.string.attention), attention(second))
        // Still one follow row.
        assertEquals(1, follows().size)

        val list = Robolectric.buildActivity(AttentionActivity::class.java).setup().get()
        // The follower's list shows the anchor.
        waitUntil { names(list) == listOf(Store.str(anchor, "nickName")) }
        // The anchor logs in, and its fans list shows the follower.
        logIn(anchor)
        val fans = Robolectric.buildActivity(MyFansActivity::class.java).setup().get()
        waitUntil { names(fans) == listOf(Store.str(me, "nickName")) }

        // The follower logs in again; a newly opened screen reads the followed state from the
        // server.
        logIn(me)
        val third = open(AnchorDetailActivity::class.java, anchor)
        waitUntil { attention(third) == first.getString(R.string.unattention) }
        first.findViewById<android.view.View>(R.id.attentionCL).performClick()
        // Unfollowing from the first screen removes the row.
        waitUntil { attention(first) == first.getString(R.string.attention) }
        assertTrue(follows().isEmpty())
        third.findViewById<android.view.View>(R.id.attentionCL).performClick()   // unfollowing someone not followed
        Thread.sleep(300); waitUntil { true }
        // The third screen still shows the followed state, and no row comes back.
        assertEquals(first.getString(R.string.unattention), attention(third))
        assertTrue(follows().isEmpty())
    }

    @Test
    fun reportFromTheProfileMenuUploadsItsPictureAndIsStoredWithItButNotWithoutAReason() {
        val anchor = person("1")
        logIn(person("0"))
        open(AnchorDetailActivity::class.java, anchor).findViewById<android.view.View>(R.id.ivMenu).performClick()
        shadowOf(app).latestPopupWindow.contentView.findViewById<TextView>(R.id.tx_1).performClick()   // 举报
        val report = nextStarted()
        assertEquals(AnchorReportActivity::class.java.name, report.component!!.className)
        val a = Robolectric.buildActivity(AnchorReportActivity::class.java, report).setup().get()
        // An empty reason is refused with a toast before anything is sent, so no report is stored.
        a.findViewById<android.view.View>(R.id.btSubmit).performClick()
        assertEquals("请输入举报理由", ShadowToast.getTextOfLatestToast())
        assertTrue(server.store.table("reports").isEmpty())

        // A 4-byte file in the app's cache stands for the chosen picture.
        val picture = File(app.cacheDir, "report.jpg").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        a.findViewById<android.view.View>(R.id.bottom_img).performClick()
        val picker = shadowOf(a).nextStartedActivityForResult
        // The picker's result carries the file path in "extra_result_selection_path".
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK,
                Intent().putStringArrayListExtra("extra_result_selection_path", arrayListOf(picture.path)))
        // The upload runs while the progress bar is visible; submitting waits until it is hidden.
        waitUntil { a.findViewById<android.view.View>(R.id.progressBar).visibility != android.view.View.VISIBLE }
        a.findViewById<EditText>(R.id.etFeedBack).setText("骚扰")
        a.findViewById<android.view.View>(R.id.btSubmit).performClick()
        waitUntil { a.isFinishing }
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast())
        val stored = server.store.table("reports").single()
        // The stored report keeps the typed reason and targets the anchor.
        assertEquals(listOf("骚扰", Store.str(anchor, "uuid")), listOf("informMessage", "targetUuid").map { Store.str(stored, it) })
        val url = Store.str(stored, "images")
        assertTrue(url, url.startsWith(server.baseUrl() + "files/"))
        // The stored images URL is a file on the server, and downloading it gives back the same 4
        // bytes.
        assertEquals(4, java.net.URL(url).readBytes().size)
        // Emptied here too, so no report is left for a later test.
        server.store.table("reports").clear()
    }

    @Test
    fun contactsAreSavedAndShownToPayersAndVipsButNotForTooFewDiamonds() {
        val anchor = person("1")
        logIn(anchor)
        // The contact form is opened with "head" in its extras.
        val mine = Robolectric.buildActivity(AddContactActivity::class.java, Intent(app, AddContactActivity::class.java)
                .putExtras(Bundle().apply { putString("head", "联系方式") })).setup().get()
        // The form is filled from the server's answer: the copied anchor already has a WeChat
        // price.
        waitUntil { mine.findViewById<EditText>(R.id.etWxPrice).text.isNotEmpty() }
        mine.findViewById<EditText>(R.id.etWx).setText("wx_anchor1")
        mine.findViewById<EditText>(R.id.etWxPrice).setText("30")
        mine.findViewById<android.view.View>(R.id.tvSave).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "保存数据成功" }
        // Saving writes the WeChat id and price into the anchor's user on the server.
        assertEquals(listOf("wx_anchor1", "30"), listOf(Store.str(anchor, "wxNumber"), Store.str(anchor, "wxPrice")))

        // Balance 10 is below the price of 30.
        val me = person("0", balance = 10)
        logIn(me)
        val a = open(AnchorDetailActivity::class.java, anchor)
        waitUntil { text(a, R.id.tvWeixin) == "微信： 查看（30 钻石）" }
        // Clicks the WeChat row and confirms the payment dialog.
        fun pay() {
            a.findViewById<android.view.View>(R.id.tvWeixin).performClick()
            val dialog = ShadowDialog.getLatestDialog() as SeeWxQqByZuanShiDialag
            dialog.findViewById<android.view.View>(R.id.dialog_seewxqq_OkTV).performClick()
        }
        // the refusal reloads the contact (a request of its own): its answer, which writes the text again,
        // must be in before the next payment, or it could come after that payment's reload
        a.findViewById<TextView>(R.id.tvWeixin).text = ""
        pay()
        // Too few diamonds: the top-up screen starts and a toast explains why.
        assertEquals(DiamondActivity::class.java.name, nextStarted().component!!.className)
        assertEquals("钻石不足，请先充值", ShadowToast.getTextOfLatestToast())
        // The balance stays at "10", and no unlock row is stored.
        assertEquals("10", Store.str(me, "balance"))
        assertTrue(server.store.table("contactUnlocks").none { Store.str(it, "userUuid") == Store.str(me, "uuid") })
        // The reload after the refusal writes the price text again.
        waitUntil { text(a, R.id.tvWeixin) == "微信： 查看（30 钻石）" }

        // 50 is enough: paying 30 leaves 20.
        me.addProperty("balance", 50)
        pay()
        // Once paid, the row shows the WeChat id.
        waitUntil { text(a, R.id.tvWeixin) == "微信： wx_anchor1" }
        assertEquals("20", Store.str(me, "balance"))
        val bills = Robolectric.buildActivity(UserBillActivity::class.java).setup().get()
        val rv = bills.findViewById<RecyclerView>(R.id.rv_list)
        // The bill list holds one entry, for this payment.
        waitUntil { rv.adapter!!.itemCount == 1 }
        // Measured and laid out at 720 by 1280, so the RecyclerView has a view holder for row 0.
        rv.measure(android.view.View.MeasureSpec.makeMeasureSpec(720, android.view.View.MeasureSpec.EXACTLY), 0); rv.layout(0, 0, 720, 1280)
        val row = rv.findViewHolderForAdapterPosition(0)!!.itemView
        // The bill row shows what was bought and the amount: minus 30 diamonds.
        assertEquals(listOf("查看微信号", "-30钻石"), listOf(R.id.taketime, R.id.diacount).map { row.findViewById<TextView>(it).text.toString() })

        // A VIP with no diamonds sees the WeChat id without paying.
        logIn(person("0", vip = "1"))
        val vip = open(AnchorDetailActivity::class.java, anchor)
        waitUntil { text(vip, R.id.tvWeixin) == "微信： wx_anchor1" }
    }
}
