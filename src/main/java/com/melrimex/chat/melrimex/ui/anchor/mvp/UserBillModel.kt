/*
 * Fetches one Page of the user's bills from the shared Retrofit service and returns the reply with
 * the SchedulerUtil.ioToMain() transformer applied.
 */
package com.melrimex.chat.melrimex.ui.anchor.mvp

import com.melrimex.chat.melrimex.mvp.model.bean.BillResopnseBean
import com.melrimex.chat.melrimex.mvp.model.bean.Page
import com.melrimex.chat.melrimex.net.BaseResponse
import com.melrimex.chat.melrimex.net.exception.RetrofitManager
import com.melrimex.chat.melrimex.rx.SchedulerUtil

import io.reactivex.Observable

class UserBillModel: UserBillContract.Model {

    /**
     * The Page is passed to the service as given.
     */
    override fun getMyBills(oftenWordUuid: Page): Observable<BaseResponse<BillResopnseBean>> = RetrofitManager.service.getMyBills(oftenWordUuid)
            .compose(SchedulerUtil.ioToMain())

}
