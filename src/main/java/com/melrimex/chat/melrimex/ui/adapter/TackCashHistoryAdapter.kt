/*
 * Fills each withdrawal history row from a Settlement. The account label and icon depend on the
 * account type, and the row also shows the amount and the request date. The status text, its
 * colour and the second date follow isSuccess. The status and time2 start empty and are set only
 * for codes "0", "1" and "2", so any other code shows blank fields.
 */
package com.melrimex.chat.melrimex.ui.adapter

import android.annotation.SuppressLint
import android.widget.ImageView
import com.melrimex.chat.melrimex.mvp.model.bean.Settlement
import com.melrimex.chat.melrimex.ui.adapter.baseQuick.MyBaseQuickAdaptetr
import com.melrimex.chat.melrimex.ui.adapter.baseQuick.MyBaseViewHolder
import com.melrimex.chat.melrimex.utils.BankInfo
import com.wang.avi.R

class TackCashHistoryAdapter (layoutRedid:Int,data:List<Settlement>)
    :MyBaseQuickAdaptetr<Settlement,MyBaseViewHolder>(layoutRedid,data){
    @SuppressLint("ResourceAsColor")
    override fun convert(helper: MyBaseViewHolder?, item: Settlement?) {
        // Last four characters of the account
        var Accountnum = item?.account?.let { it.substring(it.length - 4, it.length) }
        // This R is the imported com.wang.avi.R, which is why the app's own ids below are written
        // fully qualified.
        val imageView = helper?.getView<ImageView>(R.id.icon)
        var time2 = ""
        var state = ""
        // Type "0" is a bank account and "1" is Alipay; any other type sets neither the label nor
        // the icon, so the recycled row keeps what it showed before.
        when (item?.accountType) {
            "0" -> if (item?.account?.length!! >= 6) {
                val char = item?.account?.toCharArray()
                // The bank is looked up from the account characters starting at index 0 and is
                // used only to pick the icon; the label shows the stored bankName.
                val bankName = BankInfo.getNameOfBank(char, 0)
                val bankicon = BankInfo.getBankIcon(bankName)
                helper?.setText(com.melrimex.chat.melrimex.R.id.taketime, "${item?.bankName}(${Accountnum})")
                imageView?.setImageResource(bankicon)
            } else {
                helper?.setText(com.melrimex.chat.melrimex.R.id.diacount,"")
            }
            "1" -> {
                helper?.setText(com.melrimex.chat.melrimex.R.id.taketime, "支付宝-($Accountnum)")
                imageView?.setImageResource(com.melrimex.chat.melrimex.R.mipmap.alipay_icon)
            }
        }
        helper?.setText(com.melrimex.chat.melrimex.R.id.diacount, item?.settlementAmount)
        val time1 = "申请时间:" + item?.launchDate
        helper?.setText(com.melrimex.chat.melrimex.R.id.time1, time1)
        if (item?.isSuccess == "1") {
            time2 = "到账时间" + item?.endDate
            helper?.setTextColor(com.melrimex.chat.melrimex.R.id.note, com.melrimex.chat.melrimex.R.color.payed_money)
            state = "已到账"
        }
        // Example: isSuccess "0" with endDate E gives time2 "预计到帐E" and state "未到账(正在结算)", and "2"
        // gives the same date line with "未结算".
        if (item?.isSuccess == "2" || item?.isSuccess == "0") {
            time2 = "预计到帐" + item?.endDate
            if (item?.isSuccess == "2") {
                state = "未结算"
            }
            if (item?.isSuccess == "0") {
                state = "未到账(正在结算)"
            }
            helper?.setTextColor(com.melrimex.chat.melrimex.R.id.note, mContext.resources.getColor(com.melrimex.chat.melrimex.R.color.not_pay_money))

        }
        // Runs last, so this colour is what the note shows: the paid colour when arrived, otherwise the not-paid colour.
        helper?.setTextColor(com.melrimex.chat.melrimex.R.id.note, mContext.resources.getColor(if (item?.isSuccess == "1") com.melrimex.chat.melrimex.R.color.payed_money else com.melrimex.chat.melrimex.R.color.not_pay_money))
        helper?.setText(com.melrimex.chat.melrimex.R.id.note, state)
        helper?.setText(com.melrimex.chat.melrimex.R.id.time2, time2)
    }
}
