/*
 * Handles one message received on an Agora RTM channel for ChatRoomVideoActivity. run() parses the
 * text as a ChatRoomMeaasageBean with Gson and branches on its type string. Type "4" wraps a
 * ChatRoomControl for seat control; those branches rewrite the activity's user adapter, switch the
 * RTC client role and local or remote video, update the waringtoSpeak button, and then return
 * early. Other types close the room, play a gift, add or move a joining user in the user list, or
 * append a chat line and scroll the list to the bottom. All state lives in the activity; the
 * runnable only reads and changes its adapters, views and fields.
 */
package com.melrimex.chat.melrimex.ui.mine

import android.animation.AnimatorInflater
import android.widget.TextView

import com.google.gson.Gson
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.dialog.ChatControlDiaolog
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.mvp.model.ChatRoomControl
import com.melrimex.chat.melrimex.mvp.model.bean.ChatRoomID
import com.melrimex.chat.melrimex.mvp.model.bean.ChatRoomMeaasageBean
import com.melrimex.chat.melrimex.mvp.model.bean.ChatSimpleUser
import com.melrimex.chat.melrimex.mvp.model.bean.UserDtaosItem
import com.melrimex.chat.melrimex.view.MyRecyLview

import io.agora.rtm.RtmChannelMember
import io.agora.rtm.RtmMessage

import org.dync.giftlibrary.widget.GiftModel
import org.json.JSONObject

import pl.droidsonroids.gif.GifImageView

/**
 * Holds the activity, the received message and its sender; run() does all the work.
 */
class OnMessageReceivedRunnable(
        private val activity: ChatRoomVideoActivity,
        private val message: RtmMessage,
        private val fromMember: RtmChannelMember)
    : Runnable {

    override fun run() {
        var msg = message?.text
        // The message text must be JSON for ChatRoomMeaasageBean; its type decides which block
        // below applies.
        val chatRoommsg = Gson().fromJson(msg, ChatRoomMeaasageBean::class.java)
        if (chatRoommsg.type == "4") {
            //控制信息
            val chatroomcontrol = Gson().fromJson(chatRoommsg.message, ChatRoomControl::class.java)
            if (chatroomcontrol.type == "4") {
                //房主抱下用户
                for (index in 0..(activity?.chatRoom_user_Adapte?.data?.size ?: 1) - 1) {
                    // Users are matched by userNumber compared as strings, and the cast assumes
                    // every adapter item is a UserDtaosItem.
                    if (chatroomcontrol.userNumber.toString() == (activity?.chatRoom_user_Adapte?.data?.get(index) as UserDtaosItem).userNumber) {

                        val user = activity?.chatRoom_user_Adapte?.data?.get(index) as UserDtaosItem
                        activity?.removeVideo(user.userNumber.toInt())

                        // Removing and then appending moves the user to the end of the list with
                        // seat "0" and status "3"; break stops after the first match.
                        activity?.chatRoom_user_Adapte?.remove(index)

                        user.status = "3"
                        user.isSelected = false
                        user.seatNumber = "0"
                        activity?.chatRoom_user_Adapte!!.addData(user)
                        break
                    }
                }
            }
            if (chatroomcontrol.type == "2") {
                //拒绝上麦
                if (activity?.myUserBase?.uuid==chatroomcontrol.userUuid){
                    // Only the applicant whose uuid matches sees the rejection, and their button
                    // is reset so they can apply again.
                    ChatControlDiaolog(activity!!,"房主拒绝你的上麦申请,送个礼物试试呗!").show()
                    activity?.findViewById<TextView>(R.id.waringtoSpeak)!!.text = "申请上麦"
                    activity?.findViewById<TextView>(R.id.waringtoSpeak)!!.isEnabled = true

                }
            }

            if (chatroomcontrol.type == "1") {

                //同意上麦
                for (index in 0..(activity?.chatRoom_user_Adapte?.data?.size ?: 1) - 1) {
                    if (chatroomcontrol.userNumber.toString() == (activity?.chatRoom_user_Adapte?.data?.get(index) as UserDtaosItem).userNumber) {
                        val user = activity?.chatRoom_user_Adapte?.data?.get(index) as UserDtaosItem

                        // The granted seat number is stored as a string, and the user is moved to
                        // position 0 with status "1".
                        user.seatNumber = "${chatroomcontrol.seatNumber}"

                        activity?.chatRoom_user_Adapte?.remove(index)
                        user.status = "1"
                        activity?.chatRoom_user_Adapte!!.addData(0, user)


                        // Remote video is set up only for other users; the local user's video is
                        // handled in the block below.
                        if (activity?.myUserBase?.uuid != chatroomcontrol.userUuid){
                            activity!!.runOnUiThread {
                                activity?.setupRemoteVideo( user.userNumber.toInt())
                            }
                        }
                        break
                    }
                }
                // For the approved user, this switches to role 1, shows local video, enables
                // speaking and turns the button into a leave-seat action.
                if (activity?.myUserBase?.uuid == chatroomcontrol.userUuid) {
                    // 1: 主播角色
                    activity?.mRtcEngine?.setClientRole(1)
                    activity?.runOnUiThread {
                        activity?.setupLocalVideo(activity?.myUserBase?.userNumber?.toInt()!!)
                    }
                    activity?.setCanSpeak(true)
                    activity?.findViewById<TextView>(R.id.waringtoSpeak)!!.text = "申请下麦"
                    activity?.findViewById<TextView>(R.id.waringtoSpeak)!!.isEnabled = true
                    // Cancels cannotgoon3minutes, but only if it was posted to this same view.
                    activity?.findViewById<TextView>(R.id.waringtoSpeak)!!.removeCallbacks(activity?.cannotgoon3minutes)
                }
            }
            if (chatroomcontrol.type == "3") {
                //强制下麦
                for (index in 0..(activity?.chatRoom_user_Adapte?.data?.size ?: 1) - 1) {
                    if (chatroomcontrol.userNumber.toString() == (activity?.chatRoom_user_Adapte?.data?.get(index) as UserDtaosItem).userNumber) {
                        val user = activity?.chatRoom_user_Adapte?.data?.get(index) as UserDtaosItem
                        // Tears down the video keyed by the user's number before the user is moved
                        // to the end of the list with seat "0".
                        activity?.removeVideo(chatroomcontrol.userNumber.toString().toInt())

                        user.seatNumber = "0"
                        activity?.chatRoom_user_Adapte?.remove(index)
                        user.status = "3"
                        activity?.chatRoom_user_Adapte!!.addData(user)

                        break
                    }
                }
                // For the user who was taken off the seat, this drops to role 2, tells the
                // presenter, shows a dialog, disables speaking and resets the button text.
                if (activity?.myUserBase?.uuid == chatroomcontrol.userUuid) {
                    // 2: 观众角色
                    activity?.mRtcEngine?.setClientRole(2)

                    // The same charRoomControl call is made by the exit-room branch below.
                    activity?.presenter?.charRoomControl(ChatRoomID("${activity?.chatRoomDtosItem?.roomId}","1","2"),"1")
                    ChatControlDiaolog(activity!!,"房主把你下麦").show()
                    activity?.setCanSpeak(false)
                    activity?.findViewById<TextView>(R.id.waringtoSpeak)!!.text = "申请上麦"

                }
            }

            if (chatroomcontrol.type == "5") {
                //退出房间
                if (activity?.myUserBase?.uuid == chatroomcontrol.userUuid) {
                    activity?.presenter?.charRoomControl(ChatRoomID("${activity?.chatRoomDtosItem?.roomId}","1","2"),"1")
                    activity?.presenter?.logoutRoom(ChatRoomID("${activity?.chatRoomDtosItem?.roomId}","2","2"))
                    activity?.setRemoveByAnhcor(true)
                    activity?.findViewById<TextView>(R.id.waringtoSpeak)!!.text = "申请上麦"

                }
            }
            //上麦申请
            try {

            if (chatroomcontrol.type == "0") {
                // Only the room owner, whose uuid equals chatRoomDtosItem.userUuid, queues
                // requests. The surrounding catch silently swallows any exception here, including
                // a failed !! on myUserBase or chatRoomDtosItem.
                if (activity?.myUserBase!!.uuid == activity?.chatRoomDtosItem!!.userUuid) {

                    activity!!.waitingtoSpeakList.add(chatroomcontrol)
                    // Each request expires after 60 * 3 * 1000 = 180000 ms. When it expires it
                    // leaves the list, the count is refreshed, and once the list is empty the
                    // animation stops and the button shows no pending requests.
                    activity?.findViewById<TextView>(R.id.waringtoSpeak)!!.postDelayed(Runnable {
                        run {
                            activity!!.waitingtoSpeakList.remove(chatroomcontrol)
                            activity?.findViewById<TextView>(R.id.waringtoSpeak)!!.text = "收到${activity?.waitingtoSpeakList?.size}个上麦申请"
                            if (activity?.waitingtoSpeakList?.size==0){
                                activity?.anim?.cancel()
                                activity?.findViewById<TextView>(R.id.waringtoSpeak)!!.clearAnimation()
                                activity?.findViewById<TextView>(R.id.waringtoSpeak)!!.text = "暂无上麦申请"
                            }
                        }
                    }, 60 * 3 * 1000)
                    // Only the first pending request starts the button animation; later ones just
                    // update the count. With three pending requests, the label shows 3.
                    if (activity!!.waitingtoSpeakList.size==1){

                        activity!!.anim = AnimatorInflater.loadAnimator(activity!!, R.anim.waiting_speak)
                        activity!!.anim?.setTarget(activity?.findViewById<TextView>(R.id.waringtoSpeak))
                        activity!!.anim?.start()

                    }
                    activity?.findViewById<TextView>(R.id.waringtoSpeak)!!.text = "收到${activity!!.waitingtoSpeakList.size}个上麦申请"

                    if (activity!!.waitingtoSpeakList.size == 0) {
                        activity!!.anim?.cancel()
                        activity?.findViewById<TextView>(R.id.waringtoSpeak)!!.clearAnimation()
                        activity?.findViewById<TextView>(R.id.waringtoSpeak)!!.text = "暂无上麦申请"
                    }

                }
            }
            }catch (Exception:Exception){

            }

            // Control messages never reach the chat-list branches below.
            return
        }
        val fromuuid = fromMember?.userId
        val fromnickname = chatRoommsg.senderNickName
        // When the host closes the room, a toast is shown, the activity leaves the channel and
        // finishes.
        if (chatRoommsg.type == "6") {
            //关闭房间
            activity.showToast("主播关闭房间了")
            activity?.leaveChannel()
            activity?.finish()
        }
        if (chatRoommsg.type == "2") {
            //礼物消息处理
            val giftdata = chatRoommsg.message
            // JSONObject throws JSONException if the gift payload is not valid JSON; missing keys
            // fall back to the opt defaults below.
            val jsonObject = JSONObject(giftdata)
            val type: String = jsonObject.optString("type", "")
            val giftName: String = jsonObject.optString("giftName", "")
            val giftIcon: String = jsonObject.optString("giftIcon", "")
            val giftCost: Int = jsonObject.optInt("giftCost", 0)
            val giftUuid: String = jsonObject.optString("uuid", "0")
            val sendUuid: String = jsonObject.optString("sendUuid", "0")
            val sendPic: String = jsonObject.optString("senduserHead", "0")
            // The default is the current time in milliseconds, so giftTime.toLong() below works
            // when the key is missing. A non-numeric value throws NumberFormatException.
            val giftTime: String = jsonObject.optString("currentTime", "${System.currentTimeMillis()}")
            val sendName: String = jsonObject.optString("senduserNickName", "")
            val reciverName: String = jsonObject.optString("reciveNickName", "")
            var sendheadpic = ""
            // sendheadpic stays empty only when senduserHead is present but empty, because a
            // missing key yields "0".
            if (sendPic.isNotEmpty()) {

                sendheadpic = sendPic
            }
            var giftModel = GiftModel()
            with(giftModel) {
                setJumpCombo(0)
                setGiftId(giftUuid)
                setGiftName(giftName)
                setGiftCount(1)
                setGiftPic(giftIcon)
                setSendUserId(sendUuid)
                // The banner takes the name from the outer bean's senderNickName. The chat line
                // below uses senduserNickName from the gift JSON instead.
                setSendUserName(fromnickname)
                setSendUserPic(sendheadpic)
                setSendGiftTime(giftTime.toLong())
                setCurrentStart(false)
            }
            // Icons ending in ".gif" play in the GifImageView; all others go through giftControl
            // with the GiftModel built above.
            if (giftIcon.endsWith(".gif")) {
                activity.loadgift(activity, giftIcon, activity.findViewById<GifImageView>(R.id.gif_iamge_view))
            } else {
                activity.giftControl.loadGift(giftModel)
            }
            // The gift is added to the chat list as a new bean, using the sender name, the icon
            // and type "2".
            activity?.chatRoomItemMessageAdapter?.addData(ChatRoomMeaasageBean(chatRoommsg.message, sendName, "2", "$giftIcon", "2"))
            // Scrolls to the last index, size - 1; with 10 messages that is position 9.
            activity.findViewById<MyRecyLview>(R.id.messaegLayout).scrollToPosition(activity?.chatRoomItemMessageAdapter?.data?.size?.minus(1)!!)

        }

        if (chatRoommsg.type == "0") {


            // Newlines are stripped before the message is shown and before it is parsed as
            // ChatSimpleUser JSON below.
            chatRoommsg.message = chatRoommsg!!.message.replace("\n", "")
            with(activity) {
                activity?.chatRoomItemMessageAdapter?.addData(chatRoommsg)
                activity.findViewById<MyRecyLview>(R.id.messaegLayout).scrollToPosition(activity?.chatRoomItemMessageAdapter?.data?.size?.minus(1)!!)
            }

            var userinfo = Gson().fromJson(chatRoommsg.message, ChatSimpleUser::class.java)
            var isTrue = false
            //已在列表中的用户移到末尾，否则新增
            for (index in 0..(activity?.chatRoom_user_Adapte?.data?.size ?: 0) - 1) {
                // A user who is already listed is moved to the end with status "3", and isTrue
                // stops a duplicate from being added.
                if ("${userinfo?.userNumber}" == (activity?.chatRoom_user_Adapte?.data?.get(index) as UserDtaosItem).userNumber) {
                    isTrue = true
                    val user = activity?.chatRoom_user_Adapte?.data?.get(index) as UserDtaosItem
                    activity?.chatRoom_user_Adapte?.remove(index)

                    user.status ="3"
                    activity?.chatRoom_user_Adapte!!.addData(user)

                    break
                }
            }
            // A user whose uuid matches the room owner's gets "1", and anyone else gets "3".
            var ishost = if (userinfo.uuid == activity?.chatRoomDtosItem?.userUuid) {
                "1"
            } else {
                "3"
            }
            // New users are appended, with the current list size passed as the last argument; with
            // 4 users already listed it is "4".
            if (isTrue == false) {
                activity?.chatRoom_user_Adapte?.addData(UserDtaosItem("1", "0", "0",
                        "0", "1", "0", "${userinfo?.uuid}", "${userinfo?.nickName}", "${userinfo?.userNumber}"
                        , "${userinfo?.headImg}", "${userinfo?.gender}", "${userinfo?.level}",

                        "0", false, false,ishost,activity?.chatRoom_user_Adapte?.data?.size.toString()
                ))
            }

        }

        // Type "3" messages are appended to the chat list unchanged, which then scrolls to the
        // newest item.
        if (chatRoommsg.type == "3") {
            with(activity) {
                chatRoomItemMessageAdapter?.addData(chatRoommsg)

                findViewById<MyRecyLview>(R.id.messaegLayout).scrollToPosition(chatRoomItemMessageAdapter?.data?.size!!.minus(1))


            }
        }
        // Type "5" is handled the same way as "3": it is appended and the list is scrolled to the
        // end.
        if (chatRoommsg.type == "5") {
            with(activity) {
                chatRoomItemMessageAdapter?.addData(chatRoommsg)
                findViewById<MyRecyLview>(R.id.messaegLayout).scrollToPosition(chatRoomItemMessageAdapter?.data?.size?.minus(1)!!)

            }


        }


    }
}
