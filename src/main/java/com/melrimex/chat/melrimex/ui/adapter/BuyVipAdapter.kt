/*
 * Binds each VIP purchase option to a list row with its description, the price prefixed by a yuan
 * sign, a secondary line, a recommendation badge and a selected or normal background. Each row's
 * state depends only on the item and its adapter position, so the highlight moves only when the
 * caller changes isSelect and rebinds.
 */
package com.melrimex.chat.melrimex.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.mvp.model.bean.VipItemBean

import java.util.ArrayList

class BuyVipAdapter(layoutRedid: Int, data: ArrayList<VipItemBean>) : BaseQuickAdapter<VipItemBean, BaseViewHolder>(layoutRedid, data) {
    override fun convert(helper: BaseViewHolder, item: VipItemBean) {
        helper.setText(R.id.buy_vip_mainDesc, item.mainDesc)
        helper.setText(R.id.buy_vip_money, "￥" + item.money)
        // The first row always shows the fixed per-day text, not the item's own secondaryDesc.
        if (helper.position == 0) {
            helper.setText(R.id.buy_vip_secondaryDesc, "每日仅需2.2元")
        } else {
            helper.setText(R.id.buy_vip_secondaryDesc, item.secondaryDesc)
        }
        // Only an exact match on the annual-card label shows buy_vip_tuijian.
        if (item.mainDesc == "年卡会员") {
            helper.setVisible(R.id.buy_vip_tuijian, true)
        } else {
            helper.setVisible(R.id.buy_vip_tuijian, false)
        }
        if (item.isSelect) {
            helper.setBackgroundRes(R.id.R, R.drawable.shape_vip_press)
        } else {
            helper.setBackgroundRes(R.id.R, R.drawable.shape_vip_normal)
        }


    }
}
