package com.melrimex.chat.melrimex.ui.anchor

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.baseMvp.BaseActivity
import com.melrimex.chat.melrimex.databinding.ActivityCustomFullScreenVideoBinding
import com.melrimex.chat.melrimex.ui.anchor.mvp.SimpleContract
import com.melrimex.chat.melrimex.ui.anchor.mvp.SimplePresenter

import kotlin.TypeCastException

import kotlinx.android.synthetic.main.activity_custom_full_screen_video.*

class CustomFullScreenVideoActivity : BaseActivity<SimplePresenter, ActivityCustomFullScreenVideoBinding>(),
        SimpleContract.View {

    override fun layoutId(): Int {
        return R.layout.activity_custom_full_screen_video
    }

    companion object {
        /**
         * Starts the full-screen player. The string travels as the "playUri" extra, the same key
         * initView reads back.
         */
        fun payerVideo(activity: Activity, string:String) {
            val intent = Intent(activity,CustomFullScreenVideoActivity::class.java)
            intent.putExtra("playUri",string)
            activity.startActivity(intent)
        }

    }

    override fun createPresenter(): SimplePresenter {
        return SimplePresenter(this)

    }
    override fun initView(savedInstanceState: Bundle?) {
        setOnClickListener(this,ijkPlayer,ivPlayer,backs)
        // The "playUri" extra is required. Without extras this throws, and a non-String value
        // fails the cast.
        val playUri = intent.extras!!["playUri"] as String
        prepareStartPlay(playUri)

    }

    private fun prepareStartPlay(playUri:String) {
        try {
            // Setup runs only when nothing is playing, so a running video is not reset.
            if(!ijkPlayer.isPlaying) {
                ijkPlayer.setVideoPath(playUri)
                ijkPlayer.isClickable = true
                ijkPlayer.mediaPlayer.setOnInfoListener { mp, what, extra -> false }
                ijkPlayer.setOnVideoProgressUpdateListener { currentPosition, duration ->
                }
                // The video repeats until it is paused or released.
                ijkPlayer.isLooping = true
                ijkPlayer.prepareAsync()
            }
        }catch (e:TypeCastException) {
            e.printStackTrace()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        ijkPlayer.release()
    }
    override fun doRequest() {
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
        hideProgressOnActivty()
    }

    override fun showFailMessge(msg: String) {
        showProgressOnActivty()
    }

    override fun onClick(v: View?) {
        // The overlay icon starts playback, tapping the video toggles play and pause, and backs
        // acts like the back key.
        when (v) {
            ivPlayer -> {
                startPlay()
            }
            ijkPlayer->{
                playOrPause()
            }
            backs -> {
                onBackPressed()
            }
        }
    }

    private fun playOrPause() {
        try {
            if(ijkPlayer.isPlaying) {
                playPause()
            } else {
                startPlay()
            }
        } catch (e:NullPointerException){
            e.printStackTrace()
        }

    }

    override fun onPause() {
        super.onPause()
        playPause()
    }

    // Playback starts on every return to the screen, including the first one after initView.
    override fun onResume() {
        super.onResume()
        startPlay()
    }

    override fun onDestroy() {
        super.onDestroy()
        ijkPlayer.release()
    }

    // ivPlayer is shown while paused and hidden while playing.
    private fun playPause() {
        ijkPlayer.pause()
        ivPlayer.visibility = View.VISIBLE
    }

    private fun startPlay() {
        ijkPlayer.start()
        ivPlayer.visibility = View.GONE
    }
}
