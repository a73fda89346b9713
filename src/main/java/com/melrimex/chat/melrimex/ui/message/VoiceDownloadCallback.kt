/*
 * Plays a downloaded voice file for ItemChildClick and animates the row's voice icon while it
 * plays. On success, it clears earlier players through QlApplication, creates a new MediaPlayer on
 * the activity, prepares and starts it synchronously, and adds it to QlApplication.mMediaList. The
 * icon and message direction arrive in Ref holders filled by ItemChildClick before the download
 * starts.
 */
package com.melrimex.chat.melrimex.ui.message

import android.graphics.drawable.AnimationDrawable
import android.media.MediaPlayer
import android.widget.ImageView

import cn.jpush.im.android.api.callback.DownloadCompletionCallback

import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.global.QlApplication

import java.io.File

import kotlin.jvm.internal.Ref

class VoiceDownloadCallback internal constructor(private val listener: ItemChildClick, private val isSend: Ref.BooleanRef, private val im: Ref.ObjectRef<*>) : DownloadCompletionCallback() {
    override fun onComplete(code: Int, msg: String, file: File) {
        // Any nonzero code is treated as a failed download: nothing is played and the icon is left
        // as it is.
        if (code != 0) {
            return
        }
        QlApplication.mediaplayercleer()
        listener.activity.mediaPlayer = MediaPlayer()
        listener.activity.mediaPlayer!!.setDataSource(file.getAbsolutePath())
        // prepare() is synchronous, so start() runs only once the file is loaded.
        listener.activity.mediaPlayer!!.prepare()
        listener.activity.mediaPlayer!!.start()

        // The icon is animated only if the player reports that it is playing.
        if (listener.activity.mediaPlayer!!.isPlaying) {
            if (isSend.element) {
                (im.element as ImageView).setImageResource(R.drawable.voice_send)
            } else {
                (im.element as ImageView).setImageResource(R.drawable.voice_receive)
            }
            // The cast requires the voice_send or voice_receive resource just set to be an
            // AnimationDrawable; it is stored on the activity so later taps can stop it.
            listener.activity.voiceAnimation = (im.element as ImageView).drawable as AnimationDrawable
            listener.activity.voiceAnimation?.start()
            // When the clip ends, the icon is replaced with the still drawable for its direction,
            // send_3 or receive_3, provided the activity still holds an animation.
            listener.activity.mediaPlayer!!.setOnCompletionListener { mp ->
                if (listener.activity.voiceAnimation != null) {
                    if (isSend.element) {
                        (im.element as ImageView).setImageResource(R.drawable.send_3)
                    } else {
                        (im.element as ImageView).setImageResource(R.drawable.receive_3)
                    }
                }
            }

        }
        // The player is added whether or not playback started.
        QlApplication.mMediaList.add(listener.activity.mediaPlayer)
    }

}
