/*
 * Shows an AddressSelector as a full-width bottom sheet and forwards dismiss and completion
 * listeners to it. The selector is built in init, given the province list when one is passed, and
 * its view becomes the dialog content. The listener setters only reach that selector, so they can
 * be called at any time after construction.
 */
package com.melrimex.chat.melrimex.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import com.melrimex.chat.melrimex.global.QlApplication
import com.melrimex.chat.melrimex.mvp.model.bean.QueryPcaBean
import com.melrimex.chat.melrimex.utils.DimensUtils

class AddressBottomDialog(context: Context,themeResId:Int,provinceList: ArrayList<QueryPcaBean.PcaListBean>?) :Dialog(context,themeResId){
    private var addressSelector: AddressSelector?=null

    init {
        addressSelector=AddressSelector(context)
        if (provinceList!=null) {
            addressSelector?.setData(provinceList)
        }
        setContentView(addressSelector?.view)
        val window=getWindow()!!
        var attribute=window.getAttributes()
        attribute.width=ViewGroup.LayoutParams.MATCH_PARENT
        // Fixed height of 401 dp, converted to pixels with the application context.
        attribute.height= DimensUtils.dipToPx(QlApplication.context,401f)
        window.setAttributes(attribute)
        window.setGravity(Gravity.BOTTOM)
    }

    fun  setDialogDismissListener(listener: AddressSelector.OnDialogCloseListener?){
        addressSelector?.setOnDialogCloseListener(listener)
    }

    fun setCompleteListener(listener: AddressSelector.onCompleteListener?){
        addressSelector?.setCompleteListener(listener)
    }
}
