/*
 * Backs the recharge flow: it loads the VIP and diamond item lists and the user's info, then
 * submits an order through one of two endpoints. Every method passes its argument unchanged to one
 * RetrofitManager.service call and composes the result with SchedulerUtil.ioToMain(). The class
 * keeps no state, so any load-then-submit ordering is left to the caller.
 */
package com.melrimex.chat.melrimex.mvp.model

import com.melrimex.chat.melrimex.mvp.model.bean.CXCOrderSubmitBean
import com.melrimex.chat.melrimex.mvp.model.bean.DiamandItemList
import com.melrimex.chat.melrimex.mvp.model.bean.GetPersonInfo
import com.melrimex.chat.melrimex.mvp.model.bean.GetPersonInfoBean
import com.melrimex.chat.melrimex.mvp.model.bean.OrderSubmit
import com.melrimex.chat.melrimex.mvp.model.bean.OrderSubmitBean
import com.melrimex.chat.melrimex.mvp.model.bean.VipItemList
import com.melrimex.chat.melrimex.net.BaseResponse
import com.melrimex.chat.melrimex.net.exception.RetrofitManager
import com.melrimex.chat.melrimex.rx.SchedulerUtil

import io.reactivex.Observable

/**
 * @描述 创建订单
 */
class RechargeModel {
    //提交订单
    fun getOrderSubmitData(orderSubmit: OrderSubmit):Observable<BaseResponse<OrderSubmitBean>> =
        RetrofitManager.service.getOrderSubmitData_weixin(orderSubmit).compose(SchedulerUtil.ioToMain())

    //个人信息
    fun requestUserInfoData(getPersonInfo: GetPersonInfo): Observable<BaseResponse<GetPersonInfoBean>> =
        RetrofitManager.service.getPersonInfoData(getPersonInfo).compose(SchedulerUtil.ioToMain())

    //VIP项目
    fun queryVip(any: Any):Observable<BaseResponse<VipItemList>> =
        RetrofitManager.service.queryVip(any).compose(SchedulerUtil.ioToMain())
    //充值项目
    fun queryDiamond(any: Any):Observable<BaseResponse<DiamandItemList>> =
        RetrofitManager.service.queryDiamond(any).compose(SchedulerUtil.ioToMain())

    /**
     * Takes the same OrderSubmit as getOrderSubmitData but calls getOrderSubmitData_CXC and reads
     * the reply as CXCOrderSubmitBean, so the caller chooses the endpoint by which method it
     * invokes.
     */
    fun getOrderSubmitDataCXC(orderSubmit: OrderSubmit):Observable<BaseResponse<CXCOrderSubmitBean>> =
        RetrofitManager.service.getOrderSubmitData_CXC(orderSubmit).compose(SchedulerUtil.ioToMain())
}
