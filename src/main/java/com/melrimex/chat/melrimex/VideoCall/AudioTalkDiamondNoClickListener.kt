/*
 * An onNoOnclickListener for RemindDiamandDialog whose onNoClick performs no action.
 */
package com.melrimex.chat.melrimex.VideoCall

import com.melrimex.chat.melrimex.dialog.custom.RemindDiamandDialog

class AudioTalkDiamondNoClickListener : RemindDiamandDialog.onNoOnclickListener {
    override fun onNoClick() {

    }

}
