/*
 * Shows a paged list of users from the presenter's rich-man request in a pull-to-refresh
 * RecyclerView, and lets the viewer open a profile, send a greeting text or start a video call
 * from each row. The presenter answers through setRichManData, which merges each page into
 * totalList, keeps the chatted flag of rows already shown, and marks rows already greeted from
 * locally stored SayHelloEntity records before the adapter is refreshed. One shared Page object
 * holds the current page number: refresh, lazyLoad and the retry button reset it to "1", and
 * reaching the list bottom raises it. initView must run before lazyLoad or any refresh, because it
 * assigns page and the adapter.
 */
package com.melrimex.chat.melrimex.ui.home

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
import com.melrimex.chat.melrimex.ui.adapter.RichAdapter
import com.melrimex.chat.melrimex.ui.adapter.baseQuick.MyBaseQuickAdaptetr
import com.melrimex.chat.melrimex.ui.anchor.UserDetailActivity
import com.melrimex.chat.melrimex.utils.GridSpacingItemDecoration
import com.melrimex.chat.melrimex.utils.LitePalHelper
import com.melrimex.chat.melrimex.utils.PackageNameKey
import com.melrimex.chat.melrimex.utils.Preference
import com.melrimex.chat.melrimex.utils.ResourceUtils
import com.melrimex.chat.melrimex.utils.SpUtil

import kotlinx.android.synthetic.main.fragment_rich.*

import java.util.Date
import java.util.Timer
import java.util.TimerTask

class RichFragment : BaseFragment(), HomeAnchorContract.View {
    var myUserBaseBean: UserBaseBean? = null
    /**
     * Backing list handed to RichAdapter. It is changed in place and then passed back through
     * setNewData, so row positions in the click listeners index straight into it.
     */
    private var totalList = ArrayList<UserBaseBean>()
    private lateinit var page: Page
    /**
     * Page count taken from the response's total field. The scroll listener stops requesting once
     * the next page number would exceed it.
     */
    private var totalPage: Int = 0
    private lateinit var richAdapter: RichAdapter
    override fun getLayoutId(): Int = R.layout.fragment_rich
    private val mPresenter: HomeAnchorPresenter by lazy { HomeAnchorPresenter() }
    /**
     * Greeting text stored through Preference under "accost". onFragmentResume reloads it from
     * SpUtil under the same key.
     */
    var accost by Preference("accost", "Hi，你这么有魅力，让我们聊聊吧！")
    override fun initView() {
        mPresenter.attachView(this)
        this.mLayoutStatusView = multipleStatusView
        // The loading dialog exists only when the fragment is attached to an activity. The retry
        // button in onClick shows it.
        mLoging = activity?.let { LoadingDialog(it) }
        myUserBaseBean = getUserBaseBean()
        rLayout.setProgressViewOffset(true, 50, 200)
        rLayout.setColorSchemeColors(ResourceUtils.getColor(R.color.colorTheme), ResourceUtils.getColor(R.color.colorGradientEnd))
        rLayout.setProgressBackgroundColorSchemeColor(Color.WHITE)
        // The listener reads page only when a refresh fires, and by then the next line has
        // assigned it.
        rLayout.setOnRefreshListener { page.page = "1";mPresenter.requestRichManData(page) }
        page = Page("1", "20", "")
        rvList.layoutManager = linearLayoutManager
        rvList.addItemDecoration(GridSpacingItemDecoration(10, 10, true))
        val myUserBaseBean1 = getUserBaseBean()!!
        val  level =myUserBaseBean1.level.toString() ?:"1"
        // The adapter gets the signed-in user's level as text together with the shared totalList.
        richAdapter = RichAdapter(R.layout.item_rich, totalList,level)
        // Tapping a row opens UserDetailActivity with that row's uuid and nickname.
        richAdapter.setOnItemClickListener { adaptetr, view, position ->
            val bundle = Bundle()
            bundle.putString("targetUuid", totalList[position].uuid)
            bundle.putString("nikeName", totalList[position].nickName)
            activity?.let { it1 ->
                startActivity(it1,bundle,UserDetailActivity::class.java)
            }
        }

        richAdapter.setOnItemChildClickListener { adaptetr, view, position ->
            val  isGatTimeLong = SpUtil[QlApplication.context, "isGatTimeLong", 0L] as Long
            if (isGatTimeLong > Date().time) {
                showToast("您被禁用")
                return@setOnItemChildClickListener
            }
            // A target whose stopStatus is "1" is refused before either button is handled.
            if (totalList[position].stopStatus=="1"){
                showToast( "该用户已被禁言")
                return@setOnItemChildClickListener
            }
            when (view.id) {
                R.id.sayHello -> {
                    val sayHelloEntity = SayHelloEntity(myUserBaseBean!!.uuid, totalList[position].uuid, "RichFragment")
                    // The query emits whether this viewer-target pair was already greeted.
                    // ioToMain runs it off the main thread and delivers the answer on the main
                    // thread.
                    LitePalHelper.queryUuidSayHello(sayHelloEntity)
                            .compose(SchedulerUtil.ioToMain())
                            .subscribe({
                                // Not greeted yet: the code sends the greeting with a read
                                // receipt, announces it through AddMesaageEvent, saves a
                                // SayHelloEntity so later taps take the true branch, and moves the
                                // row to the top.
                                if (it == false) {
                                    try {
                                        val message =
                                                 JMessageClient.createSingleTextMessage(totalList[position].uuid, PackageNameKey.getAppKey("${totalList[position]?.packageName}".toString()), accost)
                                        val options = MessageSendingOptions()
                                        message?.unreceiptCnt = 1
                                        options.isNeedReadReceipt = true
                                        JMessageClient.sendMessage(message, options)
                                        showToast("打招呼成功")
                                        EventBus.getDefault().post(AddMesaageEvent(message))
                                        totalList[position].ishavechated=true
                                        val itemdata = totalList[position]
                                        SayHelloEntity(myUserBaseBean!!.uuid, totalList[position].uuid, "RichFragment").save()
                                        // Removing the row and reinserting it at index 0 reorders
                                        // the list. Example: tapping row 4 puts that user first
                                        // and shifts rows 0–3 down by one.
                                        totalList.remove(itemdata)
                                        totalList.add(0, itemdata)
                                        // The refresh is posted to the RecyclerView's queue, not
                                        // run inside the subscriber callback.
                                        rvList.post {
                                            richAdapter.setNewData(totalList)
                                        }
                                    } catch (e: Exception) {
                                        // Any exception from creating or sending the message only
                                        // ends up as toast text.
                                        showToast("${e}")
                                    }
                                }
                                if (it == true) {
                                    Toast.makeText(activity, "不要骚扰该用户了", Toast.LENGTH_SHORT).show()
                                }
                            }, {
                                showToast("${it.message}")
                            })
                }

                R.id.video_call -> {
                    // The call receives the tapped user and the viewer. The last argument is true
                    // when the viewer's anchorType is "1".
                    activity?.let { StartAVideoCall2Activity.startVideo(0, totalList[position], getUserBaseBean()!!, it, false,getUserBaseBean()?.anchorType!! == "1") }
                }
            }
        }
        richAdapter.openLoadAnimation(MyBaseQuickAdaptetr.ALPHAIN)
        rvList.setAdapter(richAdapter)
        rvList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The bottom check runs only once scrolling has stopped.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // first visible position plus visible child count equals item count once the end is shown
                    val items = rvList.getChildCount()
                    val count = rvList.layoutManager!!.getItemCount()
                    val layoutManager = rvList.layoutManager as LinearLayoutManager
                    val currentScrollPosition: Int = layoutManager.findFirstVisibleItemPosition()
                    // Loads more only while the next index is not above the total. Example: page "2"
                    // with totalPage 5 gives 3 <= 5, so page "3" is requested.
                    if ((currentScrollPosition+ items) == count&&(page.page.toInt()+1)<= totalPage) {            //判断是否滑到底部
                        // page is changed in place, so the request and later bottom checks both
                        // see the new number.
                        page.page = (page.page.toInt() + 1).toString()
                        mPresenter.requestRichManData(page)
                    }
                }

            }
        })
    }
    /**
     * Built on first use, which happens in initView.
     */
    private val linearLayoutManager: LinearLayoutManager by lazy { LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false) }

    override fun onFragmentResume() {
        super.onFragmentResume()
        accost = activity?.let { SpUtil[it, "accost", "Hi，你这么有魅力，让我们聊聊吧！"] } as String
    }
    override fun showLoading() {
    }

    override fun lazyLoad() {
        // Every lazy load starts again from the first page.
        page.page="1"
        mPresenter.requestRichManData(page)
    }

    override fun setLatestUserData(getLatestUserBean: GetLatestUserBean) {

    }

    override fun setNewUserData(getLatestUserBean: GetLatestUserBean) {

    }

    override fun setRichManData(getRichMan: GetRichManBean) {//获取到富豪
        rLayout.isRefreshing = false
        LogUtils.debug("98989898 == ${getRichMan}")
        val userBaseList = getRichMan.userBaseList
        val oldData =mutableListOf<UserBaseBean>()
        oldData.addAll(totalList)
        // The empty view appears only when the first page comes back with no rows. An empty later
        // page leaves the current content shown.
        if (userBaseList.size < 1 && page.page.equals("1")) {
            showEmpty()
        } else {
            mLayoutStatusView?.showContent()
        }
        // An empty page returns here, leaving totalList and the adapter as they were.
        if (userBaseList.isNullOrEmpty()) return
        // For each incoming user, a matching uuid in the copy of the old list passes its
        // ishavechated flag to the new object. Example: if old user A was chatted and A arrives
        // again, the new A stays chatted. Removing matches from the copy leaves totalList
        // untouched.
        for (i in 0..(userBaseList.size - 1)) {
            val iterator = oldData.iterator()
            while (iterator.hasNext()) {
                val itemdata = iterator.next()
                if (itemdata.uuid.equals(userBaseList[i].uuid)) {
                    userBaseList[i].ishavechated = itemdata.ishavechated
                    iterator.remove()
                }
            }
        }
        // The first page replaces the list and later pages append. Example: page "1" with 20 rows
        // yields 20, and page "2" with 20 more yields 40.
        if (page.page.equals("1")) {
            totalList.clear()
        }
        for (i in userBaseList) {
            totalList.add(i)
        }
        totalPage= getRichMan.total
        rvList.post {
            // Looks up every greeting this viewer saved from this screen. Each stored targetUuid
            // marks the first matching row as chatted. setNewData runs only in the success
            // callback.
            val sayHelloEntity = SayHelloEntity(myUserBaseBean!!.uuid, "", "RichFragment")
            LitePalHelper.queryUuidSayHelloByFragement(sayHelloEntity)
                    .compose(SchedulerUtil.ioToMain())
                    .subscribe({
                        for (item in it) {
                            for (i in 0..(totalList.size - 1)) {
                                if (item.targetUuid.equals(totalList[i].uuid)) {
                                    totalList[i].ishavechated = true
                                    break
                                }
                            }
                        }
                        richAdapter.setNewData(totalList)
                    },{

                    })
        }

    }

    override fun setWhoShowMe(getLatestUserBean: GetLatestUserBean2) {

    }

    override fun setUserMessageStatusData(userMessageStatusBean: UserMessageStatusBean) {

    }

    override fun dismissLoading() {
        // Stops the pull-to-refresh spinner once loading ends.
        rLayout.isRefreshing = false
    }

    /**
     * Every error stops the spinner. Only NETWORK_ERROR switches to the empty view with its retry
     * button, and other errors leave the current view.
     */
    override fun showError(msg: String, errorCode: Int) {
        rLayout.isRefreshing = false
        if (errorCode == ErrorStatus.NETWORK_ERROR) {
            showEmpty()
        }
    }
    /**
     * Shows the empty state and routes taps on refreshBT to onClick.
     */
    fun showEmpty(){
        mLayoutStatusView?.showEmpty()
        setOnClickListener(this,refreshBT)
    }
    /**
     * Detaching on destroy stops the presenter from calling back into this fragment's views.
     */
    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }
    /**
     * Retry reloads page 1 and shows the loading dialog for about one second. The TimerTask runs
     * on the Timer's own thread and dismisses the dialog there. It then cancels the timer, which
     * ends that thread.
     */
    override fun onClick(v: View?) {
        when (v) {
            refreshBT -> {
                page.page="1"
                mPresenter.requestRichManData(page)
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
}
