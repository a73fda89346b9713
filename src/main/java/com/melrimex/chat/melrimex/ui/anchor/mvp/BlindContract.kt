/*
 * Declares the roles for paging through chat rooms. A ChatPage request goes from Presenter to
 * Model, the Model returns an Observable of BaseResponse<ChatRoomDtos>, and the View gets the
 * unwrapped ChatRoomDtos on success.
 */
package com.melrimex.chat.melrimex.ui.anchor.mvp

import com.melrimex.chat.melrimex.base.baseMvp.IBaseModel
import com.melrimex.chat.melrimex.base.baseMvp.IBasePresenter
import com.melrimex.chat.melrimex.base.baseMvp.IBaseView
import com.melrimex.chat.melrimex.mvp.model.bean.ChatPage
import com.melrimex.chat.melrimex.mvp.model.bean.ChatRoomDtos
import com.melrimex.chat.melrimex.net.BaseResponse
import io.reactivex.Observable

interface BlindContract {
    interface Model : IBaseModel {
        fun getChatRoomList(any: ChatPage): Observable<BaseResponse<ChatRoomDtos>>
    }
    interface View : IBaseView {
        fun getChatRoomListSuccess(any: ChatRoomDtos)
    }
    interface Presenter : IBasePresenter {
        fun getChatRoomList(any: ChatPage)
    }
}
