/*
 * Declares the edit-my-image screen's MVP contract for labels. The model returns BaseResponse
 * streams for fetching the label list and saving a label, and the presenter offers a trigger for
 * each. On success, the view receives the unwrapped LabelListBean or FlagBean.
 */
package com.melrimex.chat.melrimex.ui.anchor.mvp

import com.melrimex.chat.melrimex.base.baseMvp.IBaseModel
import com.melrimex.chat.melrimex.base.baseMvp.IBasePresenter
import com.melrimex.chat.melrimex.base.baseMvp.IBaseView
import com.melrimex.chat.melrimex.mvp.model.bean.FlagBean
import com.melrimex.chat.melrimex.mvp.model.bean.LabelList
import com.melrimex.chat.melrimex.mvp.model.bean.LabelListBean
import com.melrimex.chat.melrimex.mvp.model.bean.SaveLabel
import com.melrimex.chat.melrimex.net.BaseResponse

import io.reactivex.Observable

interface EditMyImageContract{

    interface Model:IBaseModel{
        fun  getLable(empty: LabelList): Observable<BaseResponse<LabelListBean>>
        fun  requestSaveLable(saveLabel: SaveLabel): Observable<BaseResponse<FlagBean>>
    }

    /**
     * Only success callbacks are declared here, and any loading or failure callbacks come from
     * IBaseView.
     */
    interface View:IBaseView{
        fun  getLableSuccess(empty: LabelListBean)
        fun  requestSaveLableSuccess(empty: FlagBean)
    }

    interface Presenter:IBasePresenter{
        fun  getLable(empty: LabelList)
        fun  requestSaveLable(saveLabel: SaveLabel)
    }
}
