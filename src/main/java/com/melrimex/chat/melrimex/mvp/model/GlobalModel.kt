/*
 * Groups four RetrofitManager.service calls that apply to any user. They read common phrases, set
 * them, load incoming-call page data and choose between common and custom phrases. Every method
 * forwards its argument unchanged and composes SchedulerUtil.ioToMain(), and no state is kept
 * between calls.
 */
package com.melrimex.chat.melrimex.mvp.model

import com.melrimex.chat.melrimex.mvp.model.bean.AnswerCall
import com.melrimex.chat.melrimex.mvp.model.bean.AnswerCallBean
import com.melrimex.chat.melrimex.mvp.model.bean.Empty
import com.melrimex.chat.melrimex.mvp.model.bean.OftenWordBean
import com.melrimex.chat.melrimex.mvp.model.bean.SetOftenWord
import com.melrimex.chat.melrimex.mvp.model.bean.SetOftenWordBean
import com.melrimex.chat.melrimex.mvp.model.bean.SetOftenWordBeanX
import com.melrimex.chat.melrimex.net.BaseResponse
import com.melrimex.chat.melrimex.net.exception.RetrofitManager
import com.melrimex.chat.melrimex.rx.SchedulerUtil

import io.reactivex.Observable

/**
 * 全局Model(跟用户有关 无论是主播还是男士)
 */
class GlobalModel {

    /**
     * 获取常用语数据
     */
    fun requestGetOftenWordData(empty: Empty): Observable<BaseResponse<OftenWordBean>> {
        // Empty carries no input, and the phrase list comes back inside OftenWordBean.
        return RetrofitManager.service
                .getOftenWord(empty)
                .compose(SchedulerUtil.ioToMain())
    }

    /**
     * 设置常用语数据
     */
    fun requestSetOftenWordData(setOftenWord: SetOftenWord): Observable<BaseResponse<SetOftenWordBean>> {
        // Uses getSetOftenWord even though it writes data, and its SetOftenWordBean reply differs
        // from the SetOftenWordBeanX type used by sgetOftenWordData.
        return RetrofitManager.service
                .getSetOftenWord(setOftenWord)
                .compose(SchedulerUtil.ioToMain())
    }

    /**
     * 获取接听来电页面的数据
     */
    fun getAnswerCallData(answerCall: AnswerCall): Observable<BaseResponse<AnswerCallBean>> {
        // Only the AnswerCall fields reach the server, and the page data comes back as
        // AnswerCallBean.
        return RetrofitManager.service
                .getAnswerCallData(answerCall)
                .compose(SchedulerUtil.ioToMain())
    }

    /**
     * 设置常用语 OR 自定义语
     */
    fun sgetOftenWordData(setOftenWord: SetOftenWordBeanX): Observable<BaseResponse<SetOftenWordBeanX>> {
        // Posts to setAccostType, and the reply reuses the request's SetOftenWordBeanX type.
        return RetrofitManager.service
                .setAccostType(setOftenWord)
                .compose(SchedulerUtil.ioToMain())
    }

}
