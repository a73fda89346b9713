/*
 * Runs a live voice chat room screen: it enters the room through the presenter, joins the RTC
 * engine for audio and the RTM service for room text, and keeps the seat list, message list and
 * gift state in step with server replies. enterInfoChatRoomSuccess copies the room's RTC and RTM
 * tokens into chatRoomDtosItem, then initAgoraEngineAndJoinChannel creates the engine, joins audio
 * and logs in to RTM, and joinMessageChannel later opens the RTM channel on the client stored by
 * that login. Every room event (seat requests, approvals, follows, gifts, leaving) is sent as Gson
 * JSON inside a ChatRoomMeaasageBean, where the "type" string tells the kind of event. The
 * activity's shared state includes myUserBase, chatRoomDtosItem, isCanSpeak, leftSeatCount,
 * balance and waitingtoSpeakList, and the companion holds the live instance so other screens can
 * close the room. Leaving always goes logout() then logoutRoomSuccess then leaveChannel;
 * minimizing swaps the screen for a floating overlay window.
 */
package com.melrimex.chat.melrimex.ui.mine

import android.Manifest
import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.support.annotation.RequiresApi
import android.support.constraint.ConstraintLayout
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView

import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.options.MessageSendingOptions
import cn.jpush.im.android.eventbus.EventBus
import cn.qqtheme.framework.util.LogUtils

import com.google.gson.Gson
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.VideoCall.ChatManager
import com.melrimex.chat.melrimex.base.baseMvp.BaseActivity
import com.melrimex.chat.melrimex.databinding.ActivityChatRoomVoiceBinding
import com.melrimex.chat.melrimex.dialog.ChatRoomMoreDialog
import com.melrimex.chat.melrimex.dialog.ChatRoomWaitingtoSpeakDiaolog
import com.melrimex.chat.melrimex.dialog.ChatSeeOnlyDialog
import com.melrimex.chat.melrimex.dialog.ChatSeeOtherDialog
import com.melrimex.chat.melrimex.dialog.Chat_Wait_ToSpeakListDialog
import com.melrimex.chat.melrimex.dialog.Chat_endDialag
import com.melrimex.chat.melrimex.dialog.GiftDialog
import com.melrimex.chat.melrimex.dialog.custom.LogoutAndEnterNewDialag
import com.melrimex.chat.melrimex.entity.ChatRoomMinEvent
import com.melrimex.chat.melrimex.entity.ChatRoomVoiceCloseOrEnterNewEntity
import com.melrimex.chat.melrimex.global.QlApplication
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.mvp.model.ChatRoomControl
import com.melrimex.chat.melrimex.mvp.model.DoAttention
import com.melrimex.chat.melrimex.mvp.model.QueryUserBean
import com.melrimex.chat.melrimex.mvp.model.UNAttention
import com.melrimex.chat.melrimex.mvp.model.bean.AttentionBean
import com.melrimex.chat.melrimex.mvp.model.bean.ChatRoomDtosItem
import com.melrimex.chat.melrimex.mvp.model.bean.ChatRoomID
import com.melrimex.chat.melrimex.mvp.model.bean.ChatRoomIDUUiDRefuseOrAgree
import com.melrimex.chat.melrimex.mvp.model.bean.ChatRoomMeaasageBean
import com.melrimex.chat.melrimex.mvp.model.bean.ChatRoomseatBean
import com.melrimex.chat.melrimex.mvp.model.bean.Empty
import com.melrimex.chat.melrimex.mvp.model.bean.EnterChatRoomBean
import com.melrimex.chat.melrimex.mvp.model.bean.FlagBean
import com.melrimex.chat.melrimex.mvp.model.bean.GetAllGiftListBean
import com.melrimex.chat.melrimex.mvp.model.bean.GetQueryPersonInfo
import com.melrimex.chat.melrimex.mvp.model.bean.Gift
import com.melrimex.chat.melrimex.mvp.model.bean.OnLineDto
import com.melrimex.chat.melrimex.mvp.model.bean.SendGift
import com.melrimex.chat.melrimex.mvp.model.bean.UnAttentionBean
import com.melrimex.chat.melrimex.mvp.model.bean.UserBaseBean
import com.melrimex.chat.melrimex.mvp.model.bean.UserDtaosItem
import com.melrimex.chat.melrimex.ui.adapter.ChatRoomItemMessageAdapter
import com.melrimex.chat.melrimex.ui.adapter.ChatRoom_user_Adapte
import com.melrimex.chat.melrimex.ui.anchor.AnchorDetailActivity
import com.melrimex.chat.melrimex.ui.anchor.AnchorReportActivity
import com.melrimex.chat.melrimex.ui.anchor.UserDetailActivity
import com.melrimex.chat.melrimex.ui.anchor.mvp.ChatRoomVoiceContract
import com.melrimex.chat.melrimex.ui.anchor.mvp.ChatRoomVoicePresenter
import com.melrimex.chat.melrimex.utils.GlideApp
import com.melrimex.chat.melrimex.utils.MyWeekHashMap
import com.melrimex.chat.melrimex.utils.MyWeekHashMapAny
import com.melrimex.chat.melrimex.utils.SpUtil
import com.melrimex.chat.melrimex.view.DesktopLayout

import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback
import io.agora.rtm.RtmChannel
import io.agora.rtm.RtmChannelListener
import io.agora.rtm.RtmClient
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_chat_room_voice.*

import org.dync.giftlibrary.GiftControl
import org.dync.giftlibrary.widget.CustormAnim
import org.dync.giftlibrary.widget.GiftModel

import pub.devrel.easypermissions.EasyPermissions

/**
 * 聊天房间
 */
class ChatRoomVoiceActivity : BaseActivity<ChatRoomVoicePresenter, ActivityChatRoomVoiceBinding>(), ChatRoomVoiceContract.View, View.OnTouchListener {
    /**
     * Picks the dialog by comparing user types: a user of the same type as me gets the read-only
     * ChatSeeOnlyDialog, anyone else gets ChatSeeOtherDialog with report, gift, follow and profile
     * actions. The latter is kept in chatRomUserDialog so setIsAttentionSuccess and
     * setUnAttentionSuccess can update its follow state once the server answers.
     */
    override fun getUserOrAnchorDetailesSuccess(targetUuid: QueryUserBean) {
        if (targetUuid.userBase.type == myUserBase?.type) {
            ChatSeeOnlyDialog(this, targetUuid).show()
        } else {
            chatRomUserDialog = ChatSeeOtherDialog(this, targetUuid)
            chatRomUserDialog?.show()
            chatRomUserDialog?.setOnControlLister(object : ChatSeeOtherDialog.OnControlUserListerner {
                override fun oneReport(userBaseBean1: UserBaseBean) {
                    // toCreateDeskTop returns true only after it has minimized the room to the
                    // overlay (or on SDK below 23), so the report screen opens while the room
                    // stays joined; on false only the overlay-permission prompt is shown and
                    // nothing is started.
                    if (toCreateDeskTop()) {
                        val intent = Intent(this@ChatRoomVoiceActivity, AnchorReportActivity::class.java)
                        intent.putExtra("informUuid", targetUuid.userBase.uuid)
                        intent.putExtra("fromActivity", "ChatRoomVoiceActivity")
                        startActivity(intent)
                    }
                }

                override fun twoSendGift(userBaseBean1: UserBaseBean) {
                    // Both sides go through toString, so a null myUserBase yields the text "null",
                    // which never equals a real uuid, and the gift flow goes on.
                    if (targetUuid.userBase.uuid.toString() == myUserBase?.uuid.toString()) {
                        showToast("自己不要给自己送礼物")
                        return
                    }
                    sendGifttoUUID(targetUuid.userBase.uuid.toString(), targetUuid.userBase.nickName)
                }

                override fun threeAttion(userBaseBean1: UserBaseBean, attionSatus: String) {
                    // "-1" is the dialog's not-following state (setUnAttentionSuccess writes it
                    // back). The false flag tells the success callbacks that the action came from
                    // this user dialog and not from the host follow button.
                    if (attionSatus == "-1") {
                        presenter?.isAttention(DoAttention(targetUuid.userBase?.uuid.toString()), false)
                    } else {
                        presenter?.unAttention(UNAttention(targetUuid.userBase?.uuid.toString()), false)
                    }
                }

                override fun fourgoHome(userBaseBean1: UserBaseBean) {
                    if (toCreateDeskTop()) {
                        val intent = Intent()
                        // Type "1" opens the anchor profile and type "0" the user profile; for any
                        // other type the Intent gets no target class.
                        if (userBaseBean1.type == "1") {
                            intent.setClass(this@ChatRoomVoiceActivity, AnchorDetailActivity::class.java)
                        }
                        if (userBaseBean1.type == "0") {
                            intent.setClass(this@ChatRoomVoiceActivity, UserDetailActivity::class.java)
                        }
                        intent.putExtra("targetUuid", userBaseBean1.uuid)
                        intent.putExtra("nikeName", userBaseBean1.nickName)
                        intent.putExtra("user_uuid", myUserBase?.uuid)
                        intent.putExtra("itself_isVip", userBaseBean1.isVip)
                        intent.putExtra("fromActivity", "ChatRoomVoiceActivity")
                        startActivity(intent)
                    }
                }
            })
        }
    }

    /**
     * Host-side result of approving or refusing a seat request. Room status "0" means approved:
     * the member's entry is moved to the front of the seat list and marked status "1", and type
     * "1" is broadcast. Status "1" means refused and broadcasts type "2". With any other status,
     * type stays "" and the control message is still sent. In every case the request is removed
     * from the waiting dialog.
     */
    override fun chatAgreeOrResumeSuccess(chatRoom: ChatRoomseatBean, chatRoomControl: ChatRoomControl) {
        leftSeatCount = chatRoom.seatCount
        goOnSyaCount.text = "剩余${chatRoom.seatCount.toString()}个麦位"
        var type = ""
        if (chatRoom.status == "0") {
            type = "1"
            // Finds the approved user by userNumber. remove followed by addData(0, …) moves the
            // entry to the front: an entry at index 3 becomes index 0, and entries 0 to 2 shift
            // down by one.
            for (i in 0..(chatRoom_user_Adapte?.data?.size ?: 1) - 1) {
                if (chatRoomControl.userNumber.toString() == chatRoom_user_Adapte?.data?.get(i)!!.userNumber) {
                    val rawData = chatRoom_user_Adapte?.data?.get(i) as UserDtaosItem
                    chatRoom_user_Adapte?.remove(i)
                    rawData.status = "1"
                    rawData.isSelected = true
                    chatRoom_user_Adapte!!.addData(0, rawData)
                    break
                }
            }
        }
        if (chatRoom.status == "1") {
            type = "2"
        }
        for (aa in 0..(chat_Wait_ToSpeakListDialog?.chatRoomItemMessageAdapter?.data?.size ?: 0) - 1) {
            // The elvis binds tighter than ==, so a missing entry is compared as "" and matches no
            // real user number; only the first match is removed.
            if (chat_Wait_ToSpeakListDialog?.chatRoomItemMessageAdapter?.data?.get(aa)?.userNumber ?: "" == chatRoomControl.userNumber) {
                chat_Wait_ToSpeakListDialog?.chatRoomItemMessageAdapter?.remove(aa)
                break
            }
        }
        // Once the last pending request is handled, the dialog closes and the request button goes
        // back to its idle icon and "暂无申请" text, with the blinking animation stopped.
        if (chat_Wait_ToSpeakListDialog?.chatRoomItemMessageAdapter?.data?.size==0) {
            chat_Wait_ToSpeakListDialog?.dismiss()
            waringtoSpeak?.clearAnimation()
            anim?.cancel()
            waringtoSpeak.setImageResource(R.mipmap.go_on_macphone1)
            goOnSya.text = "暂无申请"
        }
        // waitingtoSpeakList is pointed at the dialog adapter's own data list, so the host's next
        // tap on waringtoSpeak sees the shortened list. The cast assumes the adapter keeps its
        // data in an ArrayList.
        waitingtoSpeakList = chat_Wait_ToSpeakListDialog?.chatRoomItemMessageAdapter?.data as ArrayList<ChatRoomControl>
        // Tells every member the host's decision. Receivers read the type ("1" approved, "2"
        // refused) and the user fields to update their own seat views.
        sendChannelControl(ChatRoomControl("chatRoomControl", //消息类型
                type, //成员类型
                chatRoomControl.userUuid, //uuid
                chatRoomControl.userNickname, //昵称
                chatRoomControl.userNumber, //编号
                chatRoomControl.userHeadImage, //头像URL
                ""))
    }

    override fun charRoomControlSuccess(chatRoom: ChatRoomseatBean, status: String) {

        leftSeatCount = chatRoom.seatCount;
        if (!isCanSpeak) {
            goOnSyaCount.text = "剩余$leftSeatCount" + "个麦位";
        }
        var type = ""
        if (status == "0") {
            if (chatRoom.flag) {
                type = "0"
                showToast("上麦请求已发送")
                goOnSya.text = "已申请 等待确认";
                waringtoSpeak.isEnabled = false;
                // Disables the request button and posts cannotgoon3minutes for 1000 * 60 * 3 =
                // 180000 ms, so the same user cannot send another request until then.
                goOnSya.postDelayed(cannotgoon3minutes, 1000 * 60 * 3);
            } else {
                showToast("申请失败，麦位数${chatRoom.seatCount.toString()}个")
                return
            }
        }
        if (status == "1") {
            if (chatRoom.flag) {
                // Leaving the seat: the engine role goes back to audience and local audio is
                // muted, so nothing more is sent even if the mic switch is still checked. The mic
                // switch is hidden as well.
                isCanSpeak = false;
                mRtcEngine?.setClientRole(CLIENT_ROLE_AUDIENCE)
                type = "4"
                goOnSya.text = "申请上麦"
                goOnSyaCount.visibility = View.VISIBLE
                mRtcEngine!!.muteLocalAudioStream(true)
                micus.visibility = View.INVISIBLE
                waringtoSpeak.setImageResource(R.mipmap.go_on_macphone1)
                showToast("已下麦")
                // Moves my own entry from its place to the end of the seat list with status "3";
                // only the first entry with my userNumber is moved.
                for (index in 0..(chatRoom_user_Adapte?.data?.size ?: 1) - 1) {
                    if (myUserBase?.userNumber.toString() == chatRoom_user_Adapte?.data?.get(index)!!.userNumber) {
                        val rawData = chatRoom_user_Adapte?.data!!.get(index)
                        chatRoom_user_Adapte?.remove(index)
                        rawData.status = "3"
                        chatRoom_user_Adapte!!.addData(rawData)
                        leftSeatCount = chatRoom.seatCount
                        break
                    }
                }
            } else {
                showToast("申请失败，麦位数${chatRoom.seatCount.toString()}个")
                return
            }
        }

        // Built from my own profile. When myUserBase is null, each field becomes the text "null",
        // because toString is called on the null safe-call result.
        val chatRoomControl = ChatRoomControl("chatRoomControl", //消息类型
                type, //成员类型
                myUserBase?.uuid.toString(), //uuid
                myUserBase?.nickName.toString(), //昵称
                myUserBase?.userNumber.toString(), //编号
                myUserBase?.headImg.toString(), //头像URL
                "")
        sendChannelControl(chatRoomControl)
    }

    // 上麦申请三分钟后恢复可申请状态
    val cannotgoon3minutes: Runnable = Runnable {
        // Posted through a view, so it runs on the UI thread. It only resets the button locally;
        // no server request is made to withdraw the pending application.
        goOnSya.text = "申请上麦"
        waringtoSpeak.isEnabled = true
    }


    /**
     * Sends two requests in a fixed order: first give up the seat (status "1", the same request
     * onClick uses to leave a seat), then leave the room. Teardown and finish() happen only in
     * logoutRoomSuccess, so a failed logout request leaves the room running. closeRoom calls this,
     * and the overlay close button makes the same two calls.
     */
    private fun logout() {
        presenter?.charRoomControl(ChatRoomID(chatRoomDtosItem?.roomId.toString(), "1", "2"), "1")
        presenter?.logoutRoom(ChatRoomID(chatRoomDtosItem?.roomId.toString(), "2", "2"))

    }

    /**
     * Attached to the message list and the background. It hides the input bar and the keyboard,
     * then returns false so the touch is not consumed and the list still scrolls.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        sayediTextLayout.visibility = View.GONE
        closeKeyBord(sayediText, this)
        return false
    }


    /**
     * Stays null until initializeAgoraEngine runs. charRoomControlSuccess and joinChannel
     * dereference it with !!, so the engine must exist before they are reached.
     */
    internal var mRtcEngine: RtcEngine? = null;

    /**
     * The RTC engine calls these off the UI thread, so each is forwarded with runOnUiThread to
     * onRemoteUserLeft and onRemoteUserVoiceMuted.
     */
    private val mRtcEventHandler = object : IRtcEngineEventHandler() {
        override fun onUserOffline(uid: Int, reason: Int) {
            runOnUiThread { onRemoteUserLeft(uid, reason) }
        }

        override fun onUserMuteAudio(uid: Int, muted: Boolean) {
            runOnUiThread { onRemoteUserVoiceMuted(uid, muted) }
        }
    }


    /**
     * GiftDialog's top-up flow returns the added amount as the int extra "text", which defaults to
     * 0 when absent. The amount is added to the local balance and pushed to the open dialog.
     * Example: balance 50 plus a returned 100 gives 150.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == GiftDialog.REQUESTCODE && data != null) {
            val balance = data.getIntExtra("text", 0)
            this.balance += balance
            giftDialog?.setBalance(this.balance)
        }
    }

    /**
     * Stores the list that sendGifttoUUID hands to each new GiftDialog. A dialog built earlier
     * keeps the list reference it was given, because this line replaces giftList rather than
     * filling the old list.
     */
    override fun setAllGiftListDataSucess(allGiftListBean: GetAllGiftListBean) {
        giftList = allGiftListBean.giftList
        for (i in 0..giftList.size - 1) {
            GlideApp.with(QlApplication.getContext()).load(giftList[i]).into(findViewById<ImageView>(R.id.gif_iamge_view))
        }
    }


    //礼物控制器
    internal val giftControl by lazy {
        GiftControl(this)
    }

    /**
     * Runs after the server has accepted a gift. It sends a private custom message to the
     * receiver, posts the same message on EventBus for this process, broadcasts a room gift
     * message, plays the animation and deducts the cost locally. It relies on selectGift, which
     * the GiftDialog listener sets before the request is made.
     */
    override fun setSendGiftDataSucess(flagBean: FlagBean, nickName: String, userUuidReceive: String) {
        if (!flagBean.flag!!) {
            return
        }
        // Every value in this map is a string, including giftCost; sendGiftMessage turns giftCost
        // back into a number for the room broadcast.
        val hashMap2 = MyWeekHashMap()
        hashMap2.clear()
        hashMap2["type"] = "Gift".toString()
        hashMap2["userUuidReceive"] = userUuidReceive//接收礼物uuid
        hashMap2["uuid"] = selectGift?.uuid//礼物uuid
        hashMap2["giftName"] = selectGift?.giftName//礼物名称
        hashMap2["giftIcon"] = selectGift?.giftIcon//礼物图标
        hashMap2["giftCost"] = selectGift?.giftCost.toString()//礼物价格
        hashMap2["sendUuid"] = myUserBase?.uuid//我uuid
        hashMap2["senduserHead"] = myUserBase?.headImg//我的头像
        hashMap2["senduserNickName"] = myUserBase?.nickName//我的昵称
        hashMap2["currentTime"] = System.currentTimeMillis().toString() //当前时间
        hashMap2["reciveNickName"] = nickName//被赠送人昵称

        val customJMessage = JMessageClient.createSingleCustomMessage(userUuidReceive, null, hashMap2)
        val options = MessageSendingOptions()
        // Asks the messaging SDK for a read receipt from the single receiver.
        customJMessage?.unreceiptCnt = 1
        options.isNeedReadReceipt = true
        JMessageClient.sendMessage(customJMessage, options)
        EventBus.getDefault().post(customJMessage);
        sendGiftMessage(userUuidReceive,hashMap2)


        //礼物动画
        val ff = GiftModel()
                .setGiftId(selectGift?.uuid)
                .setGiftName(selectGift?.giftName)
                .setGiftCount(1)
                .setGiftPic(selectGift?.giftIcon)
                .setSendUserId(myUserBase?.uuid)
                .setSendUserName(myUserBase?.nickName)
                .setSendUserPic(myUserBase?.headImg)
                .setSendGiftTime(System.currentTimeMillis())
                .setCurrentStart(false)
        // Icons ending in ".gif" are played in gif_iamge_view through loadgift. Any other icon
        // goes through giftControl's queued gift animation, built from GiftModel ff.
        if (selectGift?.giftIcon?.endsWith(".gif")!!) {
            loadgift(this, selectGift?.giftIcon!!, findViewById<ImageView>(R.id.gif_iamge_view))
        } else {
            giftControl.loadGift(ff)
        }

        // The balance is reduced locally instead of being read again from the server. Example:
        // balance 100 and a gift costing 30 leave 70 in the dialog.
        balance -= selectGift?.giftCost!!
        giftDialog?.setBalance(balance)
        giftDialog?.dismiss()
    }

    /**
     * Copies the string map into MyWeekHashMapAny so that giftCost is serialized as a JSON number:
     * "30" becomes 30. A giftCost that is not numeric makes toInt throw NumberFormatException. The
     * JSON is then wrapped in a type "2" room message that carries the gift icon.
     */
    private fun sendGiftMessage(userUuidReceive: String, hashMap: MyWeekHashMap?) {
        val myWeekHashMapAny = MyWeekHashMapAny()
        for (entry in hashMap!!) {
            myWeekHashMapAny[entry.key] = entry.value
        }
        val giftCost = hashMap?.get("giftCost")
        myWeekHashMapAny["giftCost"] = if (giftCost != null) giftCost.toInt() else null

        val jsonStr = Gson().toJson(myWeekHashMapAny)
        LogUtils.debug("giftCost", jsonStr)
        //消息类型
        val chatRoomControl = ChatRoomMeaasageBean(jsonStr, //接收消息
                myUserBase?.nickName.toString(), //发送消息人姓名
                "2", //消息类型  2 发送礼物消息类型
                selectGift?.giftIcon.toString(), //礼物图标
                "2"
        )
        val s = Gson().toJson(chatRoomControl)
        sendChannelMessage(s, "2");
    }

    /**
     * Sends text on the RTM channel. When the client or channel has not been created yet, the safe
     * calls mean nothing is sent. On success ChatRoomVoiceActivitySendChannelMessage shows it here too.
     */
    fun sendChannelMessage(msg: String, type: String) {
        //消息类型
        val message = mRtmClient?.createMessage()
        message?.setText(msg)
        mRtmChannel?.sendMessage(message, ChatRoomVoiceActivitySendChannelMessage(this, msg, type))

    }

    /**
     * Double wrapping: the ChatRoomControl is serialized first, and that JSON becomes the text of
     * a type "4" ChatRoomMeaasageBean, which is serialized again, so receivers must decode twice.
     * Unlike sendChannelMessage, the sender's own UI is not updated; a failure is only logged.
     */
    fun sendChannelControl(chatRoomControl: ChatRoomControl) {
        val s = Gson().toJson(chatRoomControl)
        //消息类型
        val chatRoomControl = ChatRoomMeaasageBean(s, //接收消息
                myUserBase?.nickName.toString(), //发送消息人姓名
                "4", //消息类型
                "", //头像地址
                "4"
        )
        val messageJson = Gson().toJson(chatRoomControl)
        val message = mRtmClient?.createMessage()
        message?.setText(messageJson)
        mRtmChannel?.sendMessage(message, object : ResultCallback<Void> {
            override fun onSuccess(aVoid: Void?) {
                // Do not place code that should run on main thread here
                runOnUiThread(Runnable {

                })
            }

            override fun onFailure(errorInfo: ErrorInfo?) {

                Log.d("oin channel failure", "failure joins the channel!")

            }
        })

    }

    /**
     * Marks the user as blocked ("1") and flips the dialog action to unblock;
     * queryOnlineStateSuccess uses the same "0" and "1" codes.
     */
    override fun requestSaveBlackListMessageDataSuccess(flagBean: FlagBean) {
        chatRoomMoreDialog?.getBalckListText()?.setText("解除拉黑")
        isBlackStatus = "1"
    }

    override fun requestRemoveBlackListDataSuccess(flagBean: FlagBean) {
        chatRoomMoreDialog?.getBalckListText()?.setText("拉黑")
        isBlackStatus = "0"
    }

    /**
     * isAttention true means the host follow button started the request. On success, attention "0"
     * shows the mutual-follow text, any other value shows unfollow, and a type "5" room message
     * announces the follow. false means the user dialog started it: the dialog's follow state is
     * updated and the broadcast names that user, without checking doAttention.flag.
     */
    override fun setIsAttentionSuccess(doAttention: AttentionBean, isAttention: Boolean) {
        if (isAttention) {
            if (doAttention.flag == true) {
                if (doAttention.attention == "0") {
                    btSubmitAttion.text = getString(R.string.one_another_attention)
                } else {
                    btSubmitAttion.text = getString(R.string.unattention)
                }
                val chatRoomControl = ChatRoomMeaasageBean("关注了房主", //接收消息
                        myUserBase?.nickName.toString(), //发送消息人姓名
                        "5", //消息类型
                        "", //头像地址
                        "5"
                )
                val s = Gson().toJson(chatRoomControl)
                sendChannelMessage(s, "5")
            }
        } else {
            if (chatRomUserDialog != null) {
                chatRomUserDialog?.setAttionString(doAttention.attention.toString())
                val content = "关注了" + chatRomUserDialog!!.userBaseBean.userBase.nickName
                val chatRoomControl = ChatRoomMeaasageBean(content, //接收消息
                        myUserBase?.nickName.toString(), //发送消息人姓名
                        "5", //消息类型
                        "", //头像地址
                        "5"
                )
                val s = Gson().toJson(chatRoomControl)
                sendChannelMessage(s, "5")
            }
        }
    }

    /**
     * The button path waits for flag true before showing the follow text again. The dialog path
     * always resets the dialog to "-1", the not-following code that threeAttion checks.
     */
    override fun setUnAttentionSuccess(unAttention: UnAttentionBean, isAttention: Boolean) {
        if (isAttention) {
            if (unAttention.flag == true) {
                btSubmitAttion.text = getString(R.string.attention)
            }
        } else {
            chatRomUserDialog?.setAttionString("-1")
        }
    }


    //礼物数据
    var giftList: ArrayList<Gift> = ArrayList()
    //礼物选择器
    var giftDialog: GiftDialog? = null
    //礼物实体
    var selectGift: Gift? = null
    //发送礼物
    private fun sendGifttoUUID(toString: String, nickName: String?) {
        // A dialog that is currently showing is only reshown with a fresh balance. A null or
        // hidden dialog is replaced by a new one built from the current balance and giftList, so
        // selection listeners and the type-based visibility are set only on new dialogs.
        if (giftDialog == null || giftDialog?.isShowing == false) {
            giftDialog = GiftDialog(this, R.style.GiftDialogStyle, balance, giftList)
            giftDialog?.setOnSelectListener(object : GiftDialog.OnSelectListener {
                override fun selectData(gift: Gift) {
                    selectGift = gift
                    // selectGift is recorded before the checks. Example: a cost of 50 with a
                    // balance of 30 shows a toast and sends no request.
                    if (balance < gift.giftCost) {
                        showToast(resources.getString(R.string.one_minute_cannot_later))
                        return
                    }
                    if (toString == myUserBase?.uuid) {
                        showToast("不能给自己送礼物")
                        return
                    }
                    // The nickname goes through the presenter and comes back in
                    // setSendGiftDataSucess, where it is used as the receiver name in the
                    // messages.
                    presenter?.getSendGift(SendGift(1, gift.uuid, toString), nickName.toString())
                }
            })
        } else {
            giftDialog?.show()
            giftDialog?.setBalance(balance)
            return
        }


        giftDialog?.show()
        giftDialog?.setBalance(balance)
        // Type "0" users and type "1" users get opposite setVisibale calls; any other type leaves
        // the dialog as it was built.
        if (myUserBase?.type == "0") {
            giftDialog!!.setVisibale(true)
        }
        if (myUserBase?.type == "1") {
            giftDialog!!.setVisibale(false)
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_chat_room_voice
    }

    /**
     * Back does not leave the room; it tries to minimize to the overlay. Only the back view's
     * click calls logout.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun onBackPressed() {
        onBackPressedWithChat();
    }


    private lateinit var linearLayoutManager: LinearLayoutManager //线性排列

    var chatRoomDtosItem: ChatRoomDtosItem? = null  //房间数据
    var chatRoom_user_Adapte: ChatRoom_user_Adapte? = null //房间用户Adapt

    var chatRoomItemMessageAdapter: ChatRoomItemMessageAdapter? = null //房间消息列表适配器


    var chatUserlist: ArrayList<UserDtaosItem> = ArrayList<UserDtaosItem>() //房间用户列表
    /**
     * Vertical manager for the message list; initView sets stackFromEnd so new messages stay at
     * the bottom.
     */
    private val linearLayoutManagerV: LinearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)  //线性排列


    /**
     * Data list of the message adapter; initView seeds it with one entry whose type fields are
     * "-1".
     */
    var instructionsList: ArrayList<ChatRoomMeaasageBean>? = ArrayList<ChatRoomMeaasageBean>()


    var myUserBase: UserBaseBean? = null
    var balance = 0
    var fromActivity = ""
    /**
     * Stays "-2" until queryOnlineStateSuccess fills it. The code treats "1" as blocked and "0" as
     * not blocked.
     */
    var isBlackStatus = "-2"//0.没中招拉黑-1中招拉黑
    /**
     * Seat count taken from the latest server reply; it is passed to the seat-request dialog.
     */
    var leftSeatCount = 0
    /**
     * Keeps the screen on and sets FLAG_SECURE, which stops screenshots of this window. Room data
     * comes from the intent extra; when that is missing, it falls back to the JSON saved under
     * "chatroomitem". The "chatroomnow" and "chatroomnowID" entries written here let
     * startChatRoomVoiceActivity tell that a room is open, and onDestroy clears them.
     */
    override fun initView(savedInstanceState: Bundle?) {



        window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)

        myUserBase = getUserBaseBean()
        //用户信息
        try {
            chatRoomDtosItem = intent.extras!!["ChatRoomDtosItem"] as ChatRoomDtosItem
        } catch (e: Exception) {
            val json = SpUtil.get(this, "chatroomitem", "") as String
            chatRoomDtosItem = Gson().fromJson(json, ChatRoomDtosItem::class.java)
        }
        //跳转来源
        try {
            fromActivity = intent.extras!!["fromActivity"] as String
        } catch (e: Exception) {
        }
        //更换为正在房间里判断数据
        SpUtil.put(this, "chatroomnow", "1")
        GlideApp.with(this).load("https://alipic.lanhuapp.com/web68d90227-b571-412f-a025-a386ec53868c").into(chatback)
        GlideApp.with(this).load(chatRoomDtosItem!!.headImg).circleCrop().into(userHead)
        myUserBase = getUserBaseBean()
        try {
            // If myUserBase or its balance is null, the !! throws inside the try and balance stays
            // 0.
            balance = myUserBase?.balance!!
        } catch (e: Exception) {
        };
        titile.text = chatRoomDtosItem?.roomName//房间标题
        name.text = chatRoomDtosItem?.nickName//房间名称
        goOnSyaCount.text = "剩余${chatRoomDtosItem!!.seatCount}个麦位"
        if (chatRoomDtosItem!!.type == "1") { //是否开通送礼

            showGift.visibility = View.VISIBLE
        }
        if (chatRoomDtosItem!!.type == "0") {
            showGift.visibility = View.INVISIBLE //是否开通送礼
        }
        // Static reference used by closeRoom and nochat; onDestroy sets it back to null.
        chatRoomVoiceActivity = this

        //点击事件
        setOnClickListener(this,
                btSubmitAttion,
                sayButton,
                showGift,
                commit,
                back,
                sned,
                waringtoSpeak,
                userHead)
        //房主添加到麦位
        if (myUserBase!!.uuid == chatRoomDtosItem!!.userUuid && fromActivity == "CreateChatRoomActivity") {

            // Only the owner arriving from CreateChatRoomActivity takes this branch. It saves the
            // room JSON for the fallback in the try above, hides the follow button and joins audio
            // at once as broadcaster, using the token the intent brought. Other entrants join only
            // after enterInfoChatRoomSuccess has supplied tokens.
            val json = Gson().toJson(chatRoomDtosItem)
            SpUtil.put(this, "chatroomitem", json)
            name.text = myUserBase?.nickName
            btSubmitAttion.visibility = View.GONE
            // checkSelfPermission asks for RECORD_AUDIO and returns false when it is not yet
            // granted; in that case only a toast is shown here.
            if (checkSelfPermission(android.Manifest.permission.RECORD_AUDIO, PERMISSION_REQ_ID_RECORD_AUDIO)) {
                isCanSpeak = true;
                initAgoraEngineAndJoinChannel()
                mRtcEngine?.setClientRole(CLIENT_ROLE_BROADCASTER)
                goOnSya.text = "暂无申请"
                mRtcEngine!!.muteLocalAudioStream(false)
            } else {
                showToast("权限未开启")
            }
        } else//其他用户加入房间
        {
            // Shows the room's count plus one, e.g. 4 becomes 5, until enterInfoChatRoomSuccess
            // replaces it with the real member list size.
            usernumber.text = (chatRoomDtosItem?.count?.plus(1)).toString()
            presenter?.getAnchorDetailes(GetQueryPersonInfo((chatRoomDtosItem?.userUuid).toString()))
        }
        SpUtil.put(this, "chatroomnowID", chatRoomDtosItem?.roomId)
        linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        //=========================================用户列表data
        ryView.layoutManager = linearLayoutManager
        chatRoom_user_Adapte = ChatRoom_user_Adapte(R.layout.chat_room_user_item, chatUserlist)
        // A tap on a seat item loads that member's profile; the result arrives in
        // getUserOrAnchorDetailesSuccess.
        chatRoom_user_Adapte!!.setOnItemChildClickListener { adaptetr, view, position ->
            presenter?.getUserOrAnchorDetailes(GetQueryPersonInfo((adaptetr.data[position] as UserDtaosItem).uuid.toString()))
        }

        ryView.adapter = chatRoom_user_Adapte
        messaegLayout.setOnTouchListener(this)
        chatback.setOnTouchListener(this)
        //=========================================聊天列表data
        messaegLayout.layoutManager = linearLayoutManagerV
        linearLayoutManagerV.stackFromEnd = true
        instructionsList?.add(ChatRoomMeaasageBean("", "", "-1", "-1", "-1"))
        chatRoomItemMessageAdapter = ChatRoomItemMessageAdapter(R.layout.chat_room_message, instructionsList!!)
        messaegLayout.adapter = chatRoomItemMessageAdapter

        //所有礼物
        presenter?.getAllGiftList(Empty())
        //礼物控制器
        giftControl.setGiftLayout(findViewById(R.id.ll_giftshow1), 4)
                .setHideMode(false)
                .setCustormAnim(CustormAnim())

        /**
         * 麦位控制
         */
        if (myUserBase!!.uuid == chatRoomDtosItem!!.userUuid) {
            // Only the room owner sees the mic switch at entry; charRoomControlSuccess hides it
            // again when a speaker leaves the seat.
            micus.visibility = View.VISIBLE
        } else {
            micus.visibility = View.INVISIBLE
        }
        // A checked switch passes true to muteLocalAudioStream, so checked means muted. The catch
        // absorbs the call made before the engine exists.
        micus.setOnCheckedChangeListener { compoundButton, isOpen ->
            try {
                mRtcEngine!!.muteLocalAudioStream(isOpen)
            } catch (e: java.lang.Exception) {

            }

        }


        // Ticks once a second on the main thread with an empty consumer; onDestroy disposes it.
        timeTask = Flowable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {

                }
        // The keyboard is closed again after 400 ms, because focus handling during layout can open
        // it.
        sayediText.clearFocus()
        sayediText.postDelayed(object : Runnable {
            override fun run() {
                closeKeyBord(sayediText, this@ChatRoomVoiceActivity)
            }
        }, 400)
    }


    /**
     * Requests room entry with the room's own status; the reply arrives in
     * enterInfoChatRoomSuccess.
     */
    override fun doRequest() {
        presenter?.enterInfoChatRoom(ChatRoomID(this.chatRoomDtosItem?.roomId.toString(), (this.chatRoomDtosItem?.status).toString(), "2"))
    }

    override fun createPresenter(): ChatRoomVoicePresenter {
        return ChatRoomVoicePresenter(this);
    }

    /**
     * Fills isBlackStatus from the server and sets the more-dialog's block text to match; any code
     * other than "0" or "1" leaves the text unchanged.
     */
    override fun queryOnlineStateSuccess(sendGift: OnLineDto) {
        isBlackStatus = sendGift.initiativeBlackStatus
        if (isBlackStatus == "0") {
            chatRoomMoreDialog?.getBalckListText()?.setText("拉黑")
        }
        if (isBlackStatus == "1") {
            chatRoomMoreDialog?.getBalckListText()?.setText("解除拉黑")
        }
    }



    /**
     * A room with status "1" is closed: the end dialog is shown and the activity finishes when it
     * is dismissed. Otherwise the seat list, seat count and gift button are filled, and the RTC
     * and RTM tokens are copied into chatRoomDtosItem before initAgoraEngineAndJoinChannel,
     * because joinChannel and loginMessageClient read them from there. isCanSpeak is reset here,
     * while joinChannel still picks the broadcaster role for the owner.
     */
    override fun enterInfoChatRoomSuccess(chatRoom: EnterChatRoomBean) {
        //房间已关闭
        if (chatRoom.chatRoomDtoc.status == "1") {

            val diaolog = Chat_endDialag(this)
            diaolog.show()
            diaolog.setOnDismissListener {
                finish()
            }
            return
        }
        //房间用户信息创建
        for (a in 0 until chatRoom.userDtaos.size) {
            if (chatRoom.userDtaos[a].uuid == this.chatRoomDtosItem?.userUuid ?: 0 && chatRoom.userDtaos[a].status == "1") {
                continue
            }
        }

        // Appends to whatever chatUserlist already holds, then redraws; the member count below
        // comes from the resulting size.
        chatUserlist.addAll(chatRoom.userDtaos)
        chatRoom_user_Adapte?.notifyDataSetChanged()
        leftSeatCount = chatRoom.chatRoomDtoc.seatCount
        goOnSyaCount.text = "剩余${chatRoom.chatRoomDtoc.seatCount.toString()}麦位"
        usernumber.text = chatUserlist.size.toString()


        //房主申请创建
        if (myUserBase!!.uuid == this.chatRoomDtosItem!!.userUuid) {
            goOnSya.text = "暂无申请"
            name.text = myUserBase!!.nickName
        }
        chatRoomDtosItem?.token = chatRoom.token
        chatRoomDtosItem?.rtmtoken = chatRoom.rtmtoken

        if (chatRoom.chatRoomDtoc.type == "1") {
            showGift.visibility = View.VISIBLE
        }
        if (chatRoom.chatRoomDtoc.type == "0") {
            showGift.visibility = View.INVISIBLE
        }
        if (checkSelfPermission(android.Manifest.permission.RECORD_AUDIO, PERMISSION_REQ_ID_RECORD_AUDIO)) {
            isCanSpeak = false;
            initAgoraEngineAndJoinChannel()
        }

    }

    /**
     * 获取用户详情
     */
    override fun getAnchorDetailesSuccess(targetUuid: QueryUserBean) {
        // The follow button is hidden when the room owner has the same user type as me. The
        // attention code sets the label: "1" shows unfollow, "-1" shows "+follow", "0" shows
        // mutual follow, and any other value leaves the text. onClick decides between follow and
        // unfollow by comparing this text.
        val userBase = targetUuid.userBase
        if (userBase.type == myUserBase?.type) {
            btSubmitAttion.visibility = View.INVISIBLE
        } else {
            btSubmitAttion.visibility = View.VISIBLE
        }
        anchorUerBean = userBase;
        if (targetUuid.attention == "1")
            btSubmitAttion.text = getString(R.string.unattention)
        else if (targetUuid.attention == "-1")
            btSubmitAttion.text = "+" + getString(R.string.attention)
        else if (targetUuid.attention == "0")
            btSubmitAttion.text = getString(R.string.one_another_attention)
    }


    var chatRoomMoreDialog: ChatRoomMoreDialog? = null
    var chatRomUserDialog: ChatSeeOtherDialog? = null
    var chat_Wait_ToSpeakListDialog: Chat_Wait_ToSpeakListDialog? = null

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onClick(v: View?) {
        when (v) {
            btSubmitAttion -> {
                // Only the two follow labels start a follow; the mutual or unfollow label sends
                // unfollow.
                if (btSubmitAttion.text == getString(R.string.attention) || btSubmitAttion.text == "+" + getString(R.string.attention))
                    presenter?.isAttention(DoAttention(chatRoomDtosItem?.userUuid.toString()), true)
                else {
                    presenter?.unAttention(UNAttention(chatRoomDtosItem?.userUuid.toString()), true)
                }
            }
            waringtoSpeak -> {
                //申请上麦
                if (myUserBase!!.uuid == chatRoomDtosItem!!.userUuid) {
                    //房主管理上麦申请
                    if(waitingtoSpeakList.isEmpty()){
                        // With no pending requests the owner gets a toast and the request-button
                        // animation stops.
                        showToast("没有收到麦位申请")
                        anim?.cancel()
                        return
                    }
                    // A dialog that is already showing only receives the new list; otherwise a new
                    // one is built. The item listener below is set again on every tap.
                    if (chat_Wait_ToSpeakListDialog == null || chat_Wait_ToSpeakListDialog?.isShowing == false) {
                        chat_Wait_ToSpeakListDialog = Chat_Wait_ToSpeakListDialog(this, waitingtoSpeakList)
                        chat_Wait_ToSpeakListDialog?.showPopupWindow(2131298048)
                    } else {
                        //刷新数据
                        chat_Wait_ToSpeakListDialog!!.setList(waitingtoSpeakList)
                    }
                    // Agree sends "0" and refuse sends "1". dataItem goes along so
                    // chatAgreeOrResumeSuccess knows which user to move and to remove from the
                    // list.
                    chat_Wait_ToSpeakListDialog!!.chatRoomItemMessageAdapter?.setOnItemChildClickListener { adaptetr, view, position ->
                        val dataItem = (adaptetr.data[position] as ChatRoomControl)
                        when (view.id) {
                            //同意
                            R.id.agree ->
                                presenter?.chatAgreeOrResume(ChatRoomIDUUiDRefuseOrAgree(chatRoomDtosItem?.roomId.toString(), "0", dataItem.userUuid, chatRoomItemMessageAdapter?.data?.size.toString()), dataItem)
                            //拒绝
                            R.id.resufe ->
                                presenter?.chatAgreeOrResume(ChatRoomIDUUiDRefuseOrAgree(chatRoomDtosItem?.roomId.toString(), "1", dataItem.userUuid, chatRoomItemMessageAdapter?.data?.size.toString()), dataItem)
                        }
                    }
                } else {
                    //申请上麦
                    if (!isCanSpeak) {
                        // A listener who is not speaking confirms in a dialog and then asks for a
                        // seat (status "0"). A speaker's tap gives up the seat (status "1"); both
                        // results arrive in charRoomControlSuccess.
                        val diaolog = ChatRoomWaitingtoSpeakDiaolog(this, leftSeatCount.toString())
                        diaolog.show()
                        diaolog.setControlLister(object : ChatRoomWaitingtoSpeakDiaolog.OnControlListner {
                            override fun toWaitingSay() {
                                presenter?.charRoomControl(ChatRoomID(chatRoomDtosItem?.roomId.toString(), "0", "2"), "0")
                            }
                        })
                    } else {
                        presenter?.charRoomControl(ChatRoomID(chatRoomDtosItem?.roomId.toString(), "1", "2"), "1")
                    }
                }

            }
            back -> {
                logout()
            }
            commit -> {
                toCreateDeskTop()
            }
            sned -> {
                // Text that is blank after trimming is ignored; otherwise it is sent as a type "3"
                // chat message and the keyboard closes.
                if (!sayediText.text.trim().toString().equals("")) {
                    val chatRoomControl = ChatRoomMeaasageBean(sayediText.text.trim().toString(), //接收消息
                            myUserBase?.nickName.toString(), //发送消息人姓名
                            "3", //消息类型
                            "", //头像地址
                            "3"
                    )
                    val s = Gson().toJson(chatRoomControl)
                    sendChannelMessage(s, "3")
                    closeKeyBord(sayediText, this)
                }

            }
            showGift -> {
                // The room owner cannot send a gift to their own room.
                if (chatRoomDtosItem?.userUuid.toString() == myUserBase?.uuid.toString()) {
                    showToast("自己不要给自己送礼物")
                    return
                }
                sendGifttoUUID(chatRoomDtosItem?.userUuid.toString(), chatRoomDtosItem?.nickName)
            }
            sayButton -> {
                sayediTextLayout.visibility = View.VISIBLE
                sayediText.requestFocus()
                openKeyBord(sayediText, this)
            }
        }
    }



    @SuppressLint("NewApi")
    internal fun toCreateDeskTop(): Boolean {
        if (Build.VERSION.SDK_INT < 23) {
            return true
        } else {
            if (Settings.canDrawOverlays(this)) {
                //此处是将app退到显示手机后台  开启小窗口
                createDesktopLayout();

                commit.postDelayed(Runnable {

                    this.moveTaskToBack(true);
                }, 1000);
                return true
            } else {
                //若没有权限，提示获取
                val builder = AlertDialog.Builder(this)
                        .setTitle("")
                        .setMessage("请开启悬浮框权限")
                        .setPositiveButton(R.string.vt_dialog_btn_positiveok) { dialog, which ->
                            @SuppressLint("WrongConstant") val intent = Intent()
                            intent.action = "android.settings.action.MANAGE_OVERLAY_PERMISSION"
                            intent.data = Uri.parse("package:" + this.getPackageName())
                            startActivityForResult(intent, 3)
                        }
                        .setNegativeButton(R.string.vt_dialog_btn_cancel) { dialog, which -> }.create()
                builder.show()
                return false
            }
        }

    }

    //吐司发送
    override fun showFailMessge(msg: String) {
        showToast(msg)
    }

    //加载弹窗关闭
    override fun hideLoading() {
        hideProgressOnActivty()
    }

    //加载弹窗打开
    override fun showLoading() {
        showProgressOnActivty()
    }


    /**
     * Returns true only when the permission is already granted; otherwise it starts the system
     * request and returns false, with PERMISSION_REQ_ID_RECORD_AUDIO (22) as the code.
     */
    fun checkSelfPermission(permission: String, requestCode: Int): Boolean {
        Log.i(LOG_TAG, "checkSelfPermission $permission $requestCode")
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(permission), requestCode)
            return false
        }
        return true
    }

    /**
     * The engine must be created before joinChannel, which sets its role and joins.
     */
    private fun initAgoraEngineAndJoinChannel() {
        initializeAgoraEngine()
        joinChannel()
    }

    private val LOG_TAG: String = ChatRoomVoiceActivity::class.java.simpleName
    private val PERMISSION_REQ_ID_RECORD_AUDIO = 22;
    fun onEncCallClicked(view: View) {
        finish()
    }

    private fun initializeAgoraEngine() {
        try {
            // Asks the engine for speaker volume reports every 200 ms with a smoothing value of 3.
            // Any creation failure is rethrown as a RuntimeException, which stops the activity.
            mRtcEngine = RtcEngine.create(this, getString(R.string.agora_app_id), mRtcEventHandler)
            mRtcEngine?.enableAudioVolumeIndication(200, 3)
        } catch (e: Exception) {
            Log.e(LOG_TAG, Log.getStackTraceString(e));
            throw RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e))
        }

    }

    internal fun onRemoteUserVoiceMuted(uid: Int, muted: Boolean) {
    }

    internal fun onRemoteUserLeft(uid: Int, reason: Int) {
    }


    private fun joinChannel() {
        //广播者
        if (myUserBase!!.uuid == chatRoomDtosItem!!.userUuid) {

            mRtcEngine?.setClientRole(CLIENT_ROLE_BROADCASTER)
            mRtcEngine!!.muteLocalAudioStream(false)
        }
        //通话者
        if (myUserBase!!.uuid != chatRoomDtosItem!!.userUuid) {
            mRtcEngine?.setClientRole(CLIENT_ROLE_AUDIENCE)
            mRtcEngine!!.muteLocalAudioStream(true)
        }
        // An empty token is passed as null. A null token makes the !! throw before this point.
        var accessToken: String? = chatRoomDtosItem?.token!!
        if (accessToken!!.isEmpty()) {
            accessToken = null
        }

        // The uid is myUserBase.userNumber parsed as an Int, so a non-numeric number throws here;
        // RTM login follows only after the audio join call.
        mRtcEngine?.joinChannel(accessToken, chatRoomDtosItem?.roomId, myUserBase?.userNumber, myUserBase?.userNumber?.toInt()!!)
        initMessage()


    }

    private fun initMessage() {
        // An RTM login failure is rethrown as a RuntimeException with a fixed message.
        try {
            loginMessageClient()
        } catch (e: Exception) {
            Log.d("TAG", "RTM SDK init fatal error!")
            throw RuntimeException("You need to check the RTM init process.")
        }

    }

    val mChatManager: ChatManager = QlApplication.getInstance()!!.getChatManager()
    private fun loginMessageClient() {
        // The RTM client comes from the app-wide ChatManager. The login callback gets this
        // activity, and joinMessageChannel uses the mRtmClient stored here.
        mRtmClient = mChatManager.getRtmClient()
        mChatManager.loginRtm(chatRoomDtosItem?.rtmtoken, myUserBase?.uuid, ChatRoomVoiceActivityLoginCallback(this));
    }

    var mRtmClient: RtmClient? = null;
    var mRtmChannel: RtmChannel? = null


    /**
     * A failure to create the channel is only printed, and the safe call then skips the join. The
     * channel takes its name from the roomId, the same name the RTC join uses.
     */
    internal fun joinMessageChannel() {
        try {
            mRtmChannel = mRtmClient?.createChannel(chatRoomDtosItem?.roomId ?: null, mRtmChannelListener)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mRtmChannel?.join(ChatRoomVoiceActivityJoinCallback(this))
    }
    /**
     * Pending seat requests that the owner browses; chatAgreeOrResumeSuccess replaces it with the
     * waiting dialog's list.
     */
    var waitingtoSpeakList: ArrayList<ChatRoomControl> = ArrayList()//申请上麦的用户集合
    /**
     * When true, logoutRoomSuccess also opens ChatRoomLogoutActivity before finishing.
     */
    var isRemoveByAnhcor = false;//是否被房主抱下麦上
    private var timeTask: Disposable? = null
    /**
     * True while this user holds a seat or owns the room; logoutRoomSuccess uses it to broadcast a
     * seat release.
     */
    var isCanSpeak = false //是否可以说话  标准有两个 麦位数量》0 or 房主
    var anim: Animator? = null
    val mRtmChannelListener: RtmChannelListener = ChatRoomVoiceActivityRtmChannelListener(this)


    /**
     * Tears down in this order: leave RTC audio, leave the RTM channel, log out of RTM through
     * ChatManager, release the channel, then destroy the engine singleton.
     */
    internal fun leaveChannel() {
        mRtcEngine?.leaveChannel()
        mRtmChannel?.leave(ChatRoomVoiceActivityLeaveCallback())
        mChatManager.doLogout()
        mRtmChannel?.release()
        RtcEngine.destroy()
    }






    var anchorUerBean: UserBaseBean? = null //保存房主用户
    var mWindowManager: WindowManager? = null
    var mDesktopLayout: DesktopLayout? = null
    private var deskRotation: ObjectAnimator? = null
    @SuppressLint("WrongConstant")
    override fun onStart() {
        super.onStart()
        // Coming back to the screen stops the overlay's spin and removes the overlay; removeView
        // throws when the view is not attached, and the catch absorbs that.
        deskRotation?.cancel()
        deskRotation = null
        try {
            mWindowManager?.removeView(mDesktopLayout)
        } catch (e: Exception) {

        }

    }

    override fun onResume() {
        super.onResume()
        // Reloads the profile on resume so the balance and other fields reflect changes made on
        // other screens.
        myUserBase = getUserBaseBean();
        try {
            mWindowManager?.removeView(mDesktopLayout)
        } catch (e: Exception) {

        }

    }

    override fun onDestroy() {
        // Clears the saved room entries so startChatRoomVoiceActivity sees no open room, removes
        // the overlay, and posts ChatRoomMinEvent with false.
        SpUtil.put(this, "chatroomitem", "")
        SpUtil.put(this, "chatroomnow", "")
        SpUtil.put(this, "chatroomnowID", "")
        deskRotation?.cancel()
        deskRotation = null
        try {
            mWindowManager?.removeView(mDesktopLayout)
        } catch (e: Exception) {

        }

        EventBus.getDefault().post(ChatRoomMinEvent(chatRoomDtosItem?.headImg.toString(), false))
        getUserMine(QlApplication.getContext())
        timeTask?.dispose()
        chatRoomVoiceActivity = null;
        super.onDestroy()
    }



    /**
     * Runs after the server confirms logout. A speaker first broadcasts a type "4" seat release.
     * The owner then sends a type "6" message and others a type "1" leave text, all before
     * leaveChannel closes the RTM channel. Finally the activity finishes.
     */
    override fun logoutRoomSuccess(chatRoom: ChatRoomseatBean) {
        if (isCanSpeak) {
            //消息类型
            val chatRoomControl = ChatRoomControl("chatRoomControl", //消息类型
                    "4", //成员类型
                    myUserBase?.uuid.toString(), //uuid
                    myUserBase?.nickName.toString(), //昵称
                    myUserBase?.userNumber.toString(), //编号
                    myUserBase?.headImg.toString(), //头像URL
                    "")
            sendChannelControl(chatRoomControl)
        }
        if (myUserBase!!.uuid == chatRoomDtosItem!!.userUuid) {
            val chatRoomControl = ChatRoomMeaasageBean("", //接收消息
                    "", //发送消息人姓名
                    "6", //消息类型
                    "", //头像地址
                    "6"
            )
            val s = Gson().toJson(chatRoomControl)
            sendChannelMessage(s, "6")
        } else {
            val chatRoomControl = ChatRoomMeaasageBean("离开了房间", //接收消息
                    myUserBase?.nickName.toString(), //发送消息人姓名
                    "1", //消息类型
                    "", //头像地址
                    "1"
            )
            val s = Gson().toJson(chatRoomControl)
            sendChannelMessage(s, "1");
        }

        shouldBefishish = true;
        /**
         * 离开键
         */
        leaveChannel()
        if (isRemoveByAnhcor) {
            startActivity(Intent(this, ChatRoomLogoutActivity::class.java))
        }
        finish()
    }

    var shouldBefishish: Boolean = false

    @RequiresApi(Build.VERSION_CODES.M)
    private fun onBackPressedWithChat() {
        // Only minimizes; the room stays joined.
        toCreateDeskTop()
    }

    override fun moveTaskToBack(nonRoot: Boolean): Boolean {
        return super.moveTaskToBack(nonRoot)
    }

    @SuppressLint("WrongConstant", "ClickableViewAccessibility", "ResourceType")
    fun createDesktopLayout() {
        // 小窗口的管理者，mWindowManager
        mWindowManager = QlApplication.getContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val wmParams = WindowManager.LayoutParams()
        // 类型
        wmParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        // 设置flag
        wmParams.flags = 8
        // 格式
        wmParams.format = 1
        // 定位
        wmParams.gravity = Gravity.RIGHT or Gravity.BOTTOM
        // 大小
        wmParams.width = WindowManager.LayoutParams.WRAP_CONTENT
        wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        mDesktopLayout = DesktopLayout(this);
        try {
            mWindowManager?.addView(mDesktopLayout, wmParams)
        } catch (e: Exception) {
            e.printStackTrace()
            EventBus.getDefault().post(ChatRoomMinEvent(chatRoomDtosItem?.headImg.toString(), true))
            return
        }

        var goChatRoom = mDesktopLayout!!.findViewById<ImageView>(R.id.small_size_preview1);
        var gclose = mDesktopLayout!!.findViewById<ConstraintLayout>(R.id.clocse);


        GlideApp.with(QlApplication.getContext()).load(chatRoomDtosItem?.headImg).circleCrop().into(goChatRoom)
        goChatRoom.setOnClickListener {

        }
        // Same two requests as logout(), so closing from the overlay also ends in
        // logoutRoomSuccess.
        gclose.setOnClickListener {
            presenter?.charRoomControl(ChatRoomID(chatRoomDtosItem?.roomId.toString(), "1", "2"), "1")
            presenter?.logoutRoom(ChatRoomID(chatRoomDtosItem?.roomId.toString(), "2", "2"))
        }
        // Spins the avatar a full turn every 2000 ms without end. deskRotation holds it so onStart
        // and onDestroy can cancel it.
        val rotation = ObjectAnimator.ofFloat(goChatRoom, "rotation", 360f);//定义该动画是一个旋转动画
        rotation.duration = 2000.toLong();//定义动画执行一次用多长时间。(单位是毫秒)
        rotation.repeatCount = -1//表示动画的次数，-1表示无限循环
        rotation.start()//开始这个动画
        deskRotation = rotation
    }

    companion object {
        /**
         * These values match the RTC engine's broadcaster (1) and audience (2) role codes passed
         * to setClientRole.
         */
        var CLIENT_ROLE_BROADCASTER = 1//房主
            private set
        var CLIENT_ROLE_AUDIENCE = 2//观众
            private set

        var timerTask2: Disposable? = null

        /**
         * The live room activity, or null once it is destroyed; closeRoom and nochat read it.
         */
        var chatRoomVoiceActivity: ChatRoomVoiceActivity? = null
        var chatRoomVoiceCloseOrEnterNewEntity: ChatRoomVoiceCloseOrEnterNewEntity? = null

        val nochat: ChatRoomVoiceActivity?
            get() {
                return chatRoomVoiceActivity

            }

        fun closeRoom() {
            // Does nothing when no room activity is alive.
            chatRoomVoiceActivity?.logout()
        }

        fun startChatRoomVoiceActivity(activity: Activity, chatRoomDtosItem: ChatRoomDtosItem, fromActivity: String, roomType: String, view: View) {
            // Permissions are checked first. A saved room ID that is empty or equal to the target
            // opens the room at once. Any other saved ID means another room is open, and the
            // confirm dialog's listener handles leaving it before entering the target.
            if (!requsetPemission(activity)) {
                activity.showToast("请开启权限")
                return
            }
            var nochatRoomID = SpUtil.get(activity, "chatroomnowID", "") as String
            if (nochatRoomID == chatRoomDtosItem.roomId || nochatRoomID.isNullOrEmpty()) {
                enterRoom(activity, chatRoomDtosItem, fromActivity, roomType);
            } else {

                val dialag = LogoutAndEnterNewDialag(activity)
                dialag.show()
                dialag.setConfirm(ChatRoomVoiceStartListener(activity, chatRoomDtosItem, fromActivity, roomType, dialag))
            }
        }

        fun enterRoom(activity: Activity, chatRoomDtosItem: ChatRoomDtosItem, fromActivity: String, roomType: String) {
            // Passes the room, the source screen and the room type as extras; initView reads
            // "ChatRoomDtosItem" and "fromActivity".
            var intent = Intent(activity, ChatRoomVoiceActivity::class.java)
            intent.putExtra("ChatRoomDtosItem", chatRoomDtosItem)
            intent.putExtra("fromActivity", fromActivity)
            intent.putExtra("roomType", roomType)
            activity.startActivity(intent)
        }

        fun requsetPemission(activity: Activity): Boolean {
            // Needs RECORD_AUDIO, CAMERA and WRITE_EXTERNAL_STORAGE together. When any is missing,
            // it requests them with code 10000 and returns false, so the caller must be invoked
            // again once they are granted.
            if (!EasyPermissions.hasPermissions(activity, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                EasyPermissions.requestPermissions(
                        activity,
                        "接下来需要获取多项权限",
                        10000,
                        Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                return false
            }
            return true
        }
    }
}
