/*
 * Shows a daily ranking as a pull-to-refresh RecyclerView with a header. The first three entries
 * go to a podium in the header and the rest go to the list rows. lazyLoad builds the adapters and
 * header, sets the Page and calls reflesh, which runs requestData. Each successful response splits
 * the entries into threadList (podium) and totalList (rows), and fillUp redraws the podium from
 * threadList. Podium and avatar taps open AnchorDetailActivity with the entry's uuid and nickname,
 * but only when the current user's type is "0".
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

import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.a_fragment_ranking_charm.*
import kotlinx.android.synthetic.main.a_item_charm_header.*

class ListOfDayFragment : BaseFragment() {

    // Assigned only in lazyLoad, and requestData reads it, so a request must not start before
    // lazyLoad has run.
    private lateinit var page: Page

    // Built in lazyLoad over totalList. mHeaderViewAdapter wraps it and is the adapter actually
    // set on rvCharm.
    private var mCharmLinearAdapter: CharmLinearAdapter? = null
    private var mHeaderViewAdapter: HeaderViewAdapter? = null

    // The entries shown in podium slots one to three. fillUp nulls all three before refilling, and
    // onClick reads them to pick the tapped entry.
    private var userBaseBean1:UserBaseBean?=null
    private var userBaseBean2:UserBaseBean?=null
    private var userBaseBean3:UserBaseBean?=null

    // Entries after the top three, shared by reference with CharmLinearAdapter. It is cleared and
    // refilled in place, never reassigned, so the adapter keeps seeing the current data.
    private var totalList: ArrayList<UserBaseBean> = ArrayList()

    // Holds at most the first three entries of the latest response, in response order.
    private var threadList: ArrayList<UserBaseBean> = ArrayList()

    // The pending ranking request, so a new refresh or onDestroyView can cancel it.
    private var rankingDisposable: Disposable? = null

    override fun getLayoutId() = R.layout.a_fragment_ranking_charm

    override fun initView() {
        // Scales the spinner while it moves from offset 50 to a resting offset of 200 pixels.
        refreshSRL.setProgressViewOffset(true,50,200)
        refreshSRL.setColorSchemeColors(*intArrayOf(ResourceUtils.getColor(R.color.colorTheme),ResourceUtils.getColor(R.color.colorGradientEnd)))
        refreshSRL.setProgressBackgroundColorSchemeColor(Color.WHITE)
        refreshSRL.setOnRefreshListener {
            reflesh()
        }
    }

    fun reflesh() {
        //下拉刷新
        requestData()
    }

    // Matches the tapped podium ImageView to its slot entry. A slot left unfilled by the latest
    // fillUp still keeps its old click listener, but its entry is null, so the early return
    // ignores the tap.
    override fun onClick(v: View?) {
        var user = getUserBaseBean()
        if (user?.type == "0") {
            var data :UserBaseBean ?= null
            when(v){
                ivTwo_g -> {
                    data = userBaseBean2
                }
                ivOne_g -> {
                    data = userBaseBean1
                }
                ivThree_g -> {
                    data = userBaseBean3
                }
            }
            data?:return
            // 跳转到成交主播的详情界面
            val bundle = Bundle()
            bundle.putString("targetUuid", data.uuid)
            bundle.putString("nikeName", data.nickName)
            activity?.let { BaseFragment.startActivity(it, bundle, AnchorDetailActivity::class.java) }
        }
    }

    // The header is added before the wrapper adapter is set on rvCharm, so the header is present
    // on the first layout.
    override fun lazyLoad() {
        mCharmLinearAdapter = CharmLinearAdapter(activity, totalList)
        mHeaderViewAdapter = HeaderViewAdapter(mCharmLinearAdapter)

        val layoutManager = LinearLayoutManager(activity)
        rvCharm.layoutManager = layoutManager
        val headerView = LayoutInflater.from(activity).inflate(R.layout.a_item_charm_header, rvCharm, false)
        headerView?.findViewById<ImageView>(R.id.ranking_list_bg)?.let {
            GlideApp.with(QlApplication.context).load("https://cdn.chatapp.example/appicon/ranking_list_bg.png").into(it)
        }
        // Was assigned just above, so it is non-null here.
        mHeaderViewAdapter!!.addHeaderView(headerView)
        rvCharm.adapter =mHeaderViewAdapter

        //点击头像的监听
        mCharmLinearAdapter?.setOnivAvatarClickLister(object : CharmLinearAdapter.OnivAvatarClickLister {
            // i indexes totalList, which excludes the podium entries, so it selects a row entry
            // rather than a top-three one.
            override fun onAvatarClick(i: Int) {
                var user = getUserBaseBean()
                if (user?.type == "0") {
                    val userbean = totalList.get(i)
                    // 跳转到成交主播的详情界面
                    val bundle = Bundle()
                    bundle.putString("targetUuid", userbean?.uuid)
                    bundle.putString("nikeName", userbean?.nickName)
                    activity?.let { BaseFragment.startActivity(it, bundle, AnchorDetailActivity::class.java) }
                }
            }
        })


        // The same Page instance is reused for every refresh, so each pull re-requests the same
        // page.
        page = Page("1", "20", "")
        reflesh()

    }

    @SuppressLint("CheckResult")
    private fun requestData(){
        // Cancels any earlier request so that two responses cannot both rewrite the shared lists.
        rankingDisposable?.dispose()
        rankingDisposable = RetrofitManager.service.getRankingDataOfDay(page)
            .compose(SchedulerUtil.ioToMain())
            .subscribe({
                refreshSRL.isRefreshing = false
                // Only status "0" touches the lists. Any other status or an error leaves the
                // previous ranking on screen and only stops the spinner.
                if (it.status == "0") {
                    totalList.clear()
                    threadList.clear()
                    totalList.addAll(it.result.toList)
                    // Example: response [A,B,C,D,E] gives threadList [A,B,C] and totalList [D,E].
                    // Response [A,B] gives threadList [A,B] and an empty totalList. An empty
                    // response leaves both lists empty.
                    if (totalList.size >= 3) {
                        for (i in 1..totalList.size) {
                            if (i <= 3) {
                                threadList.add(totalList.get(i - 1))
                            }
                        }
                        for (data in threadList) {
                            // remove deletes the first element equal to data, so this relies on
                            // equality between entries matching the podium picks.
                            totalList.remove(data)
                        }
                    } else {
                        threadList.addAll(it.result.toList)
                        totalList.clear()
                    }
                    fillUp()
                    LogUtils.debug(TAG, "it.result.size =" + (it.result.toList.size) + " ")
                    // Both adapters are notified because the header adapter wraps the list adapter
                    // and the podium lives in its header.
                    mHeaderViewAdapter?.notifyDataSetChanged()
                    mCharmLinearAdapter?.notifyDataSetChanged()
                } else {
                    LogUtils.error(TAG, "getRankingDataOfDay error  " + it.message)
                }
            }) {
                refreshSRL.isRefreshing = false
                it.printStackTrace()
            }
    }

    // Disposing before the view goes away keeps a late response from touching refreshSRL or the
    // header views.
    override fun onDestroyView() {
        rankingDisposable?.dispose()
        rankingDisposable = null
        super.onDestroyView()
    }

    // First hides all twelve podium views and clears their texts, then reveals one slot per entry
    // in threadList. With two entries, for example, only slots one and two become visible.
    // INVISIBLE rather than GONE keeps the podium layout in place when slots are empty.
    private fun fillUp(){
        userBaseBean1 = null
        userBaseBean2 = null
        userBaseBean3 = null
        for (v in listOf<View>(crown_one, ivOne_g, diamnd1, tvNameOne_g_crown, crown_two, ivTwo_g, diamnd2, tvNameTwo_g_crown, crown_three, ivThree_g, diamnd3, tvNameThree_g_crown)) {
            v.visibility = View.INVISIBLE
        }
        diamnd1.text = ""
        diamnd2.text = ""
        diamnd3.text = ""
        tvNameOne_g.text = ""
        tvNameTwo_g.text = ""
        tvNameThree_g.text = ""
        if(threadList.isNotEmpty()) {
            userBaseBean1 = threadList.get(0)
            // i is the number of podium entries, from 1 to 3 here, and it decides whether slots
            // two and three are filled.
            val i = threadList.size

            GlideApp.with(this).load(userBaseBean1!!.headImg).error(R.drawable.header).placeholder(R.drawable.header)
                .circleCrop().into(ivOne_g)
            crown_one.visibility = View.VISIBLE
            ivOne_g.visibility = View.VISIBLE
            diamnd1.visibility = View.VISIBLE

            //显示钻石
            if (!userBaseBean1!!.total.isNullOrEmpty()) {
                // Parsed as a double and then truncated, so "1234.9" displays as 1234.
                diamnd1.text = userBaseBean1!!.total.toDouble().toInt().toString()
            }
            // The crown badge shows only when isVip is "1" and type is "0". Every other
            // combination hides it.
            if (userBaseBean1!!.isVip == "1") {
                if (userBaseBean1!!.type == "0"){
                    tvNameOne_g_crown.visibility = View.VISIBLE
                }else{
                    tvNameOne_g_crown.visibility = View.INVISIBLE
                }
            } else {
                tvNameOne_g_crown.visibility = View.INVISIBLE
            }

            tvNameOne_g.text = userBaseBean1!!.nickName
            // The listener is attached only to slots that get an entry, and onClick routes the tap
            // by view.
            ivOne_g.setOnClickListener(this@ListOfDayFragment)
            if (i > 1) {
                userBaseBean2 = threadList.get(1)
                GlideApp.with(this).load(userBaseBean2!!.headImg).error(R.drawable.header).placeholder(R.drawable.header)
                    .circleCrop().into(ivTwo_g)
                crown_two.visibility = View.VISIBLE
                ivTwo_g.visibility = View.VISIBLE
                diamnd2.visibility = View.VISIBLE
                if (!userBaseBean2!!.total.isNullOrEmpty()) {
                    diamnd2.text = userBaseBean2!!.total.toDouble().toInt().toString()
                }
                if (userBaseBean2!!.isVip == "1") {
                    if (userBaseBean2!!.type =="0") {
                        tvNameTwo_g_crown.visibility = View.VISIBLE
                    }else{
                        tvNameTwo_g_crown.visibility = View.INVISIBLE
                    }
                } else {
                    tvNameTwo_g_crown.visibility = View.INVISIBLE
                }
                tvNameTwo_g.text = userBaseBean2!!.nickName
                ivTwo_g.setOnClickListener(this@ListOfDayFragment)
            }
            // Slot three is filled only for three entries, the most threadList can hold.
            if (i > 2) {
                userBaseBean3 = threadList.get(2)
                GlideApp.with(this).load(userBaseBean3!!.headImg).error(R.drawable.header).placeholder(R.drawable.header)
                    .circleCrop().into(ivThree_g)
                crown_three.visibility = View.VISIBLE
                ivThree_g.visibility = View.VISIBLE
                diamnd3.visibility = View.VISIBLE
                if (!userBaseBean3!!.total.isNullOrEmpty()) {
                    diamnd3.text = userBaseBean3!!.total.toDouble().toInt().toString()
                }
                if (userBaseBean3!!.isVip == "1" ) {
                    if(userBaseBean3!!.type == "0") {
                        tvNameThree_g_crown.visibility = View.VISIBLE
                    }else{
                        tvNameThree_g_crown.visibility = View.INVISIBLE
                    }
                } else {
                    tvNameThree_g_crown.visibility = View.INVISIBLE
                }
                tvNameThree_g.text = userBaseBean3!!.nickName
                ivThree_g.setOnClickListener(this@ListOfDayFragment)
            }
        }
    }

    // Opens the detail screen for the given entry without the user-type check. Besides the
    // targetUuid and nikeName keys, it also passes user_uuid, which holds the same uuid, and
    // itself_isVip.
    fun onCell(userBaseBean: UserBaseBean) {
        // 跳转到成交主播的详情界面
        val bundle = Bundle()
        bundle.putString("targetUuid", userBaseBean.uuid)
        bundle.putString("nikeName", userBaseBean.nickName)


        bundle.putString("user_uuid", userBaseBean.uuid)
        bundle.putString("itself_isVip", userBaseBean.isVip)

        activity?.let { BaseFragment.startActivity(it, bundle, AnchorDetailActivity::class.java) }
    }
}
