/*
 * Binds the discounted VIP options in the full-screen purchase list. The discount details are
 * keyed by adapter position, not by item fields. Positions 0, 1 and 2 each get a fixed original
 * price, a fixed discount label and a secondary line. Every other position gets only the
 * description, the price and the background. The strike-through flag is OR-ed in, so it stays set
 * when a row is bound again.
 */
package com.melrimex.chat.melrimex.ui.adapter

import android.graphics.Paint
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.mvp.model.bean.VipItemBean

import java.util.ArrayList

class BuyVipFullAdapter(layoutRedid: Int, data: ArrayList<VipItemBean>) : BaseQuickAdapter<VipItemBean, BaseViewHolder>(layoutRedid, data) {
    override fun convert(helper: BaseViewHolder, item: VipItemBean) {
        helper.setText(R.id.buy_vip_mainDesc, item.mainDesc)
        helper.setText(R.id.buy_vip_money, "￥" + item.money)
        // Position 0 has the largest fixed original price. The item's own money, set above, is the
        // current price shown beside it.
        if (helper.position == 0) {
            val buy_vip_oldprice = helper.getView<TextView>(R.id.buy_vip_oldprice)
            helper.setText(R.id.buy_vip_oldprice, "原价￥496")
            // Strike-through is added to the existing paint flags, keeping the others.
            buy_vip_oldprice.paint.flags = buy_vip_oldprice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            helper.setText(R.id.buy_vip_full_top_txt, "限时4折")
            helper.setText(R.id.buy_vip_secondaryDesc, item.secondaryDesc)
        }
        if (helper.position == 1) {
            val buy_vip_oldprice = helper.getView<TextView>(R.id.buy_vip_oldprice)
            helper.setText(R.id.buy_vip_oldprice, "原价￥296")
            buy_vip_oldprice.paint.flags = buy_vip_oldprice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            helper.setText(R.id.buy_vip_full_top_txt, "限时4.5折")
            helper.setText(R.id.buy_vip_secondaryDesc, item.secondaryDesc)
        }
        // Position 2 shows the fixed per-day text in place of the item's secondaryDesc. Positions
        // 0 and 1 show the item's secondaryDesc.
        if (helper.position == 2) {
            val buy_vip_oldprice = helper.getView<TextView>(R.id.buy_vip_oldprice)
            helper.setText(R.id.buy_vip_oldprice, "原价￥136")
            buy_vip_oldprice.paint.flags = buy_vip_oldprice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            helper.setText(R.id.buy_vip_full_top_txt, "限时5折")
            helper.setText(R.id.buy_vip_secondaryDesc, "每日仅需2.2元")
        }

        // The background follows isSelect only. To move the highlight, the caller must update the
        // flags and rebind the rows.
        if (item.isSelect) {
            helper.setBackgroundRes(R.id.R, R.drawable.shape_vip_press)
        } else {
            helper.setBackgroundRes(R.id.R, R.drawable.shape_vip_normal)
        }
    }
}
