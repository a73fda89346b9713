/*
 * Shows a paged list of users who viewed the current user, with actions to open a profile, start a
 * video call or send a one-time greeting. initView wires the presenter, the swipe refresh, the
 * adapter, its click listeners and an end-of-list scroll listener. lazyLoad, pull-to-refresh, the
 * empty-view button and scrolling to the end each set page and call mPresenter.requestWhoShowMe.
 * The presenter answers through setWhoShowMe, which merges results into totalList, marks locally
 * recorded greetings and hands the same list to newsAdapter. initView must run before any load,
 * because page is only assigned there.
 */
package com.melrimex.chat.melrimex.ui.home

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import cn.jpush.im.android.api.JMessageClient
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
import com.melrimex.chat.melrimex.ui.anchor.UserDetailActivity
import com.melrimex.chat.melrimex.utils.GridSpacingItemDecoration
import com.melrimex.chat.melrimex.utils.LitePalHelper
import com.melrimex.chat.melrimex.utils.PackageNameKey
import com.melrimex.chat.melrimex.utils.Preference
import com.melrimex.chat.melrimex.utils.ResourceUtils
import com.melrimex.chat.melrimex.utils.SpUtil
import com.melrimex.chat.melrimex.view.MyRecyLview

import io.reactivex.functions.Consumer

import java.util.Date
import java.util.Timer
import java.util.TimerTask

import kotlinx.android.synthetic.main.fragment_new.*

/**
 * 谁看过我界面
 */
class WhoSawMeFragment : BaseFragment(), HomeAnchorContract.View {
    // The greeting text sent by the sayHello button, with a built-in default; initView asks the
    // server for a replacement while the stored value still contains that default.
    private var accost: String by Preference("accost", "Hi，你这么有魅力，让我们聊聊吧！")

companion object {
    // Tag for LogUtils output.
    private val TAG = WhoSawMeFragment::class.java.simpleName
}

    private val mPresenter: HomeAnchorPresenter by lazy { HomeAnchorPresenter() }
    private val linearLayoutManager by lazy { LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false) }
    var myUserBaseBean: UserBaseBean? = null
    lateinit var newsAdapter: NewsAdapter
    private lateinit var page: Page
    // Taken from the response's total and compared with the next page number, so it acts as a page
    // count: with 3, a request is made for page 3 but never for page 4.
    private var totalPage: Int = 0
    // The list instance given to NewsAdapter and to setNewData; click positions index straight
    // into it, so it must stay in adapter order.
    var totalList = ArrayList<UserBaseBean>()

    // Fills the list from one page of results. Only the first page of an empty result shows the
    // empty view. Each incoming user takes the ishavechated flag of a listed user with the same
    // uuid. Page 1 replaces totalList and later pages append. Greeted flags from the local records
    // are then applied before the adapter refreshes.
    override fun setWhoShowMe(getLatestUserBean: GetLatestUserBean2) {
        val userDtoList = getLatestUserBean.userDtoList
        val newList = ArrayList<UserBaseBean>()
        newList.addAll(totalList)
        LogUtils.debug(TAG,newList.toString())
        // Page "1" with no users shows the empty view; page "3" with no users keeps the list on
        // screen and returns below.
        if (userDtoList.size < 1 && page.page == "1") {
            showEmpty()
        }else{
            mLayoutStatusView?.showContent()
        }
        if (userDtoList.isEmpty()) {
            return
        }
        // For each incoming user, every listed user with the same uuid passes its ishavechated
        // flag on; the removals only shrink the local copy newList.
        for (i in 0 until userDtoList.size ) {
            val iterator = newList.iterator()
            while (iterator.hasNext()){
                val usersBean = iterator.next()
                if (usersBean.uuid == userDtoList[i].uuid) {
                    userDtoList[i].ishavechated = usersBean.ishavechated
                    iterator.remove()
                }
            }
        }
        // Page 1 comes from a refresh, so old rows are dropped; for any other page the new users
        // are added after the existing ones.
        if (page.page == "1") {
            totalList.clear()
        }
        totalList.addAll(userDtoList)
        totalPage = getLatestUserBean.total
        // The record lookup runs on the io scheduler, and its result comes back on the main thread
        // before the adapter is updated.
        rvList.post{
            // Looks up the greeting records saved under this user's uuid with the "NewFragment"
            // tag, the same tag that sayHello saves below.
            val mySayHello = SayHelloEntity((myUserBaseBean)!!.uuid, "", "NewFragment")
            LitePalHelper.queryUuidSayHelloByFragement(mySayHello)
                    .compose(SchedulerUtil.ioToMain())
                    .subscribe(Consumer {
                        it.forEach {
                            // Marks only the first row whose uuid matches a record, then moves on
                            // to the next record.
                            for (i in 0..totalList.size-1){
                                if (it.targetUuid==totalList[i].uuid){
                                    totalList[i].ishavechated=true
                                    break
                                }
                            }
                        }
                        newsAdapter.setNewData(totalList)
                    }, Consumer {})

        }
    }

    /**
     * 初始化视图
     */
    @SuppressLint("CheckResult")
    override fun initView() {
        // The presenter must be attached before any request so its callbacks reach this view.
        mPresenter.attachView(this)
        // The loading dialog exists only while attached to an activity; later uses go through ?.
        // and do nothing when it is null.
        mLoging = activity?.let { LoadingDialog(it) }
        setMLayoutStatusView(multipleStatusView)
        myUserBaseBean = getUserBaseBean()
        rLayout.setProgressViewOffset(true, 50, 200)
        rLayout.setColorSchemeColors(ResourceUtils.getColor(R.color.colorTheme), ResourceUtils.getColor(R.color.colorGradientEnd))
        rLayout.setProgressBackgroundColorSchemeColor(Color.WHITE)
        // Resetting to "1" makes setWhoShowMe clear totalList instead of appending.
        rLayout.setOnRefreshListener {
            page.page = "1"
            mPresenter.requestWhoShowMe(page)
        }
        // The page number is kept as a string and parsed with toInt by the scroll listener.
        page = Page("1", "20", "")
        rvList.layoutManager = linearLayoutManager
        rvList.addItemDecoration(GridSpacingItemDecoration(10, 10, true))
        // myUserBaseBean!! throws here if getUserBaseBean returned null.
        newsAdapter = NewsAdapter(R.layout.item_news, totalList,myUserBaseBean!!.level.toString(),getUserBaseBean()?.anchorType)
        // Opens the profile screen, passing the row's uuid and nickname under "targetUuid" and
        // "nikeName".
        newsAdapter.onItemClickListener = MyBaseQuickAdaptetr.OnItemClickListener { adaptetr, view, position ->
            val bundle = Bundle()
            bundle.putString("targetUuid",totalList[position].uuid)
            bundle.putString("nikeName",totalList[position].nickName)
            activity?.let { startActivity(it, bundle, UserDetailActivity::class.java) }
        }
        newsAdapter.setOnItemChildClickListener { adaptetr, view, position ->
            if ( SpUtil[QlApplication.context,"isGatTimeLong",0L] as Long>Date().time){
                showToast(this,"您被禁用")
                return@setOnItemChildClickListener
            }
            // Rows whose stopStatus is "1" refuse calls and greetings.
            if (totalList[position].stopStatus=="1"){
                showToast(this,"该用户已被禁言")
                return@setOnItemChildClickListener
            }
            when (view.id) {
                R.id.video_call -> {
                    // The last argument is true when the current user's anchorType is "1".
                    activity?.let { StartAVideoCall2Activity.startVideo(0, totalList[position], getUserBaseBean()!!, it,false,getUserBaseBean()?.anchorType!!.equals("1")) }
                }
                R.id.sayHello->{
                    val mySayHello1 = SayHelloEntity((myUserBaseBean)!!.uuid, totalList[position].uuid,"NewFragment")
                    // Emits whether a greeting from this user to this target is already stored;
                    // false sends one, true only shows a toast.
                    LitePalHelper.queryUuidSayHello(mySayHello1)
                            .compose(SchedulerUtil.ioToMain())
                            .subscribe(Consumer {
                                if (!it){
                                    try {
                                        // The JMessage app key is chosen from the target's
                                        // packageName.
                                        val appKey = PackageNameKey.getAppKey(totalList[position]?.packageName+"")
                                        val message = JMessageClient.createSingleTextMessage(totalList[position].uuid, appKey, accost)
                                        val options = MessageSendingOptions()
                                        // Marks the message as expecting one read receipt and asks
                                        // for read receipts when sending.
                                        message?.unreceiptCnt = 1
                                        options.needReadReceipt = true
                                        JMessageClient.sendMessage(message, options)

                                        showToast(this,"打招呼成功")
                                        val events = EventBus.getDefault()
                                        // Posts the sent message on the JMessage EventBus for any
                                        // subscriber of AddMesaageEvent.
                                        events.post(AddMesaageEvent(message))
                                        totalList[position].ishavechated = true
                                        val mySayHello = SayHelloEntity((myUserBaseBean)!!.uuid, totalList[position].uuid,"NewFragment")
                                        // Persisting the record makes later queryUuidSayHello
                                        // calls return true and lets setWhoShowMe restore the
                                        // greeted flag after a reload.
                                        mySayHello.save()
                                        val usersBean = totalList[position]
                                        // Moves the greeted row to the top: the user at position 5
                                        // moves to position 0 and the rows that were above it
                                        // shift down by one.
                                        totalList.remove(usersBean)
                                        totalList.add(0, usersBean)
                                        newsAdapter.setNewData(totalList)
                                    }catch (e:Exception){
                                        showToast(this,e.message.toString())
                                    }
                                }
                                if (it){
                                    showToast(this,"不要骚扰该用户了")
                                }
                            },Consumer {
                                showToast(this,it.message.toString())
                            })
                }
            }
        }
        newsAdapter.openLoadAnimation(1)
        rvList.adapter = newsAdapter
        rvList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Paging is checked only once scrolling stops, not on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //获取当前可见的子项数量
                    val lastItemPosition = rvList.childCount
                    val itemCount = rvList.layoutManager!!.itemCount
                    //判断是否滑动到了最后一个item，并且没有到了最大页数
                    val linearLayoutManager = rvList.layoutManager as LinearLayoutManager
                    val findFirstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition()
                    // The last row is on screen when first visible plus attached rows equals the
                    // item count: 15 + 5 == 20 requests page 2 if totalPage is at least 2.
                    if ((lastItemPosition + findFirstVisibleItemPosition) == itemCount) {
                        val currentPage = page.page.toInt() + 1
                        if (currentPage <= totalPage) {
                            page.page = currentPage.toString()
                            mPresenter.requestWhoShowMe(page)
                        }
                    }
                }
            }
        })
        // Only while the stored greeting still contains the default text.
        if (accost.contains("Hi，你这么有魅力，让我们聊聊吧！")){
            RetrofitManager.service.manualGreet(Empty())
                    .compose(SchedulerUtil.ioToMain())
                    .subscribe(Consumer {
                        // Status "0" is taken as success; the result is written under the same
                        // "accost" key with SpUtil.
                        if (it.status=="0"){
                            activity?.let { it1 -> SpUtil.put(it1,"accost",it.result.toString()) }
                        }
                    }, Consumer {})
        }
    }

    // Each lazy load starts again from page 1.
    override fun lazyLoad() {
        page.page = "1"
        mPresenter.requestWhoShowMe(page)
    }

    /**
     * 单击事件
     * @param v View
     */
    override fun onClick(v: View?) {
        when (v) {
            refreshBT -> {
                // The dialog is dismissed by a Timer after 1000 ms, whether or not the response
                // has arrived.
                mLoging?.show()
                page.page = "1"
                mPresenter.requestWhoShowMe(page)
                val timer = Timer()
                timer.schedule(object :TimerTask(){
                    override fun run() {
                        mLoging?.dismiss()
                        timer.cancel()
                    }
                },1000)
            }
        }
    }

    /**
     * 隐藏加载
     */
    override fun dismissLoading() {
        // Stops the pull-to-refresh spinner once a request ends.
        rLayout.isRefreshing = false
    }

    /**
     * 显示加载
     */
    override fun showLoading() {
    }

    /**
     * 错误信息
     * @param msg String
     * @param errorCode Int
     */
    override fun showError(msg: String, errorCode: Int) {
        rLayout.isRefreshing = false
        // Only network errors switch to the empty view; other errors leave the current list
        // visible.
        if (errorCode == ErrorStatus.NETWORK_ERROR) {
            showEmpty()
        }
    }

    /**
     * 释放资源
     */
    override fun onDestroy() {
        super.onDestroy()
        // Detaches the view so later presenter callbacks no longer reach this fragment.
        mPresenter.detachView()
    }

    /**
     * 设置最新用户数据
     * @param getLatestUserBean GetLatestUserBean
     */
    override fun setLatestUserData(getLatestUserBean: GetLatestUserBean) {

    }

    /**
     * 设置富翁榜数据
     * @param getRichMan GetRichManBean
     */
    override fun setRichManData(getRichMan: GetRichManBean) {
    }

    /**
     * 显示空界面
     */
    fun showEmpty() {
        mLayoutStatusView?.showEmpty()
        // The empty view's button routes to onClick, which reloads page 1.
        setOnClickListener(this, refreshBT)
    }

    /**
     * 设置当前布局
     * @return Int
     */
    override fun getLayoutId(): Int {
        // The layout that provides rvList, rLayout, multipleStatusView and refreshBT.
        return R.layout.fragment_new
    }

    // Has no body, so message-status results do not change this list.
    override fun setUserMessageStatusData(userMessageStatusBean: UserMessageStatusBean) {
    }

    override fun setNewUserData(getLatestUserBean: GetLatestUserBean) {
    }

}
