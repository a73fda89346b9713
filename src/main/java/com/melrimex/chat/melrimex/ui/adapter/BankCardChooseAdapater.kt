/*
 * Binds payment accounts in a selectable list. accountType "1" rows show "支付宝" with the account's
 * last four characters and the Alipay icon. "0" rows show the bank name, the last four characters
 * and the BankInfo icon. Both set the RadioButton from item.chose and register R.id.content as a
 * child click for the host's listener. Any other accountType binds nothing.
 */
package com.melrimex.chat.melrimex.ui.adapter

import android.widget.ImageView
import android.widget.RadioButton

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.mvp.model.bean.BankCardItem
import com.melrimex.chat.melrimex.utils.BankInfo

class BankCardChooseAdapater(layoutRedid:Int,data : List<BankCardItem>) :BaseQuickAdapter<BankCardItem,BaseViewHolder>(layoutRedid,data) {
    override fun convert(helper: BaseViewHolder?, item: BankCardItem?) {
      when(item?.accountType){
          "1"->{
                  // This takes the last four characters, so "6222021234" shows "1234". The account
                  // must be at least four characters long.
                  val last4AlyPay = if (item?.account != null) item?.account.substring(item?.account.length - 4, item?.account.length) else null
                  helper?.setText(R.id.banckAndNumber,"支付宝($last4AlyPay)")
                  helper?.getView<ImageView>(R.id.icon)?.setImageResource(R.mipmap.alipay_icon)
                  // chose is force-unwrapped, so every item in this list needs it set.
                  helper?.getView<RadioButton>(R.id.checkButton)?.isChecked = item?.chose!!
              helper?.addOnClickListener(R.id.content!!)
          }
          "0"->{
              // A null account throws here. Only accounts of six or more characters get a name and
              // icon.
              if (item?.account?.length!! >= 6) {
                  val cars = item?.account!!.toCharArray()
                  val s = item!!.bankName
                  val last4 = if (item?.account != null) item?.account!!.substring(item?.account!!.length - 4, item?.account!!.length) else null
                  helper?.setText(R.id.banckAndNumber,"$s($last4)")
                  helper?.getView<ImageView>(R.id.icon)?.setImageResource(BankInfo.getBankIcon(item?.bankName))
              }else{
                  helper?.setText(R.id.banckAndNumber,"")
              }
              helper?.getView<RadioButton>(R.id.checkButton)?.isChecked = item?.chose!!
              helper?.addOnClickListener(R.id.content!!)
          }
      }


    }
}
