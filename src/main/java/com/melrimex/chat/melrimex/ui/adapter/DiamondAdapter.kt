/*
 * Binds diamond purchase options, showing the amount, the price, an optional bonus-diamond badge,
 * a marker on the first row and a background that reflects the isSelect flag.
 */
package com.melrimex.chat.melrimex.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.mvp.model.bean.DiamandItemBean

class DiamondAdapter(layoutRedid: Int, data: ArrayList<DiamandItemBean>
) : BaseQuickAdapter<DiamandItemBean, BaseViewHolder>(layoutRedid, data) {

    override fun convert(helper: BaseViewHolder, item: DiamandItemBean) {
        helper.setText(R.id.diamondTv, item.diamond)
                .setText(R.id.tvPrice, item.money)
        // Any giftDiamond other than the exact string "0" shows the bonus layout, and that
        // includes null or empty values.
        if (item.giftDiamond != "0") {
            helper.setText(R.id.giveTv, item.giftDiamond)
            helper.setGone(R.id.giveTvLayout, true)
        } else {
            helper.setText(R.id.giveTv, item.giftDiamond)
            helper.setGone(R.id.giveTvLayout, false)
        }
        // Only the row at adapter position 0 shows posiont1. Every other row hides it, so
        // recycling cannot carry the marker to another row.
        if (helper.adapterPosition == 0) {
            helper.setGone(R.id.posiont1, true)
        }else{
            helper.setGone(R.id.posiont1, false)
        }
        // Both branches set a background, so a reused row always reflects the current item's
        // isSelect.
        if (item.isSelect) {
            helper.setBackgroundRes(R.id.diamnadback, R.drawable.color_white_for_vip_item_select)
        } else {
            helper.setBackgroundRes(R.id.diamnadback, R.drawable.color_white_for_vip_item)
        }

    }

}
