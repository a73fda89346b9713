/*
 * Logs the response message of a BasicCallback result at error level and ignores the response
 * code.
 */
package com.melrimex.chat.melrimex.ui.message

import android.util.Log

import cn.jpush.im.api.BasicCallback

class LogResultCallback : BasicCallback(){
    override fun gotResult(responseCode: Int, responseMessage: String) {
        Log.e("ssssss","" + responseMessage)
    }

}
