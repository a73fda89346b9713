/*
 * Supplies the price screen's Observables. Each method passes its request bean unchanged to the
 * matching RetrofitManager.service endpoint. It then composes SchedulerUtil.ioToMain() onto the
 * result, so presenters subscribe directly without adding their own transformer.
 */
package com.melrimex.chat.melrimex.ui.anchor.mvp

import com.melrimex.chat.melrimex.mvp.model.QueryUserBean
import com.melrimex.chat.melrimex.mvp.model.bean.FlagBean
import com.melrimex.chat.melrimex.mvp.model.bean.GetQueryPersonInfo
import com.melrimex.chat.melrimex.mvp.model.bean.VideoCostEntity
import com.melrimex.chat.melrimex.net.BaseResponse
import com.melrimex.chat.melrimex.net.exception.RetrofitManager
import com.melrimex.chat.melrimex.rx.SchedulerUtil
import io.reactivex.Observable

class AnchorsetPriceModel : AnchorsetPriceContract.Model {
    override fun getQuerPersonInfo(g: GetQueryPersonInfo): Observable<BaseResponse<QueryUserBean>> {
        return RetrofitManager.service.getQuerPersonInfo(g).compose(SchedulerUtil.ioToMain())
    }

    override fun setPrice(v: VideoCostEntity): Observable<BaseResponse<FlagBean>> {
        return RetrofitManager.service.setPrice(v).compose(SchedulerUtil.ioToMain())
    }

}
