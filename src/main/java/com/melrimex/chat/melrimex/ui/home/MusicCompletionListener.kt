/*
 * Completion handler for the player started by MusicStartRunnable: it stops the player if it is
 * still playing, then releases it, and swallows any exception from either call.
 */
package com.melrimex.chat.melrimex.ui.home

import android.media.MediaPlayer

class MusicCompletionListener(val outer: MusicStartRunnable):MediaPlayer.OnCompletionListener{
    override fun onCompletion(mp: MediaPlayer?) {
        try {
            if (mp?.isPlaying == true) {
                mp.stop()
            }
            mp?.release()
        } catch (e: Exception) {

        }
    }

}
