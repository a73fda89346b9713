/*
 * Keeps the JMessage global no-disturb flag in line with the anchor's onLine value. It gets the
 * flag's current value and writes 1 or 0 only when that value disagrees with whether onLine is
 * "5".
 */
package com.melrimex.chat.melrimex.ui.mine

import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.callback.IntegerCallback
import cn.jpush.im.api.BasicCallback

class DisturbStatusCallback(private val fragment: MineAnchorFragment) : IntegerCallback() {

    /**
     * 按主播在线状态（"5" 为勿扰）同步 JMessage 全局免打扰设置
     */
    override fun gotResult(responseCode: Int, responseDesc: String?, status: Int?) {
        if (responseCode == 0) {
            // Elvis binds tighter than ==, so this compares onLine (or null) with "5". A null
            // userBase never equals "5", so only the second branch can match then.
            if (status != null && status == 0 && fragment.userBase?.onLine ?: null == "5") {
                JMessageClient.setNoDisturbGlobal(1, object : BasicCallback() {
                    override fun gotResult(responseCode: Int, responseDesc: String?) {
                    }
                })
            } else if (status != null && status == 1 && fragment.userBase?.onLine ?: null != "5") {
                JMessageClient.setNoDisturbGlobal(0, object : BasicCallback() {
                    override fun gotResult(responseCode: Int, responseDesc: String?) {
                    }
                })

            }
        }
    }
}
