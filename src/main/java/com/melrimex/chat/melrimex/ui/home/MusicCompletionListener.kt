package com.melrimex.chat.melrimex.ui.home

import android.media.MediaPlayer

class MusicCompletionListener(val outer: MusicStartRunnable):MediaPlayer.OnCompletionListener{
    override fun onCompletion(mp: MediaPlayer?) {
        try {
            if (outer.activity.musicPlayer?.isPlaying!!) {
                outer.activity.musicPlayer?.stop()
            }
            // A released player cannot be reused; each start creates a new one.
            outer.activity.musicPlayer?.release()
        } catch (e: Exception) {

        }
    }

}
