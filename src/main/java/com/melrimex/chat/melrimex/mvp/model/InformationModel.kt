/*
 * Submits profile completion through RetrofitManager.service.getModifyInfoData and composes
 * SchedulerUtil.ioToMain().
 */
package com.melrimex.chat.melrimex.mvp.model

import com.melrimex.chat.melrimex.mvp.model.bean.FlagBean
import com.melrimex.chat.melrimex.mvp.model.bean.ModifyInfo
import com.melrimex.chat.melrimex.net.BaseResponse
import com.melrimex.chat.melrimex.net.exception.RetrofitManager
import com.melrimex.chat.melrimex.rx.SchedulerUtil

import io.reactivex.Observable

/**
 * 完善资料的Model
 */
class InformationModel {
    /**
     * 完善资料
     */
    fun requestModifyUserInfoData(modifyInfo: ModifyInfo): Observable<BaseResponse<FlagBean>> {
        // The ModifyInfo argument is forwarded unchanged, and the reply holds only a FlagBean.
        return RetrofitManager.service
                .getModifyInfoData(modifyInfo)
                .compose(SchedulerUtil.ioToMain())
    }
}
