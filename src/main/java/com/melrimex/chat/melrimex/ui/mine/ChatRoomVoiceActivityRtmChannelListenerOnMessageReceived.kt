/*
 * Applies one incoming RTM channel message to the voice-room screen and touches views directly, so
 * it is meant to run on the UI thread. The text is parsed as a ChatRoomMeaasageBean. Type "4"
 * wraps a ChatRoomControl JSON that drives seat changes. Types "6", "2", "0", "3" and "5" close
 * the room, play a gift, record a join or append a chat row. The seat branches share state with
 * the activity: the user adapter's rows, leftSeatCount, isCanSpeak, waitingtoSpeakList and the RTC
 * engine role. Each branch must keep the seat list and the free-seat label in step.
 */
package com.melrimex.chat.melrimex.ui.mine

import android.animation.AnimatorInflater
import android.support.v7.widget.AppCompatCheckBox
import android.view.View
import android.widget.ImageView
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

class ChatRoomVoiceActivityRtmChannelListenerOnMessageReceived(private val activity: ChatRoomVoiceActivity, private val rtmMessage: RtmMessage, private val fromMember: RtmChannelMember) : Runnable {

    override fun run() {
        val s = rtmMessage.text
        // Gson throws on text that is not JSON. A type that matches none of the branches below
        // leaves the screen unchanged.
        val fromJson = Gson().fromJson<ChatRoomMeaasageBean>(s, ChatRoomMeaasageBean::class.java)
        if (fromJson.type=="4"){
            // The control payload is a second JSON document stored as a string in message, so it
            // is parsed again. Its own type field selects the seat action.
            val contrlMessage = Gson().fromJson<ChatRoomControl>(fromJson.message, ChatRoomControl::class.java)
            if (contrlMessage.type=="4"){
                //主播请求下麦
                val cuont = activity.chatRoom_user_Adapte?.data?.size ?: 1
                // Rows are matched by userNumber as a string. The match is removed and appended
                // again at the end with status "3" and its selection cleared, so users who leave a
                // seat move to the bottom. The break is needed because remove shifts the indices
                // the loop would use next.
                for (index in 0..cuont-1){
                    if (contrlMessage.userNumber.toString() == (activity.chatRoom_user_Adapte?.data?.get(index) as UserDtaosItem).userNumber){
                        val chatRoomDtosItem = activity.chatRoom_user_Adapte?.data?.get(index) as UserDtaosItem
                        activity.chatRoom_user_Adapte?.remove(index)
                        chatRoomDtosItem.status="3"
                        chatRoomDtosItem.isSelected=false
                        activity.chatRoom_user_Adapte!!.addData(chatRoomDtosItem)
                        // Freeing a seat raises the free-seat count, e.g. 2 becomes 3. The label
                        // is refreshed only while this user cannot speak, because the type "1"
                        // branch hides it for a speaker.
                        activity.leftSeatCount++
                        if (!activity.isCanSpeak){
                            activity.findViewById<TextView>(R.id.goOnSyaCount).text="剩余${activity.leftSeatCount}个麦位"
                        }
                        break
                    }

                }
            }
            // A rejection affects only the applicant: the button label goes back to its request
            // text and the request icon is enabled again.
            if (contrlMessage.type=="2"){
                //房主拒绝了我的上麦申请
                if (activity.myUserBase?.uuid==contrlMessage.userUuid){
                    ChatControlDiaolog(activity,"房主拒绝你的上麦申请,送个礼物试试呗!").show()
                    activity.findViewById<TextView>(R.id.goOnSya).text="申请上麦"
                    activity.findViewById<ImageView>(R.id.waringtoSpeak).isEnabled=true

                }
            }
            if (contrlMessage.type=="1"){
                //上麦成功，取消他下麦的状态
                val cuont = activity.chatRoom_user_Adapte?.data?.size ?: 1
                    // The accepted user's row moves to index 0 with status "1", so seated users
                    // lead the list.
                    for (index in 0..cuont-1){
                        if (contrlMessage.userNumber.toString() == (activity.chatRoom_user_Adapte?.data?.get(index) as UserDtaosItem).userNumber){
                            val chatRoomDtosItem = activity.chatRoom_user_Adapte?.data?.get(index) as UserDtaosItem
                            activity.chatRoom_user_Adapte?.remove(index)
                            chatRoomDtosItem.status="1"
                            activity.chatRoom_user_Adapte!!.addData(0,chatRoomDtosItem)
                            activity.leftSeatCount--
                            if (activity.leftSeatCount<0){
                                activity.leftSeatCount=0
                            }
                            if (!activity.isCanSpeak){
                                activity.findViewById<TextView>(R.id.goOnSyaCount).text="剩余${activity.leftSeatCount}个麦位"
                            }
                            break
                        }

                }

                //请求上麦成功
                if (activity.myUserBase?.uuid==contrlMessage.userUuid){
                    //允许本人上麦
                    activity.isCanSpeak=true
                    activity.findViewById<ImageView>(R.id.waringtoSpeak).setImageResource(R.mipmap.go_makphone)
                    // Becoming a speaker needs both the broadcaster role and an unmuted local
                    // stream. The mic checkbox is then shown and reset to unchecked.
                    activity.mRtcEngine?.setClientRole(ChatRoomVoiceActivity.CLIENT_ROLE_BROADCASTER)
                    activity.mRtcEngine!!.muteLocalAudioStream(false)
                    activity.findViewById<AppCompatCheckBox>(R.id.micus).visibility=View.VISIBLE
                    activity.findViewById<AppCompatCheckBox>(R.id.micus).isChecked=false
                    ChatControlDiaolog(activity,"房主已经同意你的上麦申请,你已成功连线,可以和其他人语音聊天啦").show()
                    activity.findViewById<TextView>(R.id.goOnSya).text="申请下麦"
                    activity.findViewById<ImageView>(R.id.waringtoSpeak).isEnabled=true
                    // Removes the pending cannotgoon3minutes callback from the view's queue, so it
                    // no longer runs once the request is accepted.
                    activity.findViewById<TextView>(R.id.goOnSya).removeCallbacks(activity.cannotgoon3minutes)
                    activity.findViewById<TextView>(R.id.goOnSyaCount).visibility= View.INVISIBLE
                }

            }
            if (contrlMessage.type=="3"){
                //我是主播啊，房主要把我下麦
                val cuont = activity.chatRoom_user_Adapte?.data?.size ?: 1
                // This is the same move as type "4", except that isSelected is left as it is and
                // the label is refreshed only in the branch for this user below.
                for (index in 0..cuont-1){
                    if (contrlMessage.userNumber.toString() == (activity.chatRoom_user_Adapte?.data?.get(index) as UserDtaosItem).userNumber){
                        val chatRoomDtosItem = activity.chatRoom_user_Adapte?.data?.get(index) as UserDtaosItem
                        activity.chatRoom_user_Adapte?.remove(index)
                        chatRoomDtosItem.status="3"
                        activity.chatRoom_user_Adapte!!.addData(chatRoomDtosItem)
                        activity.leftSeatCount++
                        break
                    }

                }
                //房主要把我下麦
                if (activity.myUserBase?.uuid==contrlMessage.userUuid){
                    activity.isCanSpeak=false
                    // Switching to the audience role and muting stops this user's audio. The
                    // presenter is then sent the same control call that the kick branch sends.
                    activity.mRtcEngine?.setClientRole( ChatRoomVoiceActivity.CLIENT_ROLE_AUDIENCE)
                    activity.mRtcEngine!!.muteLocalAudioStream(true)
                    activity.findViewById<AppCompatCheckBox>(R.id.micus).visibility=View.INVISIBLE
                    activity.presenter?.charRoomControl(ChatRoomID(""+activity.chatRoomDtosItem?.roomId,"1","2"),"1")
                    ChatControlDiaolog(activity,"房主把你下麦").show()
                    activity.findViewById<TextView>(R.id.goOnSya).text="申请上麦"
                    activity.findViewById<ImageView>(R.id.waringtoSpeak).setImageResource(R.mipmap.go_on_macphone1)
                    activity.findViewById<TextView>(R.id.goOnSyaCount).text="剩余${activity.leftSeatCount}个麦位"
                }
            }
            if (contrlMessage.type=="5"){
                // Only the user being kicked acts: it reports the seat change, asks the presenter
                // to log out of the room and sets isRemoveByAnhcor.
                if (activity.myUserBase?.uuid==contrlMessage.userUuid) {
                    //房主要把我踢出去
                    activity.presenter?.charRoomControl(ChatRoomID(""+activity.chatRoomDtosItem?.roomId,"1","2"),"1")
                    activity.presenter?.logoutRoom(ChatRoomID(""+activity.chatRoomDtosItem?.roomId,"2","2"))
                    activity.isRemoveByAnhcor=true
                    activity.findViewById<TextView>(R.id.goOnSya).text="申请上麦"
                    activity.findViewById<ImageView>(R.id.waringtoSpeak).setImageResource(R.mipmap.go_on_macphone1)
                }
            }
            // Requests to speak are handled only on the room owner's device. myUserBase and
            // chatRoomDtosItem must be non-null, or the !! throws.
            if (contrlMessage.type=="0"){
                //如果是房主就接受这个请求
                if (activity.myUserBase!!.uuid==activity.chatRoomDtosItem!!.userUuid){
                    //收入到一个请求
                    activity.waitingtoSpeakList.add(contrlMessage)
                    // Each request expires after 180000 ms, which is 3 minutes. The delayed task
                    // removes it and refreshes the counter text. Once the list is empty, it also
                    // stops the waiting animation and shows the no-request text.
                    activity.findViewById<TextView>(R.id.goOnSya).postDelayed(Runnable {
                        activity.waitingtoSpeakList.remove(contrlMessage)
                        activity.findViewById<TextView>(R.id.goOnSya).text="收到${activity.waitingtoSpeakList.size}个上麦申请"
                        if (activity.waitingtoSpeakList.size ==0){
                            activity.anim?.cancel()
                            activity.findViewById<ImageView>(R.id.waringtoSpeak).clearAnimation()
                            activity.findViewById<TextView>(R.id.goOnSya).text="暂无上麦申请"
                        }

                    },180000)

                    // The animation starts only when the first pending request arrives, e.g. when
                    // the list goes from 0 to 1. Later requests only update the counter.
                    if (activity.waitingtoSpeakList.size ==1){
                        activity.anim = AnimatorInflater.loadAnimator(activity, R.anim.waiting_speak)
                        activity.anim?.setTarget(activity.findViewById<ImageView>(R.id.waringtoSpeak))
                        activity.anim?.start()
                    }
                    activity.findViewById<TextView>(R.id.goOnSya).text="收到${activity.waitingtoSpeakList.size}个上麦申请"
                    if (activity.waitingtoSpeakList.size ==0){
                        activity.anim?.cancel()
                        activity.findViewById<ImageView>(R.id.waringtoSpeak).clearAnimation()
                        activity.findViewById<TextView>(R.id.goOnSya).text="暂无上麦申请"
                    }
                }
            }
            // Control messages stop here, so they are never shown as chat rows.
            return
        }
        val sessionid = fromMember.getUserId()
        val userNickName = fromJson.senderNickName
        // A close notice makes this client show a toast, leave the channel and finish the
        // activity.
        if (fromJson.type=="6"){
            activity.showToast("主播关闭房间了")
            activity.leaveChannel()
            activity.finish()
        }
        if (fromJson.type=="2"){
            // The gift payload is JSON read with defaults, so missing fields give empty names, a
            // cost of 0 and the current time. currentTime must still be numeric text, because
            // toLong throws otherwise.
            val jsonObject = JSONObject(fromJson.message)
            val type = jsonObject.optString("type", "")
            val giftName = jsonObject.optString("giftName", "")
            val giftIcon = jsonObject.optString("giftIcon", "")
            val giftCost = jsonObject.optInt("giftCost", 0)
            val uuid = jsonObject.optString("uuid", "0")
            val sendUuid = jsonObject.optString("sendUuid", "0")
            val senduserHead = jsonObject.optString("senduserHead", "0")
            var currentTime = jsonObject.optString("currentTime",""+System.currentTimeMillis())
            val senduserNickName = jsonObject.optString("senduserNickName", "")
            val reciveNickName = jsonObject.optString("reciveNickName", "")
            var senduserUrl=""
            if (senduserHead.isNotEmpty()){
                senduserUrl=senduserHead
            }

            // The banner takes the sender name from the outer bean, while the chat row below uses
            // senduserNickName from the payload.
            val giftModel = GiftModel()
            giftModel.setJumpCombo(0)
            giftModel.setGiftId(uuid).setGiftName(giftName)
                    .setGiftCount(1).setGiftPic(giftIcon)
                    .setSendUserId(sendUuid)
                    .setSendUserName(userNickName)
                    .setSendUserPic(senduserUrl)
                    .setSendGiftTime(currentTime.toLong()).setCurrentStart(false)
            // Icons ending in ".gif" play in the GifImageView. Any other icon goes to giftControl
            // as a GiftModel.
            if (giftIcon.endsWith(".gif")){
                activity.loadgift(activity,giftIcon,activity.findViewById<GifImageView>(R.id.gif_iamge_view))
            }else{
                activity.giftControl.loadGift(giftModel)
            }


            // The chat row keeps the raw payload as its message, with type "2" and the icon. The
            // list then scrolls to its last item, and the !! throws if the message adapter is
            // null.
            activity.chatRoomItemMessageAdapter?.addData(ChatRoomMeaasageBean(fromJson.message,senduserNickName,"2",""+giftIcon,"2"))
            activity.findViewById<MyRecyLview>(R.id.messaegLayout).scrollToPosition(activity.chatRoomItemMessageAdapter?.data?.size?.minus(1)!!)

        }
        if (fromJson.type=="0"){
            // Newlines are stripped before the row is added. The same stripped text is then parsed
            // as a ChatSimpleUser, like the profile that ChatRoomVoiceActivityJoinCallback
            // broadcasts.
            val thetext = fromJson.message.replace("\n", "")
            fromJson.message=thetext
            var isHaveThisUser=false//是否有这个人，有就改变他的状态，没有就加进列表
            activity.chatRoomItemMessageAdapter?.addData(fromJson)
            activity.findViewById<MyRecyLview>(R.id.messaegLayout).scrollToPosition(activity.chatRoomItemMessageAdapter?.data?.size?.minus(1)!!)
            // This local fromJson shadows the outer bean from here on.
            val fromJson = Gson().fromJson(fromJson.message, ChatSimpleUser::class.java)
            val cuont = activity.chatRoom_user_Adapte?.data?.size ?: 0;
            // A known userNumber moves the existing row to the end with status "3". Here the size
            // defaults to 0, so a null adapter skips the loop.
            for (index in 0..cuont-1){
                if ("${fromJson?.userNumber}"==(activity.chatRoom_user_Adapte?.data?.get(index) as UserDtaosItem).userNumber){
                    val chatRoomDtosItem = activity.chatRoom_user_Adapte?.data?.get(index) as UserDtaosItem
                    activity.chatRoom_user_Adapte?.remove(index)
                    chatRoomDtosItem.status="3"
                    activity.chatRoom_user_Adapte!!.addData(chatRoomDtosItem)
                    isHaveThisUser=true
                    break
                }

            }
            val userBean=fromJson.uuid //用户的Uuid
            val roomBean=activity.chatRoomDtosItem?.userUuid//房主的Uuid
            // The new row is marked "1" when the joiner is the room owner and "3" otherwise.
            val isRoom= if (userBean==roomBean){
                "1"
            }else{
                "3"
            }
            if (!isHaveThisUser){
                // Only users not yet listed get a new row. Its last argument is the list size
                // before adding, e.g. "4" for a list of four rows.
                activity.chatRoom_user_Adapte?.addData(UserDtaosItem("1","0","0","0","1","0",fromJson.uuid.toString(),fromJson.nickName.toString(),fromJson.userNumber.toString(),
                        fromJson.headImg.toString(),fromJson.gender.toString(),fromJson.level.toString(),"0",false,false,
                        isRoom,""+activity.chatRoom_user_Adapte?.data?.size
                ))
            }
            // The member count shows the list size after the join, whether a row was moved or
            // added.
            activity.findViewById<TextView>(R.id.usernumber).text="${activity.chatRoom_user_Adapte?.data?.size}"
        }
        // Types "3" and "5" are appended as received and scrolled into view.
        if (fromJson.type=="3"){
            activity.chatRoomItemMessageAdapter?.addData(fromJson)
            activity.findViewById<MyRecyLview>(R.id.messaegLayout).scrollToPosition(activity.chatRoomItemMessageAdapter?.data?.size?.minus(1)!!)
        }
        if (fromJson.type=="5"){
            activity.chatRoomItemMessageAdapter?.addData(fromJson)
            activity.findViewById<MyRecyLview>(R.id.messaegLayout).scrollToPosition(activity.chatRoomItemMessageAdapter?.data?.size?.minus(1)!!)
        }

    }
}
