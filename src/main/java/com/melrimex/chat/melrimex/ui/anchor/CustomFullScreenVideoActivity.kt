/*
 * Plays one video full screen from the URI passed in the launching intent's "playUri" extra, and
 * loops it. payerVideo opens the screen, and initView wires up the taps and prepares the player
 * asynchronously. After that, the lifecycle and taps drive playback. onResume starts it, onPause
 * pauses it, and playPause and startPlay show iv_player exactly when playback is paused. A back
 * press and onDestroy both call release on the player.
 */
package com.melrimex.chat.melrimex.ui.anchor

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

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
         * Callers open the screen through this; the string is stored under "playUri", the key
         * initView reads back, so both must stay in sync.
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
        setOnClickListener(this,ijk_player,iv_player,backs)
        // Throws if the activity starts without extras or if "playUri" is missing or not a String.
        val playUri = intent.extras!!["playUri"] as String
        prepareStartPlay(playUri)

    }

    private fun prepareStartPlay(playUri:String) {
        try {
            // Preparation is skipped when the player is already playing, so the path is not
            // replaced mid-playback.
            if(!ijk_player.isPlaying) {
                ijk_player.setVideoPath(playUri)
                ijk_player.isClickable = true
                // Returning false leaves info events unhandled by this listener.
                ijk_player.mediaPlayer.setOnInfoListener { mp, what, extra -> false }
                ijk_player.setOnVideoProgressUpdateListener { currentPosition, duration ->
                }
                ijk_player.isLooping = true
                // This only prepares; playback begins when startPlay runs, from onResume or a tap.
                ijk_player.prepareAsync()
            }
        }catch (e:TypeCastException) {
            e.printStackTrace()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        ijk_player.release()
    }
    // Nothing is fetched on this screen, so doRequest and showLoading stay empty.
    override fun doRequest() {
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
        hideProgressOnActivty()
    }

    override fun showFailMessge(msg: String) {
        hideProgressOnActivty()
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    override fun onClick(v: View?) {
        // Views are compared by identity with the three registered in initView; any other view
        // does nothing.
        when (v) {
            iv_player -> {
                startPlay()
            }
            ijk_player->{
                playOrPause()
            }
            backs -> {
                onBackPressed()
            }
        }
    }

    // A playing video is paused and iv_player shown; otherwise playback starts and iv_player is
    // hidden.
    private fun playOrPause() {
        try {
            if(ijk_player.isPlaying) {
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
        // Pausing here stops playback in the background. Because onResume always calls startPlay,
        // the video resumes on return even if the user had paused it.
        playPause()
    }

    override fun onResume() {
        super.onResume()
        startPlay()
    }

    override fun onDestroy() {
        super.onDestroy()
        ijk_player.release()
    }

    private fun playPause() {
        ijk_player.pause()
        // iv_player acts as a play button: it is visible only while paused, and tapping it calls
        // startPlay.
        iv_player.visibility = View.VISIBLE
    }

    private fun startPlay() {
        ijk_player.start()
        iv_player.visibility = View.GONE
    }
}
