/*
 * Handles the confirm button of the first-login diamond dialog by requesting the VIP diamond grant
 * for the current user's uuid.
 */
package com.melrimex.chat.melrimex.ui.home

import android.annotation.SuppressLint
import com.melrimex.chat.melrimex.dialog.FirstLoginGiveDiamondDialog
import com.melrimex.chat.melrimex.mvp.model.bean.UserUuid
import com.melrimex.chat.melrimex.net.exception.RetrofitManager
import com.melrimex.chat.melrimex.rx.SchedulerUtil

class VipGiveDiamondClickListener(val activity: MainActivity,
                                  val dialog: FirstLoginGiveDiamondDialog) : FirstLoginGiveDiamondDialog.onYesOnclickListener {

    @SuppressLint("CheckResult")
    override fun onYesClick() {
        // The call runs on an IO thread and delivers to the main thread, where the response
        // consumer uses this listener's activity and dialog for the toast and dismissal; the
        // subscription is not kept.
        RetrofitManager.service.vipFirstLoginSendDiamond(UserUuid(activity.uuid))
                .compose(SchedulerUtil.ioToMain())
                .subscribe(
                        GiveDiamondResponseConsumer(this),
                        GiveDiamondErrorConsumer)
    }

}
