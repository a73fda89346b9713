/*
 * Declares the contract for the video chat-room screen, covering room entry, exit and seat
 * control, gifts, follow and unfollow, user lookups, online state and blacklist changes. Every
 * model method returns an Observable of BaseResponse, and every presenter method returns Unit.
 * Each has a view success callback that receives the unwrapped result. Several presenter methods
 * take an extra argument that the model call lacks but the view callback expects, so it is carried
 * from request to response.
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

interface ChatRoomVideoContract {
    interface Model : IBaseModel {
        fun logoutRoom(chatRoom: ChatRoomID): Observable<BaseResponse<ChatRoomseatBean>>
        /**
         * Here the status string is sent with the model request, and it is also handed back to
         * charRoomControlSuccess on the view side.
         */
        fun charRoomControl(chatRoom: ChatRoomID, status: String): Observable<BaseResponse<ChatRoomseatBean>>
        fun enterInfoChatRoom(targetUuid: ChatRoomID): Observable<BaseResponse<EnterChatRoomBean>>
        fun chatAgreeOrResume(chatRoom: ChatRoomIDUUiDRefuseOrAgree): Observable<BaseResponse<ChatRoomseatBean>>
        fun getAllGiftList(empty: Empty): Observable<BaseResponse<GetAllGiftListBean>>
        fun getSendGift(sendGift: SendGift): Observable<BaseResponse<FlagBean>>
        fun isAttention(doAttention: DoAttention): Observable<BaseResponse<AttentionBean>>
        fun unAttention(unAttention: UNAttention): Observable<BaseResponse<UnAttentionBean>>
        fun getAnchorDetailes(targetUuid: GetQueryPersonInfo): Observable<BaseResponse<QueryUserBean>>
        fun getUserOrAnchorDetailes(targetUuid: GetQueryPersonInfo): Observable<BaseResponse<QueryUserBean>>
        /**
         * The parameter is named sendGift but takes a GetPersonInfo, unlike the two detail queries
         * above, which take GetQueryPersonInfo.
         */
        fun queryOnlineState(sendGift: GetPersonInfo): Observable<BaseResponse<OnLineDto>>
        /**
         * Both blacklist calls answer with FlagBean, and each is reported through its own view
         * callback.
         */
        fun requestSaveBlackListMessageData(flagBean: SaveBlackListMessage): Observable<BaseResponse<FlagBean>>
        fun requestRemoveBlackListData(flagBean: RemoveBlackList): Observable<BaseResponse<FlagBean>>

    }

    interface View : IBaseView {
        /**
         * Gets back the status given to charRoomControl alongside the seat result.
         */
        fun charRoomControlSuccess(chatRoom: ChatRoomseatBean, status: String)
        fun logoutRoomSuccess(chatRoom: ChatRoomseatBean)
        fun enterInfoChatRoomSuccess(chatRoom: EnterChatRoomBean)
        /**
         * The ChatRoomControl comes only from the presenter call, because chatAgreeOrResume on the
         * model takes just the request.
         */
        fun chatAgreeOrResumeSuccess(chatRoom: ChatRoomseatBean, chatRoomControl: ChatRoomControl)
        fun setAllGiftListDataSucess(allGiftListBean: GetAllGiftListBean)
        /**
         * nickname is the extra argument of the presenter's getSendGift, while userUuidReceive is
         * not a parameter of that presenter method.
         */
        fun setSendGiftDataSucess(flagBean: FlagBean, nickname: String, userUuidReceive: String)
        /**
         * isOwner is never sent to the model; it passes from isAttention and unAttention on the
         * presenter straight to these callbacks.
         */
        fun setIsAttentionSuccess(doAttention: AttentionBean, isOwner: Boolean)
        fun setUnAttentionSuccess(unAttention: UnAttentionBean, isOwner: Boolean)
        /**
         * The two detail queries share request and result types, so separate callbacks are what
         * tell their responses apart.
         */
        fun getAnchorDetailesSuccess(targetUuid: QueryUserBean)
        fun getUserOrAnchorDetailesSuccess(targetUuid: QueryUserBean)
        fun queryOnlineStateSuccess(sendGift: OnLineDto)
        fun requestSaveBlackListMessageDataSuccess(flagBean: FlagBean)
        fun requestRemoveBlackListDataSuccess(flagBean: FlagBean)
    }

    interface Presenter : IBasePresenter {
        fun logoutRoom(chatRoom: ChatRoomID)
        fun charRoomControl(chatRoom: ChatRoomID, status: String)
        fun enterInfoChatRoom(chatRoom: ChatRoomID)
        fun chatAgreeOrResume(chatRoom: ChatRoomIDUUiDRefuseOrAgree, chatRoomControl: ChatRoomControl)
        fun getAllGiftList(empty: Empty)
        fun getSendGift(sendGift: SendGift, nickname: String)
        fun isAttention(doAttention: DoAttention, isOwner: Boolean)
        fun unAttention(unAttention: UNAttention, isOwner: Boolean)
        fun getAnchorDetailes(targetUuid: GetQueryPersonInfo)
        fun getUserOrAnchorDetailes(targetUuid: GetQueryPersonInfo)
        fun queryOnlineState(targetUuid: GetPersonInfo)
        fun requestSaveBlackListMessageData(saveBlackListMessage: SaveBlackListMessage)
        fun requestRemoveBlackListData(removeBlackList: RemoveBlackList)

    }
}
