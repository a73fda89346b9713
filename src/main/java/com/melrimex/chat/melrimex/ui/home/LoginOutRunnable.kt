/*
 * Runnable that shows a short toast on the application context asking the user to log in again.
 */
package com.melrimex.chat.melrimex.ui.home

import android.widget.Toast
import com.melrimex.chat.melrimex.global.QlApplication

object LoginOutRunnable : Runnable {
    override fun run() {
        Toast.makeText(QlApplication.context, "请重新登录", Toast.LENGTH_SHORT).show()
    }
}
