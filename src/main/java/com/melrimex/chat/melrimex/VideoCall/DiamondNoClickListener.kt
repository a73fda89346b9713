/*
 * Singleton listener for the diamond reminder dialog's no button; clicks do nothing.
 */
package com.melrimex.chat.melrimex.VideoCall

import com.melrimex.chat.melrimex.dialog.custom.RemindDiamandDialog

object DiamondNoClickListener : RemindDiamandDialog.onNoOnclickListener {
    override fun onNoClick() {
    }
}
