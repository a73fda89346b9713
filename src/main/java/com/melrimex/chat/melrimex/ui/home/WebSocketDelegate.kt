/* Written for this project from how its callers use it (MainActivity.webSocketDelegate, whose
 * unBindSocket the call screens call on logout): the broadcast socket of the logged-in session. */
package com.melrimex.chat.melrimex.ui.home

import cn.jpush.im.android.eventbus.EventBus
import cn.qqtheme.framework.util.LogUtils
import com.google.gson.Gson
import com.melrimex.chat.melrimex.global.QlApplication
import com.melrimex.chat.melrimex.mvp.model.bean.WebSockResultBean
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * Holds the connection to the site-wide notification socket. Each text frame is a
 * WebSockResultBean (gift or congratulation broadcast) and is posted on the IM event bus, where
 * BaseActivity shows it.
 */
class WebSocketDelegate(private val uuid: String) {

    private var webSocket: WebSocket? = null

    private val listener = object : WebSocketListener() {
        override fun onMessage(webSocket: WebSocket, text: String) {
            try {
                EventBus.getDefault().post(Gson().fromJson(text, WebSockResultBean::class.java))
            } catch (e: Exception) {
                LogUtils.error(MainActivity.TAG, "socket message not understood: $text")
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            webSocket.close(1000, null)
            if (this@WebSocketDelegate.webSocket === webSocket) {
                this@WebSocketDelegate.webSocket = null
            }
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            LogUtils.error(MainActivity.TAG, "socket failure: ${t.message}")
            this@WebSocketDelegate.webSocket = null
        }
    }

    /** Opens the socket unless it is open already. */
    fun bindSocket() {
        if (webSocket != null) {
            return
        }
        val base = QlApplication.fetchSocketUrl()
        val request = Request.Builder().url("$base/$uuid").build()
        webSocket = OkHttpClient().newWebSocket(request, listener)
    }

    /** Closes the socket. */
    fun unBindSocket() {
        webSocket?.close(1000, "logout")
        webSocket = null
    }
}
