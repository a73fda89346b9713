/*
 * Declares the label feature's MVP pair. The Presenter takes a LabelList or SaveLabel request, and
 * the View, an IBaseView, receives a LabelListBean or a FlagBean result.
 */
package com.melrimex.chat.melrimex.mvp.contract

import com.melrimex.chat.melrimex.base.IBaseView
import com.melrimex.chat.melrimex.base.IPresenter
import com.melrimex.chat.melrimex.mvp.model.bean.FlagBean
import com.melrimex.chat.melrimex.mvp.model.bean.LabelList
import com.melrimex.chat.melrimex.mvp.model.bean.LabelListBean
import com.melrimex.chat.melrimex.mvp.model.bean.SaveLabel

interface LabelContract {

    interface Presenter : IPresenter<LabelContract.View> {
        fun requestLabelList(labelList : LabelList)
        fun requestSaveLabel(saveLabel : SaveLabel)
    }

    interface View : IBaseView {
        fun setLabelList(labelListBean : LabelListBean)
        /**
         * The parameter is named labelList but is typed FlagBean, the same result type that
         * ReportContract and VideoCallContract use.
         */
        fun setSaveLabel(labelList : FlagBean)
    }

}
