/*
 * Binds a user row: round avatar, nickname, VIP badge, greeting state, online status, a call
 * button, a location line and a level card. The whitelist string goes to the base adapter and is
 * also kept here; the value "3" adds the user's remaining diamonds to the location line.
 * anchorType picks the call icon. Tap targets are registered per row: the send text always, the
 * greet icon only before greeting, and the call button only while the user is online.
 */
package com.melrimex.chat.melrimex.ui.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.support.v4.content.ContextCompat
import android.support.v7.widget.CardView
import android.widget.TextView
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.global.QlApplication
import com.melrimex.chat.melrimex.mvp.model.bean.UserBaseBean
import com.melrimex.chat.melrimex.ui.adapter.baseQuick.MyBaseQuickAdaptetr
import com.melrimex.chat.melrimex.ui.adapter.baseQuick.MyBaseViewHolder
import com.melrimex.chat.melrimex.utils.GlideApp
import com.melrimex.chat.melrimex.utils.LevelSet

class NewsAdapter(layoutRedid: Int, data: ArrayList<UserBaseBean>, var whitelist: String, anchorType: String?) : MyBaseQuickAdaptetr<UserBaseBean, MyBaseViewHolder>(layoutRedid, data, whitelist) {
    var anchorTypes: String? = anchorType

    @SuppressLint("ResourceAsColor")
    override fun convert(helper: MyBaseViewHolder, item: UserBaseBean?) {
        val view = helper.getView<ImageView>(R.id.headImage)
        val onLine = item?.onLine
        GlideApp.with(mContext).load(item?.headImg).circleCrop().placeholder(R.drawable.header).error(R.drawable.header).into(view)
         // ishavechated is forced non-null here and further down, so a row needs a non-null item
         // with that flag set. The VIP badge shows only when isVip is "1".
         helper.setText(R.id.tvNickName,item?.nickName).setGone(R.id.ivVip,item?.isVip=="1").setText(R.id.tvSend,if(item?.ishavechated!!)"已打招呼" else "打招呼")
        val tvOnline = if (onLine == "1") "在线" else if (onLine == "2") mContext.getString(R.string.manglu) else if (item?.onLine == "5") mContext.getString(R.string.disturb) else if (item?.onLine == "4") mContext.getString(R.string.activity) else "离线"
         // Status colour: "0" is gray, "1" and "4" use the video-start colour, and any other code,
         // including null, uses colorFF.
         helper.setText(R.id.tvOnLine,tvOnline).setTextColor(R.id.tvOnLine, when (onLine) {
            "0" -> {
                ContextCompat.getColor(QlApplication.context, R.color.colorGray)
            }
            "1","4" -> {
                ContextCompat.getColor(QlApplication.context, R.color.colorVideoStart)
            }
            else -> {
                ContextCompat.getColor(QlApplication.context, R.color.colorFF)
            }
        }).setTextColor(R.id.tvSend,ContextCompat.getColor(mContext, if(item?.ishavechated!!)R.color.colorTheme else R.color.gray)).addOnClickListener(R.id.tvSend)
        if (item.isVip=="1"){
            helper.getView<ImageView>(R.id.ivVip).setImageResource(LevelSet.getVipLevel(item.vipLevel))
        }
        val sayHello = helper.getView<ImageView>(R.id.sayHello)
        if (item?.ishavechated!!) {
            sayHello.setImageResource(R.mipmap.ic_already_say_hello)
        } else {
            sayHello.setImageResource(R.mipmap.ic_say_hello)
            helper.addOnClickListener(R.id.sayHello)
        }
        val videoCall = helper.getView<ImageView>(R.id.video_call)

        // The call button appears only for online users. anchorTypes "1" loads the video icon, any
        // other non-empty value loads the voice icon, and null or empty loads nothing into it.
        if(onLine == "1"){
            videoCall.visibility=View.VISIBLE
            helper.addOnClickListener(R.id.video_call)
            if (!anchorTypes.isNullOrEmpty()){
                if (anchorTypes=="1"){
                    GlideApp.with(mContext).load(R.mipmap.ic_video).circleCrop().placeholder(R.mipmap.ic_video).error(R.mipmap.ic_video).into(videoCall)
                }else{
                    GlideApp.with(mContext).load(R.mipmap.voice_news_item).circleCrop().placeholder(R.mipmap.voice_news_item).error(R.mipmap.voice_news_item).into(videoCall)
                }
            }
        }else{
            videoCall.visibility=View.GONE
        }
        val tvSend = helper.getView<TextView>(R.id.tvSend)
        // Joins province, city and area with single spaces plus two trailing spaces, with missing
        // parts left blank. For example, "A", "B" and null give "A B   ", and all three empty give
        // "".
        val s = if (item.proCurrentCity.isNullOrEmpty() && item.cityCurrentCity.isNullOrEmpty() && item.area.isNullOrEmpty()) {
            ""
        } else {
            "${item.proCurrentCity.orEmpty()} ${item.cityCurrentCity.orEmpty()} ${item.area.orEmpty()}  "
        }
        // With whitelist "3" the remaining diamond balance follows the location, e.g. an empty
        // location and balance 20 give the remaining-20-diamonds text alone.
        helper.setText(R.id.tvDistance, if (whitelist == "3") "${s}剩余${item.balance}钻石" else "${s}")
        val cardview = helper.getView<CardView>(R.id.cardview)
        val ivLevel = helper.getView<ImageView>(R.id.iv_level)
        val tvLevel = helper.getView<TextView>(R.id.tv_level)
        cardview.setCardBackgroundColor(mContext.resources.getColor(LevelSet.getCardBack(item!!.level)))
        ivLevel.setImageResource(LevelSet.getImageLeft(item.level))
        tvLevel.text = "${item.level}"
        // The send text takes taps only until the user has been greeted.
        tvSend.isClickable = !item.ishavechated!!
    }
}
