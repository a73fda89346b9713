/*
 * Declares the message screen's MVP pair, with the View listed before the Presenter.
 * getStaticAnchor takes a StaticJmessageEntity, and its View counterpart receives one
 * BrowseMeBean.UsersBean. The _Message variant takes Any, and its callback carries no data.
 */
package com.melrimex.chat.melrimex.mvp.contract

import com.melrimex.chat.melrimex.base.IBaseView
import com.melrimex.chat.melrimex.base.IPresenter
import com.melrimex.chat.melrimex.mvp.model.bean.BrowseMeBean
import com.melrimex.chat.melrimex.mvp.model.bean.StaticJmessageEntity

interface MessageContract {
    interface View : IBaseView {
        fun getStaticAnchorSuccess(userMessageStatusBean: BrowseMeBean.UsersBean)
        fun getStaticAnchorMessageSuccess()
    }


    interface Presenter : IPresenter<View> {
        fun getStaticAnchor(statiEntity: StaticJmessageEntity)
        fun getStaticAnchor_Message(any: Any)
    }
}
