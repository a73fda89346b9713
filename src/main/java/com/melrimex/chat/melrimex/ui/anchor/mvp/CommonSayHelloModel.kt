/*
 * Sends the often-word and accost-type requests through RetrofitManager.service. Each returned
 * Observable is composed with SchedulerUtil.ioToMain() before it is handed back to the caller.
 */
package com.melrimex.chat.melrimex.ui.anchor.mvp

import com.melrimex.chat.melrimex.mvp.model.bean.OftenWordBean
import com.melrimex.chat.melrimex.mvp.model.bean.OftenWordUuid
import com.melrimex.chat.melrimex.mvp.model.bean.SayHelloDeleteMessageBean
import com.melrimex.chat.melrimex.mvp.model.bean.SetOftenWordBeanX
import com.melrimex.chat.melrimex.mvp.model.bean.UserUuid
import com.melrimex.chat.melrimex.net.BaseResponse
import com.melrimex.chat.melrimex.net.exception.RetrofitManager
import com.melrimex.chat.melrimex.rx.SchedulerUtil

import io.reactivex.Observable

/**
 * Keeps no state of its own, so one instance can serve repeated calls. deleteMessge wraps the
 * plain uuid string in an OftenWordUuid before calling the service, while the other two methods
 * pass their argument through unchanged.
 */
class CommonSayHelloModel : CommonSayHelloContract.Model {
    /**
     *主播设置打招呼方式
     */
    override fun setAccostType(any: SetOftenWordBeanX): Observable<BaseResponse<SetOftenWordBeanX>> =
            RetrofitManager.service.setAccostType(any)
                    .compose(SchedulerUtil.ioToMain())

    /**
     *删除常用语接口
     */
    override fun deleteMessge(oftenWordUuid: String): Observable<BaseResponse<SayHelloDeleteMessageBean>> =
            RetrofitManager.service.deteleOfenWord(OftenWordUuid(oftenWordUuid))
                    .compose(SchedulerUtil.ioToMain())

    /**
     *获取常用语列表
     */
    override fun getOftenWord(userUuid: UserUuid): Observable<BaseResponse<OftenWordBean>> =
            RetrofitManager.service.getOfTenWord(userUuid)
                    .compose(SchedulerUtil.ioToMain())
}
