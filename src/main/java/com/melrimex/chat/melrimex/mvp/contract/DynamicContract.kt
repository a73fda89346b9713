/*
 * Declares the dynamic feed request, the gift list request and the send-gift request, each with a
 * View callback for its result. The gift list request carries an Empty bean instead of parameters.
 */
package com.melrimex.chat.melrimex.mvp.contract

import com.melrimex.chat.melrimex.base.IBaseView
import com.melrimex.chat.melrimex.base.IPresenter
import com.melrimex.chat.melrimex.mvp.model.bean.DynamicRequestBean
import com.melrimex.chat.melrimex.mvp.model.bean.DynamicResponseBean
import com.melrimex.chat.melrimex.mvp.model.bean.Empty
import com.melrimex.chat.melrimex.mvp.model.bean.FlagBean
import com.melrimex.chat.melrimex.mvp.model.bean.GetAllGiftListBean
import com.melrimex.chat.melrimex.mvp.model.bean.SendGift

interface DynamicContract {
    interface View : IBaseView {
        fun setDynamicData(dynamicResponseBean: DynamicResponseBean)
        fun getAllGiftListSucess(dynamicVideoEntity: GetAllGiftListBean)
        fun getSendGiftSuccess(flagBean: FlagBean)
    }

    interface Presenter : IPresenter<View> {
        fun getDynamicData(dynamicRequestBean: DynamicRequestBean)
        fun getAllGiftList(empty: Empty)
        /**
         * Sending a gift reports back through getSendGiftSuccess with a FlagBean, not with an
         * updated gift list.
         */
        fun getSendGift(sendGift: SendGift)
    }
}
