/*
 * Declares the model, view and presenter roles for loading a gift cabinet by Uuid. The presenter
 * subscribes to the model's Observable and passes a GiftCabinetBean to the view on success.
 */
package com.melrimex.chat.melrimex.ui.anchor.mvp

import com.melrimex.chat.melrimex.base.baseMvp.IBaseModel
import com.melrimex.chat.melrimex.base.baseMvp.IBasePresenter
import com.melrimex.chat.melrimex.base.baseMvp.IBaseView
import com.melrimex.chat.melrimex.mvp.model.bean.GiftCabinetBean
import com.melrimex.chat.melrimex.mvp.model.bean.Uuid
import com.melrimex.chat.melrimex.net.BaseResponse

import io.reactivex.Observable

interface GiftCabinetContract {

    interface Model : IBaseModel {
        fun getGiftCabinet(uuid: Uuid): Observable<BaseResponse<GiftCabinetBean>>
    }

    interface View : IBaseView {
        /**
         * Failures reach the view through the inherited showFailMessge.
         */
        fun getGiftCabinetSuccess(gift: GiftCabinetBean)
    }

    interface Presenter : IBasePresenter {
        fun getGiftCabinet(uuid: Uuid)
    }
}
