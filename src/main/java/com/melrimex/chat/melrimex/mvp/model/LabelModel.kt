/*
 * Reads the tag list and saves tags through RetrofitManager.service, with each call forwarding its
 * argument and composing SchedulerUtil.ioToMain().
 */
package com.melrimex.chat.melrimex.mvp.model

import com.melrimex.chat.melrimex.mvp.model.bean.FlagBean
import com.melrimex.chat.melrimex.mvp.model.bean.LabelList
import com.melrimex.chat.melrimex.mvp.model.bean.LabelListBean
import com.melrimex.chat.melrimex.mvp.model.bean.SaveLabel
import com.melrimex.chat.melrimex.net.BaseResponse
import com.melrimex.chat.melrimex.net.exception.RetrofitManager
import com.melrimex.chat.melrimex.rx.SchedulerUtil

import io.reactivex.Observable

/**
 * 标签的Model
 */
class LabelModel {

    /**
     * 获取标签列表
     */
    fun requestLabelList(labelList: LabelList): Observable<BaseResponse<LabelListBean>> {
        // The LabelList argument is sent as the request, and tags return in LabelListBean.
        return RetrofitManager.service
                .getLabelListData(labelList)
                .compose(SchedulerUtil.ioToMain())
    }

    /**
     * 保存标签
     */
    fun requestSaveLable(saveLabel: SaveLabel): Observable<BaseResponse<FlagBean>> {
        // Saving returns only a FlagBean, so the saved tags are not echoed back.
        return RetrofitManager.service
                .getSaveLabel(saveLabel)
                .compose(SchedulerUtil.ioToMain())
    }
}
