/*
 * Runs the wallet screens against the shared test server. Each test creates its own users directly
 * in server.store, logs in by writing the preferences the app reads for a logged-in user, opens
 * activities with Robolectric, then checks both what the screens show and the rows the server
 * recorded. The helpers lay views out so RecyclerView rows exist before they are tapped, and
 * waitUntil polls for results that arrive from requests. Every user created is tracked in `added`,
 * so clear() can remove them and all their rows after each test.
 */
package com.melrimex.chat.melrimex

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.GridView
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.melrimex.chat.melrimex.dialog.GiftDialog
import com.melrimex.chat.melrimex.mvp.model.bean.UserBaseBean
import com.melrimex.chat.melrimex.mvp.model.bean.VipItemBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.melrimex.chat.melrimex.ui.anchor.AnchorDetailActivity
import com.melrimex.chat.melrimex.ui.mine.AddAliPayCardActivity
import com.melrimex.chat.melrimex.ui.mine.BankCardsActivity
import com.melrimex.chat.melrimex.ui.mine.DiamondActivity
import com.melrimex.chat.melrimex.ui.mine.CashwithdrawalAcitivty
import com.melrimex.chat.melrimex.ui.home.IncomeFragment
import com.melrimex.chat.melrimex.ui.mine.Income2Activity
import com.melrimex.chat.melrimex.ui.mine.IncomeActivity
import com.melrimex.chat.melrimex.ui.mine.MyInfoComeActivity
import com.melrimex.chat.melrimex.ui.mine.RechargeActivity
import com.melrimex.chat.melrimex.ui.mine.TakeCashHistoryActivity
import com.melrimex.chat.melrimex.ui.mine.UnBindBankCardActivity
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

/** Recharge, VIP, gifts, income, withdrawal, accounts and bills. */
@RunWith(RobolectricTestRunner::class)
class WalletTest : AppTest() {
    /**
     * A getter, so each use fetches the Application of the test that is running at that moment.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * UUIDs of the users this test created; clear() removes them and their rows.
     */
    private val added = ArrayList<String>()

    @After
    fun clear() {
        // Removes the test's users, then every token that maps to one of them; removeAll on the
        // values view drops the whole map entry.
        added.forEach { server.store.users.remove(it) }
        server.store.tokens.values.removeAll(added)
        // A row goes if any of its user, sender or receiver UUIDs belongs to this test, so gifts
        // and income are removed from both sides.
        listOf("orders", "bills", "gifts", "income", "withdrawals", "accounts").forEach { t ->
            server.store.table(t).removeIf { r -> listOf("userUuid", "senderUuid", "receiverUuid").any { Store.str(r, it) in added } }
        }
    }

    /**
     * Creates a plain (type "0"), non-VIP user holding `balance` diamonds; the nickname is "w"
     * plus the UUID's last six characters.
     */
    private fun person(balance: Int): JsonObject {
        val uuid = server.store.newUuid()
        val u = JsonObject()
        u.addProperty("uuid", uuid); u.addProperty("nickName", "w" + uuid.takeLast(6)); u.addProperty("type", "0")
        u.addProperty("gender", "1"); u.addProperty("balance", balance); u.addProperty("isVip", "0")
        server.store.users[uuid] = u
        added.add(uuid)
        return u
    }

    /**
     * Mints a server token for the user and writes the SharedPreferences keys the app reads, so
     * screens open as already logged in; a null balance is stored as 0.
     */
    private fun logIn(user: JsonObject) {
        val token = server.store.newUuid()
        server.store.tokens[token] = Store.str(user, "uuid")
        val bean = Gson().fromJson(user, UserBaseBean::class.java)
        SpUtil.put(app, "userUuid", bean.uuid); SpUtil.put(app, "token", token)
        SpUtil.putUser(app, "userBase", bean); SpUtil.put(app, "isLogin", true)
        SpUtil.put(app, "userType", bean.type); SpUtil.put(app, "balance", bean.balance ?: 0); SpUtil.put(app, "isVip", Store.str(user, "isVip"))
    }

    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()
    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()

    /** Lays a view out on a 720-px-wide screen, as drawing would. */
    private fun <V : View> lay(v: V, h: Int = 4000): V {
        // The width is exactly 720 px and the height at most h. Without a measure and layout pass
        // a RecyclerView creates no view holders, so findViewHolderForAdapterPosition would return
        // null.
        v.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.AT_MOST))
        v.layout(0, 0, 720, v.measuredHeight)
        return v
    }
    /**
     * Throws if the position has no holder, for example a row beyond the 4000-px default height.
     */
    private fun row(rv: RecyclerView?, pos: Int) = lay(rv!!).findViewHolderForAdapterPosition(pos)!!.itemView
    private fun tapItem(rv: RecyclerView, pos: Int) = row(rv, pos).performClick()
    private fun tapChild(rv: RecyclerView?, pos: Int, id: Int) = row(rv, pos).findViewById<View>(id).performClick()

    /**
     * setup() takes the activity through create, start and resume, so each screen's loading begins
     * before the controller is returned.
     */
    private fun <T : Activity> open(c: Class<T>, i: Intent = Intent(app, c)) = Robolectric.buildActivity(c, i).setup()
    /**
     * Reads the balance on the server, not the app's cached copy.
     */
    private fun balance(u: JsonObject) = server.store.users[Store.str(u, "uuid")]!!.get("balance").asLong
    /**
     * Filters while holding the store's monitor, since orders are written while requests are
     * served.
     */
    private fun orders(u: JsonObject) = synchronized(server.store) { server.store.table("orders").filter { Store.str(it, "userUuid") == Store.str(u, "uuid") } }

    @Test
    fun diamondPackageMakesAnUnpaidOrderAndOnlyAPaidOneRaisesTheBalance() {
        val me = person(5)
        logIn(me)
        val c = open(DiamondActivity::class.java)
        val a = c.get()
        val rv = a.findViewById<RecyclerView>(R.id.rvList)
        waitUntil { rv.adapter!!.itemCount > 1 }
        // The label is expected to start at 0 even though the user opened with 5 diamonds.
        waitUntil { text(a, R.id.tvDiamond) == "0" }   // shows what is above the balance it opened with
        tapItem(rv, 0)
        waitUntil { orders(me).isNotEmpty() }
        val order = orders(me).single()
        // orderType "1" marks a diamond order here; the VIP test expects "0".
        assertEquals(listOf("unpaid", "1", "d2000000000000000000000000000002"), listOf("status", "orderType", "rechargeUuid").map { Store.str(order, it) })
        waitUntil { ShadowToast.getTextOfLatestToast() == "请先安装微信" }
        // Pausing and resuming makes the screen refresh; with the order still unpaid, the label
        // stays 0 and the server balance stays 5.
        c.pause().resume()
        waitUntil(3000) { text(a, R.id.tvDiamond) == "0" }
        assertEquals(5L, balance(me))

        // `order` is the same JsonObject the table holds, so changing it here changes the server's
        // row.
        order.addProperty("status", "paid")   // what the payment provider would report
        c.pause().resume()
        // The paid package brings the cached balance to 335, and the label shows 330, which is 335
        // minus the 5 the screen opened with.
        waitUntil { text(a, R.id.tvDiamond) == "330" }
        assertEquals(335, SpUtil[app, "balance", 0])
    }

    @Test
    fun alipayAccountIsCheckedAddedListedAndUnbound() {
        val me = person(0)
        logIn(me)
        val c = open(BankCardsActivity::class.java)
        val cards = c.get()
        val rv = cards.findViewById<RecyclerView>(R.id.myRecyView)
        waitUntil { rv.adapter!!.itemCount == 1 }   // the add entry alone
        tapChild(rv, 0, R.id.add_ali)
        val addIntent = nextStarted()
        val add = open(AddAliPayCardActivity::class.java, addIntent).get()
        val submit = add.findViewById<View>(R.id.btn_submit_pay)
        // An empty form is rejected before any request.
        submit.performClick()
        assertEquals("请输入正确的姓名和账户", ShadowToast.getTextOfLatestToast())
        add.findViewById<EditText>(R.id.edit_name).setText("张三")
        add.findViewById<EditText>(R.id.edit_number).setText("ab1")
        // "ab1" is refused as an account; the email address in the next step is accepted and ends
        // the screen.
        submit.performClick()
        assertEquals("请输入检查账户", ShadowToast.getTextOfLatestToast())
        add.findViewById<EditText>(R.id.edit_number).setText("alice@example.com")
        submit.performClick()
        waitUntil { add.isFinishing }
        val stored = server.store.table("accounts").single { Store.str(it, "userUuid") == Store.str(me, "uuid") }
        assertEquals(listOf("alice@example.com", "张三", "1"), listOf("account", "userName", "accountType").map { Store.str(stored, it) })

        // Hands the add screen's result back to the list, which reloads; 2 items are the new
        // account plus the add entry.
        shadowOf(cards).receiveResult(addIntent, shadowOf(add).resultCode, shadowOf(add).resultIntent)
        waitUntil { rv.adapter!!.itemCount == 2 }
        tapChild(rv, 0, R.id.background1)
        val unbindIntent = nextStarted()
        val unbind = open(UnBindBankCardActivity::class.java, unbindIntent).get()
        assertEquals("支付宝", text(unbind, R.id.bank_name))
        unbind.findViewById<View>(R.id.confirm).performClick()
        // The unbind button only opens a confirmation dialog; its button makes the request.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirom).performClick()
        waitUntil { unbind.isFinishing }
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast())
        assertTrue(server.store.table("accounts").none { Store.str(it, "userUuid") == Store.str(me, "uuid") })
        // Returning the unbind result makes the list reload down to the add entry alone.
        shadowOf(cards).receiveResult(unbindIntent, shadowOf(unbind).resultCode, shadowOf(unbind).resultIntent)
        waitUntil { rv.adapter!!.itemCount == 1 }
    }

    @Test
    fun giftFromAProfileMovesItsPriceAndTooFewDiamondsTakeNothing() {
        // A deep copy of the seeded anchor under a fresh UUID, so the seeded row itself is never
        // changed and the copy is removed by clear().
        val anchor = server.store.users["a1000000000000000000000000000001"]!!.deepCopy()
        val to = server.store.newUuid()
        anchor.addProperty("uuid", to); server.store.users[to] = anchor; added.add(to)
        val me = person(30)
        logIn(me)
        val a = open(AnchorDetailActivity::class.java, Intent(app, AnchorDetailActivity::class.java).putExtra("targetUuid", to).putExtra("nikeName", "x")).get()
        a.findViewById<View>(R.id.clSendGift).performClick()
        waitUntil { ShadowDialog.getLatestDialog() is GiftDialog }
        val dialog = ShadowDialog.getLatestDialog() as GiftDialog
        assertEquals("30", dialog.findViewById<TextView>(R.id.tvDic).text.toString())
        // The grid is the first child of the first page inside pvGift. Laying the decor view out
        // at 600 px first makes the grid create its item views, so getChildAt(pos) is not null.
        fun send(pos: Int) {
            lay(dialog.window!!.decorView, 600)
            val grid = (dialog.findViewById<ViewGroup>(R.id.pvGift).getChildAt(0) as ViewGroup).getChildAt(0) as GridView
            grid.performItemClick(grid.getChildAt(pos), pos, pos.toLong())
            dialog.findViewById<View>(R.id.btn_sendgift).performClick()
        }
        send(0)   // 玫瑰, 10
        waitUntil { ShadowToast.getTextOfLatestToast() == "赠送成功" }
        // 30 minus the 10-diamond rose leaves 20, both in the dialog and on the server.
        assertEquals("20", dialog.findViewById<TextView>(R.id.tvDic).text.toString())
        assertEquals(20L, balance(me))
        val gift = server.store.table("gifts").single { Store.str(it, "receiverUuid") == to }
        assertEquals(listOf("玫瑰", "10"), listOf("giftName", "cost").map { Store.str(gift, it) })
        // One gift produces exactly one income row of kind "gift" for the receiver.
        assertEquals(1, server.store.table("income").count { Store.str(it, "userUuid") == to && Store.str(it, "kind") == "gift" })

        send(2)   // 爱心, 52
        // 52 is more than the 20 left, so the send is refused: the balance and the single gift row
        // stay as they were.
        waitUntil { ShadowToast.getTextOfLatestToast() == "余额不足，请充值" }
        assertEquals(20L, balance(me))
        assertEquals(1, server.store.table("gifts").count { Store.str(it, "receiverUuid") == to })
        // closed right after a send, the dialog opens again with send enabled
        dialog.dismiss()
        a.findViewById<View>(R.id.clSendGift).performClick()
        waitUntil { dialog.isShowing }
        assertTrue(dialog.findViewById<View>(R.id.btn_sendgift).isEnabled)

        val bills = open(UserBillActivity::class.java).get()
        val rv = bills.findViewById<RecyclerView>(R.id.rv_list)
        waitUntil { rv.adapter!!.itemCount == 1 }
        // The one bill is the 10-diamond gift, shown as a debit.
        assertEquals("-10钻石", text(row(rv, 0), R.id.diacount))
    }

    @Test
    fun vipPackageOrderStaysUnpaidUntilPaidThenTheScreenShowsVip() {
        val me = person(0)
        logIn(me)
        val a = open(RechargeActivity::class.java).get()
        val rv = a.findViewById<RecyclerView>(R.id.recharge_recy1)
        // Waits for all four VIP packages and for the label showing no VIP yet.
        waitUntil { rv.adapter!!.itemCount == 4 && text(a, R.id.userVip) == "未开通" }
        val packages = (rv.adapter as BaseQuickAdapter<*, *>).data.map { it as VipItemBean }
        assertEquals(listOf("年卡会员", "季卡会员", "月卡会员", "周卡会员"), packages.map { it.mainDesc })   // as the four cards read them
        a.findViewById<View>(R.id.cl4444).performClick()   // 周卡
        waitUntil { orders(me).isNotEmpty() }
        // cl4444 is the fourth card, so its order must name the fourth package (packages[3]).
        assertEquals(packages[3].uuid, Store.str(orders(me).single(), "rechargeUuid"))
        tapItem(rv, 0)
        waitUntil { orders(me).size == 2 }
        val order = orders(me).last()
        // Tapping the first list row makes a second order, for the yearly package, still unpaid,
        // and the user stays non-VIP.
        assertEquals(listOf("unpaid", "0", packages[0].uuid), listOf("status", "orderType", "rechargeUuid").map { Store.str(order, it) })
        assertEquals("0", Store.str(server.store.users[Store.str(me, "uuid")]!!, "isVip"))

        order.addProperty("status", "paid")
        runCatching { java.net.URL(server.baseUrl().trimEnd('/') + "/api/android/settlement/myProfit").readText() }   // any request settles
        logIn(server.store.users[Store.str(me, "uuid")]!!)   // the app's cached user as a fresh login leaves it
        val again = open(RechargeActivity::class.java).get()
        waitUntil { text(again, R.id.userVip) == "已开通" }
        assertEquals("1", SpUtil[app, "isVip", ""])
    }

    @Test
    fun incomeRecordsGoOnWithTheNextPageAtTheEndOfTheList() {
        val me = person(0)
        val id = Store.str(me, "uuid")
        val now = System.currentTimeMillis()
        for (n in 1..12) server.store.table("income").add(JsonObject().apply { addProperty("uuid", "in$n-$id"); addProperty("userUuid", id); addProperty("fromUuid", id)
            // gmtCreate goes down as n grows, so record 1 is the newest; the expected order in1 to
            // in12 is newest first.
            addProperty("kind", "call"); addProperty("amount", n); addProperty("talkCallTime", 60_000); addProperty("gmtCreate", now - n * 1000L) })
        logIn(me)
        val a = open(Income2Activity::class.java).get()
        // The activity holds several IncomeFragments; type 1 is the call list filled here.
        val calls = a.supportFragmentManager.fragments.filterIsInstance<IncomeFragment>().single { it.type == 1 }
        waitUntil { calls.listgiftGiceDta.size == 10 }   // the first page of 10
        calls.onLoadMoreRequested()   // as the list does when its end comes into view
        waitUntil { calls.listgiftGiceDta.size == 12 }
        // 12 records are 10 on the first page and 2 on the next, in the same order.
        assertEquals((1..12).map { "in$it-$id" }, calls.listgiftGiceDta.map { it.uuid })
    }

    @Test
    fun withdrawalNeedsAnAccountAndEnoughIncomeAndIsListedPending() {
        val me = person(0)
        val id = Store.str(me, "uuid")
        server.store.table("income").add(JsonObject().apply { addProperty("uuid", "in-$id"); addProperty("userUuid", id); addProperty("fromUuid", id)
            addProperty("kind", "gift"); addProperty("amount", 150); addProperty("gmtCreate", System.currentTimeMillis()) })
        logIn(me)
        val inc = open(IncomeActivity::class.java).get()
        waitUntil { text(inc, R.id.tvCount) == "150" }   // this week's income
        val mine = open(MyInfoComeActivity::class.java).get()
        // Accepts either number format for the 150 income.
        waitUntil { text(mine, R.id.diamand_topay) == "150" || text(mine, R.id.diamand_topay) == "150.00" }
        mine.findViewById<View>(R.id.btn_submit_pay).performClick()   // (enabled on Sundays and Wednesdays only)
        val c = open(CashwithdrawalAcitivty::class.java, nextStarted())
        val cash = c.get()
        cash.findViewById<View>(R.id.btn_submit_pay).performClick()   // no account yet
        // Without an account, submitting opens the account list instead of withdrawing.
        assertEquals(BankCardsActivity::class.java.name, nextStarted().component!!.className)
        server.store.table("accounts").add(JsonObject().apply { addProperty("uuid", "ac-$id"); addProperty("userUuid", id); addProperty("account", "alice@example.com")
            addProperty("userName", "张三"); addProperty("accountType", "1"); addProperty("gmtCreate", 1) })
        // Resuming reloads the accounts and picks up the row just added on the server.
        c.pause().resume()
        waitUntil { cash.collectionAccounts?.size == 1 }
        cash.findViewById<View>(R.id.btn_submit_pay).performClick()
        // With an account, submitting first opens a dialog to choose one; tapping row 0 selects
        // it.
        val choose = ShadowDialog.getLatestDialog()
        tapChild(choose.findViewById(R.id.myRecyView), 0, R.id.content)
        assertEquals("支付宝(.com)", text(cash, R.id.banckName))
        cash.findViewById<EditText>(R.id.moneyTextNuber).setText("200")
        cash.findViewById<View>(R.id.btn_submit_pay).performClick()
        // 200 is more than the 150 available, so it is refused; 120 is then accepted.
        waitUntil { ShadowToast.getTextOfLatestToast() == "提现金额超过可提现余额" }
        cash.findViewById<EditText>(R.id.moneyTextNuber).setText("120")
        cash.findViewById<View>(R.id.btn_submit_pay).performClick()
        waitUntil { cash.isFinishing }
        assertEquals("提现成功,请等待", ShadowToast.getTextOfLatestToast())
        val w = server.store.table("withdrawals").single { Store.str(it, "userUuid") == id }
        // The amount is stored as "120.0", isSuccess "0" keeps the request pending, and it points
        // at the chosen account.
        assertEquals(listOf("120.0", "0", "ac-$id"), listOf("amount", "isSuccess", "accountUuid").map { Store.str(w, it) })

        val his = open(TakeCashHistoryActivity::class.java).get()
        val rv = his.findViewById<RecyclerView>(R.id.rv_list)
        waitUntil { rv.adapter!!.itemCount == 1 }
        assertEquals("支付宝-(.com)", text(row(rv, 0), R.id.taketime))
    }
}
