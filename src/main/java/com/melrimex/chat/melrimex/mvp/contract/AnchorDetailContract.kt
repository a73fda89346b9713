/*
 * Declares both sides of the anchor detail MVP contract. Each Presenter method takes a request
 * bean, and results come back through View callbacks that are named after the call. The contract
 * fixes only the types, and nothing here enforces which callback answers which request.
 */
package com.melrimex.chat.melrimex.mvp.contract

import com.melrimex.chat.melrimex.base.IBaseView
import com.melrimex.chat.melrimex.base.IPresenter
import com.melrimex.chat.melrimex.mvp.model.DeleteResourceModel
import com.melrimex.chat.melrimex.mvp.model.DoAttention
import com.melrimex.chat.melrimex.mvp.model.QueryUserBean
import com.melrimex.chat.melrimex.mvp.model.UNAttention
import com.melrimex.chat.melrimex.mvp.model.WxQQModel
import com.melrimex.chat.melrimex.mvp.model.bean.AchorSetting
import com.melrimex.chat.melrimex.mvp.model.bean.AttentionBean
import com.melrimex.chat.melrimex.mvp.model.bean.BackImageBean
import com.melrimex.chat.melrimex.mvp.model.bean.CreateStream
import com.melrimex.chat.melrimex.mvp.model.bean.CreateStreamBean
import com.melrimex.chat.melrimex.mvp.model.bean.FlagBean
import com.melrimex.chat.melrimex.mvp.model.bean.GetPersonInfo
import com.melrimex.chat.melrimex.mvp.model.bean.GetPersonInfoBean
import com.melrimex.chat.melrimex.mvp.model.bean.GetQueryPersonInfo
import com.melrimex.chat.melrimex.mvp.model.bean.GiftCabinetBean
import com.melrimex.chat.melrimex.mvp.model.bean.HomeAndLastVisitBean
import com.melrimex.chat.melrimex.mvp.model.bean.PayQueryWxQQRequstBean
import com.melrimex.chat.melrimex.mvp.model.bean.QueryImageListBean
import com.melrimex.chat.melrimex.mvp.model.bean.QueryVideoListBean
import com.melrimex.chat.melrimex.mvp.model.bean.QueryWxQQBean
import com.melrimex.chat.melrimex.mvp.model.bean.RemoveBlackList
import com.melrimex.chat.melrimex.mvp.model.bean.SaveBlackListMessage
import com.melrimex.chat.melrimex.mvp.model.bean.UnAttentionBean
import com.melrimex.chat.melrimex.mvp.model.bean.UploadBeanT
import com.melrimex.chat.melrimex.mvp.model.bean.Uuid
import com.melrimex.chat.melrimex.mvp.model.bean.VedioUrl

interface AnchorDetailContract {
    /**
     * Five callbacks receive the same QueryWxQQBean type: queryPersonWxOrQQSuccess,
     * getQueryWxOrQQSuccess, payQueryWxOrQQSuccess, getUploadWQ and getQueryWxQqOK. The bean alone
     * therefore does not show which request it answers; only the method that is called does.
     */
    interface View : IBaseView {
        /**
         * Receives a uuid string as well as the profile bean.
         */
        fun setUserInfoData(getPersonInfoBean: GetPersonInfoBean, uuid: String)
        fun setAchorSettings(achorSetting: AchorSetting)
        fun setIsAttention(attentionBean: AttentionBean)
        fun setRemoveBlackListData(flagBean: FlagBean)
        fun setSaveBlackListMessageData(flagBean: FlagBean)
        fun setUnAttention(attentionBean: UnAttentionBean)
        fun setCreateStreamData(createStreamBean: CreateStreamBean)
        fun requestBackImageOk(uploadBean: UploadBeanT)
        fun requsetBackGroudVideoOk(vedioUrl: VedioUrl)
        fun getGiftCabinetSuccess(gift: GiftCabinetBean)
        /**
         * The result is typed Any, so an implementer must cast it before reading any field.
         */
        fun deleteResourceOk(any: Any)
        fun queryPersonWxOrQQSuccess(queryWxQQBean: QueryWxQQBean)
        fun getQuerPersonInfoSuccess(g: QueryUserBean)
        fun getQueryImgeListoSuccess(im:QueryImageListBean)
        fun getQueryVideoListoSuccess(vo:QueryVideoListBean)
        fun getQueryWxOrQQSuccess(queryWxQQBean: QueryWxQQBean)
        fun payQueryWxOrQQSuccess(queryWxQQBean: QueryWxQQBean)
        fun getHomeAndLastVisitSuccess(homeAndLastVisitBean: HomeAndLastVisitBean)
        fun getUploadWQ(wq:QueryWxQQBean)
        fun getQueryWxQqOK(s:QueryWxQQBean)
    }

    /**
     * Parameterizes IPresenter with this contract's View type.
     */
    interface Presenter : IPresenter<View> {
        fun requestUserInfoData(getPersonInfo: GetPersonInfo)
        fun getAchorSettingsData(getPersonInfo: GetPersonInfo)
        fun isAttention(doAttention: DoAttention)
        fun unAttention(unAttention: UNAttention)
        fun requestRemoveBlackListData(removeBlackList: RemoveBlackList)
        fun requestSaveBlackListMessageData(saveBlackListMessage: SaveBlackListMessage)
        fun getCreateStreamData(createStream: CreateStream)
        /**
         * Takes a BackImageBean, while the matching View callback requestBackImageOk receives an
         * UploadBeanT.
         */
        fun requestBackImage(backImageBean: BackImageBean)
        /**
         * VedioUrl is both the request type here and the argument of the View callback
         * requsetBackGroudVideoOk.
         */
        fun requsetBackGroudVideo(vedioUrl: VedioUrl)
        fun getGiftCabinet(uuid: Uuid)
        fun deleteResource(deleteResourceModel: DeleteResourceModel)
        /**
         * getQueryWxOrQQ and getPersonWxOrQQ both take a DoAttention, while the lookups below take
         * GetQueryPersonInfo. Passing the other bean type does not compile.
         */
        fun getQueryWxOrQQ(anchorUuid: DoAttention)
        fun payQueryWxOrQQ(payQueryWxQQRequstBean: PayQueryWxQQRequstBean)
        fun getPersonWxOrQQ(anchorUuid: DoAttention)
        fun getQuerPersonInfo(g: GetQueryPersonInfo)
        fun getHomeAndLastVisit(anchorUuid: GetQueryPersonInfo)
        fun getQueryImgeListo(g:GetQueryPersonInfo)
        fun getQueryVideoListo(g:GetQueryPersonInfo)
        fun uploadWQ(wxQQModel: WxQQModel)
    }
}
