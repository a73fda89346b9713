package com.melrimex.chat.melrimex.VideoCall

import android.content.DialogInterface

/**
 * No-op handler; the clicked button index is ignored.
 */
class AudioTalkBackPressedCancelListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
    }
}
