/*
 * Declares a single feedback submission: the presenter takes a SendFeedBack bean, and the view is
 * handed a FlagBean for the outcome.
 */
package com.melrimex.chat.melrimex.mvp.contract

import com.melrimex.chat.melrimex.base.IBaseView
import com.melrimex.chat.melrimex.base.IPresenter
import com.melrimex.chat.melrimex.mvp.model.bean.FlagBean
import com.melrimex.chat.melrimex.mvp.model.bean.SendFeedBack

interface FeedBackContract {
    interface View : IBaseView {
        fun setSendFeedBackData(flagBean: FlagBean)
    }

    interface Presenter : IPresenter<View> {
        fun getSendFeedBackData(sendFeedBack: SendFeedBack)
    }
}
