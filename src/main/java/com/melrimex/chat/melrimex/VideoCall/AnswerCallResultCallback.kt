/*
 * A JPush BasicCallback whose gotResult ignores the response code and message.
 */
package com.melrimex.chat.melrimex.VideoCall

import cn.jpush.im.api.BasicCallback

class AnswerCallResultCallback internal constructor() : BasicCallback() {
    override fun gotResult(responseCode: Int, msg: String?) {

    }

}
