/*
 * Gives the chat room video contract its Model role by turning each request bean into a network
 * call. Each method passes its bean unchanged to the matching call on RetrofitManager.service. It
 * then returns that Observable after composing it with SchedulerUtil.ioToMain(). No state is kept
 * between calls, so they can be made in any order, and the caller decides when to subscribe and
 * how to read each BaseResponse.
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
 * Every override is a one-line delegation, so changing an endpoint means changing the service call
 * rather than this class.
 */
class ChatRoomVideoModel : ChatRoomVideoContract.Model{
    /**
     * Calls the same getQuerPersonInfo service method as getAnchorDetailes, so both return the
     * same QueryUserBean for a given GetQueryPersonInfo.
     */
    override fun getUserOrAnchorDetailes(targetUuid: GetQueryPersonInfo): Observable<BaseResponse<QueryUserBean>> {
        return RetrofitManager.service.getQuerPersonInfo(targetUuid).compose(SchedulerUtil.ioToMain())
    }

    /**
     * One service call covers both outcomes; which one applies comes from the
     * ChatRoomIDUUiDRefuseOrAgree bean, not from this method.
     */
    override fun chatAgreeOrResume(chatRoom: ChatRoomIDUUiDRefuseOrAgree): Observable<BaseResponse<ChatRoomseatBean>> {
        return RetrofitManager.service.chatAgreeOrResume(chatRoom).compose(SchedulerUtil.ioToMain())
    }

    override fun charRoomControl(chatRoom: ChatRoomID,status:String): Observable<BaseResponse<ChatRoomseatBean>> {
        return RetrofitManager.service.charRoomControl(chatRoom).compose(SchedulerUtil.ioToMain())
    }

    /**
     * Adding and removing a blacklist entry go through separate service calls, but both report
     * back through a FlagBean.
     */
    override fun requestSaveBlackListMessageData(flagBean: SaveBlackListMessage): Observable<BaseResponse<FlagBean>> {
        return RetrofitManager.service.getSaveBlackListMessageData(flagBean).compose(SchedulerUtil.ioToMain())
    }

    override fun requestRemoveBlackListData(flagBean: RemoveBlackList): Observable<BaseResponse<FlagBean>> {
        return RetrofitManager.service.getRemoveBlackListData(flagBean).compose(SchedulerUtil.ioToMain())
    }

    /**
     * Leaving a room returns the same ChatRoomseatBean shape as the seat calls above, keyed by the
     * same ChatRoomID type.
     */
    override fun logoutRoom(chatRoom: ChatRoomID): Observable<BaseResponse<ChatRoomseatBean>> {
        return RetrofitManager.service.logoutRoom(chatRoom).compose(SchedulerUtil.ioToMain())
    }

    /**
     * Forwards to service.doAttention; its counterpart unAttention below uses its own bean,
     * UnAttentionBean.
     */
    override fun isAttention(doAttention: DoAttention): Observable<BaseResponse<AttentionBean>> {
        return RetrofitManager.service.doAttention(doAttention).compose(SchedulerUtil.ioToMain())
    }

    override fun unAttention(unAttention: UNAttention): Observable<BaseResponse<UnAttentionBean>> {
        return RetrofitManager.service.unAttention(unAttention).compose(SchedulerUtil.ioToMain())
    }

    override fun getAnchorDetailes(targetUuid: GetQueryPersonInfo): Observable<BaseResponse<QueryUserBean>> {
        return RetrofitManager.service.getQuerPersonInfo(targetUuid).compose(SchedulerUtil.ioToMain())
    }

    /**
     * Entering returns an EnterChatRoomBean, while logoutRoom answers with a ChatRoomseatBean for
     * the same ChatRoomID type.
     */
    override fun enterInfoChatRoom(targetUuid: ChatRoomID): Observable<BaseResponse<EnterChatRoomBean>> {
        return RetrofitManager.service.enterInfoChatRoom(targetUuid).compose(SchedulerUtil.ioToMain())
    }

    /**
     * Takes an Empty bean, which keeps this call in the same one-argument shape as every other
     * method here.
     */
    override fun getAllGiftList(empty: Empty): Observable<BaseResponse<GetAllGiftListBean>> {
        return RetrofitManager.service.getAllGiftList(empty).compose(SchedulerUtil.ioToMain())
    }

    override fun getSendGift(sendGift: SendGift): Observable<BaseResponse<FlagBean>> {
        return RetrofitManager.service.getSendGift(sendGift).compose(SchedulerUtil.ioToMain())
    }

    /**
     * Sends a GetPersonInfo bean to service.queryOnlineState and yields the user's OnLineDto.
     */
    override fun queryOnlineState(sendGift: GetPersonInfo): Observable<BaseResponse<OnLineDto>> {
        return RetrofitManager.service.queryOnlineState(sendGift).compose(SchedulerUtil.ioToMain())
    }
}
