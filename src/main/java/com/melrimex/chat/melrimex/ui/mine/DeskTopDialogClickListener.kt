/*
 * A single shared dialog click listener that does nothing on any button press.
 */
package com.melrimex.chat.melrimex.ui.mine

import android.content.DialogInterface

object DeskTopDialogClickListener : DialogInterface.OnClickListener {
    override
    fun onClick(dialog: DialogInterface, which: Int) {
    }
}
