/*
 * Shows the user's bills as a paged list that reloads from page one on pull-to-refresh and appends
 * the next page when the list is scrolled to its end. The shared Page object carries the paging
 * state. Refresh, doRequest and the retry button reset it to "1", and getMyBillsSuccess advances
 * it after each result. Two flags stop overlapping or pointless load-more requests. isLoadingMore
 * is set when a load starts and cleared in hideLoading. noMoreRecords is set when a later page
 * comes back empty.
 */
package com.melrimex.chat.melrimex.ui.mine

import android.graphics.Color
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.baseMvp.BaseActivity
import com.melrimex.chat.melrimex.databinding.ActivityUserBillBinding
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.mvp.model.bean.BillDt
import com.melrimex.chat.melrimex.mvp.model.bean.BillResopnseBean
import com.melrimex.chat.melrimex.mvp.model.bean.Page
import com.melrimex.chat.melrimex.ui.adapter.UserBillAdapter
import com.melrimex.chat.melrimex.ui.anchor.mvp.UserBillContract
import com.melrimex.chat.melrimex.ui.anchor.mvp.UserBillPresenter
import com.melrimex.chat.melrimex.utils.ResourceUtils

import kotlinx.android.synthetic.main.activity_user_bill.*

class UserBillActivity : BaseActivity<UserBillPresenter, ActivityUserBillBinding>(), UserBillContract.View {
    var userBillAdapter: UserBillAdapter? = null
    // Request state shared by every load path: page always names the next page to fetch, starting
    // at "1".
    val mPage: Page = Page("1", "20", "")
    var userBillList = ArrayList<BillDt>()
    // Set by the scroll listener and cleared only in hideLoading, so a second load-more waits
    // until the presenter reports the current request finished.
    private var isLoadingMore = false
    // Becomes true once a page after the first returns no bills, and resets whenever page "1" is
    // loaded again.
    private var noMoreRecords = false
    override fun layoutId(): Int {
        setLiaghtSatusTextBarAndFullScreen(false)
        return R.layout.activity_user_bill
    }

    override fun initView(savedInstanceState: Bundle?) {
        setSupportActionBar(toolbar)
        supportActionBar?.apply { title = resources.getString(R.string.my_bill) }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        setMLayoutStatusView(multiple_status_view)
        r_layout.setProgressViewOffset(true, 50, 200)
        r_layout.setColorSchemeColors(ResourceUtils.getColor(com.melrimex.chat.melrimex.R.color.colorTheme),
                ResourceUtils.getColor(com.melrimex.chat.melrimex.R.color.colorGradientEnd))
        r_layout.setProgressBackgroundColorSchemeColor(Color.WHITE)
        r_layout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // The swipe spinner is dismissed at once rather than kept until the response
                // arrives.
                r_layout.isRefreshing = false
                mPage.page = "1"
                presenter?.getMyBills(mPage)
            }
        })
        rv_list.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        userBillAdapter = UserBillAdapter(R.layout.user_bill_item, userBillList)
        rv_list.adapter = userBillAdapter
        rv_list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Checked only when scrolling stops, so one fling triggers at most one load-more
                // check.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val lastVisibleItem = rv_list.childCount
                    val totalItemCount = rv_list.layoutManager!!.itemCount
                    val linearLayoutManager = rv_list.layoutManager as LinearLayoutManager
                    val visibleItemCount = linearLayoutManager.findFirstVisibleItemPosition()
                    // The first visible position plus the number of attached children reaches the
                    // item count only when the last item is on screen. For example, 20 items,
                    // first visible 14 and 6 children gives 20.
                    if (lastVisibleItem + visibleItemCount == totalItemCount && !isLoadingMore && !noMoreRecords) {
                        isLoadingMore = true
                        //滚动到底部。
                        mPage.page.toInt()
                        presenter?.getMyBills(mPage)
                    }
                }
            }
        })
    }

    override fun doRequest() {
        mPage.page = "1"
        presenter?.getMyBills(mPage)

    }

    override fun createPresenter(): UserBillPresenter = UserBillPresenter(this)

    override fun showLoading() {
        showProgressOnActivty()
    }

    override fun hideLoading() {
        isLoadingMore = false
        hideProgressOnActivty()
    }

    override fun showFailMessge(msg: String) {
        showToast(this@UserBillActivity, msg)
    }

    override fun onClick(v: View?) {
        if (v == refreshBT) {
            mPage.page = "1"
            presenter?.getMyBills(mPage)
        }
    }

    override fun getMyBillsSuccess(sayHelloDeleteMessageBean: BillResopnseBean) {
        // A first-page result replaces the list instead of appending, which lets refresh discard
        // stale bills.
        if (mPage.page == "1") {
            userBillList.clear()
            noMoreRecords = false
        }
        // An empty first page shows the error state and wires refreshBT to onClick for a retry. It
        // returns before the page advances, so the page stays "1".
        if (sayHelloDeleteMessageBean.billDtos.isNullOrEmpty() && mPage.page == "1") {
            multiple_status_view.showError()
            refreshBT.setOnClickListener(this)
            return
        }
        // An empty later page marks the end so the scroll listener stops requesting.
        if (sayHelloDeleteMessageBean.billDtos.isNullOrEmpty()) {
            noMoreRecords = true
        }
        userBillList.addAll(sayHelloDeleteMessageBean.billDtos)
        userBillAdapter?.notifyDataSetChanged()
        // The page is advanced after every non-error result, e.g. "2" becomes "3", so the next
        // scroll load fetches the following page.
        mPage.page = "${mPage.page.toInt() + 1}"
    }
}
