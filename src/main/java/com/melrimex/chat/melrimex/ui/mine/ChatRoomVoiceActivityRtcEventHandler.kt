/*
 * Takes RTC engine callbacks for a ChatRoomVoiceActivity and moves each one onto the main thread
 * with runOnUiThread, since every handler touches the activity's views or adapters. Offline and
 * mute events go straight to the activity. Volume indications drive the speaking markers: all seat
 * flags and the anchor indicator are cleared first, then set again for each uid the engine
 * reports.
 */
package com.melrimex.chat.melrimex.ui.mine

import android.annotation.SuppressLint
import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.widget.ImageView
import com.melrimex.chat.melrimex.R
import io.agora.rtc.IRtcEngineEventHandler

class ChatRoomVoiceActivityRtcEventHandler(private val activity: ChatRoomVoiceActivity) : IRtcEngineEventHandler() {

    override fun onUserOffline(uid: Int, reason: Int) {
        activity.runOnUiThread(object : Runnable {
            override fun run() {
                activity.onRemoteUserLeft(uid, reason)
            }
        })
    }

    override fun onUserMuteAudio(uid: Int, muted: Boolean) {
        activity.runOnUiThread(object : Runnable {
            override fun run() {
                activity.onRemoteUserVoiceMuted(uid, muted)
            }
        })
    }

    @SuppressLint("ResourceType")
    override fun onAudioVolumeIndication(speakers: Array<IRtcEngineEventHandler.AudioVolumeInfo>?, totalVolume: Int) {
        super.onAudioVolumeIndication(speakers, totalVolume)

        activity.runOnUiThread(object : Runnable {
            override fun run() {
                // Only min(seatCount, itemCount) seats are scanned, so a room with 8 seats and 5
                // loaded users checks indices 0..4 and never reads past the adapter's data.
                var length: Int? = activity.chatRoomDtosItem?.seatCount
                if (activity.chatRoom_user_Adapte?.itemCount!! < length!!) {
                    length = activity.chatRoom_user_Adapte?.itemCount
                }

                for (t in 0..length!! - 1) {
                    activity.chatRoom_user_Adapte?.data?.get(t)?.isSpeaking = false
                }

                val achorSpeak = activity.findViewById<ImageView>(R.id.achorSpeak)
                achorSpeak.visibility = View.GONE
                activity.chatRoom_user_Adapte?.notifyDataSetChanged()

                // An empty speakers array gives the range 0..-1, so the loop does not run; a null
                // array gives 0..0, one pass with a null uid that is compared as the string
                // "null".
                for (i in 0..(speakers?.size?.minus(1) ?: 0)) {
                    val uid: Int? = speakers?.get(i)?.uid
                    // Uids are matched by their decimal string against userNumber, for the anchor
                    // and for each seat.
                    if (uid.toString() == activity.anchorUerBean?.userNumber) {
                        achorSpeak.visibility = View.VISIBLE
                        val animationDrawable = achorSpeak.drawable as AnimationDrawable
                        animationDrawable.start()
                    }
                    for (t in 0..length - 1) {
                        if (uid.toString() == (activity.chatRoom_user_Adapte?.data?.get(t)?.userNumber ?: "")) {
                            activity.chatRoom_user_Adapte?.data?.get(t)?.isSpeaking = true
                            activity.chatRoom_user_Adapte?.notifyDataSetChanged()
                        }
                    }
                }
            }
        })
    }
}
