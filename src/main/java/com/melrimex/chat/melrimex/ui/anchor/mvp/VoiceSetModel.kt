/*
 * Requests a resource for a ResourceTypeBean from the shared Retrofit service and returns the
 * reply with the SchedulerUtil.ioToMain() transformer applied.
 */
package com.melrimex.chat.melrimex.ui.anchor.mvp

import com.melrimex.chat.melrimex.mvp.model.bean.ResourceTypeBean
import com.melrimex.chat.melrimex.mvp.model.bean.ResourceTypeRBean
import com.melrimex.chat.melrimex.net.BaseResponse
import com.melrimex.chat.melrimex.net.exception.RetrofitManager
import com.melrimex.chat.melrimex.rx.SchedulerUtil

import io.reactivex.Observable

class VoiceSetModel: VoiceSetContract.Model {

    /**
     * The bean is forwarded to the service unchanged.
     */
    override fun getResouce(file: ResourceTypeBean): Observable<BaseResponse<ResourceTypeRBean>> = RetrofitManager.service.getResouce(file)
            .compose(SchedulerUtil.ioToMain())

}
