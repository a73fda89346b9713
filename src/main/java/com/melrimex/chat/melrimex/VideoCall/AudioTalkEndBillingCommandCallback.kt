/*
 * A BasicCallback whose gotResult ignores both the response code and the message.
 */
package com.melrimex.chat.melrimex.VideoCall

import cn.jpush.im.api.BasicCallback

class AudioTalkEndBillingCommandCallback : BasicCallback() {

    override fun gotResult(responseCode: Int, responseMessage: String?) {

    }
}
