/*
 * Builds gift picker cells: loads giftIcon into ivIcon, falls back to the logo2 mipmap if the load
 * fails, and shows the gift name and an x-prefixed cost, so a cost of 10 reads "x10".
 */
package com.melrimex.chat.melrimex.ui.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.mvp.model.bean.Gift
import com.melrimex.chat.melrimex.utils.GlideApp

class GiftDialogAdapter(layoutRedid: Int, data: ArrayList<Gift>) : BaseQuickAdapter<Gift, BaseViewHolder>(layoutRedid, data) {

    override fun convert(helper: BaseViewHolder, item: Gift) {
        var icon = helper.getView<ImageView>(R.id.ivIcon)
        GlideApp.with(mContext).load(item.giftIcon).error(R.mipmap.logo2).into(icon)
        helper.setText(R.id.tvGiftCountTips,item.giftName)
                .setText(R.id.tvGiftCost,"x"+item.giftCost)
    }
}
