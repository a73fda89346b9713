/*
 * Handles the answers of the dialog shown before entering a voice chat room. Confirm asks the
 * show, video and voice room activities to close. It then polls every 100 ms on the main thread
 * until all three static activity references are null, enters the room and disposes the poll kept
 * in ChatRoomVoiceActivity.timerTask2. Cancel enters at once without closing anything.
 */
package com.melrimex.chat.melrimex.ui.mine

import android.app.Activity
import com.melrimex.chat.melrimex.dialog.custom.LogoutAndEnterNewDialag
import com.melrimex.chat.melrimex.mvp.model.bean.ChatRoomDtosItem
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class ChatRoomVoiceStartListener( private val activity: Activity,private val chatRoomDtosItem: ChatRoomDtosItem,private val fromActivity:String,private val roomType:String,private val logoutAndEnterNewDialag: LogoutAndEnterNewDialag) : LogoutAndEnterNewDialag.OnConfirm {
    override fun onConFirm() {
        ShowRoomActivity.closeRoom()
        ChatRoomVideoActivity.closeRoom()
        ChatRoomVoiceActivity.closeRoom()



        // Poll until every room activity has closed, then enter the new room
        ChatRoomVoiceActivity.timerTask2 = Flowable.interval(100, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {

                    // Each tick rereads the three static references, so the room opens only on a
                    // tick where all three read null.
                    var showRoomActicity = ShowRoomActivity.chatRoomVoiceActivity
                    var chastivtyVideo = ChatRoomVideoActivity.chatRoomVoiceActivity
                    var chastivtyVoice = ChatRoomVoiceActivity.chatRoomVoiceActivity

                    if (showRoomActicity == null && chastivtyVoice== null && chastivtyVideo == null) {

                        ChatRoomVoiceActivity.enterRoom(activity, chatRoomDtosItem, fromActivity,roomType)

                        // Disposing right after enterRoom stops later ticks from entering the room
                        // a second time.
                        ChatRoomVoiceActivity.timerTask2?.dispose()

                    }

                }



        // The dialog is dismissed at once, before the poll finishes.
        logoutAndEnterNewDialag.dismiss()
    }

    override fun onCancle() {
        ChatRoomVoiceActivity.enterRoom(activity, chatRoomDtosItem, fromActivity,roomType)
        logoutAndEnterNewDialag.dismiss()
    }

}
