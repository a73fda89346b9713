/*
 * Shows the user's income screen: a toolbar, a four-tab pager of IncomeFragment pages and a
 * summary of the current week's amount. initView attaches the presenter, builds the pages and
 * selects the tab passed in the "selectPosition" extra. doRequest asks the presenter for the week
 * amount, which comes back through setNowWeekAmountData on success or showError on failure. A
 * bottom panel slides in and out on tap, tracked by isShow, and the menu item opens
 * IncomeHisActivity. The presenter is detached in onDestroy.
 */
package com.melrimex.chat.melrimex.ui.mine

import android.annotation.SuppressLint
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.view.Menu
import android.view.MenuItem
import android.view.View

import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.BaseActivity
import com.melrimex.chat.melrimex.base.BaseFragment
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.mvp.contract.IncomeContract
import com.melrimex.chat.melrimex.mvp.model.bean.CallRecordBean
import com.melrimex.chat.melrimex.mvp.model.bean.EarningsRecordBean
import com.melrimex.chat.melrimex.mvp.model.bean.Empty
import com.melrimex.chat.melrimex.mvp.model.bean.GiftRecordBean
import com.melrimex.chat.melrimex.mvp.model.bean.NowWeekAmountBean
import com.melrimex.chat.melrimex.mvp.presenter.IncomePresenter
import com.melrimex.chat.melrimex.net.exception.ErrorStatus
import com.melrimex.chat.melrimex.ui.home.IncomeFragment
import com.melrimex.chat.melrimex.utils.AnimationUtil
import kotlinx.android.synthetic.main.activity_income2.*

class Income2Activity : BaseActivity(), IncomeContract.View {


    override fun setCallRecordData(callRecordBean: CallRecordBean) {

    }

    override fun setGiftRecordData(giftRecordBean: GiftRecordBean) {
    }

    // True while the bottom panel is visible; onClick flips it on every tap of
    // income_bottom_conlay.
    var isShow: Boolean = false
    // Tab index read from the launching intent, 0 when the extra is absent.
    var selectPosion: Int = 0
    private val mPresenter by lazy { IncomePresenter() }

    // Assigned in initView just before the adapter is set, so MyAdapter never reads it
    // uninitialized.
    private lateinit var fragments: ArrayList<BaseFragment>

    override fun initData() {

    }

    override fun initView() {
        mPresenter.attachView(this)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.title = "我的收益"
        toolbar.setNavigationOnClickListener { onBackPressed() }
        setOnClickListener(this, income_bottom_conlay)

        selectPosion = intent.getIntExtra("selectPosition", 0)


        // Pages at positions 0 to 3 get type arguments 1, 4, 2 and 3, and the titles passed to
        // setViewPager below are matched to them by index.
        val mCallFragment: IncomeFragment = IncomeFragment.getInstance(1, "")
        val mGiftFragment: IncomeFragment = IncomeFragment.getInstance(4, "")
        val mMsgFragment: IncomeFragment = IncomeFragment.getInstance(2, "")
        val mOtherFragment: IncomeFragment = IncomeFragment.getInstance(3, "")


        fragments = arrayListOf(mCallFragment, mGiftFragment, mMsgFragment, mOtherFragment)
        // The adapter reads fragments, so this must follow the list assignment above.
        vpView.adapter = supportFragmentManager?.let { MyAdapter(it) }
        // A limit of 4 is more than the three neighbours any of the four pages can have, so every
        // page stays attached once created.
        vpView.offscreenPageLimit = 4
        tlTitle.setViewPager(vpView, arrayOf("通话收益", "私信收益", "其他收益", "邀请收益"))

        // Opens the tab the caller asked for; an extra of 1 selects the second title.
        tlTitle.setCurrentTab(selectPosion,true)
    }

    override fun doRequest() {
        mPresenter.requestNowWeekAmountData(Empty())


    }

    override fun layoutId(): Int {
        return R.layout.activity_income2
    }

    // Only income_bottom_conlay is registered in initView; each tap swaps the arrow image, shows
    // or hides the panel and runs the matching slide animation.
    override fun onClick(v: View?) {
        if (v == income_bottom_conlay) {
            if (!isShow) {
                isShow = true
                income_bottom_img.setImageResource(R.drawable.system_moreb2)
                income2_bottom_lin.visibility = View.VISIBLE
                income2_bottom_lin.animation = AnimationUtil.moveToViewLocation()
            } else {
                isShow = false
                income_bottom_img.setImageResource(R.drawable.system_moreb)
                income2_bottom_lin.visibility = View.GONE
                income2_bottom_lin.animation = AnimationUtil.moveToViewBottom()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.history, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {

        // A null item compares unequal, so nothing starts; super still runs for every item.
        if (item?.itemId == R.id.action_complete) {
            startActivity(this, IncomeHisActivity::class.java)
        }

        return super.onOptionsItemSelected(item)
    }


    // Inner so it can read the activity's fragments list; page count is always the list size.
    inner class MyAdapter(fm: FragmentManager): FragmentPagerAdapter(fm){
        override fun getItem(position: Int): Fragment = fragments[position]

        override fun getCount(): Int = fragments.size


    }

    // Shows totalAmount as text and the period as beginDate and endDate joined by "至".
    @SuppressLint("SetTextI18n")
    override fun setNowWeekAmountData(nowWeekAmountBean: NowWeekAmountBean) {
        tvCount.text = nowWeekAmountBean.totalAmount.toString()
        tvClearTime.text = nowWeekAmountBean.beginDate +"至"+ nowWeekAmountBean.endDate

    }


    override fun setEarningsRecordData(earningsRecordBean: EarningsRecordBean) {
    }

    // Toasts the message, then picks the no-network state for ErrorStatus.NETWORK_ERROR and the
    // generic error state otherwise; both are skipped when mLayoutStatusView is null.
    override fun showError(msg: String, errorCode: Int) {
        showToast(this, msg)
        if (errorCode == ErrorStatus.NETWORK_ERROR) {
            mLayoutStatusView?.showNoNetwork()
        } else {
            mLayoutStatusView?.showError()
        }
    }

    override fun showLoading() {
    }

    override fun dismissLoading() {
    }


    // Detaches before super so late presenter results no longer reach this view.
    override fun onDestroy() {
        mPresenter.detachView()
        super.onDestroy()
    }
}
