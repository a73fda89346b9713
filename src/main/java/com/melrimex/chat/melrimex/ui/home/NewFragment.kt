/*
 * Shows a paged, pull-to-refresh list of users fetched through HomeAnchorPresenter, and lets the
 * viewer open a user's profile, start a video call or send a one-time greeting message. Every load
 * goes through requestNewUserData(page), and the presenter answers through setNewUserData, which
 * merges the results into totalList and marks users already greeted according to local LitePal
 * records. totalList is shared by the adapter, the click handlers and the paging logic. `page` is
 * lateinit and only assigned in initView, so lazyLoad, refreshes and scrolling rely on initView
 * having run first.
 */
package com.melrimex.chat.melrimex.ui.home

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Toast

import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.options.MessageSendingOptions
import cn.jpush.im.android.eventbus.EventBus
import cn.qqtheme.framework.util.LogUtils

import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.BaseFragment
import com.melrimex.chat.melrimex.base.baseMvp.LoadingDialog
import com.melrimex.chat.melrimex.entity.AddMesaageEvent
import com.melrimex.chat.melrimex.global.QlApplication
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.gened.SayHelloEntity
import com.melrimex.chat.melrimex.mvp.contract.HomeAnchorContract
import com.melrimex.chat.melrimex.mvp.model.bean.Empty
import com.melrimex.chat.melrimex.mvp.model.bean.GetLatestUserBean
import com.melrimex.chat.melrimex.mvp.model.bean.GetLatestUserBean2
import com.melrimex.chat.melrimex.mvp.model.bean.GetRichManBean
import com.melrimex.chat.melrimex.mvp.model.bean.Page
import com.melrimex.chat.melrimex.mvp.model.bean.UserBaseBean
import com.melrimex.chat.melrimex.mvp.model.bean.UserMessageStatusBean
import com.melrimex.chat.melrimex.mvp.presenter.HomeAnchorPresenter
import com.melrimex.chat.melrimex.net.exception.ErrorStatus
import com.melrimex.chat.melrimex.net.exception.RetrofitManager
import com.melrimex.chat.melrimex.rx.SchedulerUtil
import com.melrimex.chat.melrimex.ui.adapter.NewsAdapter
import com.melrimex.chat.melrimex.ui.adapter.baseQuick.MyBaseQuickAdaptetr
import com.melrimex.chat.melrimex.ui.adapter.baseQuick.MyBaseViewHolder
import com.melrimex.chat.melrimex.ui.anchor.UserDetailActivity
import com.melrimex.chat.melrimex.utils.GridSpacingItemDecoration
import com.melrimex.chat.melrimex.utils.LitePalHelper
import com.melrimex.chat.melrimex.utils.PackageNameKey
import com.melrimex.chat.melrimex.utils.Preference
import com.melrimex.chat.melrimex.utils.ResourceUtils
import com.melrimex.chat.melrimex.utils.SpUtil
import com.melrimex.chat.melrimex.VideoCall.StartAVideoCall2Activity

import kotlinx.android.synthetic.main.fragment_new.*

import java.util.Date
import java.util.Timer
import java.util.TimerTask

class NewFragment : BaseFragment(), HomeAnchorContract.View {
    private val linearLayoutManager by lazy {
        LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
    }
    /**
     * Attached in initView and detached in onDestroy, so callbacks reach this view only between
     * those two points.
     */
    private val mPresenter: HomeAnchorPresenter by lazy { HomeAnchorPresenter() }

    lateinit var newsAdapter: NewsAdapter
    override fun getLayoutId(): Int {
        return R.layout.fragment_new
    }

    /**
     * Cached from getUserBaseBean in initView and dereferenced with !! when the adapter is built,
     * when greeting and when reloading greeted users, so it must be non-null by then.
     */
    var myUserBaseBean: UserBaseBean?=null
    @SuppressLint("CheckResult")
    override fun initView() {
        mPresenter.attachView(this)
        mLoging = activity?.let { LoadingDialog(it) }
        mLayoutStatusView = multipleStatusView
        myUserBaseBean=getUserBaseBean()
        rLayout.setProgressViewOffset(true,50,200)
        rLayout.setColorSchemeColors(
            ResourceUtils.getColor(R.color.colorTheme),
            ResourceUtils.getColor(R.color.colorGradientEnd)
        )
        rLayout.setProgressBackgroundColorSchemeColor(Color.WHITE)
        // A pull resets to the first page, and setNewUserData then clears totalList before adding
        // the results.
        rLayout.setOnRefreshListener {
            page.page = "1"
            mPresenter.requestNewUserData(page)

        }

        // The string page number starts at "1" and is only ever reset to "1" or incremented by the
        // scroll listener.
        page = Page("1", "20", "")

        rvList.setLayoutManager(linearLayoutManager)
        rvList.addItemDecoration(
            GridSpacingItemDecoration(
                10,
                10, true
            )
        )
        // The adapter is built from totalList plus the viewer's level and anchorType, so
        // myUserBaseBean must already be loaded here.
        newsAdapter = NewsAdapter(
            R.layout.item_news,
            totalList,
            myUserBaseBean!!.level.toString() ?: "0",myUserBaseBean?.anchorType)
        newsAdapter.onItemClickListener =
            object :
                MyBaseQuickAdaptetr.OnItemClickListener {
                override fun onItemClick(
                    adaptetr: MyBaseQuickAdaptetr<Any, MyBaseViewHolder>?,
                    view: View?,
                    position: Int
                ) {
                    //打开用户主页
                    var bundle = Bundle()
                    // position indexes totalList, the list the adapter was built from and is
                    // refreshed with through setNewData.
                    bundle.putString("targetUuid", totalList[position].uuid)
                    bundle.putString("nikeName", totalList[position].nickName)
                    activity?.let { startActivity(it, bundle, UserDetailActivity::class.java) }
                }

            }
        //子孔件的点击事件
        newsAdapter.setOnItemChildClickListener { adaptetr, view, position ->
            val isGatTimeLong=SpUtil[QlApplication.getContext(),"isGatTimeLong",0L] as Long
            if (isGatTimeLong>Date().time)
            {
                showToast( "您被禁用" )
                return@setOnItemChildClickListener
            }
            // A target whose stopStatus is "1" also blocks both the call and the greeting.
            if (totalList[position].stopStatus=="1")
            {
                showToast( "该用户已被禁言" )
                return@setOnItemChildClickListener
            }
            when (view.id) {
                R.id.video_call -> {
                    activity?.let {
                        // The last argument is true only when the viewer's anchorType equals "1",
                        // and it throws if anchorType is null.
                        StartAVideoCall2Activity.startVideo(
                            0,
                            totalList[position], getUserBaseBean()!!, it, true, getUserBaseBean()?.anchorType!! == "1"
                        )
                    }
                }
                R.id.sayHello -> {
                    // The lookup checks whether a greeting from this viewer to this target was
                    // saved under the tag "NewFragment". false sends one, true shows a toast, and
                    // a null result triggers neither branch.
                    LitePalHelper
                        .queryUuidSayHello(SayHelloEntity(myUserBaseBean!!.uuid, totalList[position].uuid, "NewFragment"))
                        .compose(SchedulerUtil.ioToMain())
                        .subscribe({
                            if (it == false) {
                                try {
                                    // The app key comes from the target's packageName, so the text
                                    // message is addressed to that uuid under that key.
                                    val appKey=PackageNameKey.getAppKey(totalList[position].packageName+"".toString())
                                    val message =  JMessageClient.createSingleTextMessage(totalList[position].uuid, appKey,
                                        this@NewFragment.accost)
                                    var options  = MessageSendingOptions()
                                    // One unread receipt is counted and a read receipt is
                                    // requested for this message.
                                    message?.setUnreceiptCnt(1)
                                    options.isNeedReadReceipt=(true)
                                    JMessageClient.sendMessage(message, options)
                                    showToast( "打招呼成功" )
                                    // After sending, the user is flagged and a SayHelloEntity is
                                    // saved, so the next tap takes the true branch. The event is
                                    // posted so that other subscribers see the message, and the
                                    // user is moved to the front. For example, greeting the user
                                    // at position 5 removes them and reinserts them at index 0,
                                    // shifting positions 0 to 4 down by one.
                                    totalList[position].ishavechated=true
                                    val item= totalList[position]
                                    SayHelloEntity(this@NewFragment.myUserBaseBean!!.uuid, totalList[position].uuid, "NewFragment").save()
                                     EventBus.getDefault().post(AddMesaageEvent(message))
                                    totalList.remove(item)
                                    totalList.add(0, item)
                                    newsAdapter.setNewData(totalList)
                                } catch (e: Exception) {
                                     LogUtils.debug(e.message)
                                     showToast( "${e.toString()}")
                                }
                            }
                            if (it == true) {
                                Toast.makeText(getActivity(), "不要骚扰该用户了", Toast.LENGTH_SHORT).show()
                            }
                        }, {
                            showToast("${it.message}")
                        })
                }
            }
        }




        newsAdapter.openLoadAnimation(1)
        rvList.setAdapter(newsAdapter)

        rvList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // childCount counts only the attached row views, which is roughly the number
                    // of visible rows.
                    val childCount = rvList.childCount
                    val itemCount = rvList.layoutManager!!.itemCount
                    val firstVisibleItem = (rvList.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    // Next page is requested only when the last item is on screen. For example,
                    // first visible 12 plus 8 children equals 20 items, so page goes from "1" to
                    // "2", provided 2 does not exceed totalPage.
                    if (firstVisibleItem + childCount == itemCount) {
                        val i = page.page.toInt() + 1
                        if (i <= totalPage) {
                            page.page = i.toString()
                            mPresenter.requestNewUserData(page)
                        }
                    }
                }
            }
        })
        // While the stored greeting still contains the default text, a server greeting is
        // requested. A status of "0" stores the result under the same "accost" key name that the
        // accost property is declared with.
        if (accost.contains("Hi，你这么有魅力，让我们聊聊吧！"))
        {
            RetrofitManager.service
                .manualGreet(Empty())
                .compose(SchedulerUtil.ioToMain())
                .subscribe({
                    if (it.status=="0")
                    {
                        SpUtil.put(QlApplication.getContext(),"accost",it.result.toString())
                    }
                }, {
                    LogUtils.debug(it.message)
                })
        }
    }

    /**
     * This is the text sent by the greeting action, with a private setter, so it is only changed
     * through the preference key.
     */
    var accost by Preference("accost","Hi，你这么有魅力，让我们聊聊吧！")
        private set

    override fun onClick(v: View?) {
        when (v) {
            // refreshBT is only wired up in showEmpty. The loading dialog is dismissed after 1000
            // ms by a timer that cancels itself, whether or not the request has finished.
            refreshBT -> {
                mLoging?.show()
                page.page = "1"
                mPresenter.requestNewUserData(page)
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
     * 获取到新数据然后吧停留在消息列的数据刷新掉
     */
    override fun setNewUserData(getLatestUserBean: GetLatestUserBean) {
        // A copy of totalList is used to carry each existing user's ishavechated flag onto an
        // incoming entry with the same uuid. For example, an incoming user A who was already
        // listed with true keeps true. Matched entries are removed from the copy only.
        val userBaseList = getLatestUserBean.userBaseList
        var todayvoiceList = ArrayList<UserBaseBean>()
        todayvoiceList.addAll(totalList)
        LogUtils.debug(TAG, todayvoiceList.toString())
        // An empty first page shows the empty view with its retry button. An empty later page
        // keeps the content view and returns before totalList is touched, so the earlier pages
        // stay.
        if (userBaseList.size < 1 && page.page == "1") {
            showEmpty()
        } else mLayoutStatusView?.showContent()
        if (userBaseList.isEmpty()) return
        for (position in userBaseList.indices) {
            val iterator = todayvoiceList.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (item.uuid.equals(userBaseList[position].uuid)) {
                    userBaseList[position].ishavechated = item.ishavechated
                    iterator.remove()
                }
            }
        }
        // Page "1" replaces the list, and later pages append to it.
        if (page.page == "1") {
            totalList.clear()
        }
        totalList.addAll(userBaseList)


        // The scroll listener compares the next page number against this total.
        totalPage = getLatestUserBean.total
        // This runs from the RecyclerView's message queue. Each saved greeting by this viewer
        // marks the first list entry with a matching uuid as chatted. The adapter is refreshed on
        // success and on error alike, so new data shows even if the query fails.
        rvList.post {
            LitePalHelper
                .queryUuidSayHelloByFragement(SayHelloEntity(myUserBaseBean!!.uuid, "", "NewFragment"))
                .compose(SchedulerUtil.ioToMain())
                .subscribe({
                    it?.forEach {
                        for (i in 0..totalList.size - 1)
                        {
                            if (totalList[i].nickName!!.contains("210063"))
                            {
                                it.targetUuid
                                totalList[i].uuid
                            }
                            if (it.targetUuid.equals(totalList[i].uuid) ) {
                                totalList[i]?.ishavechated = true
                                break
                            }
                        }

                    }
                    newsAdapter.setNewData(totalList)
                }, {
                    newsAdapter.setNewData(totalList)
                })
        }

    }



    /**
     * Only setNewUserData acts on data, and these other contract callbacks do nothing here.
     */
    override fun setRichManData(getRichMan: GetRichManBean) {

    }

    override fun setUserMessageStatusData(userMessageStatusBean: UserMessageStatusBean) {

    }

    override fun setWhoShowMe(getLatestUserBean: GetLatestUserBean2) {
    }

    private lateinit var page: Page
    private var totalPage = 0

    private var totalList = ArrayList<UserBaseBean>()
    override fun setLatestUserData(getLatestUserBean: GetLatestUserBean) {
    }

    /**
     * The first load always requests page "1".
     */
    override fun lazyLoad() {
        page.page = "1"
        mPresenter.requestNewUserData(page)


    }
    
    fun showEmpty() {
        mLayoutStatusView?.showEmpty()
        // The click listener is registered here, so the retry button only works once the empty
        // state has been shown.
        setOnClickListener(this, refreshBT)
    }

    override fun showLoading() {

    }

    override fun dismissLoading() {
        // Stops the pull-to-refresh spinner once a request has finished.
        rLayout.isRefreshing = false
    }

    override fun showError(msg: String, errorCode: Int) {
        rLayout.isRefreshing = false
        // Only network errors switch to the empty view with its retry button, and other errors
        // leave the current list in place.
        if (errorCode == ErrorStatus.NETWORK_ERROR) {
           showEmpty()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching stops the presenter from calling back into a destroyed view.
        mPresenter.detachView()
    }

    companion object {
        private val TAG = NewFragment::class.java.simpleName
    }
}
