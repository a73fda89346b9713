/*
 * Shows each VIP option in the bottom list with its price and with a tier name and duration title
 * chosen from timeType and duration. It also toggles the posiont1 view, which is hidden only for
 * the one-year tier. A combination that matches none of the three checks leaves the names and the
 * posiont1 visibility unchanged.
 */
package com.melrimex.chat.melrimex.ui.adapter

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.mvp.model.bean.VipItemBean

import java.util.ArrayList

class BuyVipFullBottomAdapter(layoutRedid: Int, data: ArrayList<VipItemBean>) : BaseQuickAdapter<VipItemBean, BaseViewHolder>(layoutRedid, data) {
    override fun convert(helper: BaseViewHolder, item: VipItemBean) {
        helper.setText(R.id.buy_vip_money, "￥" + item.money)
        val vipimg = helper.getView<ImageView>(R.id.yellow_img)
        val vipname = helper.getView<TextView>(R.id.yellow_img_name)
        val title = helper.getView<TextView>(R.id.duarring)
        if (item.timeType == "0" && item.duration == "1") {

            vipname.setText("黄金会员")
            title.setText("尊1年特权")
            // setGone with true hides posiont1 for this tier. The other two tiers pass false, so
            // the view shows again on those rows.
            helper.setGone(R.id.posiont1,true)
        }
        if (item.timeType == "1" && item.duration == "3") {

            vipname.setText("白银会员")
            title.setText("尊3个月特权")
            helper.setGone(R.id.posiont1,false)
        }
        if (item.timeType == "1" && item.duration == "1") {

            vipname.setText("青铜会员")
            title.setText("尊1个月特权")
            helper.setGone(R.id.posiont1,false)
        }

        // The press or normal shape on R depends only on isSelect.
        if (item.isSelect) {
            helper.setBackgroundRes(R.id.R, R.drawable.shape_vip_press)
        } else {
            helper.setBackgroundRes(R.id.R, R.drawable.shape_vip_normal)
        }
    }
}
