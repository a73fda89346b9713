/*
 * Fills each diamond bill row with its reason, its creation time, an optional gift note and the
 * signed change, coloured by its sign.
 */
package com.melrimex.chat.melrimex.ui.adapter

import android.annotation.SuppressLint
import android.widget.TextView
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.mvp.model.bean.BillDt
import com.melrimex.chat.melrimex.ui.adapter.baseQuick.MyBaseQuickAdaptetr
import com.melrimex.chat.melrimex.ui.adapter.baseQuick.MyBaseViewHolder

class UserBillAdapter(layoutRedid:Int,data:List<BillDt>):MyBaseQuickAdaptetr<BillDt, MyBaseViewHolder>(layoutRedid,data) {
    @SuppressLint("ResourceAsColor")
    override fun convert(helper: MyBaseViewHolder?, item: BillDt?) {
        helper?.setText(R.id.taketime,item?.reason)
        helper?.setText(R.id.time,item?.gmtCreate)
        // A positive giftCost is formatted into the coutainsgift string; zero or less leaves the
        // note empty.
        var contain = if (item?.giftCost!! > 0){
            mContext.getString(R.string.coutainsgift, item?.giftCost).run { String.format(this) }
        }else{
            ""
        }
        helper?.setText(R.id.note,contain)
        helper?.setText(R.id.diacount,(item?.alteration.toString() + "钻石"))
        val tvDiacount = helper?.getView<TextView>(R.id.diacount)
        // A null alteration counts as 0. For example, 50 shows "50钻石" in bill_red, while -20 or 0
        // shows in bill_black.
        if ((item?.alteration ?: 0) > 0)
        {
            tvDiacount?.setTextColor(mContext.resources.getColor(R.color.bill_red))
        }else
        {
            tvDiacount?.setTextColor(mContext.resources.getColor(R.color.bill_black))
        }
    }
}
