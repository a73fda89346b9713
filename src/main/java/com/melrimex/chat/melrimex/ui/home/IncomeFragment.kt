/*
 * Shows a paged list of income detail records with pull-to-refresh and load-more. Each resume or
 * pull resets page to 1 and asks for the first page, while scrolling to the end calls
 * onLoadMoreRequested for the next one. getData runs the service call through
 * SchedulerUtil.ioToMain, then replaces the list for page 1 or appends to it for later pages and
 * redraws. Every request is built from the shared fields page, rows and type, and type and from
 * must be set by getInstance before initView builds the adapter.
 */
package com.melrimex.chat.melrimex.ui.home

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.BaseFragment
import com.melrimex.chat.melrimex.base.IBaseView
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.mvp.model.bean.AnchorIncomeDetailDto
import com.melrimex.chat.melrimex.mvp.model.bean.GetAnchorIncomeDetail
import com.melrimex.chat.melrimex.net.exception.ErrorStatus
import com.melrimex.chat.melrimex.net.exception.ExceptionHandle
import com.melrimex.chat.melrimex.net.exception.RetrofitManager
import com.melrimex.chat.melrimex.rx.SchedulerUtil
import com.melrimex.chat.melrimex.ui.adapter.GiftRecordAdapter2
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.fragment_income.*

/**
 * desc :收益上的两个tabs
 */
class IncomeFragment : BaseFragment(), IBaseView, BaseQuickAdapter.RequestLoadMoreListener {
    // Advances the page and then sends it: with page at 1 this request asks for page 2 and
    // the next call asks for page 3.
    override fun onLoadMoreRequested() {
        getData(GetAnchorIncomeDetail(++page, rows, type))
    }

    // Holds only the newest subscription; earlier ones are reachable only through disposables.
    var di: Disposable? = null

    private val disposables = CompositeDisposable()

    var listgiftGiceDta: ArrayList<AnchorIncomeDetailDto> = ArrayList()

    var giftRecordAdapter2: GiftRecordAdapter2? = null

    var getAnchorIncomeDetail: GetAnchorIncomeDetail? = null

    // 1-based page number: a response for page 1 replaces the list, any higher page appends to it.
    var page: Int = 1

    // Page size sent with every request.
    var rows: Int = 10

    var type: Int = 1

    var from: String = ""

    override fun showLoading() {
        rLayout.isRefreshing = true
    }

    override fun dismissLoading() {
        rLayout.isRefreshing = false
    }

    override fun showError(msg: String, errorCode: Int) {
        showToast(msg)

        // NETWORK_ERROR shows the no-network view, any other code the generic error view; if
        // mLayoutStatusView is null only the toast appears.
        when (errorCode) {
            ErrorStatus.NETWORK_ERROR -> mLayoutStatusView?.showNoNetwork()

            else -> mLayoutStatusView?.showError()
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_income

    override fun lazyLoad() {

    }

    override fun initView() {
        rvList.layoutManager = linearLayoutManager
        // type and from are read once here, so changing them later does not reach the adapter.
        giftRecordAdapter2 = GiftRecordAdapter2(R.layout.item_sixin_record, listgiftGiceDta, type,from)
        giftRecordAdapter2?.setEmptyView(R.layout.gift_record_empyt, rvList)
        rvList.adapter = giftRecordAdapter2
        rLayout.setOnRefreshListener {
            // The spinner is switched off here but getData turns it on again at once through
            // showLoading.
            rLayout.isRefreshing = false
            // Turns load-more back on, since an earlier loadMoreEnd or a short first page may have
            // turned it off.
            giftRecordAdapter2?.setEnableLoadMore(true)
            page = 1
            getData(GetAnchorIncomeDetail(1, rows, type))
        }
        //设置加载更多回调
        giftRecordAdapter2?.setOnLoadMoreListener(this, rvList)
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
        page = 1
        getAnchorIncomeDetail = GetAnchorIncomeDetail(1, rows, type)
        getData(getAnchorIncomeDetail!!)
    }

    @SuppressLint("CheckResult")
    fun getData(getAnchorIncomeDetail: GetAnchorIncomeDetail) {
        showLoading()

        di = RetrofitManager.getService()
                .getAnchorIncomeDetail(getAnchorIncomeDetail)
                .compose(SchedulerUtil.ioToMain())
                .subscribe({
                    dismissLoading()
                    // Only status "0" counts as success; otherwise the server message is shown and
                    // the list stays unchanged.
                    if (it.status.equals("0")) {
                        if (getAnchorIncomeDetail.page == 1) {
                            listgiftGiceDta.clear()
                            giftRecordAdapter2?.loadMoreComplete()
                            // keep the fragment list and the adapter data the same instance
                            listgiftGiceDta = it.result.anchorIncomeDetailDtos as ArrayList<AnchorIncomeDetailDto>
                            giftRecordAdapter2?.setNewData(listgiftGiceDta)
                            // If the first page does not fill the screen, load-more is turned off
                            // so no empty next-page request fires.
                            giftRecordAdapter2?.disableLoadMoreIfNotFullPage()
                        }
                        if (getAnchorIncomeDetail.page > 1) {
                            // With 25 records and 10 rows, page 3 returns 5 and completes
                            // normally, then page 4 returns 0 and ends loading.
                            if (it.result.anchorIncomeDetailDtos.size == 0) {
                                giftRecordAdapter2?.loadMoreEnd()
                            } else {
                                giftRecordAdapter2?.loadMoreComplete()
                            }
                            listgiftGiceDta.addAll(it.result.anchorIncomeDetailDtos)

                        }
                        giftRecordAdapter2?.notifyDataSetChanged()
                    } else {

                        showToast(it.message)
                    }
                }, {
                    dismissLoading()
                    showError(ExceptionHandle.handleException(it), ExceptionHandle.errorCode)
                })
        // Collected so onDestroy can cancel requests still running.
        di?.let { disposables.add(it) }

    }

    override fun onDestroy() {
        super.onDestroy()
        di?.dispose()
        // Clearing disposes every collected subscription, including older ones that di no longer
        // points to.
        disposables.clear()
    }

    override fun onClick(v: View?) {

    }

    private val linearLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
    }

    companion object {

        fun getInstance(type:Int,from: String): IncomeFragment {
            val sf = IncomeFragment()
            // The Bundle stays empty; type and from are set directly on the new instance.
            sf.arguments = Bundle()
            sf.type=type
            sf.from=from
            return sf
        }
    }
}
