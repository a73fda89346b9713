/*
 * Declares a single-call MVP pair for the disturb setting. The Presenter sends a DisturbBean and
 * the View receives a RespondDisturbBean, the same types MineContract uses for its disturb call.
 */
package com.melrimex.chat.melrimex.mvp.contract

import com.melrimex.chat.melrimex.base.IBaseView
import com.melrimex.chat.melrimex.base.IPresenter
import com.melrimex.chat.melrimex.mvp.model.bean.DisturbBean
import com.melrimex.chat.melrimex.mvp.model.bean.RespondDisturbBean

interface SetDisturbContract {

    interface Presenter : IPresenter<SetDisturbContract.View> {
        fun requestDisturb(disturbBean: DisturbBean)
    }

    interface View:IBaseView {
        fun setDisturb(respondDisturbBean: RespondDisturbBean)

    }
}
