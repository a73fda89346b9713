/*
 * MediaPlayer completion listener for voice clips. If an animation is held, it swaps the icon to
 * the still frame for the message direction, send_3 or receive_3, then stops that animation.
 */
package com.melrimex.chat.melrimex.ui.message

import android.graphics.drawable.AnimationDrawable
import android.media.MediaPlayer
import android.widget.ImageView

import com.melrimex.chat.melrimex.R

import kotlin.jvm.internal.Ref

internal class VoicePlayCompletionListener(private val voiceAnimation: Ref.ObjectRef<*>, private val isSend: Boolean, private val voiceImageView: ImageView) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(p0: MediaPlayer?) {
        // A null element means no animation was recorded, so the icon is left unchanged.
        if (voiceAnimation.element != null) {
            if (isSend) {
                voiceImageView.setImageResource(R.drawable.send_3)
            } else {
                voiceImageView.setImageResource(R.drawable.receive_3)
            }
            (voiceAnimation.element as AnimationDrawable).stop()
        }

    }
}
