/*
 * Fetches one page of chat rooms by passing the ChatPage unchanged to
 * RetrofitManager.service.getChatRoomMoreList, whose name differs from the contract method's. The
 * result is composed with SchedulerUtil.ioToMain().
 */
package com.melrimex.chat.melrimex.ui.anchor.mvp

import com.melrimex.chat.melrimex.mvp.model.bean.ChatPage
import com.melrimex.chat.melrimex.mvp.model.bean.ChatRoomDtos
import com.melrimex.chat.melrimex.net.BaseResponse
import com.melrimex.chat.melrimex.net.exception.RetrofitManager
import com.melrimex.chat.melrimex.rx.SchedulerUtil

import io.reactivex.Observable

class ChatRoomModel : ChatRoomContract.Model {
    override fun getChatRoomList(any: ChatPage): Observable<BaseResponse<ChatRoomDtos>> {
        return RetrofitManager.service.getChatRoomMoreList(any).compose(SchedulerUtil.ioToMain())
    }

}
