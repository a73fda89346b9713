/*
 * Shows the fans list in a paged, pull-to-refresh list with an empty-state retry button. initView
 * attaches the presenter, sets up the refresh layout, list and adapter, and creates the shared
 * Page cursor. Pull-to-refresh, scrolling to the bottom and the retry button all send that cursor
 * to requestFansListData. Results come back through setFansData, which clears totalList on page
 * "1", appends the new entries and advances the cursor. Because totalList is the adapter's own
 * backing list, changes appear once notifyDataSetChanged runs.
 */
package com.melrimex.chat.melrimex.ui.mine

import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.BaseActivity
import com.melrimex.chat.melrimex.base.BaseFragment
import com.melrimex.chat.melrimex.base.baseMvp.LoadingDialog
import com.melrimex.chat.melrimex.mvp.contract.AttentionContract
import com.melrimex.chat.melrimex.mvp.model.bean.AttentionListBean
import com.melrimex.chat.melrimex.mvp.model.bean.Page
import com.melrimex.chat.melrimex.mvp.model.bean.RecommenderListBean
import com.melrimex.chat.melrimex.mvp.model.bean.UserBaseBean
import com.melrimex.chat.melrimex.mvp.presenter.AttentionPresenter
import com.melrimex.chat.melrimex.net.exception.ErrorStatus
import com.melrimex.chat.melrimex.ui.adapter.AttentionAdapter
import com.melrimex.chat.melrimex.ui.anchor.AnchorDetailActivity
import com.melrimex.chat.melrimex.ui.anchor.UserDetailActivity
import com.melrimex.chat.melrimex.utils.GridSpacingItemDecoration
import com.melrimex.chat.melrimex.utils.ResourceUtils
import kotlinx.android.synthetic.main.activity_fans.*
import java.util.Timer
import java.util.TimerTask

/**
 * des:我的粉丝
 */
class MyFansActivity : BaseActivity(), AttentionContract.View {

    private val mPresenter by lazy { AttentionPresenter() }
    private val linearLayoutManager by lazy {  LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) }

    /**
     * Holds the page number of the next request; setFansData moves it forward after each non-empty
     * response.
     */
    private var mPage: Page? = null
    private var totalPage: Int = 0
    /**
     * Passed to AttentionAdapter by reference, so adding to or clearing this list changes what the
     * adapter shows.
     */
    private var totalList: ArrayList<UserBaseBean> = ArrayList()

    private lateinit var mAttentionAdapter: AttentionAdapter
    private var mUserBase: UserBaseBean? = null

    override fun doRequest() {
        // Sends nothing while mPage is still null, which is the case until initView has run.
        mPage?.let { mPresenter.requestFansListData(it) }
    }

    override fun initView() {
        mPresenter.attachView(this)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.title = "我的粉丝"
        toolbar.setNavigationOnClickListener { onBackPressed() }
        mLayoutStatusView = multipleStatusView
        mLoging = LoadingDialog(this)
        /**********************下拉刷新*********************/
        rLayout.setProgressViewOffset(true, 50, 200)
        rLayout.setColorSchemeColors(ResourceUtils.getColor(R.color.colorTheme), ResourceUtils.getColor(R.color.colorGradientEnd))
        // The cursor starts at page "1"; the other constructor arguments are passed through
        // unchanged.
        mPage = Page("1", "20", "")
        rLayout.setProgressBackgroundColorSchemeColor(Color.WHITE)
        rLayout.setOnRefreshListener {
            // The spinner is hidden at once; after that, showLoading and dismissLoading drive it
            // while the request runs.
            rLayout.isRefreshing = false
            mPage!!.page = "1"
            mPresenter.requestFansListData(mPage!!)
        }
        mUserBase = getUserBaseBean()


        rvList.layoutManager = linearLayoutManager
        rvList.addItemDecoration(GridSpacingItemDecoration(10, 10, true))

        mAttentionAdapter = AttentionAdapter(R.layout.item_attention2, totalList)
        mAttentionAdapter.setOnItemClickListener { _, _, i ->
            val bundle = Bundle()
            bundle.putString("targetUuid", totalList[i].uuid)
            bundle.putString("nikeName", totalList[i].nickName)
            // A user type of "1" opens UserDetailActivity and any other value opens
            // AnchorDetailActivity, both with the tapped row's uuid and nickname.
            if (mUserBase!!.type == "1") BaseFragment.startActivity(this, bundle, UserDetailActivity::class.java) else BaseFragment.startActivity(this, bundle, AnchorDetailActivity::class.java)
        }
        // 设置动画
        mAttentionAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN)
        rvList.adapter = mAttentionAdapter

        rvList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                //rv滑到底部自动加载更多
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Adds the child count to the first visible position to get the index just
                    // past the last visible row, e.g. first visible 14 with 6 children gives 20,
                    // which matches an itemCount of 20.
                    val lastVisibleItemPosition = rvList.childCount + (rvList.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    //获取当前可视范围内的最后一条item的位置
                    if (lastVisibleItemPosition == rvList.layoutManager!!.itemCount) {
                        //说明已经到底了,判断如果还有更多:
                        if(mPage!!.page.toInt()< totalPage){
                            // mPage already names the next page because setFansData advanced it,
                            // so the request reuses that value.
                            val page = mPage!!.page.toInt()
                            mPage?.page=page.toString()
                            mPage?.let { mPresenter.requestFansListData(it) }
                        }
                    }
                }
            }
        })

    }

    override fun setAttentionData(attentionListBean: AttentionListBean) {

    }

    override fun setFansData(attentionListBean: AttentionListBean) {
        // The total from each response is what the scroll listener compares against the page
        // number.
        totalPage = attentionListBean.total
        // A page of "1" marks a fresh load from refresh or retry, so old rows are dropped first.
        if (mPage?.page== "1") {
            totalList.clear()
        }
        if (attentionListBean.attentionDtos != null && attentionListBean.attentionDtos.size > 0){
            // The page only advances when entries arrived, e.g. page "1" with 20 entries becomes
            // "2".
            mPage?.page=(mPage?.page?.toInt()?.plus(1)).toString()
        }

        totalList.addAll(attentionListBean.attentionDtos)
        // The page can still be "1" here only when the first load came back empty, so the empty
        // view appears only for a list with no fans at all.
        if (attentionListBean.attentionDtos.size == 0&& mPage!!.page=="1") {
            showEmpty()

        }else{
            mLayoutStatusView?.showContent()
        }

        rLayout.isRefreshing = false
        rvList.adapter?.notifyDataSetChanged()

    }

    override fun setRecommendListData(listData: RecommenderListBean) {
    }

    override fun showError(msg: String, errorCode: Int) {
        rLayout.isRefreshing = false
        // Only network errors switch to the empty view with its retry button; other codes just
        // stop the spinner.
        if (errorCode == ErrorStatus.NETWORK_ERROR) {
            showEmpty()
        }
    }

    override fun showLoading() {
        rLayout.isRefreshing = true
    }

    override fun dismissLoading() {
        rLayout.isRefreshing = false
    }

    override fun layoutId(): Int {
        return R.layout.activity_fans
    }

    override fun initData() {
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }

    fun showEmpty() {
        mLayoutStatusView?.showEmpty()
        // Sends clicks on refreshBT to onClick below.
        setOnClickListener(this, refreshBT)
    }

    override fun onClick(v: View?) {
        when (v) {
            refreshBT -> {
                mLoging?.show()
                mPage!!.page = "1"
                mPresenter.requestFansListData(mPage!!)
                // The loading dialog closes after one second whether or not the request has
                // finished; the timer then cancels itself.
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
