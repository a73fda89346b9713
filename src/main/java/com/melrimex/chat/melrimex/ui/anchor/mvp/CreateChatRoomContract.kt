/*
 * Declares the create-chat-room screen's MVP contract. The model returns a stream of BaseResponse
 * wrappers for creating a room, querying an image list and requesting a back image. The presenter
 * exposes one trigger per request, and the view receives one success callback per request that
 * carries the unwrapped result.
 */
package com.melrimex.chat.melrimex.ui.anchor.mvp

import com.melrimex.chat.melrimex.base.baseMvp.IBaseModel
import com.melrimex.chat.melrimex.base.baseMvp.IBasePresenter
import com.melrimex.chat.melrimex.base.baseMvp.IBaseView
import com.melrimex.chat.melrimex.mvp.model.bean.BackImageBean
import com.melrimex.chat.melrimex.mvp.model.bean.CreateRoomResponseBean
import com.melrimex.chat.melrimex.mvp.model.bean.CreateRoomRquestBean
import com.melrimex.chat.melrimex.mvp.model.bean.GetQueryPersonInfo
import com.melrimex.chat.melrimex.mvp.model.bean.QueryImageListBean
import com.melrimex.chat.melrimex.mvp.model.bean.UploadBeanT
import com.melrimex.chat.melrimex.net.BaseResponse

import io.reactivex.Observable

interface CreateChatRoomContract {
    interface Model : IBaseModel {
        fun createChatRoom(g: CreateRoomRquestBean): Observable<BaseResponse<CreateRoomResponseBean>>
        fun getQueryImgeListo(g: GetQueryPersonInfo): Observable<BaseResponse<QueryImageListBean>>
        fun requestBackImage(g: BackImageBean): Observable<BaseResponse<UploadBeanT>>
    }

    /**
     * The presenter also calls showLoading, hideLoading and showFailMessge on this view. Those
     * come from IBaseView, so only the success callbacks are declared here.
     */
    interface View : IBaseView {
        fun createChatRoomSuccess(qureyImage: CreateRoomResponseBean)
        fun getQueryImgeListoSuccess(qureyImage: QueryImageListBean)
        fun requestBackImageSuccess(g: UploadBeanT)
    }

    interface Presenter : IBasePresenter {
        fun createChatRoom(g: CreateRoomRquestBean)
        fun getQueryImgeListo(g: GetQueryPersonInfo)
        fun requestBackImage(g: BackImageBean)
    }
}
