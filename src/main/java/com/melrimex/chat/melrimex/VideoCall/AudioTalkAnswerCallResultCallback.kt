/*
 * A BasicCallback whose gotResult discards the response code and message.
 */
package com.melrimex.chat.melrimex.VideoCall

import cn.jpush.im.api.BasicCallback

class AudioTalkAnswerCallResultCallback : BasicCallback() {

    override fun gotResult(responseCode: Int, responseMessage: String?) {

    }
}
