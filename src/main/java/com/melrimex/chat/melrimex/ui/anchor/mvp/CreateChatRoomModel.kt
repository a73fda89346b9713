/*
 * Builds the create-chat-room requests: each method takes its request bean, calls the matching
 * endpoint on RetrofitManager.service and applies SchedulerUtil.ioToMain() before returning the
 * stream. Nothing subscribes here, so the presenter decides when each request starts and handles
 * both the response status and errors.
 */
package com.melrimex.chat.melrimex.ui.anchor.mvp

import android.annotation.SuppressLint

import com.melrimex.chat.melrimex.mvp.model.bean.BackImageBean
import com.melrimex.chat.melrimex.mvp.model.bean.CreateRoomResponseBean
import com.melrimex.chat.melrimex.mvp.model.bean.CreateRoomRquestBean
import com.melrimex.chat.melrimex.mvp.model.bean.GetQueryPersonInfo
import com.melrimex.chat.melrimex.mvp.model.bean.QueryImageListBean
import com.melrimex.chat.melrimex.mvp.model.bean.UploadBeanT
import com.melrimex.chat.melrimex.net.BaseResponse
import com.melrimex.chat.melrimex.net.exception.RetrofitManager
import com.melrimex.chat.melrimex.rx.SchedulerUtil

import io.reactivex.Observable

class CreateChatRoomModel : CreateChatRoomContract.Model {

    /**
     * All three methods use the same compose step, so a change to SchedulerUtil.ioToMain() affects
     * every request here.
     */
    override fun requestBackImage(g: BackImageBean): Observable<BaseResponse<UploadBeanT>> {
        return RetrofitManager
                .service
                .getBackImage(g)
                .compose(SchedulerUtil.ioToMain())
    }

    @SuppressLint("CheckResult")
    override fun createChatRoom(g: CreateRoomRquestBean) : Observable<BaseResponse<CreateRoomResponseBean>>{
        return RetrofitManager
                .service
                .createChatRoom(g)
                .compose(SchedulerUtil.ioToMain())
    }

    /**
     * getQueryImgeListo forwards to the service's getQueryImageList endpoint, so the two names
     * differ in spelling.
     */
    override fun getQueryImgeListo(g: GetQueryPersonInfo): Observable<BaseResponse<QueryImageListBean>> {
        return RetrofitManager
                .service
                .getQueryImageList(g)
                .compose(SchedulerUtil.ioToMain())
    }
}
