/*
 * Binds one gift record per row of a gift wall list: sender and receiver avatars, names, gift icon
 * and cost, a relative send time, a VIP crown and a level badge. The base adapter calls convert
 * for each row. It loads images through GlideApp and routes avatar taps to the adapter's child
 * click listeners. The first row is styled differently from the rest, and colors and level art
 * come from LevelSet lookups keyed on the item's vipLevel and level.
 */
package com.melrimex.chat.melrimex.ui.adapter

import android.annotation.SuppressLint
import android.support.v7.widget.CardView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.mvp.model.bean.GiftItemBean
import com.melrimex.chat.melrimex.ui.adapter.baseQuick.MyBaseQuickAdaptetr
import com.melrimex.chat.melrimex.ui.adapter.baseQuick.MyBaseViewHolder
import com.melrimex.chat.melrimex.utils.GlideApp
import com.melrimex.chat.melrimex.utils.LevelSet
import com.melrimex.chat.melrimex.utils.TimeFormat

/**
 * des:礼物墙
 */
class GiftWallAdpater(layoutRedid: Int, data: ArrayList<GiftItemBean>) : MyBaseQuickAdaptetr<GiftItemBean, MyBaseViewHolder>(layoutRedid, data) {
    @SuppressLint("ResourceAsColor")
    override fun convert(helper: MyBaseViewHolder, item: GiftItemBean) {
        var headImg1 = helper.getView<ImageView>(R.id.headImg1)
        var headImg2 = helper.getView<ImageView>(R.id.headImg2)
        var giftIcon = helper.getView<ImageView>(R.id.gifticon)
        GlideApp.with(mContext).load(item.sendHeadImg).placeholder(R.drawable.header).into(headImg1)
        GlideApp.with(mContext).load(item.receiveHeadImg).placeholder(R.drawable.header).into(headImg2)
        GlideApp.with(mContext).load(item.giftIcon).into(giftIcon)
        helper.setText(R.id.userName, item.sendNickName)
        helper.setText(R.id.userNameMe, item.receiveNickName)
        helper.setText(R.id.giftCost, item.giftCost)
        helper.addOnClickListener(R.id.headImg1)
        helper.addOnClickListener(R.id.headImg2)
        // sendTime is treated as seconds and multiplied by 1000 to get milliseconds, so
        // "1600000000" becomes 1600000000000L; toLong throws if the string is not numeric.
        var timeForGiftWall = TimeFormat.getTimeForGiftWall(item.sendTime.toLong() * 1000, mContext)
        // Appends 前 (ago) to results ending in 钟 or 时, so a minute or hour count reads as elapsed
        // time; text starting with 刚刚 (just now) is left alone.
        if (!timeForGiftWall.startsWith("刚刚") && (timeForGiftWall.endsWith("钟") || timeForGiftWall.endsWith("时"))) {
            timeForGiftWall += "前"
        }
        // Drops one leading zero, so "05分钟前" becomes "5分钟前"; only the first character is removed,
        // even if more zeros follow.
        if (timeForGiftWall.startsWith("0")) {
            timeForGiftWall = timeForGiftWall.substring(1, timeForGiftWall.length)
        }

        helper.setText(R.id.time, timeForGiftWall)
        var crown = helper.getView<ImageView>(R.id.vipCrown)
        // Row 0 gets a highlighted background and white text. The else branch resets background
        // and colors explicitly because row views are recycled, and a reused first-row view would
        // otherwise keep its white text on a transparent background.
        if (helper.position == 0) {
            helper.setBackgroundRes(R.id.backG, R.mipmap.gift_wall_first_bg)
            helper.setTextColor(R.id.time, mContext.resources.getColor(R.color.white))
            helper.setTextColor(R.id.userName, mContext.resources.getColor(R.color.white))
            helper.setTextColor(R.id.userNameMe, mContext.resources.getColor(R.color.white))
            crown.setImageResource(LevelSet.getVipLevel(item.vipLevel))
        } else {
            helper.setBackgroundRes(R.id.backG, R.color.transparent)
            helper.setTextColor(R.id.time, mContext.resources.getColor(R.color.gift_gray))
            helper.setTextColor(R.id.userName, mContext.resources.getColor(R.color.text_gray))
            helper.setTextColor(R.id.userNameMe, mContext.resources.getColor(R.color.text_gray))
            crown.setImageResource(LevelSet.getVipLevel(item.vipLevel))
        }
        // The crown image is set in both branches above, but only isVip equal to "1" makes it
        // visible.
        if (item.isVip == "1") {
            crown.visibility = View.VISIBLE
        } else {
            crown.visibility = View.GONE
        }
        val cardView = helper.getView<CardView>(R.id.cardView)
        val image = helper.getView<ImageView>(R.id.levelImg)
        val textView = helper.getView<TextView>(R.id.levelNumb)
        // Background color, side image and number are all derived from the same level value, so
        // they always agree.
        cardView.setCardBackgroundColor(mContext.resources.getColor(LevelSet.getCardBack(item.level)))
        image.setImageResource(LevelSet.getImageLeft(item.level))
        textView.text = item.level.toString()
    }


}
