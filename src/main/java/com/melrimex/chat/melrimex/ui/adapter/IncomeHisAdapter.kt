/*
 * Fills each earnings row with the record's date range and its gift amount, which is shown with a
 * plus sign and a unit suffix.
 */
package com.melrimex.chat.melrimex.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.mvp.model.bean.EarningsRecordDto

class IncomeHisAdapter(layoutRedid: Int, data: List<EarningsRecordDto>) :
    BaseQuickAdapter<EarningsRecordDto, BaseViewHolder>(layoutRedid, data) {

    override fun convert(helper: BaseViewHolder, item: EarningsRecordDto) {
        // setText returns the holder, so the second call chains on it.
        helper.setText(R.id.time, "${item.beginDate}+至+${item.endDate}")
            .setText(R.id.incomeEdt, "+${item.giftAmount}钻石")

    }


}
