/*
 * Binds users in a greeting list: avatar, name, online status text and color, VIP badge, greet
 * button state, call icon, location and level badge. The extra constructor arguments anchorType
 * and whitelist are stored at construction and read on every convert call; whitelist is also
 * passed to the base adapter. Click listeners are added only for controls that should react in the
 * current state. The hosting screen therefore receives tvSend taps on every row, sayHello taps
 * only before greeting, and video_call taps only for online users.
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

/**
 * *打招呼列表
 */
class HaveChatAdapter(layoutRedid: Int, data: ArrayList<UserBaseBean>, whitelist: String, anchorType: String) : MyBaseQuickAdaptetr<UserBaseBean, MyBaseViewHolder>(layoutRedid, data, whitelist) {
    /**
     * "1" selects the video icon for the call button and any other non-empty value selects the
     * voice icon; an empty value leaves the icon as the layout or recycled view had it.
     */
    var anchorTypes: String

    /**
     * A value of "3" appends the user's diamond balance to the content line.
     */
    var whitelist: String

    init {
        this.anchorTypes = anchorType
        this.whitelist = whitelist
    }

    @SuppressLint("ResourceAsColor")
    override fun convert(helper: MyBaseViewHolder, item: UserBaseBean?) {
        // Despite its name, this holds the online status code, which drives the status text, its
        // color and whether the call button shows.
        val headImg =item?.onLine
        helper.getView<ImageView>(R.id.ivHead).let {
            GlideApp.with(mContext)
                .load(item?.headImg)
                .circleCrop()
                .placeholder(R.drawable.header)
                .error(R.drawable.header)
                .into(it)
        }

        // Status text maps "1" to online, "2" and "5" to string resources, and anything else, null
        // included, to offline. Color is chosen separately: "0" is gray, "1" is colorVideoStart,
        // and every other code, including null, is colorFF. The !! on ishavechated throws if item
        // is null.
        helper.setText(R.id.tv_name, item?.nickName)
            .setGone(R.id.ivVip, item?.isVip == "1")
            .setText(
                R.id.tvOnLine,
                when (headImg) {
                    "1" -> "在线"
                    "2" -> mContext.getString(R.string.manglu)
                    "5" -> mContext.getString(R.string.disturb)
                    else -> "离线"
                }
            )
            .setTextColor(
                R.id.tvOnLine,
                when (headImg) {
                    "0" -> ContextCompat.getColor(
                        QlApplication.context,
                        R.color.colorGray
                    )

                    "1" -> ContextCompat.getColor(
                        QlApplication.context,
                        R.color.colorVideoStart
                    )

                    else -> ContextCompat.getColor(
                        QlApplication.context,
                        R.color.colorFF
                    )
                }
            )
            .setText(
                R.id.tvSend,
                if (item?.ishavechated!!) "已打招呼" else "打招呼"
            )
            .setTextColor(
                R.id.tvSend,
                ContextCompat.getColor(QlApplication.context, if (item?.ishavechated!!) R.color.colorTheme else R.color.gray)
            )
            .addOnClickListener(R.id.tvSend)
        // Only VIP users get a level-specific badge image here; visibility was already set by
        // setGone above.
        if (item!!.isVip == "1") {
            helper.getView<ImageView>(R.id.ivVip).setImageResource(LevelSet.getVipLevel(item.vipLevel))
        }
        var ivSayHello = helper.getView<ImageView>(R.id.sayHello)
        // Greeted users get the already-greeted icon and no click listener, so tapping sayHello
        // again does nothing.
        if (item.ishavechated) {
            ivSayHello.setImageResource(R.mipmap.ic_already_say_hello)
        } else {
            ivSayHello.setImageResource(R.mipmap.ic_say_hello)
            helper.addOnClickListener(R.id.sayHello)
        }
        var videoCall = helper.getView<ImageView>(R.id.video_call)
        if (headImg == "1") {
            videoCall.visibility = View.VISIBLE
            helper.addOnClickListener(R.id.video_call)
            // When anchorTypes is empty, the call button stays visible with whatever image it
            // already had.
            if (anchorTypes.isNotEmpty()) {
                if (anchorTypes == "1") {
                    GlideApp.with(mContext).load(R.mipmap.ic_video)
                            .circleCrop()
                            .placeholder(R.mipmap.ic_video)
                            .error(R.mipmap.ic_video).into(videoCall)
                } else {
                    GlideApp.with(mContext).load(R.mipmap.voice_news_item)
                            .circleCrop()
                            .placeholder(R.mipmap.voice_news_item)
                            .error(R.mipmap.voice_news_item).into(videoCall)
                }
            }

        } else {
            videoCall.visibility = View.GONE

        }
        var locationStr = ""
        // Missing parts become empty strings. For example, province "A", null city and area "B"
        // give "A" + " " + "" + " " + "B" + "  " = "A  B  ".
        if (!item.proCurrentCity.isNullOrEmpty() || !item.cityCurrentCity.isNullOrEmpty() || !item.area.isNullOrEmpty()) {
            locationStr = item.proCurrentCity.orEmpty() + " " + item.cityCurrentCity.orEmpty() + " " + item.area.orEmpty() + "  "
        }
        // With whitelist "3" and balance 120, the example above becomes "A  B  剩余120钻石".
        helper.setText(R.id.tvContent, if (whitelist == "3") locationStr + "剩余" + item.balance + "钻石" else locationStr)
        val sendMessage = helper.getView<TextView>(R.id.tvSend)
        val cardView = helper.getView<CardView>(R.id.cardView)
        val image = helper.getView<ImageView>(R.id.levelImg)
        val textView = helper.getView<TextView>(R.id.levelNumb)
        cardView.setCardBackgroundColor(mContext.resources.getColor(LevelSet.getCardBack(item.level)))
        image.setImageResource(LevelSet.getImageLeft(item.level))
        textView.text = item.level.toString()
        // Set last in convert, so it overrides any clickable state changed earlier in this method;
        // greeted users cannot tap the send text.
        sendMessage.isClickable = !item.ishavechated //true启用，false禁用 默认true
    }

}
