/*
 * Drives the show room screen: each presenter method hands its request bean to the ShowRoomModel,
 * subscribes to the Observable it returns, and reports back through the view. A response with
 * status "0" sends its result to the matching success callback, and any other status sends the
 * server message to showFailMessge. A thrown error also goes to showFailMessge. Calls are
 * independent and share only model and mView. When model is null, a call does nothing and the view
 * hears nothing.
 */
package com.melrimex.chat.melrimex.ui.anchor.mvp

import android.annotation.SuppressLint

import com.melrimex.chat.melrimex.base.baseMvp.BasePresenter
import com.melrimex.chat.melrimex.mvp.model.DoAttention
import com.melrimex.chat.melrimex.mvp.model.UNAttention
import com.melrimex.chat.melrimex.mvp.model.bean.Empty
import com.melrimex.chat.melrimex.mvp.model.bean.GetPersonInfo
import com.melrimex.chat.melrimex.mvp.model.bean.GetQueryPersonInfo
import com.melrimex.chat.melrimex.mvp.model.bean.RemoveBlackList
import com.melrimex.chat.melrimex.mvp.model.bean.SaveBlackListMessage
import com.melrimex.chat.melrimex.mvp.model.bean.SendGift
import com.melrimex.chat.melrimex.mvp.model.bean.ShowRoomID

class ShowRoomPresenter(view: ShowRoomContract.View) : BasePresenter<ShowRoomModel, ShowRoomContract.View>(),
    ShowRoomContract.Presenter {

    /**
     * Every callback in this class reaches the screen through this reference, which is set once
     * from the constructor argument.
     */
    private var mView = view

    /**
     * CheckResult is suppressed because the Disposable that subscribe returns is dropped here, as
     * in every method below.
     */
    @SuppressLint("CheckResult")
    override fun getUserOrAnchorDetailes(targetUuid: GetQueryPersonInfo) {
        model?.getUserOrAnchorDetailes(targetUuid)?.subscribe({
                if (it.status == "0") {
                    mView.getUserOrAnchorDetailesSuccess(it.result)
                } else {
                    mView.showFailMessge(it.message)
                }
            },{e ->
                mView.showFailMessge(e.message.toString())
            }
        )

    }
    @SuppressLint("CheckResult", "CheckResult")
    override fun requestSaveBlackListMessageData(saveBlackListMessage: SaveBlackListMessage) {
        model?.requestSaveBlackListMessageData(saveBlackListMessage)?.subscribe({
                if (it.status == "0") {
                    mView.requestSaveBlackListMessageDataSuccess(it.result)
                }else{
                    mView.showFailMessge(it.message)
                }
            }) {
                mView.showFailMessge(it.message.toString())

            }
    }

    @SuppressLint("CheckResult", "CheckResult")
    override fun requestRemoveBlackListData(removeBlackList: RemoveBlackList) {

        model?.requestRemoveBlackListData(removeBlackList)?.subscribe({
                if (it.status == "0") {
                    mView.requestRemoveBlackListDataSuccess(it.result)
                }else{
                    mView.showFailMessge(it.message)
                }

            }) {
                mView.showFailMessge(it.message.toString())

            }

    }
    @SuppressLint("CheckResult")
    override fun queryOnlineState(targetUuid: GetPersonInfo) {
        model?.queryOnlineState(targetUuid)?.subscribe(
            {
                if (it.status == "0") {
                    mView.queryOnlineStateSuccess(it.result)
                }else {
                    mView.showFailMessge(it.message)
                }
            }
        ) { mView.showFailMessge(it.message.toString()) }

    }

    @SuppressLint("CheckResult")
    override fun anchorlogoutRoom(chatRoom: ShowRoomID) {
        // The anchor and the user leave through different model calls, but both end in
        // logoutRoomSuccess, so the view cannot tell which one finished.
        model?.anchorlogoutRoom(chatRoom)?.subscribe({
            if (it.status == "0") {
                mView.logoutRoomSuccess()
            } else {
                mView.showFailMessge(it.message)
            }
        }) { e ->
            mView.showFailMessge(e.message.toString())
        }

    }

    @SuppressLint("CheckResult")
    override fun userlogoutRoom(chatRoom: ShowRoomID) {
        model?.userlogoutRoom(chatRoom)?.subscribe({
            if (it.status == "0") {
                mView.logoutRoomSuccess()
            } else {
                mView.showFailMessge(it.message)
            }
        }) { e ->
            mView.showFailMessge(e.message.toString())
        }

    }

    @SuppressLint("CheckResult")
    override fun isAttention(doAttention: DoAttention, isOwner: Boolean) {
        // isOwner is not sent to the model; it is handed back unchanged with the result, so the
        // view can tell which caller's request this answers.
        model?.isAttention(doAttention)?.subscribe({
            if (it.status == "0") {
                mView.setIsAttentionSuccess(it.result, isOwner)
            } else {
                mView.showFailMessge(it.message)
            }
        }) { e ->
            mView.showFailMessge(e.message.toString())
        }

    }

    @SuppressLint("CheckResult")
    override fun unAttention(attention: UNAttention,isOwner: Boolean) {
        model?.unAttention(attention)?.subscribe({
            if (it.status == "0") {
                mView.setUnAttentionSuccess(it.result,isOwner)
            } else {
                mView.showFailMessge(it.message)
            }
        }) { e ->
            mView.showFailMessge(e.message.toString())
        }

    }

    @SuppressLint("CheckResult")
    override fun getAnchorDetailes(targetUuid: GetQueryPersonInfo) {
        // This takes the same GetQueryPersonInfo bean as getUserOrAnchorDetailes, but calls a
        // different model method and reports through a different success callback.
        model?.getAnchorDetailes(targetUuid)
            ?.subscribe( {
                if (it.status == "0") {
                    mView.getAnchorDetailesSuccess(it.result)
                } else {
                    mView.showFailMessge(it.message)
                }
            }) { e ->
                mView.showFailMessge(e.message.toString())
            }
    }

    @SuppressLint("CheckResult")
    override fun enterInfoChatRoom(chatRoom: ShowRoomID) {
        model?.enterInfoChatRoom(chatRoom)?.subscribe({
            // "0" and "991" have their own callbacks. Any other status goes to showFailMessge.
            when {
                it.status == "0" -> {
                    mView.enterInfoChatRoomSuccess(it.result)
                }
                it.status == "991" -> {
                    mView.enterInfoChatRoomfinish()
                }
                else -> {
                    mView.showFailMessge(it.message)
                }
            }
        }) { e ->
            mView.showFailMessge(e.message.toString())
        }


    }

    /**
     * Factory for the model type this presenter is typed on; this class never calls it and only
     * reads model.
     */
    override fun createModel(): ShowRoomModel {
        return ShowRoomModel()
    }
   @SuppressLint("CheckResult")
    override fun getAllGiftList(empty: Empty) {
        model?.getAllGiftList(empty)?.subscribe(
            {
                if (it.status == "0") {
                    mView.setAllGiftListDataSucess(it.result)
                }else {
                    mView.showFailMessge(it.message)

                }
            }) { e -> mView.showFailMessge(e.message.toString()) }
    }
    @SuppressLint("CheckResult")
    override fun getSendGift(sendGift: SendGift,nickname:String) {
        model?.getSendGift(sendGift)?.subscribe(
            {
                if (it.status == "0") {
                    // nickname never goes to the model. It and the receiver uuid taken from the
                    // request are passed along with the result to the view.
                    mView.setSendGiftDataSucess(it.result, nickname, userUuid = sendGift.userUuidReceive)
                }else {
                    mView.showFailMessge(it.message)

                }
            }) { e -> mView.showFailMessge(e.message.toString()) }
    }

}
