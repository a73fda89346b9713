/*
 * Handles one incoming RTM channel message: the text is decoded with Gson into a
 * ChatRoomMeaasageBean, and a chain of independent if checks on its string type code acts on the
 * listener's activity. Depending on the code, it may log the local user out, close the room, play
 * a gift animation, or append an entry to the chat message adapter and scroll the message list to
 * its last item. Text messages also move or add the sender in the user list adapter and refresh
 * the user count label. run() touches views and adapters, so it must execute on the Android main
 * thread.
 */
package com.melrimex.chat.melrimex.ui.mine

import android.app.Activity
import android.widget.TextView

import com.google.gson.Gson
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.mvp.model.ChatRoomControl
import com.melrimex.chat.melrimex.mvp.model.bean.ChatRoomMeaasageBean
import com.melrimex.chat.melrimex.mvp.model.bean.ChatSimpleUser
import com.melrimex.chat.melrimex.mvp.model.bean.ShowUserDto
import com.melrimex.chat.melrimex.view.MyRecyLview

import io.agora.rtm.RtmChannelMember
import io.agora.rtm.RtmMessage

import org.dync.giftlibrary.widget.GiftModel
import org.json.JSONObject

import pl.droidsonroids.gif.GifImageView

class MessageReceivedRunnable(private val listener: ShowRoomRtmChannelListener, private val rtmMessage: RtmMessage, private val fromMember: RtmChannelMember) : Runnable {
    override fun run() {
        val s = rtmMessage.text
        // If the text is not valid JSON for the bean, Gson throws and none of the checks below
        // run.
        val chatRoomMeaasageBean = Gson().fromJson<ChatRoomMeaasageBean>(s, ChatRoomMeaasageBean::class.java!!)
        //监听房间当前状态
        if (chatRoomMeaasageBean.type == "4") {
            // The message field holds a second JSON payload, which is parsed as ChatRoomControl;
            // only its type "5" is handled here.
            val channelControlBean = Gson().fromJson<ChatRoomControl>(chatRoomMeaasageBean.message, ChatRoomControl::class.java!!)
            //判断操作类型，踢出用户
            //房主操作踢出用户时，用户关闭房间
            if (channelControlBean.type == "5") {

                //判断操作用户是否为本人
                if (listener.activity.myUserBase?.uuid == channelControlBean.userUuid) {
                    // The flag is set before logout() is called, so it is already true while
                    // logout runs.
                    listener.activity.isRemoveByAnhcor = true
                    listener.activity.logout()
                }
            }
        }


        val member_id = fromMember.userId
        // The gift built below uses this outer-bean name as the sender, while the chat entry at
        // the end of the gift branch uses senduserNickName from the gift JSON.
        val senderNickName = chatRoomMeaasageBean.senderNickName
        //主播离开了房间，断开加入房间
        if (chatRoomMeaasageBean.type == "6") {
            listener.activity.showToast("主播关闭房间了")
            listener.activity.leaveChannel()
            // The checks are not else-if, so after finish() the remaining checks still run; none
            // of them match type "6".
            listener.activity.finish()
        }

        //礼物展示，解析数据
        if (chatRoomMeaasageBean.type == "2") {
            val message = chatRoomMeaasageBean.message
            // The constructor throws JSONException if message is not a JSON object.
            val jsonObject = JSONObject(message)
            val giftId = jsonObject.optString("type", "")
            var giftName = jsonObject.optString("giftName", "")
            var giftIcon = jsonObject.optString("giftIcon", "")
            var giftCost = jsonObject.optInt("giftCost", 0)
            var uuid = jsonObject.optString("uuid", "0")
            var sendUuid = jsonObject.optString("sendUuid", "0")
            var senduserHead = jsonObject.optString("senduserHead", "0")
            // A missing currentTime falls back to the current millis, so the toLong() below gets a
            // number; a present non-numeric value makes toLong() throw NumberFormatException.
            var currentTime = jsonObject.optString("currentTime", System.currentTimeMillis().toString())
            var senduserNickName = jsonObject.optString("senduserNickName", "")
            var reciveNickName = jsonObject.optString("reciveNickName", "")
            val giftBean = GiftModel()
            giftBean.setJumpCombo(0)
            // The gift id comes from the JSON's uuid field, not from its "type" value held in
            // giftId.
            giftBean.setGiftId(uuid)
                .setGiftName(giftName)
                .setGiftCount(1)
                .setGiftPic(giftIcon)
                .setSendUserId(sendUuid)
                .setSendUserName(senderNickName)
                .setSendUserPic(senduserHead)
                .setSendGiftTime(currentTime.toLong())
                .setCurrentStart(false)
            //不同礼物用不同的方式显示动画

            val isgif = giftIcon?.endsWith(".gif")!!
            // The check is case-sensitive. For example, "x/rose.gif" plays in the GifImageView,
            // while "x/rose.png" or "x/rose.GIF" goes through giftControl with the GiftModel built
            // above.
            if (isgif) {
                listener.activity.loadgift(listener.activity as Activity, giftIcon!!, listener.activity.findViewById<GifImageView>(R.id.gif_iamge_view))
            } else {
                listener.activity.giftControl.loadGift(giftBean)
            }
            //评论弹幕聊天区
            listener.activity.chatRoomItemMessageAdapter?.addData(
                    ChatRoomMeaasageBean(chatRoomMeaasageBean.message, senduserNickName, "2", "${giftIcon}", "2")
            )
            // Scrolls to the last index: with 3 items it scrolls to position 2. The !! throws if
            // the adapter or its data is null.
            listener.activity.findViewById<MyRecyLview>(R.id.messaegLayout).scrollToPosition(listener.activity.chatRoomItemMessageAdapter?.data?.size?.minus(1)!!)
        }
        //文本消息
        if (chatRoomMeaasageBean.type == "0") {
            // Newlines are removed, so "hi\nthere" is shown as "hithere".
            chatRoomMeaasageBean.message = chatRoomMeaasageBean.message.replace("\n", "")
            listener.activity.chatRoomItemMessageAdapter?.addData(
                    chatRoomMeaasageBean
            )
            listener.activity.findViewById<MyRecyLview>(R.id.messaegLayout).scrollToPosition(listener.activity.chatRoomItemMessageAdapter?.data?.size?.minus(1)!!)


            //检测用户是否存在用户列表中
            val chatSimpleUser = Gson().fromJson(chatRoomMeaasageBean.message, ChatSimpleUser::class.java)
            var isexist = false
            // With a null or empty adapter the range is 0..-1, so the loop does not run.
            // userNumber is compared as a string.
            for (i in 0..((listener.activity.chatRoom_user_Adapte?.data?.size ?: 0) - 1)) {
                if (chatSimpleUser?.userNumber.toString() == (listener.activity.chatRoom_user_Adapte?.data?.get(i) as ShowUserDto).userNumber) {
                    var data = listener.activity.chatRoom_user_Adapte?.data?.get(i) as ShowUserDto
                    listener.activity.chatRoom_user_Adapte?.remove(i)
                    // Removing and re-adding moves the matching user to the end of the list; break
                    // stops the scan at the first match.
                    listener.activity.chatRoom_user_Adapte!!.addData(data)

                    listener.activity.findViewById<TextView>(R.id.usernumberX).text = listener.activity.chatRoom_user_Adapte?.itemCount.toString()
                    isexist = true
                    break
                }
            }
            if (!isexist) {
                // When the sender is not found, a new entry is appended with false as its second
                // argument, and the count label is refreshed.
                listener.activity.chatRoom_user_Adapte?.addData(ShowUserDto(chatSimpleUser.uuid, false, chatSimpleUser.userNumber, chatSimpleUser.nickName, chatSimpleUser.headImg, chatSimpleUser.gender))
                listener.activity.findViewById<TextView>(R.id.usernumberX).text = listener.activity.chatRoom_user_Adapte?.itemCount.toString()
            }

        }
        //加入房间
        if (chatRoomMeaasageBean.type == "3") {

            // The join message is added to the chat list unchanged.
            listener.activity.chatRoomItemMessageAdapter?.addData(
                    chatRoomMeaasageBean
            )
            listener.activity.findViewById<MyRecyLview>(R.id.messaegLayout).scrollToPosition(listener.activity.chatRoomItemMessageAdapter?.data?.size?.minus(1)!!)

        }

        //充值消息

        if (chatRoomMeaasageBean.type == "5") {
            // 头像，昵称，钻石
            listener.activity.chatRoomItemMessageAdapter?.addData(
                    chatRoomMeaasageBean
            )
            // The bean is added unchanged, and the list scrolls to its last item as in the other
            // branches.
            listener.activity.findViewById<MyRecyLview>(R.id.messaegLayout).scrollToPosition(listener.activity.chatRoomItemMessageAdapter?.data?.size?.minus(1)!!)

        }

    }
}
