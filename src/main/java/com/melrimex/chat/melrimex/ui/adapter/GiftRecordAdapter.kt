/*
 * Lists gift records one row at a time, showing the gift name, the date text unchanged, and the
 * total cost with a plus sign, so 50 is shown as "+50".
 */
package com.melrimex.chat.melrimex.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.mvp.model.bean.GiftGiveDto

class GiftRecordAdapter(layoutRedid: Int, data: ArrayList<GiftGiveDto>) : BaseQuickAdapter<GiftGiveDto, BaseViewHolder>(layoutRedid, data) {

    override fun convert(helper: BaseViewHolder, item: GiftGiveDto) {
        helper.setText(R.id.tvGiftCountTips,item.giftName)
                .setText(R.id.tvdate,item.giftDate)
                .setText(R.id.tvcount,"+"+item.totalCost)
    }
}
