/*
 * Binds one UserBaseBean to a list row: the avatar is loaded circle-cropped through Glide, the
 * gender icon and text fields are filled, and the onLine code picks both the status label and the
 * row's look. Code "2" puts the row in a highlighted state: the overlay, the online dot and
 * video_icon are switched on, the status colour changes and the frame animation on isBusing runs.
 * Every other code reverses each of those views. Because rows are reused, both branches set every
 * view they touch.
 */
package com.melrimex.chat.melrimex.ui.adapter

import android.annotation.SuppressLint
import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.widget.ImageView

import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.mvp.model.bean.UserBaseBean
import com.melrimex.chat.melrimex.ui.adapter.baseQuick.MyBaseQuickAdaptetr
import com.melrimex.chat.melrimex.ui.adapter.baseQuick.MyBaseViewHolder
import com.melrimex.chat.melrimex.utils.GlideApp

class HomeUser2Adpater(layoutRedid: Int, data: ArrayList<UserBaseBean>) :
    MyBaseQuickAdaptetr<UserBaseBean, MyBaseViewHolder>(layoutRedid, data) {

    @SuppressLint("ResourceAsColor")
    override fun convert(helper: MyBaseViewHolder, item: UserBaseBean) {
        val headImage = helper.getView<ImageView>(R.id.headImage)
        val sex = helper.getView<ImageView>(R.id.sex)
        val isOnline = helper.getView<ImageView>(R.id.isOnline)
        val isBusing = helper.getView<ImageView>(R.id.isBusing)

        GlideApp
            .with(mContext)
            .load(item.headImg)
            .circleCrop()
            .placeholder(R.drawable.header)
            .error(R.drawable.header)
            .into(headImage)

        // Only "1" and "0" load a gender icon; any other value loads none.
        if (item.gender == "1") {
            GlideApp
                .with(mContext)
                .load(R.drawable.man_select)
                .placeholder(R.drawable.man_select)
                .into(sex)
        }
        if (item.gender == "0") {
            GlideApp.with(mContext).load(R.drawable.female_select).placeholder(R.drawable.female_select).into(sex)
        }

        helper.setText(R.id.nickName, item.nickName.toString())
        helper.setText(R.id.age, item.age.toString())
        if (item.city.equals("")) {
            helper.setText(R.id.city, "未知地")
        } else {
            helper.setText(R.id.city, item.city.toString())
        }
        helper.setText(R.id.mask, item.sign.toString())

        // Maps the onLine code to the status label. Only "5" reads a string resource, and anything
        // unmatched, null included, falls to else. For example, "3" gets its own label but still
        // takes the non-highlighted branch below, so isOnline becomes INVISIBLE.
        var msg = when (item.onLine) {
            "1" -> "在线"
            "2" -> "相亲中"
            "3" -> "匹配中"
            "4" -> "活跃"
            "5" -> mContext.getString(R.string.disturb)
            else -> "离线"
        }
        helper.setText(R.id.studus, msg)
        val porpuValue = helper.getView<ImageView>(R.id.back_porpur)

        // Only code "2" gets the highlighted state, and it also shows the online dot.
        if (item.onLine == "2") {
            porpuValue.visibility = View.VISIBLE
            isOnline.visibility = View.VISIBLE
            helper.setGone(R.id.video_icon, true)
            helper.setTextColor(R.id.studus, mContext.resources.getColor(R.color.bliding_color))
            // The cast requires the layout to give isBusing an AnimationDrawable; any other
            // drawable throws ClassCastException.
            isBusing!!.visibility = View.VISIBLE
            (isBusing.drawable as AnimationDrawable).start()
        } else {
            // In this branch only "1" shows the online dot.
            if (item.onLine == "1") {
                isOnline.visibility = View.VISIBLE
            } else {
                isOnline.visibility = View.INVISIBLE
            }

            porpuValue.visibility = View.INVISIBLE
            helper.setGone(R.id.video_icon, false)
            helper.setTextColor(R.id.studus, mContext.resources.getColor(R.color.nobliding_color))
            // The animation is stopped as well as hidden, so a reused row that was highlighted
            // before does not keep running it.
            isBusing.visibility = View.INVISIBLE
            (isBusing.drawable as AnimationDrawable).stop()
        }
    }

}
