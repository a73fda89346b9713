/*
 * Lists saved accounts as cards plus an add entry, choosing a layout per item through a
 * MultiTypeDelegate keyed on accountType. "-1" uses the add-account layout, while "0" (bank) and
 * "1" (Alipay) share the bank-account layout. convert branches on the holder's itemViewType, which
 * the delegate set, rather than on the item. Card rows fill the holder name, the last four
 * characters, an icon and a background image fetched by GlideApp, then register child click ids
 * for the host.
 */
package com.melrimex.chat.melrimex.ui.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.util.MultiTypeDelegate
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.global.QlApplication
import com.melrimex.chat.melrimex.mvp.model.bean.BankCardItem
import com.melrimex.chat.melrimex.utils.BankInfo
import com.melrimex.chat.melrimex.utils.GlideApp

class BankCardsAdapater(layoutRedid:Int,data : List<BankCardItem>) :BaseQuickAdapter<BankCardItem,BaseViewHolder>(layoutRedid,data) {
    init {

        // A null or unknown accountType falls through to type 0, so it renders as a bank card.
        multiTypeDelegate = object : MultiTypeDelegate<BankCardItem>() {
            override fun getItemType(item: BankCardItem?):Int {
                when(item?.accountType){
                    "-1"->return -1
                    "0"->return 0
                    "1"->return 1
                }
                return 0
            }
        }
        // These ids must match what getItemType returns and the cases in convert. An unregistered
        // id would have no layout.
        multiTypeDelegate.registerItemType(-1, R.layout.item_add_acccount)
                .registerItemType(0, R.layout.item_bank_acccount)
                .registerItemType(1, R.layout.item_bank_acccount)
    }
    override fun convert(helper: BaseViewHolder?, item: BankCardItem?) {
         when (helper?.itemViewType) {
            1 -> {
                helper?.setText(R.id.realName,item?.userName)
                // The last four characters: "13800001234" gives "1234". The account must have at
                // least four characters.
                val last4AlyPay = if (item?.account != null) item?.account.substring(item?.account.length - 4, item?.account.length) else null
                helper.setText(R.id.number,last4AlyPay)
                helper.setText(R.id.bottom, QlApplication.getContext().getString(R.string.alipay_addNotoabout))
                val icon = helper.getView<ImageView>(R.id.icon)
                val background = helper.getView<ImageView>(R.id.background)
                // For Alipay, the fixed key "-1" is passed to BankInfo in place of a bank name for
                // both icon and background.
                icon.setImageResource(BankInfo.getBankIcon("-1"))
                // The background URL is a fixed remote icon path plus the file name getBankBg
                // returns.
                GlideApp.with(mContext).load("https://cdn.chatapp.example/appicon/"+BankInfo.getBankBg("-1")).into(background)
                helper.setText(R.id.banckName, "支付宝")
                helper.addOnClickListener(R.id.background1)
             }
             0 -> {
                 // A null account skips the name and icon block but still reaches the last-four
                 // step below, which then sets null text.
                 val accountLength = item?.account?.length
                 if (accountLength != null) {
                     if (accountLength >= 6) {
                          val cars = item?.account!!.toCharArray()
                          val s = BankInfo.getNameOfBank(cars, 0)
                         helper.setText(R.id.banckName,item?.bankName)
                          val icon = helper.getView<ImageView>(R.id.icon)
                          val background = helper.getView<ImageView>(R.id.background)
                          icon.setImageResource(BankInfo.getBankIcon(item?.bankName))
                          GlideApp.with(mContext).load("https://cdn.chatapp.example/appicon/"+ BankInfo.getBankBg(item.bankName)).into(background)
                      }else{
                          helper.setText(R.id.banckName,"")
                      }
                 }
                 helper.setText(R.id.realName,item?.userName)
                 val last4AlyPay = if (item?.account != null) item?.account.substring(item?.account.length - 4, item?.account.length) else null
                 helper.setText(R.id.number,last4AlyPay)
                 helper.addOnClickListener(R.id.background1)
             }
             -1-> {
                 // The add row exposes two child click ids, and the host tells Alipay from bank by
                 // view id.
                 helper.addOnClickListener(R.id.add_ali)
                 helper.addOnClickListener(R.id.add_banck)
             }
         }
    }
}
