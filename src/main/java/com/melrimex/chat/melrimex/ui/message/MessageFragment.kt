package com.melrimex.chat.melrimex.ui.message

import android.content.Intent
import android.os.Bundle
import android.os.HandlerThread
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.content.CustomContent
import cn.jpush.im.android.api.enums.ContentType
import cn.jpush.im.android.api.model.ChatRoomInfo
import cn.jpush.im.android.api.model.Conversation
import cn.jpush.im.android.api.model.Message
import cn.jpush.im.android.api.model.UserInfo
import cn.jpush.im.android.eventbus.EventBus
import cn.qqtheme.framework.util.LogUtils
import com.afollestad.materialdialogs.MaterialDialog
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.BaseFragment
import com.melrimex.chat.melrimex.entity.AddMesaageEvent
import com.melrimex.chat.melrimex.entity.AddMyMesaageEvent
import com.melrimex.chat.melrimex.entity.Event
import com.melrimex.chat.melrimex.entity.EventType
import com.melrimex.chat.melrimex.entity.MessageUnReadEvent
import com.melrimex.chat.melrimex.entity.MyMessageEvent
import com.melrimex.chat.melrimex.entity.VideoEvent
import com.melrimex.chat.melrimex.global.Constants
import com.melrimex.chat.melrimex.global.QlApplication
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.mvp.contract.MessageContract
import com.melrimex.chat.melrimex.mvp.model.bean.BrowseMeBean
import com.melrimex.chat.melrimex.mvp.model.bean.DeleteAllMessage
import com.melrimex.chat.melrimex.mvp.model.bean.MyChatRoomMessageEvent
import com.melrimex.chat.melrimex.mvp.model.bean.ReadAllMessage
import com.melrimex.chat.melrimex.mvp.model.bean.StaticJmessageEntity
import com.melrimex.chat.melrimex.mvp.presenter.MessagePresenter
import com.melrimex.chat.melrimex.ui.adapter.MessageAdapter
import com.melrimex.chat.melrimex.utils.NotificationUtils
import com.melrimex.chat.melrimex.utils.PackageNameKey
import com.melrimex.chat.melrimex.utils.PermissionUtils
import com.melrimex.chat.melrimex.utils.SpUtil
import kotlinx.android.synthetic.main.fragment_message.*

class MessageFragment : BaseFragment(), MessageContract.View{



    private val linearLayoutManager by lazy {
        LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
    }
    var conversationNotifa: Conversation? = null
    var conversationStatic: Conversation? = null
    private var mThread: HandlerThread? = null

    private var mTitle: String? = null
    private lateinit var messageAdapter: MessageAdapter
    /**
     * 主播状态
     */
    var userMessageStatusBean1: BrowseMeBean.UsersBean? = null
    private var sendMessaged: String = "0"

    var conversationList: MutableList<Conversation> = ArrayList()
    private var isFist = true

    private val mPresenter by lazy {
        MessagePresenter()
    }


    companion object {
        val TAG: String = MessageFragment::class.java.simpleName

        fun getInstance(title: String): MessageFragment {
            val fragment = MessageFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            fragment.mTitle = title
            return fragment
        }
    }

    override fun getStaticAnchorSuccess(userMessageStatusBean: BrowseMeBean.UsersBean) {
        userMessageStatusBean1 = userMessageStatusBean
        messageAdapter.ancherStaticUserName = userMessageStatusBean1?.uuid
        val allEqualslist = Conversation.createSingleConversation(userMessageStatusBean.uuid, PackageNameKey.getAppKey(getString(R.string.app_name)))
        conversationList.remove(allEqualslist)
        conversationList.add(0, allEqualslist)
        messageAdapter.notifyDataSetChanged()
        messageAdapter.notifyItemChanged(0)
    }

    override fun showLoading() {
    }

    override fun dismissLoading() {
    }

    override fun showError(msg: String, errorCode: Int) {
    }

    override fun getStaticAnchorMessageSuccess() {
        SpUtil.put(activity!!, "sended", "1")
        rvList.post(runnable)
    }

    override fun lazyLoad() {
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_message
    }

    override fun initView() {
        mPresenter.attachView(this)
        retainInstance = true

        toolbar.title = "消息"

        rvList.layoutManager = linearLayoutManager

        mThread = HandlerThread("MessageFragment")
        mThread?.start()

        sendMessaged = SpUtil.get(activity!!, "sended", "0") as String
        setOnClickListener(this, settingCL)
    }

    override fun onClick(v: View?) {
        if (v == settingCL) {
            val areNotificationsEnable = NotificationUtils.isNotificationEnabled()
            if (!areNotificationsEnable) {
                activity?.let { PermissionUtils.goToAppSetting(it) }
            } else {
                if (!NotificationUtils.checkFloatPermission2(activity)) {
                    activity?.let { PermissionUtils.goToCheckFloatSetting(it) }
                }
            }
            return
        }
    }

    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        LogUtils.error("", "11111")
        if (isFist) {
            lazyLoadFirst()
        }
        isFist = false
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
        LogUtils.error("", "2222")
    }

    override fun onPause() {
        super.onPause()
    }

    fun lazyLoadFirst() {
        messageAdapter = MessageAdapter(conversationList)
        messageAdapter.setOnItemClickListener { _, _, i ->
            activity?.let {
                val bundle = Bundle()
                if ((messageAdapter.data[i] as Conversation).targetInfo is UserInfo) {
                    val userinfo = messageAdapter.data[i] as Conversation
                    val user = userinfo.targetInfo as UserInfo
                    bundle.putString("target_id", user.userName)
                    if (i == 0) {
                        bundle.putString("target_app_key", "YOUR_JMESSAGE_APP_KEY")
                    } else {
                        bundle.putString("target_app_key", (messageAdapter.data[i] as Conversation).targetAppKey)
                    }
                    bundle.putString("draft", messageAdapter.getDraft((messageAdapter.data[i] as Conversation).id))
                    bundle.putString("title", user.nickname)
                    val topLayout = topItem
                    if (topLayout.visibility != View.VISIBLE) {
                        bundle.putInt("position", i)
                    }
                    startActivity(it, bundle, ChatActivity::class.java)
                }
                if ((messageAdapter.data[i] as Conversation).targetInfo is ChatRoomInfo) {
                    var json = (messageAdapter.data[i] as Conversation).toJson()
                    val intent = Intent(activity, SystemNotifaActivity::class.java)
                    intent.putExtra("Conversation", (messageAdapter.data[i] as Conversation).toJson())
                    startActivity(intent)
                    SpUtil.put(activity!!, "CHAT_ROOM_MESSAGE_COUNT", 0)
                    messageAdapter.notifyItemChanged(1)
                }
            }
        }



        messageAdapter.setOnItemLongClickListener { _, _, position ->
            if (position > 1) {
                activity?.let {
                    MaterialDialog.Builder(it)
                            .content("是否删除?")
                            .positiveText("确认")
                            .negativeText("取消")
                            .onPositive { _, _ ->
                                val user = messageAdapter.data[position] as Conversation
                                val userInfo = user.targetInfo as UserInfo
                                val username = userInfo.userName
                                JMessageClient.deleteSingleConversation(username, "")
                                messageAdapter.remove(position)
                            }.show()
                }
            }

            true
        }
        rvList?.adapter = messageAdapter
        isFist = false
        rvList?.post(runnable)
    }


    fun onEventMainThread(event: MyMessageEvent) {//接收MyMessageEvent事件
        val targetId = (event.messageEvent.message.targetInfo as UserInfo).userName
        val appkey = event.messageEvent.message.fromAppKey
        val allEqualslist = Conversation.createSingleConversation(targetId, appkey)
        if (targetId == userMessageStatusBean1?.uuid) {
            moveStaticToTop()
            return
        }
        if (event.messageEvent.message.contentType == ContentType.custom) {
            val content: CustomContent = event.messageEvent.message.content as CustomContent
            if (content.getStringValue("type") == "Gift") {
                allEqualslist.setUnReadMessageCnt(allEqualslist.unReadMsgCnt + 1)
            }

        }
        //刷新，会话列表
        conversationList.remove(allEqualslist)
        val insertAt = minOf(2, conversationList.size)
        conversationList.add(insertAt, allEqualslist)
        messageAdapter.notifyDataSetChanged()
        messageAdapter.notifyItemChanged(insertAt)
    }

    fun onEventMainThread(event: Message) {//接收Message事件
        val targetId = (event?.targetInfo as UserInfo).userName
        val appkey = event.fromAppKey
        val allEqualslist = Conversation.createSingleConversation(targetId, appkey)
        if (targetId == userMessageStatusBean1?.uuid) {
            moveStaticToTop()
            return
        }
        //刷新，会话列表
        conversationList.remove(allEqualslist)
        val insertAt = minOf(2, conversationList.size)
        conversationList.add(insertAt, allEqualslist)
        messageAdapter.notifyDataSetChanged()
        messageAdapter.notifyItemChanged(insertAt)
    }

    fun onEventMainThread(event: VideoEvent) {//接收VideoEvent事件
        val targetId = (event.message.targetInfo as UserInfo).userName
        val appkey = event.message.fromAppKey
        val allEqualslist = Conversation.createSingleConversation(targetId, appkey)
        var uread = allEqualslist.unReadMsgCnt

        conversationList.remove(allEqualslist)
        allEqualslist.setUnReadMessageCnt(uread + 1)
        val insertAt = minOf(2, conversationList.size)
        conversationList.add(insertAt, allEqualslist)
        messageAdapter.notifyDataSetChanged()
        messageAdapter.notifyItemChanged(insertAt)
    }


    fun onEventMainThread(event: AddMesaageEvent) {//接收AddMesaageEvent事件
        //刷新，会话列表
        val targetId = (event.mesaage.targetInfo as UserInfo).userName
        val appkey = event.mesaage.fromAppKey
        val allEqualslist = Conversation.createSingleConversation(targetId, appkey)
        conversationList.remove(allEqualslist)
        val insertAt = minOf(2, conversationList.size)
        conversationList.add(insertAt, allEqualslist)
        messageAdapter.notifyDataSetChanged()
        messageAdapter.notifyItemChanged(insertAt)
    }

    fun onEventMainThread(event: AddMyMesaageEvent) {//接收AddMyMesaageEvent事件
        val targetId = (event.mesaage.targetInfo as UserInfo).userName
        var position = 2
        if (targetId == userMessageStatusBean1?.uuid) {
            position = 0
            val view = topItem
            view?.visibility = View.GONE
        }
        //刷新，会话列表
        val appkey = event.mesaage.fromAppKey
        var allEqualslist = Conversation.createSingleConversation(targetId, appkey)
        conversationList.remove(allEqualslist)
        position = minOf(position, conversationList.size)
        conversationList.add(position, allEqualslist)

        messageAdapter.notifyDataSetChanged()
        messageAdapter.notifyItemChanged(position)
    }

    fun onEventMainThread(event: Event) {
        when (event.type) {
            EventType.draft -> {
                val conversation = event.conversation
                val draft = event.draft
                if (TextUtils.isEmpty(draft)) {
                    messageAdapter.delDraftFromMap(conversation)
                    messageAdapter.notifyDataSetChanged()
                } else {
                    if (conversation == null || draft == null) {
                        return
                    }
                    messageAdapter.putDraftToMap(conversation, draft)
                    val targetId = conversation.targetId
                    if (targetId == userMessageStatusBean1?.uuid) {
                        return
                    }
                    //刷新，会话列表
                    conversationList.remove(conversation)
                    conversationList.add(minOf(2, conversationList.size), conversation)
                    messageAdapter.notifyDataSetChanged()
                }
            }
            else -> {

            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun onResume() {
        super.onResume()
        if (userMessageStatusBean1 == null) {
            setStaticAnchor()
        }
        val areNotificationsEnable = NotificationUtils.isNotificationEnabled()
        if (!areNotificationsEnable) { //去打开通知栏权限
            CLAlert?.visibility = View.VISIBLE
        } else { //去打开悬浮窗权限
            if (NotificationUtils.checkFloatPermission2(activity)) {
                CLAlert?.visibility = View.GONE
            } else {
                CLAlert?.visibility = View.VISIBLE
            }
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        rvList?.removeCallbacks(runnable)
        mThread?.looper?.quit()
        super.onDestroy()
    }

    var list: List<Conversation>? = JMessageClient.getConversationList()
    val runnable = Runnable {
        refleshlist()
    }

    fun refleshlist() {
        val areNotificationsEnable = NotificationUtils.isNotificationEnabled()
        if (!areNotificationsEnable) {
            CLAlert?.visibility = View.VISIBLE
        } else {
            if (NotificationUtils.checkFloatPermission2(activity)) {
                CLAlert?.visibility = View.GONE
            } else {
                CLAlert?.visibility = View.VISIBLE
            }
        }
        conversationList.clear()
        list = JMessageClient.getConversationList()
        if (null == list) {
            list = ArrayList()
        } else {
        }
        conversationList.addAll(list!!)
        for (i in 0..(conversationList.size - 1)) {
            if (conversationList[i].targetInfo is UserInfo) {
                val conv = conversationList[i].targetInfo as UserInfo
                if (conv.userName == "12345") {
                    if (conversationList[i].unReadMsgCnt > 0) {
                        conversationList[i].resetUnreadCount()
                        EventBus.getDefault().post(MessageUnReadEvent())
                    }
                    conversationList.removeAt(i)
                    break
                }
            }
            if (i == conversationList.size - 1) {
                break
            }
        }

        for (i in 0..(conversationList.size - 1)) {
            try {
                if (conversationList[i].targetInfo is ChatRoomInfo) {
                    conversationNotifa = conversationList[i]
                    if (conversationList.size == 0) {
                        break
                    }
                }
            } catch (e: Exception) {
            }
            if (i == conversationList.size - 1) {
                break
            }
        }

        for (i in 0..(conversationList.size - 1)) {
            try {
                if (conversationList[i].targetInfo is UserInfo) {
                    val info = conversationList[i].targetInfo as UserInfo
                    if (userMessageStatusBean1 != null && userMessageStatusBean1!!.uuid == info.userName) {
                        conversationStatic = conversationList[i]
                        if (conversationList.size > 0) {
                            conversationList.removeAt(i)
                        }
                        messageAdapter.ancherStaticUserName = info.userName
                        SpUtil.put(activity!!, "sendeduuid", info.userName)
                        break
                    }
                }
            } catch (e: Exception) {
            }
            if (i == conversationList.size - 1) {
                break
            }
        }
        if (Constants.IS_DEBUG && conversationList.size > 0) {
            LogUtils.debug(TAG, "conversationList = $conversationList " +
                    "\n++ " + "conversationList = ${conversationList.get(0)}")
        }


        moveStaticToTop()
    }

    fun moveStaticToTop() {
        //聊天室
        conversationNotifa?.let {
            conversationList.remove(it)
            conversationList.add(0, it)
        }
        //主播
        sendMessaged = SpUtil.get(activity!!, "sended", "0") as String
        if (sendMessaged == "0") {
            mPresenter.getStaticAnchor_Message(Any())
            sendMessaged = "1"
        }

        userMessageStatusBean1?.let {
            val allEqualslist = Conversation.createSingleConversation(it.uuid, PackageNameKey.getAppKey(getString(R.string.app_name)))
            messageAdapter.ancherStaticUserName = it.uuid
            conversationList.remove(allEqualslist)
            conversationList.add(0, allEqualslist)
        }

        messageAdapter.notifyDataSetChanged()
    }

    private fun setStaticAnchor(){
        mPresenter.getStaticAnchor(StaticJmessageEntity("",getUserBaseBean()?.uuid.toString()))
    }


    fun onEventMainThread(activation: MyChatRoomMessageEvent) {
        val msglist = activation.chatRoomMessageEvent.messages
        //获取消息
        var message: cn.jpush.im.android.api.model.Message = msglist[0]
        var playerId = SpUtil.get(QlApplication.context, "userUuid", "") as String
        var uuid = message.content.getStringExtra("uuid")

        if (uuid == "all" || uuid == playerId) {
            messageAdapter.notifyItemChanged(1)
        }
    }

    /**
     * 删除所有会话，不含群
     */

    fun onEventMainThread(deleteAllMessage: DeleteAllMessage) {
        for (position in 2..(conversationList.size - 1)) {
            try {
                val user = messageAdapter.data[position] as Conversation
                val userInfo = user.targetInfo as UserInfo
                val username = userInfo.userName
                JMessageClient.deleteSingleConversation(username, "")
            } catch (e: Exception) {
            }
            if (position == conversationList.size - 1) {
                break
            }
        }
        var alllist = ArrayList<Conversation>()
        val anchorId = userMessageStatusBean1?.uuid
        for (conv in conversationList.take(2)) {
            val convUser = conv.targetInfo as? UserInfo
            if (conv.targetInfo is ChatRoomInfo || (anchorId != null && convUser?.userName == anchorId)) {
                alllist.add(conv)
            } else if (convUser != null) {
                JMessageClient.deleteSingleConversation(convUser.userName, "")
            }
        }
        conversationList.clear()
        conversationList.addAll(alllist)
        messageAdapter.notifyDataSetChanged()
        showToast("删除成功")
    }

    /**
     * 设置所有会话已读
     */

    fun onEventMainThread(readAllMessage: ReadAllMessage) {
        if (conversationList == null || conversationList.isEmpty()){

        }else{
            for (i in 0..(conversationList.size - 1)) {
                conversationList[i].setUnReadMessageCnt(0)
                if (i == conversationList.size - 1) {
                    break
                }
            }
            messageAdapter.notifyDataSetChanged()
        }

        showToast("设置成功")
    }


}
