/*
 * Drives the greeting screens under Robolectric and checks what each screen writes to the
 * in-process server store and what it shows back. logIn creates a user in the store, gives it a
 * token and writes the same identity into SpUtil, so it must run before any screen is built. Its
 * uuid is kept in me, which words() filters on and clear() uses to remove the user, its token and
 * its oftenWords rows after each test. write() links the list screen to the editor by hand: it
 * builds the editor from the intent the list started and hands the editor's result back to the
 * list.
 */
package com.melrimex.chat.melrimex

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.melrimex.chat.melrimex.mvp.model.bean.UserBaseBean
import com.melrimex.chat.melrimex.ui.mine.CommonHelloSettingActivity
import com.melrimex.chat.melrimex.ui.mine.CommonSayHelloActivity
import com.melrimex.chat.melrimex.ui.mine.CommonlyUsedActivity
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
import org.robolectric.shadows.ShadowToast
import stubserver.Store

/** The say-hello setting and the common words (greetings) list. */
@RunWith(RobolectricTestRunner::class)
class GreetingTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Set by logIn; clear() finds this test's leftovers in the store by this value alone.
     */
    private var me = ""

    @After
    fun clear() {
        server.store.users.remove(me)
        // tokens maps token to uuid; removing the uuid from its values view drops the one token
        // entry logIn added.
        server.store.tokens.values.remove(me)
        // Common words are matched to their owner by userUuid, so only this test's rows are
        // deleted.
        server.store.table("oftenWords").removeIf { Store.str(it, "userUuid") == me }
    }

    private fun logIn(): JsonObject {
        val u = JsonObject()
        me = server.store.newUuid()
        // The nickname ends with the last six characters of the uuid.
        u.addProperty("uuid", me); u.addProperty("nickName", "g" + me.takeLast(6)); u.addProperty("type", "1"); u.addProperty("gender", "0")
        server.store.users[me] = u
        val token = server.store.newUuid()
        server.store.tokens[token] = me
        SpUtil.put(app, "userUuid", me)
        SpUtil.put(app, "token", token)
        // Gson turns the stored record into the bean the app keeps, so the app's cached user has
        // the same fields as the server's copy.
        SpUtil.putUser(app, "userBase", Gson().fromJson(u, UserBaseBean::class.java))
        SpUtil.put(app, "isLogin", true)
        return u
    }

    /**
     * Read straight from the store rather than from the screen, so the assertions check what the
     * server holds.
     */
    private fun words() = server.store.select("oftenWords") { Store.str(it, "userUuid") == me }
    /**
     * VISIBLE means the list screen is showing its placeholder, which the tests below treat as an
     * empty list.
     */
    private fun shown(a: Activity) = a.findViewById<View>(R.id.common_sayHelloToptxt).visibility

    /** Writes text in the editor that the list screen opens and hands the editor's answer back to the list. */
    private fun write(list: CommonSayHelloActivity, text: String) {
        // These two clicks, in this order, make the list screen start the editor; nextStarted then
        // yields that intent.
        list.findViewById<View>(R.id.button_add).performClick()
        list.findViewById<View>(R.id.write_text).performClick()
        val asked = nextStarted()
        // The editor is built from the exact intent the list started, so any extras the list put
        // in it reach the editor.
        val editor = Robolectric.buildActivity(CommonHelloSettingActivity::class.java, asked).setup().get()
        editor.findViewById<EditText>(R.id.textContent).setText(text)
        editor.findViewById<View>(R.id.commit).performClick()
        // Commit must finish the editor before its result code and intent are taken.
        assertTrue(editor.isFinishing)
        val ed = shadowOf(editor)
        // receiveResult matches the started intent and delivers the editor's result to the list as
        // if the editor had returned.
        shadowOf(list).receiveResult(asked, ed.resultCode, ed.resultIntent)
    }

    @Test
    fun commonWordsAreAddedListedAndDeleted() {
        logIn()
        val list = Robolectric.buildActivity(CommonSayHelloActivity::class.java).setup().get()
        // The first load (no words yet) hides the list and shows the placeholder; it must be in before the word is
        // added, or its answer could come after the reload and replace the list (and the row tapped below).
        waitUntil { shown(list) == View.VISIBLE && list.findViewById<View>(R.id.sayhello_rv_layout).visibility == View.GONE }
        // The padding is expected to be trimmed: the stored content is checked without it.
        write(list, "  你好，认识一下？ ")
        // Waits for both the upload toast and the hidden placeholder, so the reload after the
        // upload has filled the list.
        waitUntil { ShadowToast.getTextOfLatestToast() == "上传成功" && shown(list) == View.GONE }
        assertEquals(listOf("你好，认识一下？"), words().map { Store.str(it, "content") })
        val rv = list.findViewById<RecyclerView>(R.id.sayhello_rv_layout)
        // A RecyclerView creates no row views until it is measured and laid out; one exact
        // 1080x1920 pass makes the holder at position 0 exist.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        assertEquals(1, rv.adapter!!.itemCount)
        val row = rv.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("你好，认识一下？", row.findViewById<android.widget.TextView>(R.id.item_sayhello_txt).text.toString())

        // A blank word is dropped by the list screen: nothing reaches the server.
        write(list, "   ")
        // Idling the main looper runs all posted work. If the blank text had been sent, the count
        // would then be two instead of one.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(1, words().size)

        // The row found earlier is still live because the first load finished before the word was
        // added.
        row.findViewById<View>(R.id.sayhello_txt_dele).performClick()
        // The placeholder shows again once the only word is gone.
        waitUntil { ShadowToast.getTextOfLatestToast() == "删除成功" && shown(list) == View.VISIBLE }
        assertTrue(words().isEmpty())
    }

    @Test
    fun sayHelloSettingIsSavedAndReadBackButNotWhenEmpty() {
        // u is the object held in the store's users map, so later reads of its accost field see
        // what the server wrote.
        val u = logIn()
        val screen = Robolectric.buildActivity(CommonlyUsedActivity::class.java).setup().get()
        // A new user has no greeting, so the field starts empty.
        assertEquals("", screen.findViewById<EditText>(R.id.etFeedBack).text.toString())
        screen.findViewById<View>(R.id.btSubmit).performClick()
        // The empty submit is refused on the screen, with no wait, and the server's accost stays
        // empty.
        assertEquals("请填写打招呼文字", ShadowToast.getTextOfLatestToast())
        assertEquals("", Store.str(u, "accost"))

        screen.findViewById<EditText>(R.id.etFeedBack).setText("在吗？来视频聊聊")
        screen.findViewById<View>(R.id.btSubmit).performClick()
        // The screen finishes only after a successful save.
        waitUntil { screen.isFinishing }
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast())
        assertEquals("在吗？来视频聊聊", Store.str(u, "accost"))
        // Saving the greeting does not add it to the common words table.
        assertTrue(words().isEmpty())

        // A fresh screen shows the saved text, so the greeting is read back from the server rather
        // than kept by the first screen.
        val again = Robolectric.buildActivity(CommonlyUsedActivity::class.java).setup().get()
        assertEquals("在吗？来视频聊聊", again.findViewById<EditText>(R.id.etFeedBack).text.toString())
    }
}
