/*
 * No-button listener for RemindDiamandDialog that does nothing when pressed.
 */
package com.melrimex.chat.melrimex.ui.message

import com.melrimex.chat.melrimex.dialog.custom.RemindDiamandDialog

object DialogDimandNoClick :RemindDiamandDialog.onNoOnclickListener{
    override fun onNoClick() {

    }
}
