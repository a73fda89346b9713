/*
 * Implements the show room Model by passing each request object to one method on
 * RetrofitManager.service and returning that Observable after composing it with
 * SchedulerUtil.ioToMain(). No method keeps state, inspects the request or reads the response.
 * Unwrapping BaseResponse and handling errors are left to whoever subscribes. Two methods share
 * one service endpoint.
 */
package com.melrimex.chat.melrimex.ui.anchor.mvp

import com.melrimex.chat.melrimex.mvp.model.DoAttention
import com.melrimex.chat.melrimex.mvp.model.QueryUserBean
import com.melrimex.chat.melrimex.mvp.model.UNAttention
import com.melrimex.chat.melrimex.mvp.model.bean.AttentionBean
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
import com.melrimex.chat.melrimex.net.exception.RetrofitManager
import com.melrimex.chat.melrimex.rx.SchedulerUtil
import io.reactivex.Observable

/**
 * Has no fields, so one instance can serve any number of calls, and every method follows the same
 * two steps: get the service Observable, then compose it.
 */
class ShowRoomModel : ShowRoomContract.Model {
    /**
     * Calls getQuerPersonInfo, the same service method getAnchorDetailes uses, so both send the
     * same request; they differ only in which one the caller picks.
     */
    override fun getUserOrAnchorDetailes(targetUuid: GetQueryPersonInfo): Observable<BaseResponse<QueryUserBean>> {
        val observable = RetrofitManager.service.getQuerPersonInfo(targetUuid)
        // Composing here means every caller gets the Observable already passed through ioToMain().
        return observable.compose(SchedulerUtil.ioToMain())
    }

    /**
     * Sends the SaveBlackListMessage to getSaveBlackListMessageData and returns its FlagBean
     * reply.
     */
    override fun requestSaveBlackListMessageData(flagBean: SaveBlackListMessage): Observable<BaseResponse<FlagBean>> {
        val observable = RetrofitManager.service.getSaveBlackListMessageData(flagBean)
        return observable.compose(SchedulerUtil.ioToMain())
    }

    /**
     * Follows the same pattern as saving, but uses getRemoveBlackListData with a RemoveBlackList
     * request.
     */
    override fun requestRemoveBlackListData(flagBean: RemoveBlackList): Observable<BaseResponse<FlagBean>> {
        val observable = RetrofitManager.service.getRemoveBlackListData(flagBean)
        return observable.compose(SchedulerUtil.ioToMain())

    }

    /**
     * Anchor and user logout use different service methods, anchorlogoutRoomShow and
     * userlogoutRoomShow, with the same ShowRoomID. The reply payload is typed Any, so nothing in
     * it is read.
     */
    override fun anchorlogoutRoom(chatRoom: ShowRoomID): Observable<BaseResponse<Any>> {
        val observable = RetrofitManager.service.anchorlogoutRoomShow(chatRoom)
        return observable.compose(SchedulerUtil.ioToMain())
    }

    override fun userlogoutRoom(chatRoom: ShowRoomID): Observable<BaseResponse<Any>> {
        val observable = RetrofitManager.service.userlogoutRoomShow(chatRoom)
        return observable.compose(SchedulerUtil.ioToMain())
    }

    /**
     * Calls service.doAttention with the DoAttention request and returns its AttentionBean reply.
     */
    override fun isAttention(doAttention: DoAttention): Observable<BaseResponse<AttentionBean>> {
        val observable = RetrofitManager.service.doAttention(doAttention)
        return observable.compose(SchedulerUtil.ioToMain())
    }

    /**
     * Counterpart to isAttention: passes the UNAttention request to service.unAttention.
     */
    override fun unAttention(unAttention: UNAttention): Observable<BaseResponse<UnAttentionBean>> {
        val observable = RetrofitManager.service.unAttention(unAttention)
        return observable.compose(SchedulerUtil.ioToMain())
    }

    /**
     * Uses getQuerPersonInfo, as getUserOrAnchorDetailes does.
     */
    override fun getAnchorDetailes(targetUuid: GetQueryPersonInfo): Observable<BaseResponse<QueryUserBean>> {
        val observable = RetrofitManager.service.getQuerPersonInfo(targetUuid)
        return observable.compose(SchedulerUtil.ioToMain())
    }


    /**
     * Sends the ShowRoomID to enterInfoShowRoom; the ShowRoomEnterBean reply is the type
     * View.enterInfoChatRoomSuccess takes.
     */
    override fun enterInfoChatRoom(targetUuid: ShowRoomID): Observable<BaseResponse<ShowRoomEnterBean>> {
        val observable = RetrofitManager.service.enterInfoShowRoom(targetUuid)
        return observable.compose(SchedulerUtil.ioToMain())
    }

    /**
     * The Empty argument is passed to getAllGiftList as given; nothing is added to it here.
     */
    override fun getAllGiftList(empty: Empty): Observable<BaseResponse<GetAllGiftListBean>> {
        val observable = RetrofitManager.service.getAllGiftList(empty)
        return observable.compose(SchedulerUtil.ioToMain())
    }

    /**
     * Only the SendGift object reaches the service; the nickname the Presenter receives alongside
     * it is not part of this call.
     */
    override fun getSendGift(sendGift: SendGift): Observable<BaseResponse<FlagBean>> {
        val observable = RetrofitManager.service.getSendGift(sendGift)
        return observable.compose(SchedulerUtil.ioToMain())
    }

    /**
     * The GetPersonInfo argument, named sendGift here, goes to queryOnlineState, and the OnLineDto
     * reply is returned.
     */
    override fun queryOnlineState(sendGift: GetPersonInfo): Observable<BaseResponse<OnLineDto>> {
        val observable = RetrofitManager.service.queryOnlineState(sendGift)
        return observable.compose(SchedulerUtil.ioToMain())
    }


}
