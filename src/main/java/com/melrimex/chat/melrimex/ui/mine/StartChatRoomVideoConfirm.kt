/*
 * Handles the confirm and cancel choices of LogoutAndEnterNewDialag before entering a video chat
 * room. Confirming closes the show, video and voice rooms. It then polls every 100 ms until their
 * static activity references are all null, and only then enters the new room. Cancelling enters at
 * once without closing anything, and both choices dismiss the dialog.
 */
package com.melrimex.chat.melrimex.ui.mine

import android.app.Activity
import com.melrimex.chat.melrimex.dialog.custom.LogoutAndEnterNewDialag
import com.melrimex.chat.melrimex.mvp.model.bean.ChatRoomDtosItem
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class StartChatRoomVideoConfirm(activity: Activity,chatRoomDtosItem: ChatRoomDtosItem,fromActivity:String,roomType:String,logoutAndEnterNewDialag: LogoutAndEnterNewDialag) : LogoutAndEnterNewDialag.OnConfirm {
    private  val activity = activity;
    private  val chatRoomDtosItem = chatRoomDtosItem;
    private  val fromActivity = fromActivity;
    private  val logoutAndEnterNewDialag = logoutAndEnterNewDialag;
    private  val roomType = roomType;

    override fun onConFirm() {
        ShowRoomActivity.closeRoom()
        ChatRoomVideoActivity.closeRoom()
        ChatRoomVoiceActivity.closeRoom()
        // Poll until every open room has closed, then enter the new one
        ChatRoomVideoActivity.timerTask2 = Flowable.interval(100, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    if( (ShowRoomActivity.chatRoomVoiceActivity == null )&& (ChatRoomVoiceActivity.chatRoomVoiceActivity == null )&& (ChatRoomVideoActivity.chatRoomVoiceActivity == null )){
                        ChatRoomVideoActivity.enterRoom(activity, chatRoomDtosItem, fromActivity, roomType);
                        ChatRoomVideoActivity.timerTask2?.dispose()
                    }
                });
        // The dialog is dismissed at once, before the polling finds the rooms closed.
        logoutAndEnterNewDialag.dismiss()
    }

    override fun onCancle() {
        ChatRoomVideoActivity.enterRoom(activity, chatRoomDtosItem, fromActivity, roomType);
        logoutAndEnterNewDialag.dismiss();
    }
}
