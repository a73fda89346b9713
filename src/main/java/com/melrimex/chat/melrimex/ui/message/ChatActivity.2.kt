package com.melrimex.chat.melrimex.ui.message

import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.model.Conversation
import cn.jpush.im.android.api.model.Message
import cn.jpush.im.android.api.model.UserInfo
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.BaseActivity
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.mvp.contract.VideoCallContract
import com.melrimex.chat.melrimex.mvp.model.bean.GetPersonInfo
import com.melrimex.chat.melrimex.mvp.model.bean.OnLineDto
import com.melrimex.chat.melrimex.mvp.model.bean.UserBaseBean
import com.melrimex.chat.melrimex.ui.adapter.ChatAdapter
import com.melrimex.chat.melrimex.utils.ItemDecorationUtil
import com.melrimex.chat.melrimex.utils.SpUtil
import com.rockerhieu.emojicon.EmojiconEditText
import com.rockerhieu.emojicon.EmojiconGridFragment
import com.rockerhieu.emojicon.EmojiconsFragment
import com.tencent.imsdk.TIMManager
import com.xiaosu.view.text.DataSetAdapter
import com.xiaosu.view.text.VerticalRollingTextView
import io.reactivex.disposables.Disposable

class ChatActivity : BaseActivity(), VideoCallContract.View,
        EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener{
    private var blackStatus = 0
    val pageSize = 60
    private var myUserBaseBean: UserBaseBean?= null
    lateinit var targetAppKey: String
    lateinit var targetId: String
    private var title: String? = null
    private var draft: String? = null
    private lateinit var myInfo: UserInfo
    private lateinit var targetInfo: UserInfo
    private lateinit var chatAdapter:ChatAdapter
    private lateinit var cachedUserType: Any
    private lateinit var chatMode: String
    private var singleConversation:Conversation ?= null
    var timeTask: Disposable?=null

    /*设置数据*/

    override fun initData() {


        val list : ArrayList<CharSequence> = ArrayList<CharSequence>().apply {
            add(getString(R.string.chat_warding2))
            add(getString(R.string.chat_warding))
        }

        findViewById<VerticalRollingTextView>(R.id.contentAlert2).setDataSetAdapter(object : DataSetAdapter<CharSequence>(list) {
            override fun text(obj: CharSequence?): CharSequence? = obj
        })
        /**
         * 点击事件
         */
        findViewById<VerticalRollingTextView>(R.id.contentAlert2).setOnItemClickListener { _, _ ->
        }
        /**
         * 直接翻滚
         */
        findViewById<VerticalRollingTextView>(R.id.contentAlert2).run()


        /*当前的用户*/
        chatMode = getUserBaseBean()!!.type.toString()

        /*全局变量*/
        cachedUserType = SpUtil[this, "userType", "1"] as String

        mPresenter.attachView(this)

        targetId = intent.getStringExtra("target_id")
        targetAppKey = intent.getStringExtra("target_app_key")
        draft = intent.getStringExtra("draft")
        title = intent.getStringExtra("title")

        /*获取me*/
        getUserMine(this)

        // Reuse the stored conversation with this target, and create one only when none exists
        // yet.
        singleConversation = JMessageClient.getSingleConversation(targetId, targetAppKey)

        if (singleConversation == null) {
            singleConversation = Conversation.createSingleConversation(targetId, targetAppKey)
        }

        /*重置未读*/
        singleConversation?.apply {
            this.resetUnreadCount()
        }

        // Everything below needs myInfo, so if it cannot be read the screen stops setting up here,
        // with no adapter attached.
        try {
            myInfo = JMessageClient.getMyInfo()
        } catch (e: Exception) {
            showToast("极光个人信息获取失败")
            return

        }
        targetInfo = singleConversation?.targetInfo as UserInfo

        val messages: MutableList<Message>? = singleConversation?.getMessagesFromNewest(0, pageSize)

        if (messages != null && messages.size > 0) {
            // getMessagesFromNewest returns the newest message first, so the list is reversed to
            // show the oldest at the top and the newest at the bottom.
            messages.reverse()
        }


        /*多条下拉内容*/

        var page = 1
        findViewById<SwipeRefreshLayout>(R.id.rLayout).setOnRefreshListener {
            page++
            val msgs = singleConversation?.getMessagesFromNewest(chatAdapter.itemCount, pageSize / 2)

            if (msgs != null && msgs.size > 0) {
                msgs.reverse()
            }

            if (msgs != null) {
                // The reversed older block is inserted at position 0, above everything already
                // shown, so the list stays in order from oldest to newest.
                chatAdapter.addData(0, msgs)
                try {
                    // scrollTo takes pixels, so this moves the refresh layout by 60 / 2 - 3 = 27
                    // px; any exception it throws is swallowed.
                    findViewById<SwipeRefreshLayout>(R.id.rLayout).scrollTo(0, pageSize / 2 - 3)
                } catch (e: Exception) {
                }

            }
            // The refresh indicator is cleared on every pull, even when no older messages come
            // back.
            findViewById<SwipeRefreshLayout>(R.id.rLayout).isRefreshing = false
        }


        if (draft != null && draft!!.isNotEmpty()) {
            findViewById<EmojiconEditText>(R.id.etContent).setText(draft?.toCharArray(), 0, draft!!.length)
        }

        findViewById<RecyclerView>(R.id.rvList).layoutManager = linearLayoutManager
        findViewById<RecyclerView>(R.id.rvList).addItemDecoration(ItemDecorationUtil.setItemDecoration(10, 10, 10, 10))

        // The adapter starts with the first page, oldest first, plus both users' headImg extras.
        chatAdapter = messages?.let { ChatAdapter(R.layout.item_chat, it, myInfo.getExtra("headImg"), targetInfo.getExtra("headImg")) }!!
        chatAdapter.setUserBase(getUserBaseBean())
        setAdateritem()
        findViewById<RecyclerView>(R.id.rvList).adapter = chatAdapter

        mPresenter.requestUserInfoData(GetPersonInfo(targetInfo.userName))
        mPresenter.getAchorSettingsData(GetPersonInfo("",targetInfo.userName))
        clearNotification(targetInfo.userName)
        mPresenter.keepOnLine()
        sercherBlakLisrt(targetInfo.userName)

    }
    private fun setAdateritem(){
        val it1 = findViewById<TextView>(R.id.it1)
        val it2 = findViewById<TextView>(R.id.it2)
        // In chat mode "2", it1 is always hidden, and it2 is shown only while both chat-status
        // checks pass.
        if (chatMode == "2") {
            /**
             * 不是主持人
             * 客服
             * 未通过审核
             * 比如主持人认证中， 观众可以在线约会 女一号，但是他自己就不能开启约会
             */
            it1.visibility = View.GONE
            if (getCurrentChatStatus() && getChatStatus()) {
                it2.visibility = View.VISIBLE
                it2.setOnClickListener {
                    if (!conDition())
                        return@setOnClickListener
                    // Any nonzero blackStatus blocks the call, whichever side did the blocking.
                    if (blackStatus != 0) {
                        showToast("对方拉黑与被拉黑的状态不可以视频")
                        return@setOnClickListener
                    }
                    // A call starts only when the TIM login status is 1.
                    if (TIMManager.getInstance().loginStatus != 1) {
                        showToast("请退出重新登录")
                        return@setOnClickListener
                    }
                    // The status update is sent before the call screen opens.
                    val userStatusDto = UserStatusDto(getUuid(), getToken(), cachedUserType as String, "2")
                    mPresenter.setUseStatus(userStatusDto)
                    // A cached user type of "2" opens the video screen, and any other value opens
                    // the audio screen.
                    if (cachedUserType == "2") {
                        DirectVideoActivity.goThis(this,
                                targetInfo.extras["status"] as String,
                                targetInfo.userName,
                                "",
                                "",
                                targetInfo.notename,
                                targetInfo.extras["headImg"] as String,
                                "0",
                                it2.text.toString().trim { it <= ' ' },
                                "0")
                    } else {
                        DirectAudioActivity.instance(this,
                                targetInfo.extras["status"] as String,
                                targetInfo.userName,
                                "",
                                "",
                                targetInfo.notename,
                                targetInfo.extras["headImg"] as String,
                                "0",
                                it2.text.toString().trim { it <= ' ' },
                                "0")
                    }
                    userGetCoinLog()
                }

            }
            return
        }
        // Outside mode "2", both buttons stay hidden when the current chat status is off.
        if (!getCurrentChatStatus()) {
            /**
             * 主持人
             * 拒绝主持人自我约会
             */
            it1.visibility = View.GONE
            it2.visibility = View.GONE
            return
        }
        /**
         * 约会是一对一的，不能让别人知道， 只有自己知道
         */
        if (targetInfo.extras["type"] == "1"
                && targetInfo.extras["workingStatus"] == "1"
                && targetInfo.extras["verifyStatus"] == "1"
                && getCurrentChatStatus()
                && getChatStatus()) {

            it1.visibility = View.VISIBLE

            it1.setOnClickListener {
                if (targetAppKey == "CUSTOMER_SERVICE_APP_KEY") {
                    /**
                     * 客服
                     */
                    showToast("客服不可以约会")
                    return@setOnClickListener
                }
                if (!conDition())
                    return@setOnClickListener
                if (blackStatus != 0) {
                    showToast("对方拉黑与被拉黑的状态不可以视频")
                    return@setOnClickListener
                }
                if (TIMManager.getInstance().loginStatus != 1) {
                    showToast("请退出重新登录")
                    return@setOnClickListener
                }
                val userStatusDto = UserStatusDto(getUuid(), getToken(), "1", "2")
                mPresenter.setUseStatus(userStatusDto)
                VideoPreActivity.instance(this@ChatActivity,
                        targetInfo.extras["status"] as String,
                        targetInfo.userName,
                        "",
                        "",
                        targetInfo.notename,
                        targetInfo.extras["headImg"] as String,
                        it1.text.toString().trim { it <= ' ' }, "", "0")
            }
        }
    }
    fun onEventMainThread(userBaseBean: OnLineDto) {
        // Only events about the current target change blackStatus. A value of 1 means blackStatus
        // is "1" and takes precedence, -1 means initiativeBlackStatus is "1", and 0 means neither.
        if (userBaseBean.onLineDto.uuid.equals(targetUuid)) {
            if (userBaseBean.blackStatus == "1") {
                blackStatus = 1
            } else if (userBaseBean.initiativeBlackStatus == "1") {
                blackStatus = -1
            } else {
                blackStatus = 0
            }
        }
    }
    fun onEventMainThread(userBaseBean: UserBaseBean){
        myUserBaseBean = userBaseBean
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Emoji setup runs after super.onCreate and receives the saved state, so it can restore
        // what it kept.
        setEmoji(savedInstanceState)
    }
}
