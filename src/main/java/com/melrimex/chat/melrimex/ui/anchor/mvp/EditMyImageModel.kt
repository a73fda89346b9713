/*
 * Builds the label requests for the edit-my-image screen: each method forwards its argument to an
 * endpoint on RetrofitManager.service and applies SchedulerUtil.ioToMain(). The stream is returned
 * unsubscribed, so the caller starts the request and checks its status.
 */
package com.melrimex.chat.melrimex.ui.anchor.mvp

import com.melrimex.chat.melrimex.mvp.model.bean.FlagBean
import com.melrimex.chat.melrimex.mvp.model.bean.LabelList
import com.melrimex.chat.melrimex.mvp.model.bean.LabelListBean
import com.melrimex.chat.melrimex.mvp.model.bean.SaveLabel
import com.melrimex.chat.melrimex.net.BaseResponse
import com.melrimex.chat.melrimex.net.exception.RetrofitManager
import com.melrimex.chat.melrimex.rx.SchedulerUtil

import io.reactivex.Observable

class EditMyImageModel : EditMyImageContract.Model {
    override fun getLable(empty: LabelList): Observable<BaseResponse<LabelListBean>> {
        return RetrofitManager
                .service
                .getLabelListData(empty)
                .compose(SchedulerUtil.ioToMain())
    }

    /**
     * requestSaveLable forwards to the service's getSaveLabel endpoint.
     */
    override fun requestSaveLable(saveLabel: SaveLabel): Observable<BaseResponse<FlagBean>> {
        return RetrofitManager
                .service
                .getSaveLabel(saveLabel)
                .compose(SchedulerUtil.ioToMain())
    }
}
