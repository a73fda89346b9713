/*
 * Binds live-room items into cells. Each cell gets the nick name, a description with fallback text
 * when it is null or empty, the audience count, and the room image loaded through Glide. The
 * constructor flag show decides for every cell of this adapter whether the category tag area
 * appears. When it does, areaNumber picks the tag text and crown icon. Each bind also starts the
 * frame animation on crowImage2.
 */
package com.melrimex.chat.melrimex.ui.adapter

import android.support.constraint.ConstraintLayout
import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.mvp.model.bean.ShowRoomListBeanItem
import com.melrimex.chat.melrimex.utils.GlideApp

/**
 * show is fixed per adapter instance, so all rows either display or hide the tag area.
 */
class LiveShowAdapter(layoutRedid: Int, data: ArrayList<ShowRoomListBeanItem>, val show: Boolean) :
    BaseQuickAdapter<ShowRoomListBeanItem, BaseViewHolder>(layoutRedid, data) {

    override fun convert(helper: BaseViewHolder, item: ShowRoomListBeanItem) {
        val tagIds = helper.getView<ConstraintLayout>(R.id.tag_id)
        val tvTag = helper.getView<TextView>(R.id.tvTag)
        val crownImage = helper.getView<ImageView>(R.id.crowImage)
        helper.setText(R.id.title, item.nickName)
            .setText(R.id.sign, if (item.roomDesc.isNullOrEmpty()) "这个人很懒~" else item.roomDesc)
            .setText(R.id.mans, item.audienceCount)

        if (show) {
            tagIds.visibility = View.VISIBLE
            // Only areaNumber "G", "H", "I" or "J" sets a tag text and icon.
            if (item.areaNumber == "G") {
                tvTag.text = "王牌主播"
                crownImage.setImageResource(R.mipmap.icon_g)
            }
            if (item.areaNumber == "H") {
                tvTag.text = "颜值达人"
                crownImage.setImageResource(R.mipmap.icon_h)
            }
            if (item.areaNumber == "I") {
                tvTag.text = "才艺频道"
                crownImage.setImageResource(R.mipmap.icon_i)
            }
            if (item.areaNumber == "J") {
                tvTag.text = "最新新秀"
                crownImage.setImageResource(R.mipmap.icon_j)
            }
        } else if (!show) {
            // INVISIBLE keeps the tag area's space in the layout, unlike GONE, so cell layout
            // stays the same with the tag hidden.
            tagIds.visibility = View.INVISIBLE
        }

        val decorate = helper.getView<ImageView>(R.id.decorate)
        decorate.setImageResource(R.drawable.image_shadow)
        // A failed load leaves the header drawable in place.
        GlideApp.with(mContext).load(item.roomImg).error(R.drawable.header).placeholder(R.drawable.header).into(decorate)

        // The cast requires crowImage2's drawable to be an AnimationDrawable, and the animation is
        // started on every bind.
        val crowImageGift = helper.getView<ImageView>(R.id.crowImage2)
        (crowImageGift.drawable as AnimationDrawable).start()
    }

}
