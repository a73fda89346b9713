/*
 * Handles the confirm and cancel choices of a LogoutAndEnterNewDialag. Confirm closes the show,
 * video and voice rooms, then polls every 100 ms on the main thread until all three static
 * activity references are null, and only then enters the chosen room. Cancel enters the room at
 * once. Both paths dismiss the dialog, and the polling subscription lives in
 * ShowRoomActivity.timerTask2.
 */
package com.melrimex.chat.melrimex.ui.mine

import android.app.Activity
import com.melrimex.chat.melrimex.dialog.custom.LogoutAndEnterNewDialag
import com.melrimex.chat.melrimex.mvp.model.bean.ShowRoomListBeanItem
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class ShowRoomEnterConfirmListener(private val activity: Activity, private val chatRoomDtosItem: ShowRoomListBeanItem,
                                   private val fromActivity: String,
                                   private val logoutAndEnterNewDialag: LogoutAndEnterNewDialag) : LogoutAndEnterNewDialag.OnConfirm {
    override fun onConFirm() {
        ShowRoomActivity.closeRoom()
        ChatRoomVideoActivity.closeRoom()
        ChatRoomVoiceActivity.closeRoom()
        // Poll until every room activity has closed, then enter the new room
        ShowRoomActivity.timerTask2 = Flowable.interval(100, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Consumer<Long> {
            override fun accept(aLong: Long?) {
                // Checked on each tick, so if closing took 250 ms the room is entered on the 300
                // ms tick.
                if (ShowRoomActivity.chatRoomVoiceActivity == null && ChatRoomVoiceActivity.chatRoomVoiceActivity == null && ChatRoomVideoActivity.chatRoomVoiceActivity == null) {
                    ShowRoomActivity.enterRoom(activity, chatRoomDtosItem, fromActivity)
                    // Disposing stops further ticks, so enterRoom runs only once per confirm.
                    ShowRoomActivity.timerTask2?.dispose()
                }
            }

        })
        // The dialog is dismissed at once, before polling has finished.
        logoutAndEnterNewDialag.dismiss()
    }

    /**
     * Cancel closes no rooms and enters the chosen room directly.
     */
    override fun onCancle() {
        ShowRoomActivity.enterRoom(activity, chatRoomDtosItem, fromActivity)
        logoutAndEnterNewDialag.dismiss()
    }
}
