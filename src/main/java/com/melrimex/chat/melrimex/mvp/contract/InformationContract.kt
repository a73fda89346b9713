/*
 * Declares a save step in which both the View and the Presenter expose setSaveInfo, taking the
 * same ModifyInfo bean.
 */
package com.melrimex.chat.melrimex.mvp.contract

import com.melrimex.chat.melrimex.base.IBaseView
import com.melrimex.chat.melrimex.base.IPresenter
import com.melrimex.chat.melrimex.mvp.model.bean.ModifyInfo

interface InformationContract {
    interface View : IBaseView {
        fun setSaveInfo(modifyInfo: ModifyInfo)
    }

    interface Presenter : IPresenter<View> {
        fun setSaveInfo(modifyInfo: ModifyInfo)
    }
}
