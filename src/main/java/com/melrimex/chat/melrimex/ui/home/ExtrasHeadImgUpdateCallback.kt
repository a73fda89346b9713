/*
 * Reports the outcome of a profile update: result code 0 logs the user info fetched afterwards at
 * debug level, and any other code logs the code and message as an error.
 */
package com.melrimex.chat.melrimex.ui.home

import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.api.BasicCallback
import cn.qqtheme.framework.util.LogUtils

class ExtrasHeadImgUpdateCallback : BasicCallback() {
    override fun gotResult(p0: Int, p1: String?) {
        if (p0 == 0) {
            LogUtils.debug(MainActivity.TAG, "myinfo--extras/headImg == " + JMessageClient.getMyInfo())
        } else {
            LogUtils.error(MainActivity.TAG, "JMessageClient.updateMyInfo ----> getResult == p0 = $p0 =+++= p1 = $p1")
        }
    }
}
