package com.melrimex.chat.melrimex.VideoCall

import android.content.DialogInterface

/**
 * Shared no-op handler; the clicked button index is ignored.
 */
object BackPressedDialogClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
    }
}
