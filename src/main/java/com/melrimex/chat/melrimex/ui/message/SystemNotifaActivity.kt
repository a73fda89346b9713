/*
 * Lists messages newest first in a RecyclerView and keeps the list current as chat-room message
 * events arrive. initView copies the history held in MainActivity.messagelist, reverses it into
 * allmessage and builds the adapter over that list. onEventMainThread then puts each incoming
 * batch, reversed, in front of the existing messages. The presenter callbacks show or hide
 * progress, toast failures, and refill totalList when getNotiSuccess delivers notices. initView
 * has to run before events are handled, because it creates the list that later batches are added
 * to.
 */
package com.melrimex.chat.melrimex.ui.message

import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import cn.jpush.im.android.api.model.Conversation
import cn.jpush.im.android.api.model.Message

import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.baseMvp.BaseActivity
import com.melrimex.chat.melrimex.databinding.ActivitySystemNotifaBinding
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.mvp.model.bean.MyChatRoomMessageEvent
import com.melrimex.chat.melrimex.mvp.model.bean.SystemMessages
import com.melrimex.chat.melrimex.mvp.model.bean.SystemMessagesItem
import com.melrimex.chat.melrimex.ui.adapter.SyatemNotiAdapter
import com.melrimex.chat.melrimex.ui.anchor.mvp.SystemNotiContract
import com.melrimex.chat.melrimex.ui.anchor.mvp.SystemNotiPresenter
import com.melrimex.chat.melrimex.ui.home.MainActivity

import kotlinx.android.synthetic.main.activity_system_notifa.*

class SystemNotifaActivity: BaseActivity<SystemNotiPresenter,ActivitySystemNotifaBinding>(),SystemNotiContract.View{

    private val linearLayoutManager by lazy {
        LinearLayoutManager(
            this,
            LinearLayoutManager.VERTICAL,
            false
        )
    }
    // Messages in display order, newest first; initView fills it and onEventMainThread adds to its
    // front.
    var allmessage: MutableList<Message>? = null
    var newsAdapter: SyatemNotiAdapter? = null

    // Holds the notices from the latest getNotiSuccess call, replacing any earlier contents.
    val totalList = ArrayList<SystemMessagesItem>()

    override fun layoutId(): Int {
        // Sets the status bar style as a side step before returning the layout resource.
        setLiaghtSatusTextBarAndFullScreen(false)
        return R.layout.activity_system_notifa
    }

    override fun onClick(v: View?) {

    }

    // Switches from the empty or loading state to content, then puts the event's messages in front
    // of the current list.
    fun onEventMainThread(activation: MyChatRoomMessageEvent) {
        multipleStatusView?.showContent()
        if (allmessage == null) {
            var s = activation.chatRoomMessageEvent.messages
            // The batch is reversed in place so its last message ends up on top; for example,
            // batch [a, b] before list [x] gives [b, a, x].
            s.reverse()
            allmessage = s
            newsAdapter?.setNewData(allmessage)
        } else {
            var s = activation.chatRoomMessageEvent.messages
            s.reverse()
            allmessage?.addAll(0, s)
            newsAdapter?.notifyDataSetChanged()
        }
    }


    override fun initView(savedInstanceState: Bundle?) {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)//是否展示图标
        supportActionBar?.title= "  系统通知"
        toolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onBackPressed()
            }
        })

        var conversationStr = getIntent().getSerializableExtra("Conversation");
        Conversation.fromJson(conversationStr as String)

        allmessage = ArrayList()
        // Copies into a new list first, so reversing it leaves the order of
        // MainActivity.messagelist unchanged; for example, [m1, m2, m3] is shown as [m3, m2, m1].
        val messagesForHistory = ArrayList<Message>()
        var messages = MainActivity.messagelist
        if (messages != null) messagesForHistory.addAll(messages)
        messagesForHistory.reverse()

        rlListView.layoutManager = linearLayoutManager
        allmessage?.addAll(messagesForHistory)

        newsAdapter =
            SyatemNotiAdapter(R.layout.item_system_notifi, allmessage!!)
        rlListView.adapter = newsAdapter

        // Pulling to refresh only stops the indicator at once and does not reload anything.
        refreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {

                refreshLayout.isRefreshing = false
            }
        })

        // With no history copied, the empty view is shown until an event or notice arrives.
        if (allmessage == null || allmessage!!.isEmpty()) {
            multipleStatusView?.showEmpty()
        }
    }



    override fun createPresenter(): SystemNotiPresenter {
        return SystemNotiPresenter(this)

    }

    override fun doRequest() {
    }



    override fun showLoading() {
        super.showProgressOnActivty()
    }

    override fun hideLoading() {
        super.hideProgressOnActivty()
    }

    override fun showFailMessge(msg: String) {
        showToast(msg)
    }



    // Clears the old notices before adding the new ones, so repeated calls do not stack up; an
    // empty result shows the empty view and routes refreshBT clicks to onClick.
    override fun getNotiSuccess(systemMessages: SystemMessages) {
        totalList.clear()
        totalList.addAll(systemMessages.systemMessages)
        newsAdapter?.notifyDataSetChanged()
        if (totalList.isEmpty()){
           multipleStatusView?.showEmpty()
           setOnClickListener(this,refreshBT)
        }
    }

}
