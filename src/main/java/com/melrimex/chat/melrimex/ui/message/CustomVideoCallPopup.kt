/*
 * Shows a full-screen call popup with the other user's avatar, name and a state line, plays a
 * ringtone from a raw resource, and can loop a background video fetched from the server. setData
 * fills the views for type "1" or any other type, starts or restarts the ringtone, wires the
 * buttons and starts a 60-second countdown. Each button, and the countdown's end, reports a code
 * to the registered OnVideoStateChangeListener and dismisses the popup. setVideoBg fetches the
 * video URL and shows the popup once the response arrives. Ringtone players are added to
 * QlApplication.mMediaList so that stopMedia can stop all of them.
 */
package com.melrimex.chat.melrimex.ui.message

import android.annotation.SuppressLint
import android.content.Context
import android.media.MediaPlayer
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.global.QlApplication
import com.melrimex.chat.melrimex.mvp.model.bean.VedioUrl
import com.melrimex.chat.melrimex.net.exception.RetrofitManager
import com.melrimex.chat.melrimex.rx.SchedulerUtil
import com.melrimex.chat.melrimex.utils.GlideApp
import razerdp.basepopup.BasePopupWindow
import java.util.LinkedList

class CustomVideoCallPopup(context: Context) : BasePopupWindow(context) {
    private var ivIcon: ImageView
    private var tvName: TextView
    private var tvState: TextView
    private var ivDecline: ImageView
    private var ivAccept: ImageView
    private var ivCancel_text: TextView
    private var ivAccept_text: TextView
    private var ivCancel: ImageView
    /**
     * Set true by setData and setVideoBg, and false by onDismiss and by the countdown's onFinish;
     * onFinish checks it so a popup that was already dismissed does not report "22" again.
     */
    private var isShowingon = false
    internal lateinit var myVideoBg: VideoView
    internal var backimage: View? = null

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.popup_video)
    }

    init {
        setBackPressEnable(false)
        setAllowDismissWhenTouchOutside(true)
        setPopupWindowFullScreen(true)
        setPopupFadeEnable(true)

        ivIcon = findViewById(R.id.ivIcon)
        tvName = findViewById(R.id.tvName)
        tvState = findViewById(R.id.tvState)
        ivDecline = findViewById(R.id.ivDecline)
        ivAccept = findViewById(R.id.ivAccept)
        ivCancel_text = findViewById(R.id.ivCancel_text)
        ivAccept_text = findViewById(R.id.ivAccept_text)
        ivCancel = findViewById(R.id.ivCancel)
        myVideoBg = findViewById(R.id.myVideoBg)
        backimage = findViewById(R.id.backimage)
    }

    /**
     * With type "1" the decline and accept buttons and both captions are visible and ivCancel is
     * gone; any other value, including null, shows only ivCancel.
     */
    fun setData(headImg: String?, nickName: String?, type: String?) {
        isShowingon = true
        GlideApp.with(context).load(headImg).placeholder(R.drawable.header).error(R.drawable.header)
            .circleCrop().into(ivIcon)
        tvName.text = nickName
        tvState.text = if (type == "1") "邀请你接受语音通话" else "正在等待对方同意..."
        ivDecline.visibility = if (type == "1") View.VISIBLE else View.GONE
        ivAccept.visibility = if (type == "1") View.VISIBLE else View.GONE
        ivAccept_text.visibility = if (type == "1") View.VISIBLE else View.GONE
        ivCancel.visibility = if (type == "1") View.GONE else View.VISIBLE
        ivCancel_text.visibility = if (type == "1") View.VISIBLE else View.GONE

        // The first call creates the player and registers it in mMediaList. Later calls reuse it,
        // and if it is not playing (for example after a button stopped it), stop and prepare
        // return it to a state in which start can play again.
        if (musicPlayer == null) {
            musicPlayer = MediaPlayer.create(context, R.raw.wechat)
            QlApplication.mMediaList.add(musicPlayer!!)
            musicPlayer!!.start()
        } else {
            try {
                if (!musicPlayer!!.isPlaying) {
                    musicPlayer!!.stop()
                    musicPlayer!!.prepare()
                    musicPlayer!!.start()
                }
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }
        // The 60000 ms delay matches the countdown below, so the ringtone is stopped at that point
        // even if the countdown was cancelled.
        ivCancel.postDelayed({
            try {
                if (musicPlayer!!.isPlaying) {
                    musicPlayer?.stop()
                }
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }, 60000)
        // Looping is turned on after the first full play, so later plays repeat without this
        // callback.
        musicPlayer!!.setOnCompletionListener {
            musicPlayer!!.start()
            musicPlayer!!.isLooping = true
        }
        // The three buttons report "11" (decline), "00" (accept) and "22" (cancel). Each one stops
        // the ringtone and cancels the countdown before dismissing, so onFinish cannot report
        // again afterwards.
        ivDecline.setOnClickListener {
            println("拒绝1")
            try {
                if (musicPlayer!!.isPlaying) {
                    musicPlayer!!.stop()
                }
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
            countDownTimer?.cancel()
            videoStateChangeListener?.videoState("11")
            dismiss()
        }

        ivAccept.setOnClickListener {
            println("同意1")
            if (musicPlayer!!.isPlaying) {
                musicPlayer!!.stop()
            }
            countDownTimer?.cancel()
            videoStateChangeListener?.videoState("00")
            dismiss()
        }

        ivCancel.setOnClickListener {
            try {
                if (musicPlayer!!.isPlaying) {
                    musicPlayer!!.stop()
                }
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
            println("取消1")
            countDownTimer?.cancel()
            videoStateChangeListener?.videoState("22")
            dismiss()
        }
        // Cancelling any earlier timer keeps repeated setData calls from leaving two countdowns
        // running at once.
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(60000, 1000) {
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
            }

            // Releasing the player and setting it to null makes the next setData create a fresh
            // one instead of calling prepare on a released player.
            override fun onFinish() {
                try {
                    if (musicPlayer?.isPlaying == true) {
                        musicPlayer!!.stop()
                        musicPlayer!!.release()
                        musicPlayer = null
                    }
                } catch (e: IllegalStateException) {
                }
                // A timeout reports the same code as cancel, then clears the listener so nothing
                // more reaches the caller from this popup.
                if (isShowingon) {
                    videoStateChangeListener?.videoState("22")
                    videoStateChangeListener = null
                    dismiss()
                    isShowingon = false
                }
            }
        }
        countDownTimer?.start()
    }

    /**
     * Kotlin runs property initializers and init blocks in source order. The init block does not
     * touch this field, the listener or musicPlayer, so setting them to null here does not undo
     * anything.
     */
    private var countDownTimer: CountDownTimer? = null

    interface OnVideoStateChangeListener {
        fun videoState(type: String)
    }

    private var videoStateChangeListener: OnVideoStateChangeListener? = null
    fun setVideoStateChangeListener(listener: OnVideoStateChangeListener?) {
        videoStateChangeListener = listener
    }

    /**
     * The ringtone is stopped but not released here, so a later setData can restart it with
     * prepare. The background video is stopped as well.
     */
    override fun onDismiss() {
        super.onDismiss()
        isShowingon = false
        if (musicPlayer != null) {
            try {
                if (musicPlayer!!.isPlaying) {
                    musicPlayer!!.stop()
                }
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }

        myVideoBg.stopPlayback()
        QlApplication.mediaplayercleer()
    }

    override fun showPopupWindow() {
        super.showPopupWindow()
    }

    internal var musicPlayer: MediaPlayer? = null

    /**
     * Stops the video and releases the ringtone, then stops every player in mMediaList, ignoring
     * any errors. Finally it replaces the list with a new empty one so the released players are no
     * longer held.
     */
    fun stopMedia() {
        myVideoBg.stopPlayback()
        if (musicPlayer != null) {
            if (musicPlayer!!.isPlaying) {
                musicPlayer!!.stop()
            }
        }
        musicPlayer?.release()
        countDownTimer?.cancel()
        for (i in QlApplication.mMediaList.indices) {
            try {
                QlApplication.mMediaList[i].stop()
            } catch (e: Exception) {
            }
        }
        QlApplication.mMediaList = LinkedList()
    }

    /**
     * The request runs on the io scheduler and delivers its result on the main thread. All three
     * outcomes call showPopupWindow, so the popup appears only after the response. A non-empty URL
     * shows the video and hides backimage; an empty URL or an error does the reverse. In every
     * case a ringtone is created only when none exists.
     */
    @SuppressLint("CheckResult")
    fun setVideoBg(userName: String?) {
        isShowingon = true
        RetrofitManager.service.getVideoBeforeCalling(VedioUrl("", userName, "8"))
            .compose(SchedulerUtil.ioToMain())
            .subscribe({
                val url = it.result.url
                if (!url.isNullOrEmpty()) {
                    showPopupWindow()
                    if (musicPlayer == null) {
                        musicPlayer = MediaPlayer.create(context, R.raw.wechat)
                        QlApplication.mMediaList.add(musicPlayer!!)
                        musicPlayer!!.start()
                    }
                    myVideoBg.visibility = View.VISIBLE
                    backimage?.visibility = View.GONE
                    val uri = it.result.url
                    myVideoBg.setVideoPath(uri)
                    myVideoBg.setOnCompletionListener { mp -> mp!!.setVolume(0f, 0f) }
                    myVideoBg.start()
                    // The prepared listener starts playback and sets looping. The completion
                    // listener set next reloads the same path and starts again.
                    myVideoBg.setOnPreparedListener { mp -> mp!!.start();mp.isLooping = true }
                    myVideoBg.setOnCompletionListener { myVideoBg.setVideoPath(uri);myVideoBg.start() }
                } else {
                    showPopupWindow()
                    myVideoBg.visibility = View.GONE
                    backimage?.visibility = View.VISIBLE
                    if (musicPlayer == null) {
                        musicPlayer = MediaPlayer.create(context, R.raw.wechat)
                        QlApplication.mMediaList.add(musicPlayer!!)
                        musicPlayer!!.start()
                    }
                }
            }, {
                showPopupWindow()
                myVideoBg.visibility = View.GONE
                backimage?.visibility = View.VISIBLE
                if (musicPlayer == null) {
                    musicPlayer = MediaPlayer.create(context, R.raw.wechat)
                    QlApplication.mMediaList.add(musicPlayer!!)
                    musicPlayer!!.start()
                }
            })
    }
}
