/*
 * Declares requests to set and fetch OftenWord entries and to answer a call, along with the View
 * callbacks for their results.
 */
package com.melrimex.chat.melrimex.mvp.contract

import com.melrimex.chat.melrimex.base.IBaseView
import com.melrimex.chat.melrimex.base.IPresenter
import com.melrimex.chat.melrimex.mvp.model.bean.AnswerCall
import com.melrimex.chat.melrimex.mvp.model.bean.AnswerCallBean
import com.melrimex.chat.melrimex.mvp.model.bean.Empty
import com.melrimex.chat.melrimex.mvp.model.bean.OftenWordBean
import com.melrimex.chat.melrimex.mvp.model.bean.SetOftenWord
import com.melrimex.chat.melrimex.mvp.model.bean.SetOftenWordBean
import com.melrimex.chat.melrimex.mvp.model.bean.SetOftenWordBeanX

interface GlobalContract {
    interface View : IBaseView {
        fun setOftenWordData(setOftenWordBean: SetOftenWordBean)
        fun setGetOftenWordData(oftenWordBean: OftenWordBean)
        fun setAnswerCallData(status: String, answerCallBean: AnswerCallBean)
        fun sgetOftenWordSuccess(setOftenWordBean: SetOftenWordBeanX)
    }

    interface Presenter : IPresenter<View> {
        fun requestSetOftenWordData(setOftenWord: SetOftenWord)
        fun requestGetOftenWordData(empty: Empty)
        /**
         * setAnswerCallData also takes a status string, so the view receives a status next to the
         * AnswerCallBean.
         */
        fun getAnswerCallData(status: String, answerCall: AnswerCall)
        /**
         * sgetOftenWord takes a SetOftenWordBeanX, and its callback sgetOftenWordSuccess receives
         * that same type.
         */
        fun sgetOftenWord(setOftenWordBean: SetOftenWordBeanX)
    }
}
