/*
 * Shows a paged list of recently active users and lets the current user open a profile, send a
 * one-time greeting or start a video call. initView attaches the presenter, creates the shared
 * mPage and wires pull-to-refresh, bottom-of-list paging and the adapter's click handlers, so it
 * must run before lazyLoad or any refresh. Every request goes through HomeAnchorPresenter with
 * mPage, and setLatestUserData merges the reply into totalList, the list instance the adapter also
 * holds. Locally saved greeting records then mark rows as already chatted, and onDestroy detaches
 * the presenter.
 */
package com.melrimex.chat.melrimex.ui.home

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.model.Conversation
import cn.jpush.im.android.api.options.MessageSendingOptions
import cn.jpush.im.android.eventbus.EventBus
import cn.qqtheme.framework.util.LogUtils

import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.VideoCall.StartAVideoCall2Activity
import com.melrimex.chat.melrimex.base.BaseFragment
import com.melrimex.chat.melrimex.base.baseMvp.LoadingDialog
import com.melrimex.chat.melrimex.entity.AddMesaageEvent
import com.melrimex.chat.melrimex.gened.SayHelloEntity
import com.melrimex.chat.melrimex.global.QlApplication
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.mvp.contract.HomeAnchorContract
import com.melrimex.chat.melrimex.mvp.model.bean.GetLatestUserBean
import com.melrimex.chat.melrimex.mvp.model.bean.GetLatestUserBean2
import com.melrimex.chat.melrimex.mvp.model.bean.GetRichManBean
import com.melrimex.chat.melrimex.mvp.model.bean.Page
import com.melrimex.chat.melrimex.mvp.model.bean.UserBaseBean
import com.melrimex.chat.melrimex.mvp.model.bean.UserMessageStatusBean
import com.melrimex.chat.melrimex.mvp.presenter.HomeAnchorPresenter
import com.melrimex.chat.melrimex.net.exception.ErrorStatus
import com.melrimex.chat.melrimex.rx.SchedulerUtil
import com.melrimex.chat.melrimex.ui.adapter.HaveChatAdapter
import com.melrimex.chat.melrimex.ui.adapter.baseQuick.MyBaseQuickAdaptetr
import com.melrimex.chat.melrimex.ui.adapter.baseQuick.MyBaseViewHolder
import com.melrimex.chat.melrimex.ui.anchor.UserDetailActivity
import com.melrimex.chat.melrimex.utils.GridSpacingItemDecoration
import com.melrimex.chat.melrimex.utils.LitePalHelper
import com.melrimex.chat.melrimex.utils.PackageNameKey
import com.melrimex.chat.melrimex.utils.Preference
import com.melrimex.chat.melrimex.utils.ResourceUtils
import com.melrimex.chat.melrimex.utils.SpUtil
import com.umeng.analytics.MobclickAgent

import kotlinx.android.synthetic.main.fragment_have_chat.*

import java.util.Date
import java.util.Timer
import java.util.TimerTask

class ActiveUserFragment : BaseFragment(), HomeAnchorContract.View {
    override fun getLayoutId(): Int {
        return R.layout.fragment_have_chat
    }

    /**
     * Created on first access in initView, where it is attached to this view, and detached in
     * onDestroy.
     */
    private val mPresenter: HomeAnchorPresenter by lazy { HomeAnchorPresenter() }
    private val linearLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
    }
    internal var mHaveChatAdapter: HaveChatAdapter? = null
    /**
     * The adapter receives this same list, so handlers edit it in place and then call setNewData
     * to redraw.
     */
    internal var totalList: ArrayList<UserBaseBean> = arrayListOf()
    /**
     * Set from the reply's total, and the scroll listener compares page numbers against it before
     * asking for more.
     */
    private var mTotalPage: Int = 0
    /**
     * Shared, mutable paging state: each caller sets page before a request, and setLatestUserData
     * reads it to choose between replacing and appending rows.
     */
    private lateinit var mPage: Page
    private var mConversationList: List<Conversation>? = null
    /**
     * The logged-in user, used as the sender of greetings and as the owner of saved greeting
     * records.
     */
    var mUserBaseBean: UserBaseBean? = null
    /**
     * Backed by the "accost" preference with a built-in default, and reloaded on every resume.
     */
    var accost: String by Preference<String>("accost", "Hi，你这么有魅力，让我们聊聊吧！")
        private set


    @SuppressLint("CheckResult")
    override fun initView() {
        mPresenter.attachView(this)
        mLoging = activity?.let { LoadingDialog(it) }

        mLayoutStatusView = multipleStatusView
        mUserBaseBean = getUserBaseBean()
        rLayout.setProgressViewOffset(true, 50, 200)
        rLayout.setColorSchemeColors(ResourceUtils.getColor(R.color.colorTheme), ResourceUtils.getColor(R.color.colorGradientEnd))
        rLayout.setProgressBackgroundColorSchemeColor(Color.WHITE)
        rLayout.setOnRefreshListener {
            mPage.page = "1"
            mPresenter.requestLatestUserData(mPage)
        }

        mPage = Page("1", "20", "")
        rvList.layoutManager = linearLayoutManager
        rvList.addItemDecoration(GridSpacingItemDecoration(10, 10, true))
        rvList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, scrollState: Int) {
                if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    val childCount = rvList.childCount
                    val itemCount = rvList.layoutManager!!.itemCount

                    // 判断是否滚动到底部
                    if (childCount + (rvList.layoutManager as LinearLayoutManager)
                            .findFirstVisibleItemPosition() == itemCount) {
                        // The page counts as fully scrolled when visible rows plus the first
                        // visible position reach the item count. For example, 8 rows from position
                        // 12 of 20 items is the bottom. The next page is only requested while its
                        // number does not exceed mTotalPage.
                        val page = Integer.parseInt(mPage.page) + 1
                        if (page <= mTotalPage) {
                            // Saving the new number before the request makes setLatestUserData see
                            // a page other than "1", so it appends rows instead of clearing the
                            // list.
                            mPage.page = page.toString()
                            mPresenter.requestLatestUserData(mPage)
                        }
                    }
                }
            }
        })

        var level: String = getUserBaseBean()!!.level.toString()
        if (level == null)
            level = "1"

        // The adapter gets the row data plus the current user's level and anchorType.
        mHaveChatAdapter = HaveChatAdapter(R.layout.item_news, totalList, level, getUserBaseBean()!!.anchorType)
        mHaveChatAdapter?.setOnItemClickListener(object : MyBaseQuickAdaptetr.OnItemClickListener {
            // Passes the tapped row's uuid and nickname to the detail screen under the keys
            // "targetUuid" and "nikeName".
            override fun onItemClick(adaptetr: MyBaseQuickAdaptetr<Any, MyBaseViewHolder>, view: View, i: Int) {
                val bundle = Bundle()
                val bean = totalList[i]
                bundle.putString("targetUuid", (bean as UserBaseBean).uuid)
                bundle.putString("nikeName", (bean as UserBaseBean).nickName)
                activity?.run { startActivity(this, bundle, UserDetailActivity::class.java) }
            }
        })
        mHaveChatAdapter?.setOnItemChildClickListener(object : MyBaseQuickAdaptetr.OnItemChildClickListener {

            override fun onItemChildClick(adaptetr: MyBaseQuickAdaptetr<Any, MyBaseViewHolder>, view: View, i: Int) {
                // A stored block time that is later than now stops both the greeting and the call.
                // With the default of 0L, the check never blocks.
                if (SpUtil.get(QlApplication.getContext(), "isGatTimeLong", 0L) as Long > Date().time) {
                    showToast(this@ActiveUserFragment, "您被禁用")
                    return
                }
                // A target whose stopStatus is "1" cannot be greeted or called.
                if (totalList[i].stopStatus == "1") {
                    showToast(this@ActiveUserFragment, "该用户已被禁言")
                    return
                }
                when (view.id) {
                    R.id.sayHello -> {
                        val sayHelloEntity = SayHelloEntity(mUserBaseBean!!.uuid, totalList[i].uuid, "ActiveUserFragment")
                        // The lookup runs on an IO thread and returns on the main thread. The code
                        // treats false as not greeted yet and true as already greeted.
                        LitePalHelper.queryUuidSayHello(sayHelloEntity).compose(SchedulerUtil.ioToMain()).subscribe({ t ->
                            if (t == false) {
                                try {
                                    val message = JMessageClient.createSingleTextMessage(totalList[i].uuid, PackageNameKey.getAppKey(totalList[i]?.packageName +""), accost)
                                    val options = MessageSendingOptions()
                                    // Requesting a read receipt for the single recipient.
                                    message?.unreceiptCnt = 1
                                    options.isNeedReadReceipt = true
                                    JMessageClient.sendMessage(message, options)
                                    // Lets other subscribers show the message that was just sent.
                                    EventBus.getDefault().post(AddMesaageEvent(message))
                                    showToast(this@ActiveUserFragment, "打招呼成功")
                                    totalList[i].ishavechated = true
                                    val bean = totalList[i]
                                    // Saving this record makes later taps on the same user take
                                    // the true branch below.
                                    SayHelloEntity(mUserBaseBean!!.uuid, totalList[i].uuid, "ActiveUserFragment").save()
                                    // Moves the greeted row to the top. For example, the row at
                                    // index 5 goes to index 0 and rows 0 to 4 shift down by one.
                                    totalList.remove(bean)
                                    totalList.add(0, bean)
                                    mHaveChatAdapter!!.setNewData(totalList)
                                } catch (e: Exception) {
                                    showToast(this@ActiveUserFragment, e.message.toString())
                                }

                            }
                            if (t == true) {
                                showToast(this@ActiveUserFragment, "不要骚扰该用户了")
                            }
                        }, { t: Throwable ->
                            showToast(this@ActiveUserFragment, t.message.toString())
                        })

                    }
                    R.id.video_call -> {
                        if (activity != null) {
                            // The last argument is true only when the current user's anchorType is
                            // "1".
                            StartAVideoCall2Activity.startVideo(
                                    0, totalList[i], getUserBaseBean()!!, activity!!, false, getUserBaseBean()?.anchorType!!.equals("1")
                            )
                        }
                    }
                }
            }
        })

        mHaveChatAdapter?.openLoadAnimation(1)
        rvList.adapter = mHaveChatAdapter
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
        // Writing through the delegate also updates the stored "accost" preference.
        accost = activity?.let { SpUtil.get(it, "accost", "Hi，你这么有魅力，让我们聊聊吧！") } as String
        // Paired with onPageEnd in onFragmentPause, both using the same "活跃" page name.
        MobclickAgent.onPageStart("活跃" + javaClass.simpleName)
    }

    override fun onFragmentPause() {
        super.onFragmentPause()
        MobclickAgent.onPageEnd("活跃" + javaClass.simpleName)
    }

    /**
     * Always restarts from the first page, which replaces the list.
     */
    override fun lazyLoad() {
        mPage.page = "1"
        mPresenter.requestLatestUserData(mPage)
    }

    override fun onClick(v: View?) {
        when (v) {
            refreshBT -> {
                mPage.page = "1"
                mPresenter.requestLatestUserData(mPage)
                // The loading dialog is hidden after 1000 ms on the timer's thread, whether or not
                // the reply has arrived, and the timer then cancels itself.
                mLoging?.show()
                val timer = Timer()
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        mLoging?.dismiss()
                        timer.cancel()
                    }
                }, 1000)
            }
        }
    }


    /**
     * Called by the presenter with one page of users. It replaces the list on page 1, appends on
     * later pages and then updates chatted flags.
     */
    override fun setLatestUserData(getLatestUserBean: GetLatestUserBean) {
        rLayout.setRefreshing(false)

        val userBaseList = getLatestUserBean.userBaseList
        val list = arrayListOf<UserBaseBean>()
        list.addAll(totalList)

        LogUtils.debug(TAG, list.toString())

        // Only an empty first page shows the empty view. An empty later page keeps the rows
        // already shown.
        if (userBaseList.size < 1 && mPage.page == "1") {
            showEmpty()
        } else mLayoutStatusView?.showContent()

        // Returns before totalList and mTotalPage are touched, so the existing rows stay as they
        // are.
        if (userBaseList.isNullOrEmpty())
            return

        // For every incoming user with a uuid already in the list, the chatted flag is carried
        // over from the old entry.
        for (it in 0 until userBaseList.size) {
            val iterator = list.iterator()
            while (iterator.hasNext()) {
                val next = iterator.next()
                if ((next as UserBaseBean).uuid.equals(userBaseList[it].uuid)) {
                    userBaseList[it].ishavechated = next.ishavechated
                    iterator.remove()
                }
            }
        }


        // 第一页直接覆盖更新
        if (mPage.page == "1")
            totalList.clear()

        totalList.addAll(userBaseList)

        mTotalPage = getLatestUserBean.total

        // Runs after the list has been updated. It marks every row whose uuid matches a saved
        // greeting record for the current user, then redraws. Errors from the lookup are ignored.
        rvList.post {
            LitePalHelper.queryUuidSayHelloByFragement(SayHelloEntity(mUserBaseBean!!.uuid, "", "NewFragment")).compose(SchedulerUtil.ioToMain()).subscribe({
                it.forEach {
                    // With an empty list, 0..-1 is an empty range, and break stops at the first
                    // row with a matching uuid.
                    for (index in 0..(totalList.size - 1)) {
                        if (it.targetUuid == totalList[index].uuid) {
                            totalList[index].ishavechated = true
                            break
                        }
                    }
                }
                mHaveChatAdapter?.setNewData(totalList)
            }, {

            })
        }

    }


    /**
     * This screen shows only the latest-user data, so these contract callbacks do nothing here.
     */
    override fun setNewUserData(getLatestUserBean: GetLatestUserBean) {

    }

    override fun setRichManData(getRichMan: GetRichManBean) {
    }

    override fun setWhoShowMe(getLatestUserBean: GetLatestUserBean2) {
    }

    override fun setUserMessageStatusData(userMessageStatusBean: UserMessageStatusBean) {

    }

    override fun showLoading() {

    }

    /**
     * Only the swipe spinner is stopped here; the loading dialog is closed by the timer in
     * onClick.
     */
    override fun dismissLoading() {
        rLayout.setRefreshing(false)
    }

    /**
     * Only network errors switch to the empty view with a refresh button. Other errors just stop
     * the spinner.
     */
    override fun showError(msg: String, errorCode: Int) {
        rLayout.setRefreshing(false)
        if (errorCode == ErrorStatus.NETWORK_ERROR) {
            showEmpty()
        }
    }

    /**
     * Makes this fragment the click listener for refreshBT, so onClick handles the retry by
     * reloading page 1.
     */
    fun showEmpty() {
        mLayoutStatusView?.showEmpty()
        setOnClickListener(this, refreshBT)
    }

    /**
     * Detaching stops the presenter from calling back into this view after it has been destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }
}
