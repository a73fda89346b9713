/*
 * Declares one request for an anchor's online status and one View callback for the outcome. The
 * outcome arrives as Any, so the view must cast it.
 */
package com.melrimex.chat.melrimex.mvp.contract

import com.melrimex.chat.melrimex.base.IBaseView
import com.melrimex.chat.melrimex.base.IPresenter
import com.melrimex.chat.melrimex.mvp.model.bean.AnchorStatus

interface AnchorSetStatusContract {
    interface View : IBaseView {
        fun setOnlineStatusData(anchorStatus: Any)
    }

    interface Presenter : IPresenter<View> {
        fun requestAnchorOnlineStatusData(anchorStatus: AnchorStatus)
    }
}
