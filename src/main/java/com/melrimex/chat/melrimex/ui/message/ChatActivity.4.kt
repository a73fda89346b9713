package com.melrimex.chat.melrimex.ui.message

import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import cn.jpush.im.android.api.content.CustomContent
import cn.jpush.im.android.api.enums.ContentType
import cn.jpush.im.android.api.enums.ConversationType
import cn.jpush.im.android.api.model.UserInfo
import cn.qqtheme.framework.util.LogUtils
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.BaseActivity
import com.melrimex.chat.melrimex.dialog.GiftDialog
import com.melrimex.chat.melrimex.dialog.NoWeixinOrQqDialag
import com.melrimex.chat.melrimex.dialog.SeeWxQqByZuanShiDialag
import com.melrimex.chat.melrimex.entity.MyMessageEvent
import com.melrimex.chat.melrimex.entity.VideoCallEvent
import com.melrimex.chat.melrimex.entity.VideoEvent
import com.melrimex.chat.melrimex.global.Constants
import com.melrimex.chat.melrimex.global.QlApplication
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.mvp.contract.VideoCallContract
import com.melrimex.chat.melrimex.mvp.model.DoAttention
import com.melrimex.chat.melrimex.mvp.model.bean.QueryWxQQBean
import com.melrimex.chat.melrimex.ui.adapter.ChatAdapter
import com.melrimex.chat.melrimex.ui.mine.DiamondActivity
import com.melrimex.chat.melrimex.utils.SpUtil
import com.melrimex.chat.melrimex.utils.UiUtils
import com.rockerhieu.emojicon.EmojiconEditText
import com.rockerhieu.emojicon.EmojiconGridFragment
import com.rockerhieu.emojicon.EmojiconsFragment
import org.dync.giftlibrary.widget.GiftModel

class ChatActivity : BaseActivity(), VideoCallContract.View, EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener {



    private var customContent: CustomContent? = null
    private var giftDialog: GiftDialog? = null
    internal lateinit var chatAdapter: ChatAdapter
    private var everyCost = 0

    private lateinit var targetInfo: UserInfo
    private var isOK_see = false
    var onBackClick = false//是否点击了返回

    var status:String = ""
    var wxPrice:String = ""
    var qqPrice:String = ""
    var wxNumber:String = ""
    var qqNumber:String = ""


    var dialog:SeeWxQqByZuanShiDialag?=null

    var noWeixinOrQqDialag:NoWeixinOrQqDialag?=null
    var noWeixinOrQqDialag2:NoWeixinOrQqDialag?=null

    override fun doRequest() {
        getMPresenter().getQueryWxOrQQ(DoAttention(getTargetUuid()))
    }

    override fun getQueryWxOrQQSuccess(queryWxQQBean: QueryWxQQBean) {
        // An empty status keeps all earlier values, including prices and numbers.
        if (!UiUtils.isStringEmpty(queryWxQQBean.status)){
            status=queryWxQQBean.status


            wxPrice=queryWxQQBean.wxPrice
            // Missing prices fall back to "0" so the fields never stay empty.
            if (wxPrice.isNullOrEmpty()){
                wxPrice="0"
            }
            qqPrice=queryWxQQBean.qqPrice
            if (qqPrice.isNullOrEmpty()){
                qqPrice="0"
            }
            wxNumber=queryWxQQBean.wxNumber
            qqNumber=queryWxQQBean.qqNumber
        }

    }

    override fun payQueryWxOrQQSuccess(queryWxQQBean: QueryWxQQBean) {
       dialog?.dismiss()
        // Status "2" shows the server message and opens the diamond page. The balance is passed
        // only when it is non-null.
        if (queryWxQQBean.status=="2") {
            showToast(this, queryWxQQBean.message)
            val bundle = Bundle()
            getUserBaseBean().balance?.let { bundle.putInt("count", it) }
            BaseActivity.startActivity(this, bundle, DiamondActivity::class.java)
        }
        // The query runs again whatever the result, so status and numbers reflect the payment.
        getMPresenter().getQueryWxOrQQ(DoAttention(getTargetUuid()))
    }

    private var lastmessageId = 0
    override fun onResume() {
        super.onResume()

        // The send button shows only while the input has text.
        if (findViewById<EmojiconEditText>(R.id.etContent).text.isNotEmpty()) {
            findViewById<Button>(R.id.btnSend).visibility = View.VISIBLE
        } else {
            findViewById<Button>(R.id.btnSend).visibility = View.GONE
        }
        val uncountMessage = SpUtil[ChatActivity@ this, "uncount_message", 0]as Int
        // The shown balance subtracts messages not yet charged. For example, balance 100, 3
        // uncounted and a cost of 2 gives 94. The !! throws if the stored balance is null.
        setBalance(getUserBaseBean().balance!! - uncountMessage * everyCost)
        giftDialog?.setBalance(getBalance())
        inittGag()

        val messageCountTag = SpUtil[ChatActivity@ this, "message_count_tag",0]as Int
        // The threshold falls back to 0 when nothing is stored, which makes any count reach it.
        Constants.MESSAGE_COUNT = messageCountTag
    }

    private fun vipLinearIsShow(){

        val fromUid = getUserBaseBean().uuid.toString()
        val targetUuid = getTargetUuid()
        val key = fromUid+targetUuid
        val mapstring = SpUtil[QlApplication.context, key,""] as String
        // With no stored entry for this user pair, the banner stays hidden.
        if (mapstring.isEmpty()){
            findViewById<RelativeLayout>(R.id.vipLinear).visibility = View.GONE
            return
        }

        val keyString = mapstring + "message_count_tag"

        val mString =  SpUtil[QlApplication.context, keyString,"0"]as String
        messageCount = mString
        // The banner shows once the stored count reaches the threshold. toInt throws if the stored
        // string is not a number.
        if (messageCount.toInt()>= Constants.MESSAGE_COUNT ){
            findViewById<RelativeLayout>(R.id.vipLinear).visibility = View.VISIBLE
        }else{
            findViewById<RelativeLayout>(R.id.vipLinear).visibility = View.GONE
        }


    }

    var messageCount: String = ""
    fun onEventMainThread(event: VideoCallEvent) {

        // A call started by the current chat partner clears isOK_see.
        if(event.initiatorUuid==targetInfo.userName){
            isOK_see = false
        }

    }

    fun onEventMainThread(event: VideoEvent) {
        val targetInfo = event.message.targetInfo as UserInfo
        // The keyboard closes on every video event, even ones for other conversations.
        closeKeyBord(findViewById<EmojiconEditText>(R.id.etContent), this@ChatActivity)

        if(targetInfo.userName==this@ChatActivity.targetInfo.userName){
            if(event.addture){
                addMessageTop(event.message)
            }
            // An empty list gives -1 here.
            scrollToBottom(findViewById<RecyclerView>(R.id.rvList).adapter!!.itemCount-1)
        }
    }

    fun onEventMainThread(event: cn.jpush.im.android.api.model.Message) {
        when(event.contentType){
            ContentType.custom->{
                var customContent = event.content as CustomContent
                // Of the custom messages, only gifts are added to the list.
                if(customContent.getStringValue("type") == "Gift"){
                    chatAdapter.addMsgToList(event)
                }
            }
        }
    }

    fun onEventMainThread(messageEvent: MyMessageEvent) {
        LogUtils.debug(TAG,"8888888999999")
        val message = messageEvent.messageEvent.message


            runOnUiThread {
//                防止重复处理同一条消息
                if (lastmessageId==message.id ){
                }else{
                    // Only the most recent id is remembered, so a message seen again after a
                    // different one has arrived is processed a second time.
                    lastmessageId = message.id
                    when (message.targetType) {
                        ConversationType.single -> {
                            val targetInfo = message.targetInfo as UserInfo
                            val name = targetInfo.userName
                            val appKey = targetInfo.appKey

                            // A message from the temp uid resets the double flag and clears the OK
                            // state, whichever conversation it belongs to.
                            if (targetInfo.userID==getTempUid()){
                                setDouble(0)
                                setOk(false)
                            }
                            if (message.contentType == ContentType.custom) {
                               customContent =message.content as CustomContent
                            }
                            // Only messages for the open conversation reach the list; both user
                            // name and app key must match.
                            if (targetId == name && targetAppKey == appKey) {
                                val lastMsg = chatAdapter.lastMsg
                                // The same message arriving again (e.g. a status change) redraws
                                // the list instead of being appended twice.
                                if (lastMsg != null && message.id == lastMsg.id) {
                                    chatAdapter.notifyDataSetChanged()
                                } else {
                                    chatAdapter.addMsgToList(message)
                                }
                                if (message.contentType == ContentType.voice && chatAdapter.lastMsg != null && chatAdapter.lastMsg!!.id.equals(
                                        messageEvent.messageEvent.message.id
                                    )
                                ) {
                                }

                                if (message.contentType == ContentType.custom) {
                                   customContent = message.content as CustomContent
                                    if (customContent?.getStringValue("type") == "Gift") {
                                        lastmessageId = message.id
                                        // The gift is shown with count 1, and the current chat
                                        // partner is named as sender.
                                        val model  = GiftModel().setGiftId(customContent?.getStringValue("giftName")).setGiftName(customContent?.getStringValue("giftName")).setGiftCount(1).setGiftPic(customContent?.getStringValue("giftIcon")).
                                            setSendUserId(this@ChatActivity.targetInfo.userID.toString()).setSendUserName(this@ChatActivity.targetInfo.nickname).setSendUserPic(this@ChatActivity.targetInfo.getExtra("headImg")).setSendGiftTime(System.currentTimeMillis()).setCurrentStart(false)


                                        getGiftControl().loadGift(model)
                                    }
                                }
                                scrollToBottom(findViewById<RecyclerView>(R.id.rvList).adapter!!.itemCount - 1)
                            }

                        }
                        else -> {
                        }
                    }
                }
            }


    }
}
