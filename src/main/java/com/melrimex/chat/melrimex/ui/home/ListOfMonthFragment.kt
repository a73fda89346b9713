/*
 * Shows a monthly ranking: a pull-to-refresh list whose header holds a podium for the first three
 * entries and whose rows show the rest. lazyLoad builds the adapters and header, fixes the page to
 * request, then calls requestData. Each successful response is split into threadList (podium) and
 * totalList (rows). fillUp then redraws the podium and both adapters are notified. Tapping a
 * podium avatar or a row avatar opens the detail screen for that entry, but only when the current
 * user's type is "0".
 */
package com.melrimex.chat.melrimex.ui.home

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import cn.qqtheme.framework.util.LogUtils

import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.BaseFragment
import com.melrimex.chat.melrimex.global.QlApplication
import com.melrimex.chat.melrimex.mvp.model.bean.Page
import com.melrimex.chat.melrimex.mvp.model.bean.UserBaseBean
import com.melrimex.chat.melrimex.net.exception.RetrofitManager
import com.melrimex.chat.melrimex.rx.SchedulerUtil
import com.melrimex.chat.melrimex.ui.anchor.AnchorDetailActivity
import com.melrimex.chat.melrimex.ui.home.ranking.CharmLinearAdapter
import com.melrimex.chat.melrimex.ui.home.ranking.HeaderViewAdapter
import com.melrimex.chat.melrimex.utils.GlideApp
import com.melrimex.chat.melrimex.utils.ResourceUtils

import kotlinx.android.synthetic.main.a_fragment_ranking_charm.*
import kotlinx.android.synthetic.main.a_item_charm_header.*

class ListOfMonthFragment : BaseFragment() {


    var list1: ArrayList<UserBaseBean>? = null;
    // Holds entries ranked fourth and below after each response, and is empty when fewer than
    // three came back; it is handed to the list adapter once and only cleared and refilled
    // afterwards, never reassigned.
    private var totalList = ArrayList<UserBaseBean>()
    // Holds the first one to three entries; index 0, 1 and 2 feed podium slots one, two and three
    // in both fillUp and onClick.
    private var threadList = ArrayList<UserBaseBean>()
    private var mCharmLinearAdapter: CharmLinearAdapter? = null
    private var mHeaderViewAdapter: HeaderViewAdapter? = null
    // Set in lazyLoad, and must be set before requestData reads it.
    private lateinit var page: Page


    override fun getLayoutId(): Int {
        return R.layout.a_fragment_ranking_charm
    }

    override fun initView() {
        // The spinner scales in while moving from an offset of 50 to 200 pixels.
        refreshSRL.setProgressViewOffset(true, 50, 200)
        refreshSRL.setColorSchemeColors(ResourceUtils.getColor(R.color.colorTheme), ResourceUtils.getColor(R.color.colorGradientEnd))
        refreshSRL.setProgressBackgroundColorSchemeColor(Color.WHITE)
        refreshSRL.setOnRefreshListener {
            reflesh()
        }
    }

    override fun lazyLoad() {
        mCharmLinearAdapter = CharmLinearAdapter(activity, totalList)
        // Wraps the row adapter so the podium header can sit above the ranked rows.
        mHeaderViewAdapter = HeaderViewAdapter(mCharmLinearAdapter)
        val manager = LinearLayoutManager(activity)
        rvCharm.layoutManager = manager
        val headerView = LayoutInflater.from(activity).inflate(R.layout.a_item_charm_header, rvCharm, false)
        // If the inflated header has no such ImageView, the background image is simply not loaded.
        headerView?.findViewById<ImageView>(R.id.ranking_list_bg)?.let {
            GlideApp.with(QlApplication.context)
                    .load("https://cdn.peachpal.com/appicon/ranking_list_bg.png")
                    .into(it)
        }
        mHeaderViewAdapter!!.addHeaderView(headerView)
        rvCharm.adapter = mHeaderViewAdapter
        // The position received is used directly as an index into totalList, so the row adapter
        // must report positions counted within totalList.
        mCharmLinearAdapter?.setOnivAvatarClickLister {
            val bean = getUserBaseBean()
            // A null user bean or any other type leaves the tap without effect.
            if (bean?.type == "0") {
                val anchorBean = totalList[it]
                val bundle = Bundle()
                bundle.putString("targetUuid", anchorBean.uuid)
                bundle.putString("nikeName", anchorBean.nickName)
                activity?.let { startActivity(it, bundle, AnchorDetailActivity::class.java) }
            }
        }
        // Every refresh asks again for this same first page of 20, so no later pages are ever
        // loaded.
        page = Page("1", "20", "")
        reflesh()
    }

    fun reflesh() {
        requestData()
    }

    // Each podium avatar maps to a fixed threadList index; the size checks stop a stale listener
    // from reading past the end when fewer than three entries are ranked.
    override fun onClick(v: View?) {
        val bean = getUserBaseBean()
        if (bean?.type == "0") {
            if (v === ivTwo_g && threadList.size > 1) {
                val anchorBean = threadList[1]
                val bundle = Bundle()
                bundle.putString("targetUuid", anchorBean.uuid)
                bundle.putString("nikeName", anchorBean.nickName)
                activity?.let { startActivity(it, bundle, AnchorDetailActivity::class.java) }
            } else if (v === ivOne_g && threadList.size > 0) {
                val anchorBean = threadList[0]
                val bundle = Bundle()
                bundle.putString("targetUuid", anchorBean.uuid)
                bundle.putString("nikeName", anchorBean.nickName)
                activity?.let { startActivity(it, bundle, AnchorDetailActivity::class.java) }
            } else if (v === ivThree_g && threadList.size > 2) {
                val anchorBean = threadList[2]
                val bundle = Bundle()
                bundle.putString("targetUuid", anchorBean.uuid)
                bundle.putString("nikeName", anchorBean.nickName)
                activity?.let { startActivity(it, bundle, AnchorDetailActivity::class.java) }
            }
        }
    }

    /**
     * 请求数据
     */
    @SuppressLint("CheckResult")
    private fun requestData() {
        RetrofitManager.service
                .getRankingDataOfMonth(page)
                .compose(SchedulerUtil.ioToMain())
                .subscribe({
                    // The response can arrive after the fragment's view is gone, when touching the
                    // synthetic views would fail.
                    if (view == null) return@subscribe
                    refreshSRL.isRefreshing = false
                    if (it.status == "0") {
                        totalList.clear()
                        threadList.clear()
                        totalList.addAll(it.result.toList)
                        // With 5 entries, i runs 1 to 5, only i = 1 to 3 copy indices 0 to 2 into
                        // threadList, and removing those leaves 2 entries in totalList.
                        if (totalList.size >= 3) {
                            for (i in 1..totalList.size) {
                                if (i <= 3) {
                                    threadList.add(totalList[i - 1])
                                }
                            }
                            for (bean in threadList) {
                                totalList.remove(bean)
                            }
                        } else {
                            // With 2 entries, both go to the podium and the row list stays empty;
                            // fillUp then keeps slot three hidden.
                            threadList.addAll(it.result.toList)
                            totalList.clear()
                        }

                        fillUp()

                        LogUtils.debug(TAG, "it.result.size =" + it.result.toList.size + " ")
                        mHeaderViewAdapter?.notifyDataSetChanged()
                        mCharmLinearAdapter?.notifyDataSetChanged()
                    } else {
                        // A non-"0" status keeps the previous lists and podium as they were.
                        LogUtils.error(TAG, "getRankingDataOfDay error  " + it.message)
                    }
                }, {
                    it.printStackTrace()
                    // The error path also stops the spinner, after the same view check as the
                    // success path.
                    if (view == null) return@subscribe
                    refreshSRL.isRefreshing = false
                    LogUtils.error(TAG, "getRankingDataOfMonth error  " + it.message)
                })
    }

    private fun fillUp() {
        // Hides every podium view first so slots filled by an earlier, longer response do not stay
        // on screen; name text views are only cleared, not hidden.
        for (v in listOf<View>(crown_one, ivOne_g, diamnd1, tvNameOne_g_crown, crown_two, ivTwo_g, diamnd2, tvNameTwo_g_crown, crown_three, ivThree_g, diamnd3, tvNameThree_g_crown)) {
            v.visibility = View.INVISIBLE
        }
        diamnd1.text = ""
        diamnd2.text = ""
        diamnd3.text = ""
        tvNameOne_g.text = ""
        tvNameTwo_g.text = ""
        tvNameThree_g.text = ""
        if (threadList.isNotEmpty()) {
            val result = threadList[0]
            val size = threadList.size
            GlideApp.with(this)
                    .load(result.headImg)
                    .error(R.drawable.header)
                    .placeholder(R.drawable.header)
                    .circleCrop()
                    .into(ivOne_g)
            crown_one.visibility = View.VISIBLE
            ivOne_g.visibility = View.VISIBLE
            diamnd1.visibility = View.VISIBLE
            if (!result.total.isNullOrEmpty()) {
                // The total is parsed as a double and truncated, e.g. "1234.9" shows as 1234; text
                // that is not a number throws NumberFormatException.
                diamnd1.text = result.total.toDouble().toInt().toString()
            }
            // The crown badge shows only for entries that are VIP ("1") and of type "0".
            if (result.isVip == "1" && result.type == "0") {
                tvNameOne_g_crown.visibility = View.VISIBLE
            } else {
                tvNameOne_g_crown.visibility = View.INVISIBLE
            }
            tvNameOne_g.text = result.nickName
            // Listeners are attached only to filled slots, but once attached they are never
            // removed, which is why onClick checks the list size again.
            ivOne_g.setOnClickListener(this)
            // Slot two is filled only when a second entry exists; otherwise it stays hidden from
            // the reset above.
            if (size > 1) {
                val result = threadList[1]
                GlideApp.with(this)
                        .load(result.headImg)
                        .error(R.drawable.header)
                        .placeholder(R.drawable.header)
                        .circleCrop()
                        .into(ivTwo_g)
                crown_two.visibility = View.VISIBLE
                ivTwo_g.visibility = View.VISIBLE
                diamnd2.visibility = View.VISIBLE
                if (!result.total.isNullOrEmpty()) {
                    diamnd2.text = result.total.toDouble().toInt().toString()
                }
                if (result.isVip == "1" && result.type == "0") {
                    tvNameTwo_g_crown.visibility = View.VISIBLE
                } else {
                    tvNameTwo_g_crown.visibility = View.INVISIBLE
                }
                tvNameTwo_g.text = result.nickName
                ivTwo_g.setOnClickListener(this)
            }
            // Slot three follows the same rule, needing a third entry.
            if (size > 2) {
                val result = threadList[2]
                GlideApp.with(this)
                        .load(result.headImg)
                        .error(R.drawable.header)
                        .placeholder(R.drawable.header)
                        .circleCrop()
                        .into(ivThree_g)
                crown_three.visibility = View.VISIBLE
                ivThree_g.visibility = View.VISIBLE
                diamnd3.visibility = View.VISIBLE
                if (!result.total.isNullOrEmpty()) {
                    diamnd3.text = result.total.toDouble().toInt().toString()
                }


                if (result.isVip == "1" && result.type == "0") {
                    tvNameThree_g_crown.visibility = View.VISIBLE
                } else {
                    tvNameThree_g_crown.visibility = View.INVISIBLE
                }
                tvNameThree_g.text = result.nickName
                ivThree_g.setOnClickListener(this)
            }
        }
    }
}
