/*
 * Fills each call record row with the peer's nickname, the call date, the cost prefixed by a plus
 * sign and the call length.
 */
package com.melrimex.chat.melrimex.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.mvp.model.bean.CallRecordDto
import com.melrimex.chat.melrimex.utils.TimeFormat

import java.util.ArrayList

class CallRecordAdapter(layoutRedid: Int, data: ArrayList<CallRecordDto>) : BaseQuickAdapter<CallRecordDto, BaseViewHolder>(layoutRedid, data) {

    override fun convert(helper: BaseViewHolder, item: CallRecordDto) {

        // Each BaseViewHolder setter returns the holder, so these calls chain. At this point
        // tvLong gets talkTime shown as a count of minutes.
        helper.setText(R.id.txtName, item.userBaseDTO.nickName)
                .setText(R.id.txtTimeName, item.callDate.toString())
                .setText(R.id.txtMoney, "+" + item.totalCost)
                .setText(R.id.tvLong, "视频通话时长" + item.talkTime + "分钟")
        // A positive talkCallTime replaces that text with the TimeFormat conversion. Zero or a
        // negative value keeps the minutes text.
        if (item.talkCallTime > 0) {
            helper.setText(R.id.tvLong, "视频通话时长" + TimeFormat.makeLongsecondtoMinutesCHA(item.talkCallTime))
        }

    }
}
