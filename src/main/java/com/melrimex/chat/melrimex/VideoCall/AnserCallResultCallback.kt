/*
 * BasicCallback for the result of answering a video call; its internal constructor means only this
 * module can create one.
 */
package com.melrimex.chat.melrimex.VideoCall

import cn.jpush.im.api.BasicCallback

/**
 * Describe:维护接听视频通话结果的回调
 */
class AnserCallResultCallback internal constructor() : BasicCallback() {
    override fun gotResult(code: Int, s: String?) {

    }

}
