/*
 * Sends an AnchorStatus update to service.updateAnchorOnlineStatus with the shared ioToMain
 * transformer applied. The response payload is typed Any, and the class holds no state.
 */
package com.melrimex.chat.melrimex.mvp.model

import com.melrimex.chat.melrimex.mvp.model.bean.AnchorStatus
import com.melrimex.chat.melrimex.net.BaseResponse
import com.melrimex.chat.melrimex.net.exception.RetrofitManager
import com.melrimex.chat.melrimex.rx.SchedulerUtil
import io.reactivex.Observable

class AnchorSetStatusModel {

    /**
     * 更新主播在线状态
     */
    fun getAnchorStatus(anchorStatus: AnchorStatus):Observable<BaseResponse<Any>>{
        return RetrofitManager.service.updateAnchorOnlineStatus(anchorStatus)
                .compose(SchedulerUtil.ioToMain())
    }

}
