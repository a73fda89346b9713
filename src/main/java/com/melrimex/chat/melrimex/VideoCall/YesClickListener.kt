/*
 * Confirm-side listener for RemindDiamandDialog that opens DiamondActivity from the given
 * activity.
 */
package com.melrimex.chat.melrimex.VideoCall

import android.app.Activity
import android.os.Bundle

import com.melrimex.chat.melrimex.base.baseMvp.BaseActivity
import com.melrimex.chat.melrimex.dialog.custom.RemindDiamandDialog
import com.melrimex.chat.melrimex.ui.mine.DiamondActivity

class YesClickListener(private val activity: Activity):
    RemindDiamandDialog.onYesOnclickListener{
    override fun onYesClick() {
        val bundle = Bundle()
        // The count extra is added only when the shared user record and its balance are both
        // non-null; otherwise the bundle is sent empty.
        StartAVideoCallActivity.myUserBaseBean?.balance?.let { bundle.putInt("count", it) }
        BaseActivity.startActivity(activity,bundle, DiamondActivity::class.java)
    }

}
