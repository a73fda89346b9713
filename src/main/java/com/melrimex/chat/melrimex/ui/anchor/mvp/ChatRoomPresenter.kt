/*
 * Loads chat-room pages through ChatRoomModel. A status "0" result goes to getChatRoomListSuccess,
 * and any other status or a stream error goes to showFailMessge.
 */
package com.melrimex.chat.melrimex.ui.anchor.mvp

import android.annotation.SuppressLint

import com.melrimex.chat.melrimex.base.baseMvp.BasePresenter
import com.melrimex.chat.melrimex.mvp.model.bean.ChatPage

class ChatRoomPresenter constructor(view: ChatRoomContract.View) : BasePresenter<ChatRoomModel, ChatRoomContract.View>(), ChatRoomContract.Presenter {
    private var mView: ChatRoomContract.View = view

    override fun createModel(): ChatRoomModel = ChatRoomModel()

    @SuppressLint("CheckResult")
    override fun getChatRoomList(any: ChatPage) {
        model?.getChatRoomList(any)?.doOnSubscribe {
            // Only page "1" shows the loading state, so a request for page "2" loads silently. The
            // same check in doFinally keeps hide paired with show.
            if( any.page.equals("1"))
            mView.showLoading()
        }?.doFinally {
            if( any.page.equals("1"))
            mView.hideLoading()
        }?.subscribe({
            if (it.status == "0") mView.getChatRoomListSuccess(it.result) else mView.showFailMessge(it.message)
        },
                { mView.showFailMessge(it.message.toString()) })
    }
}
