/*
 * Relays each chat-room request from the voice-room view to a ChatRoomVoiceModel and reports the
 * outcome back through ChatRoomVoiceContract.View. Every public operation follows one pattern: ask
 * the model for a stream, then subscribe with a success consumer and an error consumer. A response
 * status of "0" counts as success, and its result goes to the matching view callback; any other
 * status, or a stream error, goes to showFailMessge. Some calls also pass caller-supplied context
 * into the success callback, such as a control object, a status string, an ownership flag or a
 * recipient nickname, so the view can tell which request finished.
 */
package com.melrimex.chat.melrimex.ui.anchor.mvp

import android.annotation.SuppressLint

import com.melrimex.chat.melrimex.base.baseMvp.BasePresenter
import com.melrimex.chat.melrimex.mvp.model.ChatRoomControl
import com.melrimex.chat.melrimex.mvp.model.DoAttention
import com.melrimex.chat.melrimex.mvp.model.UNAttention
import com.melrimex.chat.melrimex.mvp.model.bean.ChatRoomID
import com.melrimex.chat.melrimex.mvp.model.bean.ChatRoomIDUUiDRefuseOrAgree
import com.melrimex.chat.melrimex.mvp.model.bean.Empty
import com.melrimex.chat.melrimex.mvp.model.bean.GetPersonInfo
import com.melrimex.chat.melrimex.mvp.model.bean.GetQueryPersonInfo
import com.melrimex.chat.melrimex.mvp.model.bean.RemoveBlackList
import com.melrimex.chat.melrimex.mvp.model.bean.SaveBlackListMessage
import com.melrimex.chat.melrimex.mvp.model.bean.SendGift

import io.reactivex.functions.Consumer

class ChatRoomVoicePresenter(view: ChatRoomVoiceContract.View) : BasePresenter<ChatRoomVoiceModel, ChatRoomVoiceContract.View>(), ChatRoomVoiceContract.Presenter {
    /**
     * Holds the view given to the constructor; every success and failure callback in this class is
     * delivered to this reference.
     */
    private var mView: ChatRoomVoiceContract.View = view

    /**
     * The Disposable returned by subscribe is not stored, so the lint check on unused subscribe
     * results is suppressed here and on every other request method.
     */
    @SuppressLint("CheckResult")
    override fun getUserOrAnchorDetailes(targetUuid: GetQueryPersonInfo) {
        // When model is null the call does nothing: no request is made and the view gets no
        // callback, neither success nor failure.
        model?.let {
            it.getUserOrAnchorDetailes(targetUuid)?.subscribe(Consumer {
                // Only the status "0" counts as success; any other status, including a null one,
                // sends the server's message to showFailMessge instead of passing the result on.
                if (it.status=="0"){
                    mView.getUserOrAnchorDetailesSuccess(it.result)
                }else{
                    mView.showFailMessge(it.message)
                }
            },Consumer {
                // Stream errors arrive here as a Throwable; if its message is null, toString turns
                // it into the text "null", so the view always receives a non-null string.
                mView.showFailMessge(it.message.toString())
            })
        }
    }

    @SuppressLint("CheckResult")
    override fun chatAgreeOrResume(chatRoom: ChatRoomIDUUiDRefuseOrAgree, chatRoomControl: ChatRoomControl) {
       model?.let {
           it.chatAgreeOrResume(chatRoom)?.subscribe(Consumer {
               if (it.status=="0"){
                   // chatRoomControl is never sent to the model; it is passed through unchanged so
                   // the view's success handler knows which control this chatAgreeOrResume reply
                   // belongs to.
                   mView.chatAgreeOrResumeSuccess(it.result,chatRoomControl)
               }else{
                   mView.showFailMessge(it.message)
               }
           },Consumer {
               mView.showFailMessge(it.message.toString())
           })
       }
    }

    @SuppressLint("CheckResult")
    override fun charRoomControl(chatRoom: ChatRoomID, status: String) {
        model?.let {
            it.charRoomControl(chatRoom, status)?.subscribe(Consumer {
                if (it.status=="0"){
                    // The status argument goes both to the model and to the success callback; for
                    // example, a call with status "1" reports charRoomControlSuccess(result, "1").
                    mView.charRoomControlSuccess(it.result,status)
                }else{
                    mView.showFailMessge(it.message)
                }
            },Consumer {
                mView.showFailMessge(it.message.toString())
            })
        }
    }

    @SuppressLint("CheckResult")
    override fun requestSaveBlackListMessageData(saveBlackListMessage: SaveBlackListMessage) {
        model?.let {
            it.requestSaveBlackListMessageData(saveBlackListMessage)?.subscribe(Consumer {
                if (it.status=="0"){
                    mView.requestSaveBlackListMessageDataSuccess(it.result)
                }else{
                    mView.showFailMessge(it.message)
                }
            },Consumer {
                mView.showFailMessge(it.message.toString())
            })
        }
    }

    @SuppressLint("CheckResult")
    override fun requestRemoveBlackListData(removeBlackList: RemoveBlackList) {
        model?.let {
            it.requestRemoveBlackListData(removeBlackList)?.subscribe(Consumer {
                if (it.status=="0"){
                    mView.requestRemoveBlackListDataSuccess(it.result)
                }else{
                    mView.showFailMessge(it.message)
                }
            },Consumer {
                mView.showFailMessge(it.message.toString())
            })
        }
    }

    @SuppressLint("CheckResult")
    override fun queryOnlineState(targetUuid: GetPersonInfo) {
        model?.let {
            it.queryOnlineState(targetUuid)?.subscribe(Consumer {
                if (it.status=="0"){
                    mView.queryOnlineStateSuccess(it.result)
                }else{
                    mView.showFailMessge(it.message)
                }
            },Consumer {
                mView.showFailMessge(it.message.toString())
            })
        }
    }

    @SuppressLint("CheckResult")
    override fun logoutRoom(chatRoom: ChatRoomID) {
        model?.let {
            it.logoutRoom(chatRoom)?.subscribe(Consumer {
                if (it.status=="0"){
                    mView.logoutRoomSuccess(it.result)
                }else{
                    mView.showFailMessge(it.message)
                }
            },Consumer {
                mView.showFailMessge(it.message.toString())
            })
        }
    }

    @SuppressLint("CheckResult")
    override fun isAttention(doAttention: DoAttention,isOwner:Boolean) {
        model?.let {
            it.isAttention(doAttention)?.subscribe(Consumer {
                if (it.status=="0"){
                    // isOwner never reaches the model; it only labels the result for the view, and
                    // unAttention below follows the same rule.
                    mView.setIsAttentionSuccess(it.result,isOwner)
                }else{
                    mView.showFailMessge(it.message)
                }
            },Consumer {
                mView.showFailMessge(it.message.toString())
            })
        }
    }

    @SuppressLint("CheckResult")
    override fun unAttention(unAttention: UNAttention,isOwner: Boolean) {
        model?.let {
            it.unAttention(unAttention)?.subscribe(Consumer {
                if (it.status=="0"){
                    mView.setUnAttentionSuccess(it.result,isOwner)
                }else{
                    mView.showFailMessge(it.message)
                }
            },Consumer {
                mView.showFailMessge(it.message.toString())
            })
        }
    }

    @SuppressLint("CheckResult")
    override fun getAnchorDetailes(targetUuid: GetQueryPersonInfo) {
        model?.let {
            it.getAnchorDetailes(targetUuid)?.subscribe(Consumer {
                if (it.status=="0"){
                    mView.getAnchorDetailesSuccess(it.result)
                }else{
                    mView.showFailMessge(it.message)
                }
            },Consumer {
                mView.showFailMessge(it.message.toString())
            })
        }
    }

    @SuppressLint("CheckResult")
    override fun enterInfoChatRoom(chatRoom: ChatRoomID) {
        model?.let {
            it.enterInfoChatRoom(chatRoom)?.subscribe(Consumer {
                if (it.status=="0"){
                    mView.enterInfoChatRoomSuccess(it.result)
                }else{
                    mView.showFailMessge(it.message)
                }
            },Consumer {
                mView.showFailMessge(it.message.toString())
            })
        }
    }

    /**
     * Builds a fresh ChatRoomVoiceModel with no arguments on each call; the request methods reach
     * it only through the inherited model property.
     */
    override fun createModel(): ChatRoomVoiceModel {
      return ChatRoomVoiceModel()
    }

    @SuppressLint("CheckResult")
    override fun getAllGiftList(empty: Empty) {
        // The outer lambda parameter is named giftModel here, so inside the consumers "it" refers
        // only to the response or the Throwable.
        model?.let {giftModel->
            giftModel.getAllGiftList(empty)?.subscribe(Consumer {
                if (it.status=="0"){
                    mView.setAllGiftListDataSucess(it.result)
                }else{
                    mView.showFailMessge(it.message)
                }
            },Consumer {
                this.mView.showFailMessge(it.message.toString())
            })
        }
    }

    @SuppressLint("CheckResult")
    override fun getSendGift(sendGift: SendGift, nickname: String) {
        model?.let {giftModel->
            giftModel.getSendGift(sendGift)?.subscribe(Consumer {
                if (it.status=="0"){
                    // The recipient id is taken from the request object, not from the response;
                    // together with nickname, it tells the view who the gift was sent to.
                    mView.setSendGiftDataSucess(it.result,nickname,sendGift.userUuidReceive)
                }else{
                    mView.showFailMessge(it.message)
                }
            },Consumer {
                // Inside this lambda, "this" refers to the presenter, so this.mView is the same
                // view that the other branches use.
                this.mView.showFailMessge(it.message.toString())
            })
        }
    }

}
