/*
 * Presenter for the video chat room screen that sends each request the view makes (profile
 * lookups, mic control, blacklist, follow, room entry and exit, gifts) to a ChatRoomVideoModel and
 * sends the outcome back to the view. Every request method works the same way: it subscribes to
 * the model's result with a success consumer and an error consumer. A response whose status is "0"
 * goes to that method's own success callback on the view. Any other status, or a stream error,
 * goes to showFailMessge.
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

class ChatRoomVideoPresenter(view: ChatRoomVideoContract.View): BasePresenter<ChatRoomVideoModel,ChatRoomVideoContract.View>(),ChatRoomVideoContract.Presenter {
    /**
     * Holds the view given to the constructor, and every callback goes to it. Its type is not
     * nullable, so calls on it need no null check.
     */
    private var mView: ChatRoomVideoContract.View = view
    /**
     * 获取用户直播信息
     */
    @SuppressLint("CheckResult")
    override fun getUserOrAnchorDetailes(targetUuid: GetQueryPersonInfo) {
       // The safe calls mean that if model is null, no request is made and the view gets neither a
       // success nor a failure callback. The value returned by subscribe is not kept, and the
       // CheckResult suppression allows that.
       model?.getUserOrAnchorDetailes(targetUuid)?.subscribe(Consumer{
           // Only the exact status string "0" counts as success. Any other value, such as "1",
           // sends the server's message to the view instead.
           if(it.status.equals("0")){
               mView.getUserOrAnchorDetailesSuccess(it.result)
           }else{
               mView.showFailMessge(it.message)
           }
       },Consumer{
           // This consumer handles a stream error rather than a server reply. toString() turns a
           // null throwable message into the text "null", so the view always gets a string.
           mView.showFailMessge(it.message.toString())
       })
    }
    /**
     * 用户申请连麦的同意和拒绝
     */
    @SuppressLint("CheckResult")
    override fun chatAgreeOrResume(chatRoom: ChatRoomIDUUiDRefuseOrAgree, chatRoomControl: ChatRoomControl) {
        model?.chatAgreeOrResume(chatRoom)?.subscribe(Consumer{
            if(it.status.equals("0")){
                // The chatRoomControl argument takes no part in the request. It is passed back
                // with the result so the view knows which control action the agree or refuse
                // answer belongs to.
                mView.chatAgreeOrResumeSuccess(it.result,chatRoomControl)
            }else{
                mView.showFailMessge(it.message)
            }
        },Consumer{
            mView.showFailMessge(it.message.toString())
        })
    }
    /**
     * （主播请求下麦、用户请求下麦，麦上请求封麦）
     * （主播同意上麦、取消封麦，麦上取消封麦）
     */
    @SuppressLint("CheckResult")
    override fun charRoomControl(chatRoom: ChatRoomID, status: String) {
      // The same model call covers several mic actions, such as leaving the mic, locking it or
      // unlocking it. The status argument selects which action is sent.
      model?.charRoomControl(chatRoom,status)?.subscribe(Consumer{
          if(it.status.equals("0")){
              // status is passed back next to the result, so one success callback can tell which
              // mic action finished.
              mView.charRoomControlSuccess(it.result,status)
          }else{
              mView.showFailMessge(it.message)
          }
      },Consumer{
          mView.showFailMessge(it.message.toString())
      })
    }
/**
 * 黑名单
 */
    @SuppressLint("CheckResult")
    override fun requestSaveBlackListMessageData(saveBlackListMessage: SaveBlackListMessage) {
        // Adds an entry to the blacklist. The success path passes the server's result to the view
        // unchanged.
        model?.requestSaveBlackListMessageData(saveBlackListMessage)?.subscribe(Consumer{
            if(it.status.equals("0")){
                mView.requestSaveBlackListMessageDataSuccess(it.result)
            }else{
                mView.showFailMessge(it.message)
            }
        },Consumer{
            mView.showFailMessge(it.message.toString())
        })
    }

    /**
     * 移除黑名单
     */
    @SuppressLint("CheckResult")
    override fun requestRemoveBlackListData(removeBlackList: RemoveBlackList) {
        // Removes an entry from the blacklist, using the same status check as adding one.
        model?.requestRemoveBlackListData(removeBlackList)?.subscribe(Consumer{
            if(it.status.equals("0")){
                mView.requestRemoveBlackListDataSuccess(it.result)
            }else{
                mView.showFailMessge(it.message)
            }
        },Consumer{
            mView.showFailMessge(it.message.toString())
        })
    }

    /**
     * 查询在线状态
     */
    @SuppressLint("CheckResult")
    override fun queryOnlineState(targetUuid: GetPersonInfo) {
        // Asks for a user's online state. The view receives the result as the server sent it.
        model?.queryOnlineState(targetUuid)?.subscribe(Consumer{
            if(it.status.equals("0")){
                mView.queryOnlineStateSuccess(it.result)
            }else{
                mView.showFailMessge(it.message)
            }
        },Consumer{
            mView.showFailMessge(it.message.toString())
        })
    }
    /**
     * 用户离开直播间
     */
    @SuppressLint("CheckResult")
    override fun logoutRoom(chatRoom: ChatRoomID) {
        // Leaving the room uses the same success and failure handling as entering it.
        model?.logoutRoom(chatRoom)?.subscribe(Consumer{
            if(it.status.equals("0")){
                mView.logoutRoomSuccess(it.result)
            }else{
                mView.showFailMessge(it.message)
            }
        },Consumer{
            mView.showFailMessge(it.message.toString())
        })
    }
    /**
     * 关注用户
     */
    @SuppressLint("CheckResult")
    override fun isAttention(doAttention: DoAttention,isOwner:Boolean) {
        model?.isAttention(doAttention)?.subscribe(Consumer{
            if(it.status.equals("0")){
                // isOwner is not sent to the model. It is passed back to the view so the view can
                // tell which follow target the success belongs to.
                mView.setIsAttentionSuccess(it.result,isOwner)
            }else{
                mView.showFailMessge(it.message)
            }
        },Consumer{
            mView.showFailMessge(it.message.toString())
        })
    }
    /**
     * 取消关注
     */
    @SuppressLint("CheckResult")
    override fun unAttention(attention: UNAttention,isOwner: Boolean) {
         // Unfollowing passes isOwner back in the same way as following does.
         model?.unAttention(attention)?.subscribe(Consumer{
             if(it.status.equals("0")){
                 mView.setUnAttentionSuccess(it.result,isOwner)
             }else{
                 mView.showFailMessge(it.message)
             }
         },Consumer{
             mView.showFailMessge(it.message.toString())
         })
    }
    /**
     * 获取主播信息
     */
    @SuppressLint("CheckResult")
    override fun getAnchorDetailes(targetUuid: GetQueryPersonInfo) {
         // Fetches anchor details separately from getUserOrAnchorDetailes, and reports them
         // through its own success callback.
         model?.getAnchorDetailes(targetUuid)?.subscribe(Consumer{
             if(it.status.equals("0")){
                 mView.getAnchorDetailesSuccess(it.result)
             }else{
                 mView.showFailMessge(it.message)
             }
         },Consumer{
             mView.showFailMessge(it.message.toString())
         })
    }
    /**
     * 用户申请进入聊天室
     */
    @SuppressLint("CheckResult")
    override fun enterInfoChatRoom(chatRoom: ChatRoomID) {
        // Sends a request to enter the room. On success the view receives the server's result.
        model?.enterInfoChatRoom(chatRoom)?.subscribe(Consumer{
            if(it.status.equals("0")){
                mView.enterInfoChatRoomSuccess(it.result)
            }else{
                mView.showFailMessge(it.message)
            }
        },Consumer{
            mView.showFailMessge(it.message.toString())
        })
    }
    /**
     * Builds the model this presenter reads through the model property. A new ChatRoomVideoModel
     * is created on each call.
     */
    override fun createModel(): ChatRoomVideoModel {
       return ChatRoomVideoModel()
    }


    /**
     * 获取所有礼物列表
     */
    @SuppressLint("CheckResult")
    override fun getAllGiftList(empty: Empty) {
        // The Empty argument is passed to the model as it is, and the full gift list comes back to
        // the view on success.
        model?.getAllGiftList(empty)?.subscribe(Consumer{
            if(it.status.equals("0")){
                mView.setAllGiftListDataSucess(it.result)
            }else{
                mView.showFailMessge(it.message)
            }
        },Consumer{
            mView.showFailMessge(it.message.toString())
        })
    }
    /**
     * 送礼物
     */
    @SuppressLint("CheckResult")
    override fun getSendGift(sendGift: SendGift,nickname:String) {
       model?.getSendGift(sendGift)?.subscribe(Consumer{
           if(it.status.equals("0")){
               // nickname and the receiver's uuid, read from sendGift.userUuidReceive, are not in
               // the response. They are passed along with the result so the view can show who sent
               // the gift and who received it.
               mView.setSendGiftDataSucess(it.result,nickname,sendGift.userUuidReceive)
           }else{
               mView.showFailMessge(it.message)
           }
       },Consumer{
           mView.showFailMessge(it.message.toString())
       })
    }

}
