/*
 * Shows the user's settlement records as a paged list that reloads from page 1 on pull-to-refresh
 * and asks for the next page when scrolled to the bottom. All requests go through
 * presenter.getsettlementRecord with the shared mPage, whose page field is set back to "1" for
 * reloads and is moved forward by getsettlementRecordSuccess. isLoadingMore stops repeated bottom
 * loads while a request is running, and noMoreRecords stops paging after an empty later page. Rows
 * are added to or removed from userBillList in place, and the adapter holds that same list.
 */
package com.melrimex.chat.melrimex.ui.mine

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button

import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.baseMvp.BaseActivity
import com.melrimex.chat.melrimex.databinding.ActivityTakeCashHistoryBinding
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.mvp.model.bean.Page
import com.melrimex.chat.melrimex.mvp.model.bean.Settlement
import com.melrimex.chat.melrimex.mvp.model.bean.SettlementRecord
import com.melrimex.chat.melrimex.ui.adapter.TackCashHistoryAdapter
import com.melrimex.chat.melrimex.ui.anchor.mvp.TackCashHistoryContract
import com.melrimex.chat.melrimex.ui.anchor.mvp.TackCashHistoryPresenter
import com.melrimex.chat.melrimex.utils.ResourceUtils
import kotlinx.android.synthetic.main.activity_take_cash_history.*

class TakeCashHistoryActivity : BaseActivity<TackCashHistoryPresenter, ActivityTakeCashHistoryBinding>(), TackCashHistoryContract.View {
    var userBillAdapter: TackCashHistoryAdapter? = null
    // page holds the number of the next page to request, as a string; it is "1" for every full
    // reload.
    val mPage = Page("1", "20", "")
    // The adapter gets this list instance in initView, so it is never reassigned, only cleared and
    // appended.
    var userBillList: ArrayList<Settlement> = arrayListOf()
    // True from a bottom-of-list request until success, failure or hideLoading clears it.
    private var isLoadingMore = false
    // Set when a page after the first comes back empty; a page-1 response clears it again.
    private var noMoreRecords = false
    override fun onClick(p0: View?) {
    }

    override fun layoutId(): Int {
        setLiaghtSatusTextBarAndFullScreen(false)
        return R.layout.activity_take_cash_history
    }

    @SuppressLint("ResourceAsColor")
    override fun initView(savedInstanceState: Bundle?) {
        setSupportActionBar(toolbar)
        supportActionBar?.title = resources.getString(R.string.my_bill)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        // The same status view is also driven directly to show the error state when the first page
        // is empty.
        mLayoutStatusView = multiple_status_view

        r_layout.setProgressViewOffset(true, 50, 200)
        r_layout.setColorSchemeColors(ResourceUtils.getColor(R.color.colorTheme), ResourceUtils.getColor(R.color.colorGradientEnd))
        r_layout.setProgressBackgroundColorSchemeColor(Color.WHITE)
        r_layout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // The swipe spinner is hidden at once instead of waiting for the response.
                r_layout.isRefreshing = false
                // Going back to page 1 makes the success callback clear the old rows before adding
                // new ones.
                mPage.page = "1"
                presenter?.getsettlementRecord(mPage)
            }
        })
        rv_list.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        userBillAdapter = TackCashHistoryAdapter(R.layout.tack_cash_item, userBillList)
        rv_list.adapter = userBillAdapter
        rv_list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // childCount counts the attached row views, so visible rows plus the first
                    // visible position equal the total at the bottom: 8 rows from position 12 of
                    // 20 items gives 8 + 12 = 20.
                    val count = rv_list.childCount
                    val all = rv_list.layoutManager!!.itemCount
                    var fir = (rv_list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    // Reached the bottom: load the next page
                    if (count + fir == all && !isLoadingMore && !noMoreRecords) {
                        isLoadingMore = true
                        mPage.page.toInt()
                        presenter?.getsettlementRecord(mPage)
                    }
                }
            }
        })
    }

    override fun doRequest() {
        mPage.page = "1"
        presenter?.getsettlementRecord(mPage)
    }

    override fun createPresenter(): TackCashHistoryPresenter {
        return TackCashHistoryPresenter(this)
    }

    override fun showLoading() {
        showProgressOnActivty()
    }

    override fun hideLoading() {
        // Clearing the flag here lets the next bottom scroll request again even if no success
        // callback follows.
        isLoadingMore = false
        hideProgressOnActivty()
    }

    override fun showFailMessge(msg: String) {
        isLoadingMore = false
        showToast(this, msg)
    }

    override fun getsettlementRecordSuccess(sayHelloDeleteMessageBean: SettlementRecord) {
        isLoadingMore = false
        // A page-1 response replaces the whole list, so earlier rows and the end-of-data mark are
        // dropped.
        if (mPage.page == "1") {
            userBillList.clear()
            noMoreRecords = false
        }
        // An empty first page shows the error layout instead of an empty list.
        if (sayHelloDeleteMessageBean.settlementRecords.isNullOrEmpty() && mPage.page == "1") {
            multiple_status_view.showError()
            var refreshBT = findViewById<Button>(R.id.refreshBT)
            refreshBT.setOnClickListener(this)
        } else {
            if (sayHelloDeleteMessageBean.settlementRecords.isNullOrEmpty()) {
                noMoreRecords = true
            }
            userBillList.addAll(sayHelloDeleteMessageBean.settlementRecords)
            userBillAdapter?.notifyDataSetChanged()
            // After page "2" loads, page becomes "3", which the next bottom scroll requests.
            mPage.page = mPage.page.toInt().plus(1).toString()
        }
    }
}
