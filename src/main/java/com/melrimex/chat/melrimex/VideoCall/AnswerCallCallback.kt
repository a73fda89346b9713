/*
 * Supplies a JMessage result callback whose gotResult ignores both arguments.
 */
package com.melrimex.chat.melrimex.VideoCall

import cn.jpush.im.api.BasicCallback

class AnswerCallCallback : BasicCallback() {

    override fun gotResult(code: Int, p1: String?) {
    }


}
