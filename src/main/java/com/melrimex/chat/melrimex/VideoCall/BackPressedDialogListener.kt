/*
 * A dialog click listener whose onClick leaves the dialog untouched.
 */
package com.melrimex.chat.melrimex.VideoCall

import android.content.DialogInterface

object BackPressedDialogListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
    }
}
