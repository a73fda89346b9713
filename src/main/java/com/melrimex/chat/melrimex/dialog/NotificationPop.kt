/*
 * An in-app message banner that slides down from 350 dp above its position in 500 ms and slides
 * back up over 3000 ms when dismissed. The back key does not close it, but a touch outside does.
 * The three views are looked up once in init. After that, setData loads a circle-cropped avatar
 * through Glide and fills in the name and message, and it can be called again to reuse the same
 * banner.
 */
package com.melrimex.chat.melrimex.dialog

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.TextView

import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.utils.DimensUtils
import com.melrimex.chat.melrimex.utils.GlideApp

import razerdp.basepopup.BasePopupWindow

class NotificationPop(context: Context) : BasePopupWindow(context) {

    private var ivIcon: ImageView
    private var tvName: TextView
    private var tvMessage: TextView

    init {
        isBackPressEnable = false
        isAllowDismissWhenTouchOutside = true
        setPopupWindowFullScreen(false)// 不足全屏
        setPopupFadeEnable(true)//弹窗背景是否变暗渐变
        setBackground(R.color.colorTranslucent)
        ivIcon = findViewById(R.id.ivIcon)
        tvName = findViewById(R.id.tvName)
        tvMessage = findViewById(R.id.tvMessage)
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.ntification_message)
    }

    override fun onCreateShowAnimation(): Animation {
        // Only Y moves, from -350 dp to 0. At a density of 3.0 the banner starts 1050 px above its
        // final spot.
        val animation = TranslateAnimation(
                0.toFloat(), 0.toFloat(),
                -DimensUtils.dipToPx(context, 350.0f).toFloat(), 0.toFloat()
               )
        animation.duration = 500
        return animation
    }

    override fun onCreateDismissAnimation(): Animation {
        val animation = TranslateAnimation(
                0.toFloat(), 0.toFloat(),
                0.toFloat(), -DimensUtils.dipToPx(context, 350.0f).toFloat()
        )
        // The exit takes six times longer than the entry (3000 ms against 500 ms).
        animation.duration = 3000
        return animation
    }

    fun setData(headUrl: String?, name: String, message: String) {
        // The header drawable serves as both placeholder and error image, so it shows while the
        // avatar loads and whenever the load fails.
        GlideApp.with(context).load(headUrl)
                .error(R.drawable.header)
                .placeholder(R.drawable.header)
                .circleCrop()
                .into(ivIcon)
        tvName.text = name
        tvMessage.text = message
    }
}
