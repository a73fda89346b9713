/*
 * Shows a video from a URL in a full-screen popup that fades in and out and closes on back, an
 * outside touch or a tap on ic. setUrl must be called to fill and show it. It finds the views in
 * popup_video_player, shows the popup anchored to the given view and starts playback, and
 * onDismiss then stops the player.
 */
package com.melrimex.chat.melrimex.ui.anchor

import android.content.Context
import android.view.View
import android.view.ViewGroup.LayoutParams
import android.widget.ImageView
import android.widget.VideoView

import com.melrimex.chat.melrimex.R

import razerdp.basepopup.BasePopupWindow

class CustomFullScreenVideoPopup(context: Context) : BasePopupWindow(context) {

    /**
     * Stays null until setUrl runs, so onDismiss's safe calls do nothing if setUrl was never
     * called.
     */
    var player: VideoView?= null

    init {
        setBackPressEnable(true)
        //全屏显示
        width = LayoutParams.MATCH_PARENT
        height = LayoutParams.MATCH_PARENT
        //点击外部取消
        isAllowDismissWhenTouchOutside = true
        //默认处于全屏显示
        setPopupWindowFullScreen(true)
        //弹窗显示与关闭时使用渐变动画
        popupFadeEnable = true
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.popup_video_player)
    }

    fun setUrl(url: String, view: View){
        val ic: ImageView = findViewById(R.id.ic)
        player = findViewById(R.id.player)
        showPopupWindow(view)
        player?.setVideoPath(url)
        player?.start()
        ic.setOnClickListener {
            dismiss()
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        player?.stopPlayback()
        player?.pause()
        player?.suspend()
    }

}
