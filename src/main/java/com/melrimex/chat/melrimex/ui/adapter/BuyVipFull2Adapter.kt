/*
 * Chooses an icon, a tier name and a duration title for each VIP option from its timeType and
 * duration strings, and shows the price. The three checks are separate ifs, not an if/else chain.
 * A combination that matches none of them leaves the icon and both text views as they were.
 */
package com.melrimex.chat.melrimex.ui.adapter

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.mvp.model.bean.VipItemBean

import java.util.ArrayList

class BuyVipFull2Adapter(layoutRedid: Int, data: ArrayList<VipItemBean>) : BaseQuickAdapter<VipItemBean, BaseViewHolder>(layoutRedid, data) {
    override fun convert(helper: BaseViewHolder, item: VipItemBean) {
        helper.setText(R.id.buy_vip_money, "￥" + item.money)
        val vipimg = helper.getView<ImageView>(R.id.yellow_img)
        val vipname = helper.getView<TextView>(R.id.yellow_img_name)
        val title = helper.getView<TextView>(R.id.duarring)
        // timeType "0" with duration "1" gives the golden_vip tier with a one-year title. timeType
        // "1" with duration "3" or "1" gives the three-month and one-month tiers.
        if (item.timeType == "0" && item.duration == "1") {
            vipimg.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.golden_vip))
            vipname.setText("黄金会员")
            title.setText("尊享特权1年")
        }
        if (item.timeType == "1" && item.duration == "3") {
            vipimg.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.white_vip))
            vipname.setText("白银会员")
            title.setText("尊享特权3个月")
        }
        if (item.timeType == "1" && item.duration == "1") {
            vipimg.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.yellow_vip))
            vipname.setText("青铜会员")
            title.setText("尊享特权1个月")
        }
    }
}
