/*
 * Handles the "no" button of RemindDiamandDialog; onNoClick has an empty body.
 */
package com.melrimex.chat.melrimex.VideoCall

import com.melrimex.chat.melrimex.dialog.custom.RemindDiamandDialog

internal object DiamondRemindNoListener : RemindDiamandDialog.onNoOnclickListener {
    override fun onNoClick() {

    }
}
