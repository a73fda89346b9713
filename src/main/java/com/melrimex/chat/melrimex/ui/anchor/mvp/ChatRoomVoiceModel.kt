/*
 * Implements the voice chat room Model by forwarding each request bean to the matching call on
 * RetrofitManager.service and composing the result with SchedulerUtil.ioToMain(). The class holds
 * no state of its own, so calls can be made in any order and any number of times. Results are
 * handed back as Observables for the presenter to subscribe to. No error handling is added in this
 * class, so whatever the service Observable emits is what the subscriber sees.
 */
package com.melrimex.chat.melrimex.ui.anchor.mvp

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
import com.melrimex.chat.melrimex.net.exception.RetrofitManager
import com.melrimex.chat.melrimex.rx.SchedulerUtil

import io.reactivex.Observable

/**
 * <P>描述：语音房互动</P>
 */
class ChatRoomVoiceModel : ChatRoomVoiceContract.Model {
    /**
     * Uses the same getQuerPersonInfo service call as getAnchorDetailes, so the two methods behave
     * the same at this level.
     */
    override fun getUserOrAnchorDetailes(targetUuid: GetQueryPersonInfo): Observable<BaseResponse<QueryUserBean>> {
        return RetrofitManager.service.getQuerPersonInfo(targetUuid)
                .compose(SchedulerUtil.ioToMain())
    }

    /**
     * The ChatRoomIDUUiDRefuseOrAgree bean is passed as is; the ChatRoomControl the presenter
     * holds is not part of this request.
     */
    override fun chatAgreeOrResume(chatRoom: ChatRoomIDUUiDRefuseOrAgree): Observable<BaseResponse<ChatRoomseatBean>> {
        return RetrofitManager.service.chatAgreeOrResume(chatRoom)
                .compose(SchedulerUtil.ioToMain())
    }

    override fun charRoomControl(chatRoom: ChatRoomID, status: String): Observable<BaseResponse<ChatRoomseatBean>> {
        return RetrofitManager.service.charRoomControl(chatRoom)
                .compose(SchedulerUtil.ioToMain())
    }

    /**
     * Model and service names differ here: requestSaveBlackListMessageData calls
     * getSaveBlackListMessageData, and the next method calls getRemoveBlackListData; the parameter
     * named flagBean holds the request bean.
     */
    override fun requestSaveBlackListMessageData(flagBean: SaveBlackListMessage): Observable<BaseResponse<FlagBean>> {
        return RetrofitManager.service.getSaveBlackListMessageData(flagBean)
                .compose(SchedulerUtil.ioToMain())
    }

    override fun requestRemoveBlackListData(flagBean: RemoveBlackList): Observable<BaseResponse<FlagBean>> {
        return RetrofitManager.service.getRemoveBlackListData(flagBean)
                .compose(SchedulerUtil.ioToMain())
    }

    /**
     * Returns a ChatRoomseatBean, the same payload type as charRoomControl and chatAgreeOrResume.
     */
    override fun logoutRoom(chatRoom: ChatRoomID): Observable<BaseResponse<ChatRoomseatBean>> {
        return RetrofitManager.service.logoutRoom(chatRoom)
                .compose(SchedulerUtil.ioToMain())
    }

    /**
     * isAttention calls doAttention on the service with the DoAttention bean; the Model and
     * service names differ.
     */
    override fun isAttention(doAttention: DoAttention): Observable<BaseResponse<AttentionBean>> {
        return RetrofitManager.service.doAttention(doAttention)
                .compose(SchedulerUtil.ioToMain())
    }

    override fun unAttention(unAttention: UNAttention): Observable<BaseResponse<UnAttentionBean>> {
        return RetrofitManager.service.unAttention(unAttention)
                .compose(SchedulerUtil.ioToMain())
    }

    override fun getAnchorDetailes(targetUuid: GetQueryPersonInfo): Observable<BaseResponse<QueryUserBean>> {
        return RetrofitManager.service.getQuerPersonInfo(targetUuid)
                .compose(SchedulerUtil.ioToMain())
    }

    override fun enterInfoChatRoom(targetUuid: ChatRoomID): Observable<BaseResponse<EnterChatRoomBean>> {
        return RetrofitManager.service.enterInfoChatRoom(targetUuid)
                .compose(SchedulerUtil.ioToMain())
    }

    /**
     * The Empty bean is passed straight through as the request argument.
     */
    override fun getAllGiftList(empty: Empty): Observable<BaseResponse<GetAllGiftListBean>> {
        return RetrofitManager.service.getAllGiftList(empty)
                .compose(SchedulerUtil.ioToMain())
    }

    override fun getSendGift(sendGift: SendGift): Observable<BaseResponse<FlagBean>> {
        return RetrofitManager.service.getSendGift(sendGift)
                .compose(SchedulerUtil.ioToMain())
    }

    /**
     * The GetPersonInfo argument is named sendGift here and is forwarded unchanged to
     * queryOnlineState.
     */
    override fun queryOnlineState(sendGift: GetPersonInfo): Observable<BaseResponse<OnLineDto>> {
        return RetrofitManager.service.queryOnlineState(sendGift)
                .compose(SchedulerUtil.ioToMain())
    }
}
