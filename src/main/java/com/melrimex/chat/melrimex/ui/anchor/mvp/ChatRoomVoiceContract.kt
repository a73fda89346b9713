/*
 * Defines the three roles of the voice chat room screen in the base MVP scheme. A Presenter
 * receives an action, calls the matching Model method, which returns an RxJava Observable of a
 * BaseResponse, and reports the payload to the View through a success callback. Most names line up
 * across the three interfaces, so adding an action means adding a member to each one. Some
 * Presenter methods take extra arguments that the Model request does not need and that reappear in
 * the matching View callback.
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
import com.melrimex.chat.melrimex.mvp.model.bean.ChatRoomID
import com.melrimex.chat.melrimex.mvp.model.bean.ChatRoomIDUUiDRefuseOrAgree
import com.melrimex.chat.melrimex.mvp.model.bean.ChatRoomseatBean
import com.melrimex.chat.melrimex.mvp.model.bean.Empty
import com.melrimex.chat.melrimex.mvp.model.bean.EnterChatRoomBean
import com.melrimex.chat.melrimex.mvp.model.bean.FlagBean
import com.melrimex.chat.melrimex.mvp.model.bean.GetAllGiftListBean
import com.melrimex.chat.melrimex.mvp.model.bean.GetPersonInfo
import com.melrimex.chat.melrimex.mvp.model.bean.GetQueryPersonInfo
import com.melrimex.chat.melrimex.mvp.model.bean.OnLineDto
import com.melrimex.chat.melrimex.mvp.model.bean.RemoveBlackList
import com.melrimex.chat.melrimex.mvp.model.bean.SaveBlackListMessage
import com.melrimex.chat.melrimex.mvp.model.bean.SendGift
import com.melrimex.chat.melrimex.mvp.model.bean.UnAttentionBean
import com.melrimex.chat.melrimex.net.BaseResponse

import io.reactivex.Observable

/**
 * <P>描述：语音房互动</P>
 */
interface ChatRoomVoiceContract {
    /**
     * Only success callbacks are declared in this interface; failure handling is not declared
     * here.
     */
    interface View : IBaseView {

        fun setAllGiftListDataSucess(allGiftListBean: GetAllGiftListBean)

        /**
         * Receives nickname and userUuidReceive alongside the result, while Presenter.getSendGift
         * takes only the nickname, so the presenter has to obtain userUuidReceive from the
         * SendGift or elsewhere.
         */
        fun setSendGiftDataSucess(flagBean: FlagBean,  nickname:String, userUuidReceive:String)

        fun enterInfoChatRoomSuccess(chatRoom: EnterChatRoomBean)

        /**
         * This callback and getAnchorDetailesSuccess carry the same QueryUserBean type; keeping
         * them separate lets the view tell which of the two requests answered.
         */
        fun getUserOrAnchorDetailesSuccess(targetUuid: QueryUserBean)

        fun getAnchorDetailesSuccess(targetUuid: QueryUserBean)

        fun logoutRoomSuccess(chatRoom: ChatRoomseatBean)

        fun requestSaveBlackListMessageDataSuccess(flagBean: FlagBean)

        fun requestRemoveBlackListDataSuccess(flagBean: FlagBean)

        /**
         * isOwner is not part of the Model result; it comes from the caller of
         * Presenter.isAttention or Presenter.unAttention.
         */
        fun setIsAttentionSuccess(doAttention: AttentionBean, isOwner: Boolean)

        fun setUnAttentionSuccess(unAttention: UnAttentionBean, isOwner: Boolean)

        /**
         * status comes from the Presenter.charRoomControl call, so one callback can serve several
         * control actions told apart by that string.
         */
        fun charRoomControlSuccess(chatRoom: ChatRoomseatBean, status: String)

        /**
         * The ChatRoomControl given to Presenter.chatAgreeOrResume comes back here next to the
         * seat result, since the Model request takes only the ChatRoomIDUUiDRefuseOrAgree bean.
         */
        fun chatAgreeOrResumeSuccess(chatRoom: ChatRoomseatBean,chatRoomControl: ChatRoomControl)

        fun queryOnlineStateSuccess(sendGift:OnLineDto)
    }

    /**
     * Each method returns an Observable of BaseResponse wrapping the payload; the presenter
     * subscribes and unwraps the BaseResponse before passing the payload to the View.
     */
    interface Model : IBaseModel {
        fun getAllGiftList(empty: Empty): Observable<BaseResponse<GetAllGiftListBean>>
        fun getSendGift(sendGift: SendGift): Observable<BaseResponse<FlagBean>>

        fun enterInfoChatRoom(targetUuid: ChatRoomID): Observable<BaseResponse<EnterChatRoomBean>>

        fun getUserOrAnchorDetailes(targetUuid: GetQueryPersonInfo): Observable<BaseResponse<QueryUserBean>>

        fun getAnchorDetailes(targetUuid: GetQueryPersonInfo): Observable<BaseResponse<QueryUserBean>>

        fun isAttention(doAttention: DoAttention): Observable<BaseResponse<AttentionBean>>
        fun unAttention(unAttention: UNAttention): Observable<BaseResponse<UnAttentionBean>>

        fun logoutRoom(chatRoom: ChatRoomID): Observable<BaseResponse<ChatRoomseatBean>>

        fun requestSaveBlackListMessageData(flagBean: SaveBlackListMessage): Observable<BaseResponse<FlagBean>>
        fun requestRemoveBlackListData(flagBean: RemoveBlackList): Observable<BaseResponse<FlagBean>>

        fun charRoomControl(chatRoom: ChatRoomID, status: String): Observable<BaseResponse<ChatRoomseatBean>>

        fun chatAgreeOrResume(chatRoom: ChatRoomIDUUiDRefuseOrAgree): Observable<BaseResponse<ChatRoomseatBean>>

        fun queryOnlineState(sendGift: GetPersonInfo): Observable<BaseResponse<OnLineDto>>
    }

    /**
     * Entry points the view calls; each pairs with the same-named Model method and a matching View
     * success callback, for example getAllGiftList with setAllGiftListDataSucess.
     */
    interface Presenter : IBasePresenter {
        fun getAllGiftList(empty: Empty)

        /**
         * nickname is not an argument of the Model's getSendGift; it is carried only for
         * setSendGiftDataSucess.
         */
        fun getSendGift(sendGift: SendGift,  nickname:String)

        fun enterInfoChatRoom(chatRoom: ChatRoomID)

        fun getUserOrAnchorDetailes(targetUuid: GetQueryPersonInfo)

        fun getAnchorDetailes(targetUuid: GetQueryPersonInfo)

        fun isAttention(doAttention: DoAttention, isOwner: Boolean)
        fun unAttention(unAttention: UNAttention, isOwner: Boolean)

        fun logoutRoom(chatRoom: ChatRoomID)

        fun requestSaveBlackListMessageData(saveBlackListMessage: SaveBlackListMessage)
        fun requestRemoveBlackListData(removeBlackList: RemoveBlackList)

        fun charRoomControl(chatRoom: ChatRoomID, status: String)

        fun chatAgreeOrResume(chatRoom: ChatRoomIDUUiDRefuseOrAgree, chatRoomControl: ChatRoomControl)

        /**
         * The parameter is named targetUuid here and sendGift in the Model; both hold the
         * GetPersonInfo request.
         */
        fun queryOnlineState(targetUuid: GetPersonInfo)
    }
}
