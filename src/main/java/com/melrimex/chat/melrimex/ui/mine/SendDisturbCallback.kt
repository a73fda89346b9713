/*
 * Used as a JMessage write callback: on success (code 0) it sends the no-disturb request through
 * the fragment's presenter, with selected mapping to "0" and unselected to "1". Any other code
 * shows a toast.
 */
package com.melrimex.chat.melrimex.ui.mine

import cn.jpush.im.api.BasicCallback

import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.mvp.model.bean.DisturbBean

class SendDisturbCallback(private val fragment: MineAnchorFragment, private val selected: Boolean) : BasicCallback() {

    override fun gotResult(responseCode: Int, responseDesc: String?) {
        if (responseCode == 0) {
            fragment.mPresenter.requestDisturb(DisturbBean(if (selected) "0" else "1"))
        } else {
            fragment.showToast("Jmessage error")
        }
    }
}
