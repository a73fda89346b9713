/*
 * Shows an earnings screen with a weekly total and its date range, plus a list that switches
 * between call records and gift records. initView attaches the activity as the view of an
 * IncomePresenter, and doRequest asks the presenter for the week amount and the call records. The
 * presenter answers through the set...Data callbacks, and each one puts a new adapter on the
 * shared rvList. The two icons act as tabs, and the toolbar menu opens the history screen.
 */
package com.melrimex.chat.melrimex.ui.mine

import android.annotation.SuppressLint
import android.support.v7.widget.LinearLayoutManager
import android.view.Menu
import android.view.MenuItem
import android.view.View
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.BaseActivity
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.mvp.contract.IncomeContract
import com.melrimex.chat.melrimex.mvp.model.bean.CallRecordBean
import com.melrimex.chat.melrimex.mvp.model.bean.EarningsRecordBean
import com.melrimex.chat.melrimex.mvp.model.bean.Empty
import com.melrimex.chat.melrimex.mvp.model.bean.GiftRecordBean
import com.melrimex.chat.melrimex.mvp.model.bean.NowWeekAmountBean
import com.melrimex.chat.melrimex.mvp.presenter.IncomePresenter
import com.melrimex.chat.melrimex.net.exception.ErrorStatus
import com.melrimex.chat.melrimex.ui.adapter.CallRecordAdapter
import com.melrimex.chat.melrimex.ui.adapter.GiftRecordAdapter
import kotlinx.android.synthetic.main.activity_income.*

class IncomeActivity : BaseActivity(), IncomeContract.View {

    // Created on first use, but initView must attach the view before any request is made.
    private val mPresenter: IncomePresenter by lazy { IncomePresenter() }
    private val linearLayoutManager: LinearLayoutManager by lazy { LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) }

    override fun layoutId(): Int = R.layout.activity_income
    override fun showLoading() {}
    override fun dismissLoading() {}
    override fun initData() {}
    override fun initView() {
        mPresenter.attachView(this)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.title = "我的收益"
        toolbar.setNavigationOnClickListener { onBackPressed() }
        // Both icons go to onClick, which treats them as a two-tab switch.
        setOnClickListener(this, ivVideo, ivGift)
        rvList.layoutManager = linearLayoutManager
    }
    override fun doRequest() {
        // The first load shows call records, the same list the video icon asks for.
        mPresenter.requestNowWeekAmountData(Empty())
        mPresenter.requestCallRecordData(Empty())
    }

    override fun onClick(v: View?) {
        // Each tap fetches the data again instead of reusing the last list, and the icons change
        // at once, before the data arrives.
        if (v == ivVideo) {
            mPresenter.requestCallRecordData(Empty())
            ivVideo.setImageResource(R.drawable.video_select_small)
            ivGift.setImageResource(R.drawable.gift_unselect_small)
        } else if (v == ivGift) {
            mPresenter.requestGiftRecordData(Empty())
            ivVideo.setImageResource(R.drawable.video_unselect_small)
            ivGift.setImageResource(R.drawable.gift_select_small)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.history, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.action_complete -> {
                // The method still falls through to super, so super's return value is reported for
                // this item, not true.
                BaseActivity.startActivity(this, IncomeHisActivity::class.java)
            }
        }
        return super.onOptionsItemSelected(item)
    }
    @SuppressLint("SetTextI18n")
    override fun setNowWeekAmountData(nowWeekAmountBean: NowWeekAmountBean) {
        tvCount.text = nowWeekAmountBean.totalAmount.toString()
        // Shows the period as the two date strings joined by a fixed connector.
        tvClearTime.text = nowWeekAmountBean.beginDate + "至" + nowWeekAmountBean.endDate
    }

    override fun setEarningsRecordData(earningsRecordBean: EarningsRecordBean) {

    }

    override fun setGiftRecordData(giftRecordBean: GiftRecordBean) {
        // A new adapter replaces whatever list was showing, and the empty layout appears when the
        // gift list has no entries.
        val giftRecordAdapter = GiftRecordAdapter(R.layout.item_gift_record, giftRecordBean.giftGiveDtoList)
        giftRecordAdapter.setEmptyView(R.layout.gift_record_empyt, rvList)
        rvList.adapter = giftRecordAdapter
    }

    override fun setCallRecordData(callRecordBean: CallRecordBean) {
        val callRecordAdapter = CallRecordAdapter(R.layout.item_call_record, callRecordBean.callRecordDtoList)
        callRecordAdapter.setEmptyView(R.layout.call_record_empyt, rvList)
        rvList.adapter = callRecordAdapter
    }


    override fun showError(msg: String, errorCode: Int) {
        showToast(this, msg)
        // Network failures get the no-network state and all other codes get the generic error
        // state. Either call is skipped when mLayoutStatusView is null.
        if (errorCode == ErrorStatus.NETWORK_ERROR) {
            mLayoutStatusView?.showNoNetwork()
        } else {
            mLayoutStatusView?.showError()
        }
    }

    override fun onDestroy() {
        // Pairs with the attach in initView.
        mPresenter.detachView()
        super.onDestroy()
    }
}
