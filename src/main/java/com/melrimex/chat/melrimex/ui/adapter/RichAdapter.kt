/*
 * Binds one user row showing avatar, nickname, online status, greeting state, a location line and
 * level styling, with the line's ending chosen by whitelist. The flag ishavechated sets the send
 * text and color and the say-hello icon, and decides whether those views take clicks. onLine ==
 * "1" alone makes the video call button visible. Child clicks are registered through the base
 * adapter and handled by its listener.
 */
package com.melrimex.chat.melrimex.ui.adapter

import android.annotation.SuppressLint
import android.support.v4.content.ContextCompat
import android.support.v7.widget.CardView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.global.QlApplication
import com.melrimex.chat.melrimex.mvp.model.bean.UserBaseBean
import com.melrimex.chat.melrimex.ui.adapter.baseQuick.MyBaseQuickAdaptetr
import com.melrimex.chat.melrimex.ui.adapter.baseQuick.MyBaseViewHolder
import com.melrimex.chat.melrimex.utils.GlideApp
import com.melrimex.chat.melrimex.utils.LevelSet
import java.util.ArrayList

class RichAdapter(layoutResId: Int, data: ArrayList<UserBaseBean>, var whitelist:String) : MyBaseQuickAdaptetr<UserBaseBean, MyBaseViewHolder>(layoutResId, data, whitelist) {
    @SuppressLint("ResourceAsColor")
    override fun convert(helper: MyBaseViewHolder, item: UserBaseBean?) {
        val imgHead = helper.getView<ImageView>(R.id.iv_head)

        val onLine = item?.onLine
        GlideApp.with(mContext)
                .load(item?.headImg)
                .circleCrop()
                .placeholder(R.drawable.header)
                .error(R.drawable.header)
                .into(imgHead)


        val textSend = helper.setText(R.id.tv_nickname, item?.nickName)
                .setGone(R.id.ivVip, item?.isVip == "1")
                .setText(R.id.tvSend, if (item?.ishavechated!!) "已打招呼" else "打招呼")
                .setText(R.id.tvOnLine, when (onLine) {
                    "1" -> "在线"
                    "2" -> mContext.getString(R.string.manglu)
                    "5" -> mContext.getString(R.string.disturb)
                    else -> "离线"
                })
                .setTextColor(R.id.tvOnLine, when (onLine) {
                    "1" -> ContextCompat.getColor(QlApplication.context, R.color.colorVideoStart)
                    "0" -> ContextCompat.getColor(QlApplication.context, R.color.colorGray)
                    else -> ContextCompat.getColor(QlApplication.context, R.color.colorFF)

                })
                .setTextColor(R.id.tvSend, ContextCompat.getColor(QlApplication.context, if (item.ishavechated!!) R.color.colorTheme else R.color.gray))
                .addOnClickListener(R.id.tvSend)

        if (item.isVip == "1") helper.getView<ImageView>(R.id.ivVip).setImageResource(LevelSet.getVipLevel(item.vipLevel))

        val sayHello = helper.getView<ImageView>(R.id.sayHello)
        // Once greeted, the icon changes and no click is registered on sayHello.
        if (item.ishavechated!!) sayHello.setImageResource(R.mipmap.ic_already_say_hello)
        else {
            sayHello.setImageResource(R.mipmap.ic_say_hello)
            helper.addOnClickListener(R.id.sayHello)
        }

        val videoCall = helper.getView<ImageView>(R.id.video_call)
        if (onLine == "1") {
            videoCall.visibility = View.VISIBLE
            helper.addOnClickListener(R.id.video_call)
        } else videoCall.visibility = View.GONE


        /**当前地址
         */

        val mTvSend = helper.getView<TextView>(R.id.tvSend)

        var mAddress = ""
        // Parts are joined by single spaces with two trailing spaces, and a missing part becomes
        // empty. Province A, no city and area C give "A  C  ". If all three are empty, the line
        // starts straight with its suffix.
        if (!item.proCurrentCity.isNullOrEmpty() || !item.cityCurrentCity.isNullOrEmpty() || !item.area.isNullOrEmpty()){
            mAddress = "${item.proCurrentCity.orEmpty()} ${item.cityCurrentCity.orEmpty()} ${item.area.orEmpty()}  "
        }

        // whitelist "3" appends the remaining balance; any other value appends fixed text.
        if(whitelist == "3"){
            helper.setText(R.id.tv_address,"${mAddress}剩余${item.balance}钻石")
        }else{
            helper.setText(R.id.tv_address,"${mAddress}刚充了一笔钱")
        }

        val mCardView = helper.getView<CardView>(R.id.card_view)
        val levelView = helper.getView<ImageView>(R.id.imgLevel)
        val levelText = helper.getView<TextView>(R.id.level_txt)
        // Card color, level icon and the shown number all come from item.level.
        mCardView.setCardBackgroundColor(mContext.resources.getColor(LevelSet.getCardBack(item.level)))
        levelView.setImageResource(LevelSet.getImageLeft(item.level))
        levelText.text = item.level.toString()
        // The send text stops taking clicks once the user has been greeted.
        mTvSend.isClickable = !item.ishavechated!!

    }


}
