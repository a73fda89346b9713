/*
 * Routes taps on child views of a chat message row to the owning ChatActivity: start a video chat,
 * open the photo viewer, toggle voice playback, or open the recharge screen. The tapped message is
 * looked up by adapter position. After any branch that does not return early, that message becomes
 * the activity's clickMessage, which the voice branch reads on the next tap to decide whether to
 * stop playback. To play a clip, the voice icon and message direction are wrapped in Ref holders
 * and handed with the download to VoiceDownloadCallback.
 */
package com.melrimex.chat.melrimex.ui.message

import android.graphics.drawable.AnimationDrawable
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView

import cn.jpush.im.android.api.content.VoiceContent
import cn.jpush.im.android.api.enums.MessageDirect
import cn.jpush.im.android.api.model.Message

import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.BaseActivity
import com.melrimex.chat.melrimex.global.QlApplication
import com.melrimex.chat.melrimex.ui.adapter.baseQuick.MyBaseQuickAdaptetr
import com.melrimex.chat.melrimex.ui.adapter.baseQuick.MyBaseViewHolder
import com.melrimex.chat.melrimex.ui.anchor.MessageViewPhotoActivity
import com.melrimex.chat.melrimex.ui.mine.RechargeActivity2

import kotlin.jvm.internal.Ref

class ItemChildClick(val activity: ChatActivity):MyBaseQuickAdaptetr.OnItemChildClickListener {

    override fun onItemChildClick(adapter: MyBaseQuickAdaptetr<Any, MyBaseViewHolder>, view: View, position: Int) {

            // Items are expected to be Message instances; any other item type throws
            // ClassCastException here, before the view id is checked.
            val msg: Message = adapter.getItem(position) as Message
            when (view.id) {
                R.id.flImage -> {//视频聊天
                    // The keyboard on etContent is closed before leaving the chat screen.
                    activity.closeKeyBord(activity.findViewById(R.id.etContent),activity)
                    activity.startVideoChat()
                }
                R.id.flImageView -> {//查看大图
                    activity.closeKeyBord(activity.findViewById(R.id.etContent),activity)
                    // Passes the tapped position and total item count to the viewer, along with
                    // the conversation's target id and app key.
                    MessageViewPhotoActivity.startViewAndphoto(activity,position,activity.targetId,activity.targetAppKey,adapter.itemCount)
                }
                R.id.flImageVoice -> {//播放语音
                    val im = Ref.ObjectRef<ImageView>()
                    // Looks up the ivVoice icon of the tapped row inside rvList.
                    im.element = (adapter.getViewByPosition(activity.findViewById<RecyclerView>(R.id.rvList),position,R.id.ivVoice)) as ImageView
                    val content = msg.content as VoiceContent
                    val isSend = Ref.BooleanRef()
                    // The message direction decides whether send or receive drawables are used for
                    // the icon.
                    isSend.element = msg.direct == MessageDirect.send
                    if (activity.voiceAnimation != null) {
                        // Stops the animation left from an earlier tap, so only one icon animates
                        // at a time.
                        activity.voiceAnimation?.stop()
                    }
                    /**
                     *
                     * 暂停语音的播放
                     */
                    if (activity.clickMessage != null) {
                        // A second tap on the message that was tapped last stops playback instead
                        // of restarting it.
                        if (activity.clickMessage!!.id == msg.id) {
                            QlApplication.mediaplayercleer()
                            // Cleared so that a further tap on the same message downloads and
                            // plays it again.
                            activity.clickMessage = null
                            // Reads the drawable still on the icon before its resource is reset,
                            // so the stop call below halts that animation.
                            activity.voiceAnimation = im.element!!.drawable as AnimationDrawable
                            if (isSend.element) {
                                (im.element as ImageView).setImageResource(R.drawable.voice_send)
                            } else {
                                (im.element as ImageView).setImageResource(R.drawable.voice_receive)
                            }
                            activity.voiceAnimation?.stop()
                            // Returning here skips the final assignment, so clickMessage stays
                            // null; for example, tap A plays, tap A again stops, and a third tap
                            // on A plays.
                            return
                        }
                    }
                    /**
                     *
                     * 下载并开始播放语音
                     */
                    content.downloadVoiceFile(msg,VoiceDownloadCallback(this,isSend,im))
                }

                R.id.tvContent -> {//充值
                    // Opens RechargeActivity2 when the message text is tapped.
                    BaseActivity.startActivity(activity, RechargeActivity2::class.java)
                }

            }
            // Set for every branch except the early stop, including video, photo and recharge
            // taps.
            activity.clickMessage = msg


    }
}
