/*
 * Declares the video-call MVP pair, the widest contract here, with eleven Presenter calls and
 * fourteen View callbacks. Requests cover creating a stream, answering a call, anchor settings,
 * listing and sending gifts, ending billing, querying and paying for WxOrQQ, evaluation, staying
 * online, and charging for chat text. Several results arrive as FlagBean.
 */
package com.melrimex.chat.melrimex.mvp.contract

import com.melrimex.chat.melrimex.base.IBaseView
import com.melrimex.chat.melrimex.base.IPresenter
import com.melrimex.chat.melrimex.mvp.model.DoAttention
import com.melrimex.chat.melrimex.mvp.model.bean.AchorSetting
import com.melrimex.chat.melrimex.mvp.model.bean.AnswerCall
import com.melrimex.chat.melrimex.mvp.model.bean.AnswerCallBean
import com.melrimex.chat.melrimex.mvp.model.bean.ChattextToll
import com.melrimex.chat.melrimex.mvp.model.bean.CreateStream
import com.melrimex.chat.melrimex.mvp.model.bean.CreateStreamBean
import com.melrimex.chat.melrimex.mvp.model.bean.Empty
import com.melrimex.chat.melrimex.mvp.model.bean.EndBilling
import com.melrimex.chat.melrimex.mvp.model.bean.FlagBean
import com.melrimex.chat.melrimex.mvp.model.bean.GetAllGiftListBean
import com.melrimex.chat.melrimex.mvp.model.bean.GetPersonInfo
import com.melrimex.chat.melrimex.mvp.model.bean.GetPersonInfoBean
import com.melrimex.chat.melrimex.mvp.model.bean.PayQueryWxQQRequstBean
import com.melrimex.chat.melrimex.mvp.model.bean.QueryWxQQBean
import com.melrimex.chat.melrimex.mvp.model.bean.RequreTimeSetting
import com.melrimex.chat.melrimex.mvp.model.bean.SendGift
import com.melrimex.chat.melrimex.mvp.model.bean.ToEvaluation

interface VideoCallContract {

    interface Presenter : IPresenter<View> {

        fun getCreateStreamData(roomId: CreateStream)
        /**
         * The String status is a parameter here and also the first parameter of setAnswerCallData.
         */
        fun getAnswerCallData(status: String, roomId: AnswerCall)
        fun getAchorSettingsData(achorID: GetPersonInfo)
        fun getAllGiftList(type: Empty)
        fun getSendGift(sendGift: SendGift)
        fun getEndBillingData(endTransid: EndBilling)
        /**
         * Takes DoAttention, which is imported from the model package rather than model.bean.
         */
        fun getQueryWxOrQQ(anchorUuid: DoAttention)
        fun payQueryWxOrQQ(anchorUuid: PayQueryWxQQRequstBean)
        fun getToEvaluation(evaluation: ToEvaluation)
        /**
         * Takes no arguments. Its outcome arrives either as a RequreTimeSetting through
         * keepOnLineSucess or as a String through keepOnLinefaied.
         */
        fun keepOnLine()
        /**
         * Its outcome arrives either as an Int through costChatTextSuccess or with no data through
         * costChatTextFaild.
         */
        fun costChatText(evaluation: ChattextToll)


    }

    interface View : IBaseView {
        fun setCreateStreamData(result: CreateStreamBean)
        fun setAnswerCallData(status: String, result: AnswerCallBean)
        fun setAchorSettings(result: AchorSetting)
        fun setAllGiftListData(result: GetAllGiftListBean)
        fun setSendGiftData(result: FlagBean)
        fun setEndBillingData(result: FlagBean)
        /**
         * The free and paid WxOrQQ queries both answer with the same QueryWxQQBean type.
         */
        fun getQueryWxOrQQSuccess(result: QueryWxQQBean)
        fun payQueryWxOrQQSuccess(result: QueryWxQQBean)
        fun setToEvaluation(result: FlagBean)
        fun setUserInfoData(result: GetPersonInfoBean)
        fun keepOnLineSucess(result: RequreTimeSetting)
        fun keepOnLinefaied(result:String)
        fun costChatTextSuccess(result: Int)
        fun costChatTextFaild()

    }

}
