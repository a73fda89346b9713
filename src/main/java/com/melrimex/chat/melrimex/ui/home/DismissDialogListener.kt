/*
 * Confirm button handler for a TuiJianDialag that only dismisses the dialog it was built with.
 */
package com.melrimex.chat.melrimex.ui.home

import com.melrimex.chat.melrimex.dialog.TuiJianDialag

class DismissDialogListener(val dialog:TuiJianDialag):TuiJianDialag.onYesOnclickListener {
    override fun onYesClick() {
        dialog.dismiss()
    }
}
