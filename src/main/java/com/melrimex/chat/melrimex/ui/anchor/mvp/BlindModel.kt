/*
 * Loads one page of chat rooms by handing the ChatPage to RetrofitManager.service.getChatRoomList
 * and composing SchedulerUtil.ioToMain() onto the resulting Observable.
 */
package com.melrimex.chat.melrimex.ui.anchor.mvp

import com.melrimex.chat.melrimex.mvp.model.bean.ChatPage
import com.melrimex.chat.melrimex.mvp.model.bean.ChatRoomDtos
import com.melrimex.chat.melrimex.net.BaseResponse
import com.melrimex.chat.melrimex.net.exception.RetrofitManager
import com.melrimex.chat.melrimex.rx.SchedulerUtil
import io.reactivex.Observable

class BlindModel : BlindContract.Model {
    override fun getChatRoomList(any: ChatPage): Observable<BaseResponse<ChatRoomDtos>> {
        return RetrofitManager.service.getChatRoomList(any).compose(SchedulerUtil.ioToMain())
    }

}
