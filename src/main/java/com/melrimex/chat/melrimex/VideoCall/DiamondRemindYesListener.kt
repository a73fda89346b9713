/*
 * Handles the "yes" button of RemindDiamandDialog by opening DiamondActivity. The current balance
 * from StartAVideoCall2Activity.myUserBaseBean is passed in the bundle under the key "count".
 */
package com.melrimex.chat.melrimex.VideoCall

import android.app.Activity
import android.os.Bundle
import com.melrimex.chat.melrimex.base.baseMvp.BaseActivity
import com.melrimex.chat.melrimex.dialog.custom.RemindDiamandDialog
import com.melrimex.chat.melrimex.ui.mine.DiamondActivity

internal class DiamondRemindYesListener(private val activity: Activity) : RemindDiamandDialog.onYesOnclickListener {
    override fun onYesClick() {
        val bundle = Bundle()
        // If the user or its balance is null, the bundle stays empty and DiamondActivity opens
        // without "count".
        StartAVideoCall2Activity.myUserBaseBean?.balance?.let { bundle.putInt("count", it) }
        BaseActivity.startActivity(activity, bundle, DiamondActivity::class.java)
    }
}
