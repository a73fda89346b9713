/*
 * Declares the model, view and presenter roles for loading a page of the gift wall. The request
 * takes a Page, and a successful reply carries a GiftwallBean to the view.
 */
package com.melrimex.chat.melrimex.ui.anchor.mvp

import com.melrimex.chat.melrimex.base.baseMvp.IBaseModel
import com.melrimex.chat.melrimex.base.baseMvp.IBasePresenter
import com.melrimex.chat.melrimex.base.baseMvp.IBaseView
import com.melrimex.chat.melrimex.mvp.model.bean.GiftwallBean
import com.melrimex.chat.melrimex.mvp.model.bean.Page
import com.melrimex.chat.melrimex.net.BaseResponse

import io.reactivex.Observable

interface GiftWallContract {
    interface Model : IBaseModel {
        fun getGiftWall(any: Page): Observable<BaseResponse<GiftwallBean>>
    }

    interface View : IBaseView {
        /**
         * Failures use the inherited showFailMessge.
         */
        fun getGiftWallSuccess(giftwallBean: GiftwallBean)
    }

    interface Presenter : IBasePresenter {
        fun getGiftWall(any: Page)
    }
}
