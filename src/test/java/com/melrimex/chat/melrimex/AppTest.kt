package com.melrimex.chat.melrimex

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.FileOutputStream
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer

/**
 * What every test of the app shares: one backend stand-in on this machine (a free port, or the
 * "stub.server.port" setting) that the app is pointed at (the "stub.server.url" setting), and
 * waiting for the app's background work.
 */
abstract class AppTest {
    companion object {
        val server: StubServer by lazy {
            StubServer.start(Integer.getInteger("stub.server.port", 0))
        }
    }

    init {
        // each Robolectric sandbox has its own copy of this class (and server): point the app at this one
        System.setProperty(StubServer.URL_PROPERTY, server.baseUrl())
        // the outside hosts that the code names (pictures, pages) go to this machine's server, never the network
        for (scheme in listOf("http", "https")) {
            System.setProperty("$scheme.proxyHost", "127.0.0.1")
            System.setProperty("$scheme.proxyPort", server.port().toString())
        }
    }

    /** Runs the main looper until cond holds (network answers arrive on other threads). */
    fun waitUntil(timeoutMs: Long = 10_000, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            // a server thread may be changing the rows the condition reads: look again
            if (try { cond() } catch (e: ConcurrentModificationException) { false }) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting")
            Thread.sleep(20)
        }
    }

    /** The next screen of the app that it asked to start (system requests such as permissions are passed over). */
    fun nextStarted(timeoutMs: Long = 10_000): Intent {
        var intent: Intent? = null
        waitUntil(timeoutMs) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            while (intent != null && intent!!.component == null) {
                intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            }
            intent != null
        }
        return intent!!
    }

    /** Draws the activity's window into a PNG file (under the native graphics mode) and gives its path. */
    fun screenshot(activity: Activity, path: String): String {
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 720, 1280)
        val bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File(path)
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.absolutePath
    }

    /** The visible texts of an activity's views, in layout order. */
    fun visibleTexts(activity: Activity): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotBlank()) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        return out
    }
}
