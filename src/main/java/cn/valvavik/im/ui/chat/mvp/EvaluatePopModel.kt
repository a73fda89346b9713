/*
 * Sends an evaluation through RetrofitManager.service and composes it with
 * SchedulerUtil.ioToMain(). It returns the Observable without subscribing, so the presenter
 * decides when the request runs.
 */
package cn.valvavik.im.ui.chat.mvp

import com.melrimex.chat.melrimex.mvp.model.bean.EvaluatePoprequstBean
import com.melrimex.chat.melrimex.net.BaseResponse
import com.melrimex.chat.melrimex.net.exception.RetrofitManager
import com.melrimex.chat.melrimex.rx.SchedulerUtil
import io.reactivex.Observable

class EvaluatePopModel : EvaluatePopContract.Model{
    override fun submitEvaluate(string: EvaluatePoprequstBean): Observable<BaseResponse<Any>> {
        return RetrofitManager.service.submitEvaluate(string).compose(SchedulerUtil.ioToMain())
    }
}
