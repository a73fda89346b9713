/*
 * Lists historical earnings records in a vertical RecyclerView. initData builds the request Page,
 * initView attaches the presenter and sets up the toolbar and layout manager, and doRequest sends
 * page to requestEarningsRecordData. The reply arrives in setEarningsRecordData, which builds a
 * fresh IncomeHisAdapter from the returned list. The other IncomeContract.View callbacks do
 * nothing here.
 */
package com.melrimex.chat.melrimex.ui.mine

import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.BaseActivity
import com.melrimex.chat.melrimex.mvp.contract.IncomeContract
import com.melrimex.chat.melrimex.mvp.model.bean.CallRecordBean
import com.melrimex.chat.melrimex.mvp.model.bean.EarningsRecordBean
import com.melrimex.chat.melrimex.mvp.model.bean.GiftRecordBean
import com.melrimex.chat.melrimex.mvp.model.bean.NowWeekAmountBean
import com.melrimex.chat.melrimex.mvp.model.bean.Page
import com.melrimex.chat.melrimex.mvp.presenter.IncomePresenter
import com.melrimex.chat.melrimex.ui.adapter.IncomeHisAdapter
import kotlinx.android.synthetic.main.activity_income_his.*

class IncomeHisActivity : BaseActivity(), IncomeContract.View {

    override fun setNowWeekAmountData(nowWeekAmountBean: NowWeekAmountBean) {

    }

    override fun setGiftRecordData(giftRecordBean: GiftRecordBean) {
    }

    override fun onClick(v: View?) {

    }

    private  val mPresenter by lazy { IncomePresenter() }
    private val linearLayoutManager by lazy { LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) }

    // doRequest reads this, so initData has to run first or the access throws
    // UninitializedPropertyAccessException.
    private lateinit var page: Page

    override fun initData() {
        page = Page("1", "20")

    }

    override fun layoutId(): Int {
        return R.layout.activity_income_his
    }

    override fun initView() {
        mPresenter.attachView(this)
        setSupportActionBar(toolbar)
        supportActionBar?.title = "历史收益"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        toolbar.setNavigationOnClickListener { onBackPressed() }

        rvList.layoutManager = linearLayoutManager


    }

    override fun doRequest() {

        mPresenter.requestEarningsRecordData(page)

    }

    override fun showError(msg: String, errorCode: Int) {
    }

    override fun showLoading() {
    }

    override fun dismissLoading() {
    }

    // Each call builds a new adapter, so a later response replaces the shown list rather than
    // appending to it.
    override fun setEarningsRecordData(earningsRecordBean: EarningsRecordBean) {
        val total = earningsRecordBean.total
        val earningsRecordDtoList = earningsRecordBean.earningsRecordDtoList
        val incomeHisAdapter = IncomeHisAdapter(R.layout.item_income_his, earningsRecordDtoList)
        rvList.adapter = incomeHisAdapter
    }

    override fun setCallRecordData(callRecordBean: CallRecordBean) {

    }


    // Detaches before super so late presenter results no longer reach this view.
    override fun onDestroy() {
        mPresenter.detachView()
        super.onDestroy()
    }

}
