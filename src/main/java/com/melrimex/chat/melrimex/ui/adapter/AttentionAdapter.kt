/*
 * Binds each UserBaseBean to one row. It fills the nickname, age, sign and media counts, and picks
 * a status label and dot drawable from the onLine code. It loads the avatar through GlideApp with
 * the header drawable as placeholder and error image. A VIP crown and level card appear only for
 * type "0" users. Holders are recycled between rows, so every view the type "0" branch may show is
 * hidden again in the else branch.
 */
package com.melrimex.chat.melrimex.ui.adapter

import android.support.v7.widget.CardView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.mvp.model.bean.UserBaseBean
import com.melrimex.chat.melrimex.utils.GlideApp
import com.melrimex.chat.melrimex.utils.LevelSet

class AttentionAdapter(layoutRedid: Int, data: ArrayList<UserBaseBean>)
    : BaseQuickAdapter<UserBaseBean, BaseViewHolder>(layoutRedid, data) {

    private var mIsShow = true

    override fun convert(helper: BaseViewHolder, item: UserBaseBean?) {

        val img = helper.getView<ImageView>(R.id.image)
        // The label and the circle drawable share one onLine mapping: "1" online, "2" busy, "3"
        // orange, "4" blue, and "5" the disturb string with two leading spaces plus the busy dot.
        // Any other value, null included, gives "离线" with the offline dot.
        helper.setText(R.id.nickNameTv, item?.nickName)
                .setText(R.id.ageTv, "♀" + item?.age.toString())
                .setText(R.id.StatusTv, if (item?.onLine == "1") "在线" else if (item?.onLine == "2") mContext.getString(R.string.manglu) else if (item?.onLine == "3") "速配" else if (item?.onLine == "4") "活跃" else if (item?.onLine == "5") "  " + mContext.getString(R.string.disturb) else "离线")
                .setBackgroundRes(R.id.circle, if (item?.onLine == "1") R.drawable.online else if (item?.onLine == "2") R.drawable.busy else if (item?.onLine == "3") R.drawable.orange_circle else if (item?.onLine == "4") R.drawable.blue_circle else if (item?.onLine == "5") R.drawable.busy else R.drawable.offline)
                .setText(R.id.recommendTv, item?.sign)
                .setText(R.id.imageTvNum, item?.imageCount)
                .setText(R.id.VideoTvNum, item?.videoCount)
        GlideApp.with(mContext).load(item?.headImg).error(R.drawable.header).placeholder(R.drawable.header).into(img)
        //加载级别
        if (item?.type == "0") {
            // Matching type "0" smart-casts item to non-null here. vipLevel is force-unwrapped, so
            // a VIP item with a null vipLevel throws.
            if (item.isVip == "1") {
                helper.getView<ImageView>(R.id.vipCrown).visibility = View.VISIBLE
                helper.getView<ImageView>(R.id.vipCrown).setImageResource(LevelSet.getVipLevel(item?.vipLevel!!))//加载VIP图标
            } else {
                helper.getView<ImageView>(R.id.vipCrown).visibility = View.GONE
            }
            val levelcard = helper.getView<CardView>(R.id.levelCard)
            levelcard.visibility = View.VISIBLE
            var imageLeft = helper.getView<ImageView>(R.id.imageLeft) //背景左面的那个图标
            val levelTv = helper.getView<TextView>(R.id.levelTv)
            // LevelSet maps the same level to both a colour resource for the card and the left
            // icon, so both must know every level value.
            levelcard.setCardBackgroundColor(mContext.resources.getColor(LevelSet.getCardBack(item.level)))
            imageLeft.setImageResource(LevelSet.getImageLeft(item.level))
            levelTv.text = item?.level.toString()
        } else {
            // Without these two lines, a holder reused from a type "0" row would keep its crown
            // and level card.
            helper.getView<ImageView>(R.id.vipCrown).visibility = View.GONE
            helper.getView<CardView>(R.id.levelCard).visibility = View.GONE
        }
    }
}
