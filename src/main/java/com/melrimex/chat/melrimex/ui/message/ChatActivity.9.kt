package com.melrimex.chat.melrimex.ui.message

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.event.MessageReceiptStatusChangeEvent
import cn.jpush.im.android.api.model.Message
import cn.jpush.im.android.api.model.UserInfo
import cn.jpush.im.android.api.options.MessageSendingOptions
import cn.jpush.im.android.eventbus.EventBus
import cn.jpush.im.api.BasicCallback
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.BaseActivity
import com.melrimex.chat.melrimex.dialog.GiftDialog
import com.melrimex.chat.melrimex.dialog.SeeWxQqByZuanShiDialag
import com.melrimex.chat.melrimex.dialog.custom.RemindDiamandDialog
import com.melrimex.chat.melrimex.entity.AddMyMesaageEvent
import com.melrimex.chat.melrimex.global.QlApplication
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.mvp.contract.VideoCallContract
import com.melrimex.chat.melrimex.mvp.model.bean.AchorUserNumber
import com.melrimex.chat.melrimex.mvp.model.bean.AnswerCallBean
import com.melrimex.chat.melrimex.mvp.model.bean.ChattextToll
import com.melrimex.chat.melrimex.mvp.model.bean.CreateStreamBean
import com.melrimex.chat.melrimex.mvp.model.bean.FlagBean
import com.melrimex.chat.melrimex.mvp.model.bean.ToastSimpleEntity
import com.melrimex.chat.melrimex.mvp.model.bean.UserBaseBean
import com.melrimex.chat.melrimex.mvp.presenter.VideoCallPresenter
import com.melrimex.chat.melrimex.net.exception.RetrofitManager
import com.melrimex.chat.melrimex.rx.SchedulerUtil
import com.melrimex.chat.melrimex.ui.adapter.ChatAdapter
import com.melrimex.chat.melrimex.ui.mine.DiamondActivity
import com.melrimex.chat.melrimex.ui.mine.RechargeActivity
import com.melrimex.chat.melrimex.ui.mine.RechargeActivity2
import com.melrimex.chat.melrimex.utils.Preference
import com.melrimex.chat.melrimex.utils.SpUtil
import com.melrimex.chat.melrimex.utils.SystemUtils
import com.melrimex.chat.melrimex.utils.ToastUtils
import com.rockerhieu.emojicon.EmojiconGridFragment
import com.rockerhieu.emojicon.EmojiconsFragment
import kotlinx.android.synthetic.main.activity_chat.*
import org.dync.giftlibrary.GiftControl

@Suppress("DEPRECATION")
class ChatActivity : BaseActivity(), VideoCallContract.View,
        EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener {

    private var isActivied = false
    private val linearLayoutManager: LinearLayoutManager by lazy { LinearLayoutManager(this) }

    private val mPresenter: VideoCallPresenter by lazy { VideoCallPresenter(this, this) }

    private val giftControl: GiftControl by lazy { GiftControl(this) }

    private var otherPageName = ""

    private var fisrtSaveUser = false




    private val is_please_send_a_video = 10


    //第十次发消息扣钻石
    val costWhen10: Int = 10

    //连发20次文字消息提示钻石
    private val isDouble_send_text = 20


    /**
     * Falls back to "" if reading the extra throws.
     */
    private val targetUuid by lazy {
        try {
            intent.getStringExtra("targetUuid")
        } catch (e: Exception) {
            ""
        }
    }


    private var isOK_see = false


    /**
     * -1 is the default when the extra is absent or unreadable.
     */
    private val positionSyatic by lazy {
        try {
            intent.getIntExtra("position", -1)
        } catch (e: Exception) {
            -1
        }
    }


    /**
     * Five minutes in milliseconds (60 * 1000 * 5 = 300000). A keep-online ping is sent at most
     * once per window.
     */
    private var keepOnlineTime: Long = 60 * 1000 * 5

    /**
     * -1 makes the first send always exceed keepOnlineTime, so the first message of this screen
     * sends a ping.
     */
    private var startTimeLong: Long = -1




    override fun layoutId(): Int {

        return R.layout.activity_chat
    }




    private var myUserBaseBean: UserBaseBean? = null
    var userBaseBeanPerosn: UserBaseBean? = null


    private var singleCustomMessage: Message? = null


    lateinit var chatAdapter: ChatAdapter

    private lateinit var targetInfo: UserInfo

    private var giftDialog: GiftDialog? = null



    private var dialog: SeeWxQqByZuanShiDialag? = null
    private var isDouble = 0
    private var isTen_see = 0

    private fun dialogShowDiamond() {
        // The reminder message is added to the list only once per screen. Later calls just hide
        // the keyboard and open recharge.
        if (singleCustomMessage == null) {
            val extra = HashMap<String, String>()
            extra["text"] = "免费聊天次数已达上限开通VIP免费勾搭所有女神"
            extra["type"] = "tishi"
            singleCustomMessage = JMessageClient.createSingleCustomMessage(targetInfo.userName, otherPageName,
                    extra)
            chatAdapter.addMsgToList(singleCustomMessage!!)
            scrollToBottom(rvList.adapter!!.itemCount - 1)
        }
        SystemUtils.hideSoftInput(etContent)
        startActivity(Intent(this@ChatActivity, RechargeActivity2::class.java))
    }

    private fun dialogShow() {
        val remindDiamandDialog = RemindDiamandDialog(this)
        remindDiamandDialog.setNoOnclickListener(RemindDiamandDialog.onNoOnclickListener { })
        remindDiamandDialog.setYesOnclickListener(object : RemindDiamandDialog.onYesOnclickListener {

            override fun onYesClick() {

                //充值界面
                val mBundle = Bundle()
                mBundle.putInt("count", 0)
                BaseActivity.startActivity(this@ChatActivity, mBundle, RechargeActivity::class.java)


            }

        })


        remindDiamandDialog.show()


    }

    private fun show() {
        val remindDiamandDialog = RemindDiamandDialog(this)
        remindDiamandDialog.setNoOnclickListener(RemindDiamandDialog.onNoOnclickListener { })
        remindDiamandDialog.setYesOnclickListener(object : RemindDiamandDialog.onYesOnclickListener {

            override fun onYesClick() {

                //充值界面
                val mBundle = Bundle()
                mBundle.putInt("count", 0)
                BaseActivity.startActivity(this@ChatActivity, mBundle, DiamondActivity::class.java)


            }

        })


        remindDiamandDialog.show()
        remindDiamandDialog.setTC("提示", "您的可通话钻石不足5分钟，无法进行私聊")
        remindDiamandDialog.setCancle("取消")
        remindDiamandDialog.setYes("去充值")


    }

    private fun isDouble_2() {

        isDouble += 1

        // A hint appears on the 20th, 30th, 40th… send. Sends below 20 never show it.
        if ((isDouble >= isDouble_send_text) && isDouble % 10 == 0) {
            if (targetInfo == null) showToast("该主播不存在")
            else ToastUtils.makeToastUtils(this, ToastSimpleEntity(
                    if (targetInfo.getExtra("headImg") != null) targetInfo.getExtra("headImg") else "",
                    targetInfo.nickname,
                    "送个礼物会提高主播回复率，让你更有魅力", isDouble.toString()), 0
            )

        }


    }




    /**
     * Counts only while isOK_see is true. The hint shows on the 10th call, the 11th resets to 0,
     * so it repeats every 11 calls.
     */
    private fun isTen() {
        if (isOK_see) {
            isTen_see += 1
            if (isTen_see == is_please_send_a_video) {
                if (positionSyatic != 0) {
                    showToast("给用户发个视频邀请吧，能提高用户付费率哦")
                }


            } else if (isTen_see >= is_please_send_a_video) {
                isTen_see = 0
            }
        }


    }

    /**
     * desc: 监听消息已读回执事件MessageReceiptStatusChangeEvent 这个事件是只有消息发送方才会收到的
     * 当在一个针对单个用户的会话界面, 如果收到对端发送过来的回执事件(此时需要群发消息人数等于回执事件数),直接将调用Adapter的监听方法更改对应消息的回执状态
     */

    fun onEventMainThread(event: MessageReceiptStatusChangeEvent) {
        // 获取事件发生的会话对象
        val conversation = event.getConversation()
        val metas = event.getMessageReceiptMetas()
        for (meta in metas) {
            val msgId = meta.getServerMsgId()
            val unReceiptCount = meta.getUnReceiptCnt()
            // Only a fully read message (no pending receipts) is pushed to the adapter. Partial
            // counts are ignored.
            if (unReceiptCount == 0) {
                chatAdapter.setUpdateReceiptCount(msgId, unReceiptCount)
            }
        }
    }

    fun addMessageTop(createSingleTextMessage: Message?) {

        // Messages from other conversations are not shown here.
        if ((createSingleTextMessage?.targetInfo as UserInfo).userName == targetInfo.userName) {

            createSingleTextMessage?.let { chatAdapter.addMsgToList(it) }

            val vi = rvList?.adapter!!.itemCount - 1

            scrollToBottom(vi)
        }


    }


    override fun onStart() {
        super.onStart()



        // chatAdapter is lateinit. Any exception here, including access before assignment, is
        // swallowed.
        try {


            chatAdapter.notifyDataSetChanged()


        } catch (e: Exception) {
        }


    }


    fun sendSingeMessage(msg: Message, isSenerSuccess: Boolean) {
        if (!fisrtSaveUser) {
            sendAnchorNumbertoServer()

        }
        val options = MessageSendingOptions()
        // A single chat has one receiver, so one unread receipt is expected. This must be set
        // before sendMessage.
        msg.unreceiptCnt = 1
        options.isNeedReadReceipt = true
        JMessageClient.sendMessage(msg, options)


        isActivied = true

        EventBus.getDefault().post(AddMyMesaageEvent(msg))

        // Measured from the last ping, not the last message. Sends 4 minutes apart send no ping;
        // the next one after 5 minutes does.
        if (System.currentTimeMillis() - startTimeLong > keepOnlineTime) {
            RetrofitManager.service
                    .keeponline(Any())
                    .compose(SchedulerUtil.ioToMain())
                    .subscribe({
                    }, {
                    })

            startTimeLong = System.currentTimeMillis()
        }


        // The billing callback is attached only for a successful send, a user type other than "1",
        // and a position of 1 or more. The default position of -1 never bills.
        if (isSenerSuccess && userType != "1" && positionSyatic >= 1) {
            msg.setOnSendCompleteCallback(object : BasicCallback() {
                override fun gotResult(responseCode: Int, desc: String?) {
                    if (responseCode == 0) {

                        // The count lives in SharedPreferences so it outlives this screen.
                        // makeLastCost reads the same key later.
                        var uncount_message = SpUtil.get(this@ChatActivity, "uncount_message", 0) as Int

                        uncount_message += 1
                        //                    添加缓存
                        SpUtil.put(this@ChatActivity, "uncount_message", uncount_message)

                        SpUtil.put(this@ChatActivity, "UNCOUNT_ANCHOR", targetUuid)



                        // The local balance drops by everyCost per confirmed send. The gift dialog
                        // is kept in step with it.
                        balance -= everyCost

                        giftDialog?.setBalance(balance)


                        // Charges only when the stored count is exactly 10, not at 20 or 30.
                        if (uncount_message == costWhen10) {

                            // Charges only when the two type values add up to 1, e.g. 0 and 1. A
                            // null type on either side throws.
                            if (myUserBaseBean?.type?.toInt()!! + userBaseBeanPerosn?.type?.toInt()!! == 1) {

                                mPresenter.costChatText(ChattextToll(targetUuid, costWhen10))

                            }

                        }

                    }
                }
            })
        }


    }


    fun sendAnchorNumbertoServer() {
//        判断是否是主播

        if (userType == null || userType.isNullOrEmpty() and userType.isNullOrBlank()) return
        if (userType == "1") return


        // One report per screen instance, shared with the guard in sendSingeMessage.
        if (fisrtSaveUser) return //如果保存过了


        userBaseBeanPerosn ?: return
        val userNumber = userBaseBeanPerosn!!.userNumber
        if (userNumber != null)
            RetrofitManager.service.sendAnchorNumber(AchorUserNumber(userNumber))

        // Set even when userNumber is null, so a missing number is never retried on this screen.
        fisrtSaveUser = true//标记保存过了，防止下次继续

    }




    override fun keepOnLinefaied(resut: String) {
    }


    override fun setCreateStreamData(createStreamBean: CreateStreamBean) {
    }


    override fun setAnswerCallData(status: String, answerCallBean: AnswerCallBean) {
    }

    override fun setEndBillingData(flagBean: FlagBean) {
    }


    private var balance by Preference("Balance", 0)

    private var userType by Preference("UserType", "")


    private fun inittGag() {
    }





    companion object {

        val UserDetailCODE = 1000

        @SuppressLint("CheckResult")
        fun makeLastCost() {
            // Bills whatever count is stored for the last saved target. Zero or an empty target
            // sends nothing.
            val uncount_message = SpUtil.get(QlApplication.getContext(), "uncount_message", 0) as Int

            if (uncount_message <= 0) return

            val targetUuid = SpUtil.get(QlApplication.getContext(), "UNCOUNT_ANCHOR", "") as String
            if (uncount_message > 0 && !targetUuid.isNullOrEmpty()) {
                RetrofitManager.service.chatTotext(ChattextToll(targetUuid, uncount_message))
                        .compose(SchedulerUtil.ioToMain())
                        .subscribe({
                        }, {
                        })
            }


        }


    }


}
