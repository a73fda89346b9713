/*
 * Confirm-dialog listener for RemindDiamandDialog whose no-click handler does nothing.
 */
package com.melrimex.chat.melrimex.VideoCall

import com.melrimex.chat.melrimex.dialog.custom.RemindDiamandDialog

object NoClickListener : RemindDiamandDialog.onNoOnclickListener{
    override fun onNoClick() {

    }

}
