/*
 * Shows a paged list of users from the presenter's attention-list requests. When the first page
 * comes back empty, it shows up to four recommended users in a two-column grid instead. The
 * presenter is attached in initView, fetches data through lazyLoad, pull-to-refresh,
 * scroll-to-bottom and the reload button, and answers through the View callbacks. The page cursor
 * mPage and the list mTotalList are shared by the scroll listener, the refresh listener and
 * setAttentionData. Page visibility is reported to MobclickAgent in matched start/end pairs.
 */
package com.melrimex.chat.melrimex.ui.home

import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.BaseActivity
import com.melrimex.chat.melrimex.base.BaseFragment
import com.melrimex.chat.melrimex.base.baseMvp.LoadingDialog
import com.melrimex.chat.melrimex.dialog.custom.RemindDiamandDialog
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.mvp.contract.AttentionContract
import com.melrimex.chat.melrimex.mvp.model.bean.AttentionListBean
import com.melrimex.chat.melrimex.mvp.model.bean.Page
import com.melrimex.chat.melrimex.mvp.model.bean.RecommenderListBean
import com.melrimex.chat.melrimex.mvp.model.bean.UserBaseBean
import com.melrimex.chat.melrimex.mvp.presenter.AttentionPresenter
import com.melrimex.chat.melrimex.net.exception.ErrorStatus
import com.melrimex.chat.melrimex.ui.adapter.AttentionAdapter
import com.melrimex.chat.melrimex.ui.adapter.Recommend2Adapter
import com.melrimex.chat.melrimex.ui.anchor.AnchorDetailActivity
import com.melrimex.chat.melrimex.ui.mine.RechargeActivity
import com.melrimex.chat.melrimex.utils.GridSpacingItemDecoration
import com.melrimex.chat.melrimex.utils.ResourceUtils
import com.melrimex.chat.melrimex.utils.SpUtil
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.fragment_home_attention.*

import java.util.Timer
import java.util.TimerTask

class AttentionFragment : BaseFragment(), AttentionContract.View {

    /**
     * Holds the total from the latest attention response; further pages are requested only while
     * the page cursor is below it.
     */
    private var totalPage = 0
    /**
     * Request cursor reused for every attention request: "1" on refresh, then advanced in
     * setAttentionData after each non-empty page.
     */
    private var mPage: Page? = null//分页
    private lateinit var mAttentionAdapter: AttentionAdapter
    /**
     * The same list instance is handed to AttentionAdapter, so it is changed in place and followed
     * by notifyDataSetChanged instead of being replaced.
     */
    private var mTotalList: ArrayList<UserBaseBean> = arrayListOf()
    /**
     * Backing list for Recommend2Adapter, refilled by setRecommendListData with at most four
     * entries.
     */
    private var mTotalRecommenderList: ArrayList<UserBaseBean> = arrayListOf()
    private val mPresenter: AttentionPresenter by lazy { AttentionPresenter() }
    private var userBase: UserBaseBean? = null
    /**
     * Used only for the recommendation grid rvList5; the main list uses linearLayoutManager.
     */
    private var gridLayoutManager = GridLayoutManager(activity, 2)
    private val linearLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
    }


    override fun getLayoutId(): Int = R.layout.fragment_home_attention

    override fun initView() {
        // Must be attached before any request below, since responses come back through this
        // fragment's View methods.
        mPresenter.attachView(this)
        mLayoutStatusView = multipleStatusView
        mLoging = activity?.let { LoadingDialog(it) }
        rLayout.setProgressViewOffset(true, 50, 200)
        rLayout.setColorSchemeColors(ResourceUtils.getColor(R.color.colorTheme), ResourceUtils.getColor(R.color.colorGradientEnd))
        mPage = Page("1", "20", "")
        rLayout.setProgressBackgroundColorSchemeColor(Color.WHITE)
        // Pull-to-refresh resets the cursor to page "1", so setAttentionData clears the old rows
        // before adding the new ones.
        rLayout.setOnRefreshListener {
            //下拉刷新
            rLayout.isRefreshing = false
            mPage!!.page = "1"
            mPresenter.requestAttentionListData(mPage!!)
        }
        userBase = activity?.let { SpUtil.getUser(it, "userBase") }
        getUserBaseBean()
        rvList!!.layoutManager = linearLayoutManager
        rvList.addItemDecoration(GridSpacingItemDecoration(10, 10, true))
        mAttentionAdapter = AttentionAdapter(R.layout.item_attention2, mTotalList)
        // Reads the row by position from mTotalList, the list the adapter displays, and passes its
        // uuid and nickName to the detail screen.
        mAttentionAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            val bundle = Bundle()
            bundle.putString("targetUuid", mTotalList[position].uuid)
            bundle.putString("nikeName", mTotalList[position].nickName)
            activity?.let { startActivity(it, bundle, AnchorDetailActivity::class.java) }
        }
        mAttentionAdapter!!.openLoadAnimation(BaseQuickAdapter.ALPHAIN)
        rvList!!.adapter = mAttentionAdapter
        rvList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // childCount is the number of attached rows, not the last index; adding it to
                    // the first visible position detects the bottom. Example: 20 items, 6
                    // children, first visible 14 gives 20, so the next page loads.
                    val lastItemCount = rvList!!.childCount
                    val allItemCount = rvList!!.layoutManager!!.itemCount
                    val lastVisibleItemPosition = (rvList!!.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    if (lastItemCount + lastVisibleItemPosition == allItemCount) {
                        // mPage already points at the next page after each successful load
                        val page = Integer.parseInt(mPage!!.page)
                        // Example: after two loads the cursor is "3"; with totalPage 2 nothing
                        // more is requested.
                        if (page < totalPage) {
                            mPage?.page = page.toString()
                            mPage?.let { mPresenter.requestAttentionListData(it) }
                        }
                    }
                }
            }
        })
    }

    override fun lazyLoad() {
        mPage?.let { mPresenter.requestAttentionListData(it) }
    }

    /**
     * Order matters: the clear check reads the cursor before it is advanced. A first page of 20
     * rows clears the list, moves the cursor to "2" and appends.
     */
    override fun setAttentionData(attentionListBean: AttentionListBean) {
        totalPage = attentionListBean.total
        if (mPage?.page == "1") {
            mTotalList.clear()
        }
        // An empty page leaves the cursor unchanged, so a later scroll asks for the same page
        // again.
        if (!attentionListBean.attentionDtos.isNullOrEmpty()) {
            mPage?.page = (mPage?.page?.toInt()?.plus(1)).toString()
        }

        mTotalList.addAll(attentionListBean.attentionDtos)
        // The cursor stays "1" only when the first page was empty, which is the one case that
        // switches to the recommendation request.
        if (attentionListBean.attentionDtos.isEmpty() && mPage!!.page == "1") {
            mPresenter.requestRecommendListData(Page("1", "20", "A"))
        } else {
            mLayoutStatusView?.showContent()// 显示主体布局
        }
        rLayout.isRefreshing = false
        rvList.adapter?.notifyDataSetChanged()
    }

    override fun setFansData(attentionListBean: AttentionListBean) {

    }

    /**
     * Only network errors switch to the empty/recommendation layout; other errors just stop the
     * refresh spinner.
     */
    override fun showError(msg: String, errorCode: Int) {
        rLayout.isRefreshing = false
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

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }

    private fun dialogShow() {
        val dialog = RemindDiamandDialog(activity)
        dialog.setNoOnclickListener(object : RemindDiamandDialog.onNoOnclickListener {
            override fun onNoClick() {
            }
        })
        // Confirming opens the recharge screen and passes the balance under "count" only when
        // getUserBaseBean returns a user with a balance; declining does nothing.
        dialog.setYesOnclickListener(object : RemindDiamandDialog.onYesOnclickListener {
            override fun onYesClick() {
                //开通会员
                val bundle = Bundle()
                getUserBaseBean()?.balance?.let { bundle.putInt("count", it) }
                BaseActivity.startActivity(this@AttentionFragment.activity, bundle, RechargeActivity::class.java)
            }
        })
        dialog.show()
        dialog.setTC(getString(R.string.dialog_title_vip), getString(R.string.dialog_constent_neary))
    }

    /**
     * The branch depends on the stored user's type: type "1" gets the error layout and a toast,
     * and any other type gets the empty layout with the recommendation grid.
     */
    fun showEmpty() {
        if (userBase?.type == "1") {
            mLayoutStatusView?.showError()
            setOnClickListener(this, refreshBT)
            refreshBT.visibility = View.GONE
            showToast("您还没有关注用户")
        } else {
            mLayoutStatusView?.showEmpty()
            refreshBT.visibility = View.GONE
            setOnClickListener(this, refreshBT)
            rvList5.layoutManager = gridLayoutManager
            // A new adapter is built on every call, so the grid always reflects the current
            // contents of mTotalRecommenderList.
            var recommendAdapter = Recommend2Adapter(R.layout.item_recommend2, mTotalRecommenderList)
            recommendAdapter!!.openLoadAnimation(BaseQuickAdapter.ALPHAIN)
            recommendAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
                val bundle = Bundle()
                bundle.putString("targetUuid", mTotalRecommenderList[position].uuid)
                bundle.putString("nikeName", mTotalRecommenderList[position].nickName)
                // Unlike the main list, this click also passes the stored user's uuid and isVip,
                // which are null when no user was stored.
                bundle.putString("user_uuid", userBase?.uuid)
                bundle.putString("itself_isVip", userBase?.isVip)
                activity?.let { startActivity(it, bundle, AnchorDetailActivity::class.java) }
            }
            rvList5.adapter = recommendAdapter
        }
    }

    override fun onClick(v: View?) {

        when (v) {
        //重新加载
            refreshBT -> {
                mLoging?.show()
                // Requests page "1" with a fresh Page object, so mPage itself is not reset here.
                mPresenter.requestAttentionListData(Page("1", "20", ""))
                val timer = Timer()
                // The loading dialog closes after 1000 ms whether or not the response has arrived;
                // cancelling the timer afterwards ends its thread.
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        mLoging?.dismiss()
                        timer.cancel()
                    }
                }, 1000)
            }
        }
    }

    override fun setRecommendListData(listData: RecommenderListBean) {
        val recommenderList = listData.userDtos
        mTotalRecommenderList.clear()
        // Keeps only the first four recommendations: 10 returned gives 4, and 2 returned gives 2.
        if (recommenderList.size > 0) {
            var i = 0
            while (i < 4 && i < recommenderList.size) {
                mTotalRecommenderList.add(recommenderList[i])
                i++
            }
        }
        // Called after the list is filled so the grid adapter built in showEmpty sees the new
        // entries.
        showEmpty()
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
        // Uses the same "关注"-prefixed name as onFragmentPause so each start has a matching end.
        MobclickAgent.onPageStart("关注" + this.javaClass.simpleName)
    }

    override fun onFragmentPause() {
        super.onFragmentPause()
        MobclickAgent.onPageEnd("关注" + this.javaClass.simpleName)
    }
}
