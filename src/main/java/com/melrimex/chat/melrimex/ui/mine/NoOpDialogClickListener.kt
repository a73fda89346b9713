/*
 * Dialog click listener that ignores every button press.
 */
package com.melrimex.chat.melrimex.ui.mine

import android.content.DialogInterface

object NoOpDialogClickListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {
        return
    }
}
