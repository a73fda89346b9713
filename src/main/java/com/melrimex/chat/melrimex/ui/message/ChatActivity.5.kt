package com.melrimex.chat.melrimex.ui.message

import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ProgressBar
import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.content.CustomContent
import cn.jpush.im.android.api.model.Conversation
import cn.jpush.im.android.api.model.UserInfo
import cn.jpush.im.android.eventbus.EventBus
import cn.jpush.im.api.BasicCallback
import cn.qqtheme.framework.util.LogUtils
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.BaseActivity
import com.melrimex.chat.melrimex.dialog.GiftDialog
import com.melrimex.chat.melrimex.dialog.NoWeixinOrQqDialag
import com.melrimex.chat.melrimex.dialog.SeeWxQqByVipDialag
import com.melrimex.chat.melrimex.dialog.SeeWxQqByZuanShiDialag
import com.melrimex.chat.melrimex.entity.Event
import com.melrimex.chat.melrimex.entity.EventType
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.mvp.contract.VideoCallContract
import com.melrimex.chat.melrimex.mvp.model.bean.ChattextToll
import com.melrimex.chat.melrimex.mvp.model.bean.FlagBean
import com.melrimex.chat.melrimex.mvp.model.bean.GetAllGiftListBean
import com.melrimex.chat.melrimex.mvp.model.bean.Gift
import com.melrimex.chat.melrimex.mvp.model.bean.PayQueryWxQQRequstBean
import com.melrimex.chat.melrimex.mvp.model.bean.UserBaseBean
import com.melrimex.chat.melrimex.ui.adapter.ChatAdapter
import com.melrimex.chat.melrimex.ui.mine.RechargeActivity
import com.melrimex.chat.melrimex.utils.SpUtil
import com.rockerhieu.emojicon.EmojiconEditText
import com.rockerhieu.emojicon.EmojiconGridFragment
import com.rockerhieu.emojicon.EmojiconsFragment
import java.util.ArrayList
import org.dync.giftlibrary.widget.GiftModel

class ChatActivity : BaseActivity(), VideoCallContract.View, EmojiconGridFragment.OnEmojiconClickedListener,
        EmojiconsFragment.OnEmojiconBackspaceClickedListener {
    lateinit var chatAdapter: ChatAdapter
    private var evaluatePop: EvaluatePop? = null
    private var giftDialog: GiftDialog? = null
    private var giftList: ArrayList<Gift>? = null
    private var myUserBaseBean: UserBaseBean? = null
    private var onBackClick = false
    private var selectGift: Gift? = null
    private var singleConversation: Conversation? = null
    lateinit var targetId: String
    private lateinit var targetInfo: UserInfo
    private var userBaseBeanPerosn: UserBaseBean? = null

    override fun onBackPressed() {
        // An open gift dialog takes the back press. It only closes the dialog, and the
        // conversation is left untouched.
        if (giftDialog != null && (giftDialog as GiftDialog).isShowing()) {
            giftDialog!!.dismiss()
            return
        }
        // Focus moves off the input box so it stops taking keystrokes while the screen closes.
        findViewById<RecyclerView>(R.id.rvList).isFocusable = true
        findViewById<EmojiconEditText>(R.id.etContent).isFocusable = false
        findViewById<EmojiconEditText>(R.id.etContent).isFocusableInTouchMode = false
        LogUtils.debug(TAG, "etContent = ${findViewById<EmojiconEditText>(R.id.etContent).text}")
        // The unread count is cleared and the conversation exited before the draft is posted. The
        // posted event carries the current input text, which may be empty.
        singleConversation?.resetUnreadCount()
        JMessageClient.exitConversation()
        EventBus.getDefault().post(Event.Builder().setType(EventType.draft)
                .setConversation(singleConversation)
                .setDraft(findViewById<EmojiconEditText>(R.id.etContent).text.toString()).build())
        onBackClick = true;
        // This is the count of messages waiting to be charged, read from preferences with 0 as the
        // default. When it is 0, leaving the screen needs no diamond deduction.
        var uncount_message = SpUtil[this, "uncount_message", 0] as Int
        if (uncount_message==0){
            finish()
        }else{//如果大于0的话，传进行钻石的扣除
            // The charge applies only when the two type values add up to exactly 1, such as 0 and
            // 1. It needs both profiles and their type loaded. In this branch the activity is not
            // finished here.
            if (myUserBaseBean?.type?.toInt()!! + userBaseBeanPerosn?.type?.toInt()!! == 1) {
                mPresenter.costChatText(ChattextToll(targetUuid,uncount_message))
            }
        }

    }


    override fun setAllGiftListData(allGiftListBean: GetAllGiftListBean) {
        giftList = allGiftListBean.giftList
    }

    override fun setSendGiftData(flagBean: FlagBean) {
        // The balance shown is reduced locally by the gift's cost, for example 100 - 30 = 70. When
        // no gift is selected the balance stays unchanged.
        selectGift?.let {
            balance -= it.giftCost
        }
        giftDialog?.setBalance(balance)
        // The gift travels as a custom message. Its "type" key set to "Gift" and its cost, name
        // and icon fields are what the receiving side reads.
        val giftMessage = CustomContent().apply {
            setStringValue("type", "Gift")
            setStringValue("userUuidReceive", targetId)
            setStringValue("giftName", selectGift?.giftName)
            setStringValue("giftIcon", selectGift?.giftIcon)
            setNumberValue("giftCost", selectGift?.giftCost)
        }
        val message= singleConversation?.createSendMessage(giftMessage)
        message?.setOnSendCompleteCallback(object : BasicCallback() {
            override fun gotResult(responseCode: Int, responseMessage: String?) {
            }
        })
        // This needs an existing conversation. The message is also added to the local list and
        // scrolled into view at the last position.
        sendSingeMessage(message!!, false)
        chatAdapter.addMsgToList(message)
        scrollToBottom(findViewById<RecyclerView>(R.id.rvList).adapter!!.itemCount - 1)
        findViewById<RecyclerView>(R.id.rvList).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rvList).isNestedScrollingEnabled = false
        var giftData = GiftModel()
        giftData.setGiftId(selectGift?.uuid).setGiftName(selectGift?.giftName)
                .setGiftCount(1).setGiftPic(selectGift?.giftIcon).setSendUserId(targetInfo.userID.toString())
                .setSendUserName(targetInfo.nickname).setSendUserPic(targetInfo.getExtra("headImg")).setSendGiftTime(System.currentTimeMillis()).setCurrentStart(false)
        giftControl.loadGift(giftData)
    }

    override fun setToEvaluation(flagBean: FlagBean) {
        showToast(this, "评价成功")
        evaluatePop?.dismiss()
    }

    override fun showLoading() {
        findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
    }

    override fun dismissLoading() {
        findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
    }


    override fun showError(msg: String, errorCode: Int) {
        // An error text containing "余额不足" (insufficient balance) opens the diamond prompt. Any
        // other error closes the evaluation popup.
        if (msg?.contains("余额不足")?:false){
            var bundle  = Bundle().apply {
                putInt("count",2)
            }
            dialogdimandShow()
        }else{
            evaluatePop?.dismiss()
        }
    }
    /**
     * 弹出对话框无QQ弹出对话框
     */
    private var noWeixinOrQqDialag2: NoWeixinOrQqDialag? = null;

    private var dialog: SeeWxQqByZuanShiDialag? = null
    /**
     * 弹出对话框无QQ弹出对话框
     */
    private fun dialogShowNoQQDialog() {
        // The dialog is built once and reused on later calls.
        if (noWeixinOrQqDialag2 == null) {
            noWeixinOrQqDialag2 = NoWeixinOrQqDialag(this, resources.getString(R.string.nosetqq))
        }
        if (noWeixinOrQqDialag2 != null) {
            noWeixinOrQqDialag2?.show()
        }
    }
    private var noWeixinOrQqDialag: NoWeixinOrQqDialag? = null;
    private fun dialogShowNoWxQQDialog() {
        if (noWeixinOrQqDialag == null) {
            noWeixinOrQqDialag = NoWeixinOrQqDialag(this, resources.getString(R.string.nosetweixin))
        }
        if (noWeixinOrQqDialag != null) {
            noWeixinOrQqDialag?.show()
        }
    }

    /**
     * 弹出对话框查看WX
     */
    private fun dialogShowVip() {
        // A new dialog is built on every call. Confirming opens RechargeActivity and passes the
        // balance as "count" only when it is not null.
        var dialag = SeeWxQqByVipDialag(this, "")
        dialag.setYesOnclickListener(object : SeeWxQqByVipDialag.onYesOnclickListener {
            override fun onYesClick() {
                var bundle = Bundle()
                userBaseBean.balance?.let {
                    bundle.putInt("count", it) }
                BaseActivity.startActivity(this@ChatActivity,bundle,RechargeActivity::class.java)
                LogUtils.debug(TAG, "升级VIP")
            }
        })
        dialag.show()
    }


    /**
     * 弹出对话框钻石解锁
     */
    private fun dialogShowSeeWxQqByZuanShiDialag(price: String, type: String) {

        // Each call replaces the stored dialog. Confirming asks the server to unlock this target's
        // contact of the given type.
        dialog = SeeWxQqByZuanShiDialag(this, price, type ?: "")
        dialog?.let {
            it.setYesOnclickListener(object : SeeWxQqByZuanShiDialag.onYesOnclickListener {
                override fun onYesClick() {
                    mPresenter.payQueryWxOrQQ(PayQueryWxQQRequstBean(targetUuid, type))
                }
            })
        }
        dialog?.let { it.show() }
    }

}
