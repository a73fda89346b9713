/*
 * Binds one seat of a room's user grid from UserDtaosItem, showing the avatar, gender icon,
 * speaker indicator and selection overlay. The status codes drive the speaker icon: "1" shows it,
 * "0" and "2" make it invisible, and "3" removes it. isSpeaking starts or stops a speaking
 * animator, which is kept in the speaker view's tag so that the next binding of a recycled row can
 * cancel it. Taps on the name, the remove layout and the main content go to the adapter's child
 * click listener.
 */
package com.melrimex.chat.melrimex.ui.adapter

import android.animation.Animator
import android.animation.AnimatorInflater
import android.annotation.SuppressLint
import android.support.constraint.ConstraintLayout
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.mvp.model.bean.UserDtaosItem
import com.melrimex.chat.melrimex.ui.adapter.baseQuick.MyBaseQuickAdaptetr
import com.melrimex.chat.melrimex.ui.adapter.baseQuick.MyBaseViewHolder
import com.melrimex.chat.melrimex.utils.GlideApp

class ChatRoom_user_Adapte(layoutRedid: Int, data: ArrayList<UserDtaosItem>) : MyBaseQuickAdaptetr<UserDtaosItem, MyBaseViewHolder>(layoutRedid, data) {
    @SuppressLint("ResourceType")
    override fun convert(helper: MyBaseViewHolder, item: UserDtaosItem) {
        var headImage = helper.getView<ImageView>(R.id.mainImage)
        var speaker = helper.getView<ImageView>(R.id.speaker)
        var gender = helper.getView<ImageView>(R.id.userGender)
        var nickName = helper.getView<TextView>(R.id.userName)
        var editLayout = helper.getView<ConstraintLayout>(R.id.removeLayout)
        // The avatar is cropped to a circle, and the header drawable stands in until the URL loads
        // or if it fails.
        GlideApp.with(mContext).load(item.headImg).placeholder(R.drawable.header).circleCrop().into(headImage)
        // 用户状态：0 未使用，1 使用中，2 使用中已闭麦，3 空麦
        if (item.status == "1") {
            speaker.visibility = View.VISIBLE
        }
        if (item.status == "0" || item.status == "2") {
            speaker.visibility = View.INVISIBLE
        }

        nickName.text = item.nickName
        nickName.text = "       "
        // Gender "1" sets the male icon and "0" the female icon. Any other value leaves whatever
        // icon the recycled view already shows.
        if (item.gender == "1") {
            gender.setImageResource(R.mipmap.chat_male)
        }
        if (item.gender == "0") {
            gender.setImageResource(R.mipmap.chat_female)
        }
        if (item.status == "3") {//空麦状态
            speaker.visibility = View.GONE
        }
        if (item.status == "1") {//使用中
            speaker.visibility = View.VISIBLE
        }
        // Both states are set explicitly, so a reused row never keeps another item's overlay
        // visibility.
        if (item.isSelected) {
            editLayout.visibility = View.VISIBLE
        }
        if (!item.isSelected) {
            editLayout.visibility = View.GONE
        }
        (speaker.tag as? Animator)?.cancel()
        speaker.tag = null
        if (item.isSpeaking) {
            // A new animator is inflated from waiting_speak1 on each binding and stored in the
            // tag, so the next convert on this view can stop it.
            var AnimationS = AnimatorInflater.loadAnimator(mContext, R.anim.waiting_speak1)
            AnimationS?.setTarget(speaker)
            AnimationS?.start()
            speaker.tag = AnimationS
        } else {
            // Legacy view animations are cleared separately from the Animator, and then the static
            // speaking icon is restored.
            val animation = speaker.animation
            if (animation != null) {
                animation.cancel()
            }
            speaker.clearAnimation()
            speaker.setImageResource(R.mipmap.user_is_speaking)

        }
        helper.addOnClickListener(R.id.userName)
        helper.addOnClickListener(R.id.removeLayout)
        helper.addOnClickListener(R.id.mainContont)

    }

}
