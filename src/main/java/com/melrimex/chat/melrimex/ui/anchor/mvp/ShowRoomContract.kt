/*
 * Defines the three roles behind the show room screen. The View calls a Presenter method with a
 * request object. The Model's method of the same name returns an Observable of BaseResponse
 * wrapping a typed payload. The result goes back through a View callback. Some Presenter methods
 * take values the Model never sees, such as isOwner and nickname, so the Presenter has to keep
 * them across the asynchronous call and pass them to the View callback.
 */
package com.melrimex.chat.melrimex.ui.anchor.mvp

import com.melrimex.chat.melrimex.base.baseMvp.IBaseModel
import com.melrimex.chat.melrimex.base.baseMvp.IBasePresenter
import com.melrimex.chat.melrimex.base.baseMvp.IBaseView
import com.melrimex.chat.melrimex.mvp.model.ChatRoomControl
import com.melrimex.chat.melrimex.mvp.model.DoAttention
import com.melrimex.chat.melrimex.mvp.model.QueryUserBean
import com.melrimex.chat.melrimex.mvp.model.UNAttention
import com.melrimex.chat.melrimex.mvp.model.bean.AttentionBean
import com.melrimex.chat.melrimex.mvp.model.bean.ChatRoomseatBean
import com.melrimex.chat.melrimex.mvp.model.bean.Empty
import com.melrimex.chat.melrimex.mvp.model.bean.FlagBean
import com.melrimex.chat.melrimex.mvp.model.bean.GetAllGiftListBean
import com.melrimex.chat.melrimex.mvp.model.bean.GetPersonInfo
import com.melrimex.chat.melrimex.mvp.model.bean.GetQueryPersonInfo
import com.melrimex.chat.melrimex.mvp.model.bean.OnLineDto
import com.melrimex.chat.melrimex.mvp.model.bean.RemoveBlackList
import com.melrimex.chat.melrimex.mvp.model.bean.SaveBlackListMessage
import com.melrimex.chat.melrimex.mvp.model.bean.SendGift
import com.melrimex.chat.melrimex.mvp.model.bean.ShowRoomEnterBean
import com.melrimex.chat.melrimex.mvp.model.bean.ShowRoomID
import com.melrimex.chat.melrimex.mvp.model.bean.UnAttentionBean
import com.melrimex.chat.melrimex.net.BaseResponse
import io.reactivex.Observable

interface ShowRoomContract {

    /**
     * Most callbacks take the same bean type that the matching Model method wraps in BaseResponse,
     * so the Presenter can hand over the payload directly.
     */
    interface View : IBaseView {

        fun enterInfoChatRoomSuccess(chatRoom: ShowRoomEnterBean)//进入房间信息

        fun enterInfoChatRoomfinish()

        /**
         * No Model method in this contract returns ChatRoomseatBean, so the data for this callback
         * and for chatAgreeOrResumeSuccess does not come from the requests declared here.
         */
        fun charRoomControlSuccess(chatRoom: ChatRoomseatBean,status:String)

        /**
         * Takes no argument because both logout Model methods return BaseResponse<Any>, which
         * carries no typed payload.
         */
        fun logoutRoomSuccess()

        /**
         * isOwner is the flag given to Presenter.unAttention, returned unchanged;
         * Model.unAttention never receives it.
         */
        fun setUnAttentionSuccess(unAttention: UnAttentionBean, isOwner:Boolean)//取消关注成功

        /**
         * isOwner here comes from Presenter.isAttention in the same way, since Model.isAttention
         * takes only the DoAttention request.
         */
        fun setIsAttentionSuccess(doAttention: AttentionBean, isOwner:Boolean)//关注成功

        /**
         * Carries the same QueryUserBean type as getUserOrAnchorDetailesSuccess, so the two
         * separate callbacks are the only way the View can tell which of the two Presenter
         * requests answered.
         */
        fun getAnchorDetailesSuccess(targetUuid: QueryUserBean)//获取主播信息

        fun getUserOrAnchorDetailesSuccess(targetUuid: QueryUserBean)//获取用户信息或主播信息

        fun setAllGiftListDataSucess(allGiftListBean: GetAllGiftListBean)

        /**
         * nickname comes from Presenter.getSendGift, not from the FlagBean reply, and getSendGift
         * has no separate userUuid parameter.
         */
        fun setSendGiftDataSucess(flagBean: FlagBean, nickname:String, userUuid:String)//发送礼物成功
        fun queryOnlineStateSuccess(sendGift: OnLineDto)//查询在线状态成功
        fun chatAgreeOrResumeSuccess(chatRoom: ChatRoomseatBean, chatRoomControl: ChatRoomControl)

        fun requestSaveBlackListMessageDataSuccess(flagBean: FlagBean)//保存到黑名单成功

        fun requestRemoveBlackListDataSuccess(flagBean: FlagBean)//移除黑名单成功

    }

    /**
     * Every method returns nothing, so results must come back through View callbacks. Each method
     * has a Model method of the same name that takes the same request type.
     */
    interface Presenter : IBasePresenter {

        fun isAttention(doAttention: DoAttention, isOwner: Boolean)

        //进入房间信息
        fun enterInfoChatRoom(chatRoom: ShowRoomID)


        fun getAnchorDetailes(targetUuid: GetQueryPersonInfo)

        fun getUserOrAnchorDetailes(targetUuid: GetQueryPersonInfo)

        fun getAllGiftList(empty: Empty)

        fun getSendGift(sendGift: SendGift, nickname:String)

        fun queryOnlineState(targetUuid: GetPersonInfo)

        fun unAttention(unAttention: UNAttention, isOwner:Boolean)

        fun requestSaveBlackListMessageData(saveBlackListMessage: SaveBlackListMessage)
        fun requestRemoveBlackListData(removeBlackList: RemoveBlackList)
        /**
         * Anchor and user logout take the same ShowRoomID but map to two separate Model calls.
         */
        fun anchorlogoutRoom(chatRoom: ShowRoomID)
        fun userlogoutRoom(chatRoom: ShowRoomID)


    }

    /**
     * Each method returns an Observable of BaseResponse wrapping the payload the matching View
     * callback expects, except the two logout calls, whose payload is Any.
     */
    interface Model : IBaseModel {

        fun isAttention(doAttention: DoAttention): Observable<BaseResponse<AttentionBean>>

        fun getAnchorDetailes(targetUuid: GetQueryPersonInfo): Observable<BaseResponse<QueryUserBean>>

        fun getUserOrAnchorDetailes(targetUuid: GetQueryPersonInfo): Observable<BaseResponse<QueryUserBean>>


        fun enterInfoChatRoom(targetUuid: ShowRoomID): Observable<BaseResponse<ShowRoomEnterBean>>

        fun getSendGift(sendGift: SendGift): Observable<BaseResponse<FlagBean>>

        fun queryOnlineState(sendGift: GetPersonInfo): Observable<BaseResponse<OnLineDto>>

        fun getAllGiftList(empty: Empty): Observable<BaseResponse<GetAllGiftListBean>>

        fun unAttention(unAttention: UNAttention): Observable<BaseResponse<UnAttentionBean>>

        fun requestSaveBlackListMessageData(flagBean: SaveBlackListMessage): Observable<BaseResponse<FlagBean>>
        fun requestRemoveBlackListData(flagBean: RemoveBlackList): Observable<BaseResponse<FlagBean>>
        fun anchorlogoutRoom(chatRoom: ShowRoomID): Observable<BaseResponse<Any>>
        fun userlogoutRoom(chatRoom: ShowRoomID): Observable<BaseResponse<Any>>
    }
}
