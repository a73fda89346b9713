/*
 * Creates a MediaPlayer for a raw sound on MainActivity, adds it to QlApplication.mMediaList,
 * starts it, and attaches MusicCompletionListener to release it when playback ends.
 */
package com.melrimex.chat.melrimex.ui.home

import android.media.MediaPlayer
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.global.QlApplication

class MusicStartRunnable(val activity: MainActivity):Runnable{
    override fun run() {
        try {
            activity.musicPlayer = MediaPlayer.create(activity, R.raw.wechatw)
            // MediaPlayer.create returns null when the sound can't be prepared; then nothing is
            // played or added to the list.
            if(activity.musicPlayer != null) {
                QlApplication.mMediaList.add(activity.musicPlayer!!)
                activity.musicPlayer!!.start()
                activity.musicPlayer?.setOnCompletionListener(MusicCompletionListener(this))
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
}
