/*
 * Shows or hides the floating minimized chat room bar on MainActivity according to a
 * ChatRoomMinEvent. When shown, it loads the preview image cropped to a circle, wires the open and
 * close click listeners, and starts a spinning animation on the preview.
 */
package com.melrimex.chat.melrimex.ui.home

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.support.constraint.ConstraintLayout
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.entity.ChatRoomMinEvent
import com.melrimex.chat.melrimex.global.QlApplication
import com.melrimex.chat.melrimex.utils.GlideApp

class ChatRoomMinRunnable(val activity: MainActivity, val activation: ChatRoomMinEvent) : Runnable {
    override fun run() {
        if (!activation.show) {
            val chatRoomLayout = activity.findViewById<LinearLayout>(R.id.chatRoomLayout)
            // INVISIBLE keeps the bar's layout space while hiding it.
            chatRoomLayout.visibility = View.INVISIBLE
            return
        }
        val chatRoomLayout = activity.findViewById<LinearLayout>(R.id.chatRoomLayout)
        chatRoomLayout.visibility = View.VISIBLE
        //设置预览图
        GlideApp.with(QlApplication.context).load(activation?.imageURL).circleCrop().into(activity.findViewById<ImageView>(R.id.small_size_preview))
        //点击事件监听
        activity.findViewById<ImageView>(R.id.small_size_preview).setOnClickListener(ChatRoomClickListener(this))
        //关闭监听
        activity.findViewById<ConstraintLayout>(R.id.small_size_preview_delterLayout).setOnClickListener(ClosePreviewClickListener)
        // Rotates the preview to 360 degrees over 2000 ms and repeats without end; each show event
        // starts another animator.
        val animator = ObjectAnimator.ofFloat(activity.findViewById<ImageView>(R.id.small_size_preview), "rotation", 360f)
        animator.duration = 2000
        animator.repeatCount = ValueAnimator.INFINITE
        animator.start()
    }

}
