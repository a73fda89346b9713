package com.melrimex.chat.melrimex.mvp.model

import com.melrimex.chat.melrimex.mvp.model.bean.BrowseMeBean
import com.melrimex.chat.melrimex.mvp.model.bean.StaticJmessageEntity
import com.melrimex.chat.melrimex.net.BaseResponse
import com.melrimex.chat.melrimex.net.exception.RetrofitManager
import com.melrimex.chat.melrimex.rx.SchedulerUtil

import io.reactivex.Observable

/**
 * @描述 获取静态聊天主播信息
 */
class MessageModel {
    /**
     * 获取静态聊天主播信息
     */
    fun getStaticAnchor(staticJmessageEntity: StaticJmessageEntity) =
            RetrofitManager.service.getStaticAnchor(staticJmessageEntity).compose(SchedulerUtil.ioToMain())

    /**
     * 获取静态聊天主播信息--私聊
     */
    fun getStaticAnchor_Message(any: Any): Observable<BaseResponse<BrowseMeBean.UsersBean>> =
        RetrofitManager.service.getStaticAnchor_Message(any).compose(SchedulerUtil.ioToMain())

}
