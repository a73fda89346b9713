/*
 * Shows a weekly ranking screen: it fetches a page of ranked users, puts the first three on a
 * podium header and the rest in a scrolling list. lazyLoad builds the adapters, the header and the
 * request page, then starts the first request. A pull-to-refresh, wired in initView, repeats the
 * request. Each successful response refills totalList and threadList, redraws the podium in
 * fillUp, and notifies both adapters. Taps on a podium avatar or a list row open
 * AnchorDetailActivity, but only when getUserBaseBean() reports type "0".
 */
package com.melrimex.chat.melrimex.ui.home

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import cn.qqtheme.framework.util.LogUtils
import io.reactivex.disposables.Disposable

import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.BaseFragment
import com.melrimex.chat.melrimex.global.QlApplication
import com.melrimex.chat.melrimex.mvp.model.bean.Page
import com.melrimex.chat.melrimex.mvp.model.bean.RankingBean
import com.melrimex.chat.melrimex.mvp.model.bean.UserBaseBean
import com.melrimex.chat.melrimex.net.BaseResponse
import com.melrimex.chat.melrimex.net.exception.RetrofitManager
import com.melrimex.chat.melrimex.rx.SchedulerUtil
import com.melrimex.chat.melrimex.ui.anchor.AnchorDetailActivity
import com.melrimex.chat.melrimex.ui.home.ranking.CharmLinearAdapter
import com.melrimex.chat.melrimex.ui.home.ranking.HeaderViewAdapter
import com.melrimex.chat.melrimex.utils.GlideApp
import com.melrimex.chat.melrimex.utils.ResourceUtils

import kotlinx.android.synthetic.main.a_fragment_ranking_charm.*
import kotlinx.android.synthetic.main.a_item_charm_header.*

class ListOfWeekFragment : BaseFragment() {

    // Wraps the ranking rows; built in lazyLoad and wrapped by mHeaderViewAdapter so the podium
    // header scrolls above the rows.
    private var mCharmLinearAdapter: CharmLinearAdapter? = null
    private var mHeaderViewAdapter: HeaderViewAdapter? = null

    // Ranks four and below after a response, or empty when fewer than three users came back; this
    // is the list given to CharmLinearAdapter, so it is cleared and refilled in place rather than
    // reassigned.
    private var totalList = arrayListOf<UserBaseBean>()
    // Holds at most three podium users in rank order; index 0, 1 and 2 map to the ivOne_g, ivTwo_g
    // and ivThree_g slots.
    private var threadList = arrayListOf<UserBaseBean>()
    var list1: ArrayList<UserBaseBean>? = null
    // Keeps the in-flight ranking request so it can be cancelled by a newer refresh or when the
    // view is destroyed.
    private var requestDisposable: Disposable? = null

    override fun initView() {
        // Offsets the spinner so it appears from 50 to 200 pixels down.
        refreshSRL.setProgressViewOffset(true, 50, 200)
        refreshSRL.setColorSchemeColors(ResourceUtils.getColor(R.color.colorTheme), ResourceUtils.getColor(R.color.colorGradientEnd))
        refreshSRL.setProgressBackgroundColorSchemeColor(Color.WHITE)
        refreshSRL.setOnRefreshListener { reflesh() }
    }

    override fun getLayoutId(): Int = R.layout.a_fragment_ranking_charm

    // Must be set before requestData runs; reading a lateinit that was never assigned throws
    // UninitializedPropertyAccessException.
    private lateinit var page :Page

    fun reflesh(){
        requestData()
    }

    override fun lazyLoad() {
        // Adapters are created here rather than in initView, so the list and header exist only
        // once lazy loading fires.
        mCharmLinearAdapter = CharmLinearAdapter(activity as Context, totalList)
        mHeaderViewAdapter = HeaderViewAdapter(mCharmLinearAdapter)
        val manager = LinearLayoutManager(activity)
        rvCharm.layoutManager = manager
        // Inflates the header with rvCharm as parent for layout params, but does not attach it;
        // the header adapter owns it.
        val headView = LayoutInflater.from(activity).inflate(R.layout.a_item_charm_header, rvCharm, false)
        val view : ImageView?
        view = headView?.findViewById(R.id.ranking_list_bg)
        // findViewById returns null if the header layout has no ranking_list_bg, so the background
        // load is skipped then.
        if (view != null) {
            GlideApp.with(QlApplication.context)
                    .load("https://cdn.app.example/appicon/ranking_list_bg.png")
                    .into(view)
        }
        mHeaderViewAdapter!!.addHeaderView(headView)
        rvCharm.adapter = mHeaderViewAdapter

        // The row position is used directly as an index into totalList, which by then excludes the
        // three podium users.
        mCharmLinearAdapter?.setOnivAvatarClickLister(object :CharmLinearAdapter.OnivAvatarClickLister {
            override fun onAvatarClick(pos: Int) {
                var userBaseBean = getUserBaseBean()
                // Only a current user whose type is "0" can open a detail page; other users' taps
                // do nothing.
                if (userBaseBean?.type == "0"){
                    var bean = totalList[pos]
                    val bundle = Bundle()
                    bundle.putString("targetUuid", bean.uuid)
                    bundle.putString("nikeName", bean.nickName)
                    activity?.let { BaseFragment.startActivity(it, bundle, AnchorDetailActivity::class.java) }
                }
            }
        })

        // The page is built once and the same object is sent on every refresh.
        page = Page("1", "20", "")
        reflesh()

    }

    // Header avatar clicks are registered in fillUp; each branch checks the podium size before
    // indexing, so a slot with no user opens nothing.
    override fun onClick(v: View?) {

        var userBaseBean = getUserBaseBean()
        if (userBaseBean?.type == "0") {
            if (v === ivTwo_g) {
                if (threadList.size > 1) {
                    var bean = threadList.get(1)
                    val bundle = Bundle()
                    bundle.putString("targetUuid", bean.uuid)
                    bundle.putString("nikeName", bean.nickName)
                    activity?.let { BaseFragment.startActivity(it, bundle, AnchorDetailActivity::class.java) }
                }
            } else if (v === ivOne_g) {
                if (threadList.size > 0) {
                    var bean = threadList.get(0)
                    val bundle = Bundle()
                    bundle.putString("targetUuid", bean.uuid)
                    bundle.putString("nikeName", bean.nickName)
                    activity?.let { BaseFragment.startActivity(it, bundle, AnchorDetailActivity::class.java) }
                }
            } else if (v === ivThree_g) {
                if (threadList.size > 2) {
                    var bean = threadList.get(2)
                    val bundle = Bundle()
                    bundle.putString("targetUuid", bean.uuid)
                    bundle.putString("nikeName", bean.nickName)
                    activity?.let { BaseFragment.startActivity(it, bundle, AnchorDetailActivity::class.java) }
                }
            }
        }
    }

    override fun onDestroyView() {
        // Stops the response callback from touching views after they are gone.
        requestDisposable?.dispose()
        super.onDestroyView()
    }

    @SuppressLint("CheckResult")
    private fun requestData() {
        //调用retrofit的方法获取数据
        requestDisposable?.dispose()
        requestDisposable = RetrofitManager.getService().getRankingDataOfWeek(page)
                .compose(SchedulerUtil.ioToMain())
                .subscribe({ it: BaseResponse<RankingBean?>? ->
                    refreshSRL.isRefreshing = false
                    // A status of "0" marks success; any other status leaves both lists and the
                    // podium as they were.
                    if (it!!.status == "0"
                            ){
                        totalList.clear()
                        threadList.clear()
                        totalList.addAll(it.result!!.toList)
                        // With three or more users the first three move to the podium; for example
                        // 5 users give podium ranks 1 to 3 and a list of ranks 4 and 5.
                        if (totalList.size >=3){
                            // Copies indexes 0 to 2 into threadList; the break fires only at the
                            // last index, so the loop still visits the whole range.
                            for (i in 1..totalList.size){
                                if (i<=3){
                                    threadList.add(totalList[i-1])
                                }
                                if (i==totalList.size){
                                    break
                                }
                            }
                            for (item in threadList){
                                // List.remove drops the first element equal to each podium user,
                                // leaving totalList with the remaining ranks.
                                totalList.remove(item)
                            }
                        }else{
                            // With fewer than three users all of them go on the podium and the
                            // list is left empty.
                            threadList.addAll(it.result!!.toList)
                            totalList.clear()
                        }
                        fillUp()
                        LogUtils.debug(TAG,"it.result.size =${it.result.toList.size} ")
                        // Both adapters are notified because the header and the rows changed
                        // together.
                        mHeaderViewAdapter?.notifyDataSetChanged()
                        mCharmLinearAdapter?.notifyDataSetChanged()

                    }else {
                        // Failure status is only logged; the screen keeps its previous content.
                        LogUtils.error(TAG,"getRankingDataOfDay error  ${it.message}")
                    }
                }, { throwable ->
                    refreshSRL.isRefreshing = false
                    throwable?.printStackTrace()
                })
    }
    // Redraws the three podium slots from threadList, using size to decide how many slots to fill.
    private fun fillUp() {
        // Every slot is hidden and its name blanked first, so a shorter podium never shows users
        // from an earlier response.
        crown_one.visibility = View.INVISIBLE
        ivOne_g.visibility = View.INVISIBLE
        diamnd1.visibility = View.INVISIBLE
        tvNameOne_g_crown.visibility = View.INVISIBLE
        tvNameOne_g.text = ""
        crown_two.visibility = View.INVISIBLE
        ivTwo_g.visibility = View.INVISIBLE
        diamnd2.visibility = View.INVISIBLE
        tvNameTwo_g_crown.visibility = View.INVISIBLE
        tvNameTwo_g.text = ""
        crown_three.visibility = View.INVISIBLE
        ivThree_g.visibility = View.INVISIBLE
        diamnd3.visibility = View.INVISIBLE
        tvNameThree_g_crown.visibility = View.INVISIBLE
        tvNameThree_g.text = ""
        if (!threadList.isEmpty()) {
            var bean: UserBaseBean = threadList[0]
            var size = threadList.size
            // Avatars load with the default header drawable as placeholder and on error, cropped
            // to a circle.
            GlideApp.with(this)
                    .load(bean?.headImg)
                    .error(R.drawable.header)
                    .placeholder(R.drawable.header)

                    .circleCrop()
                    .into(ivOne_g)
            crown_one.visibility = View.VISIBLE
            ivOne_g.visibility = View.VISIBLE
            diamnd1.visibility = View.VISIBLE
            bean?.let {
                // total is parsed as a double, then truncated to an integer; for example "1234.9"
                // becomes 1234 and shows as "1234".
                if (!bean?.total.isNullOrEmpty()) {
                    diamnd1.text = bean?.total?.toDouble()?.toInt().toString()
                }
            }

            // The crown label shows only for a user whose isVip is "1" and whose type is "0".
            if (bean?.isVip == "1" && bean?.type == "0") {
                tvNameOne_g_crown.visibility = View.VISIBLE
            } else {
                tvNameOne_g_crown.visibility = View.INVISIBLE
            }
            tvNameOne_g.text = bean?.nickName
            // The listener is set only on filled slots, so onClick fires only for avatars that
            // hold a user.
            ivOne_g.setOnClickListener(this)
            // The second slot is filled only when there are at least two podium users.
            if (size > 1) {
                var bean: UserBaseBean = threadList[1]
                GlideApp.with(this)
                        .load(bean?.headImg)
                        .error(R.drawable.header)
                        .placeholder(R.drawable.header)
                        .circleCrop()
                        .into(ivTwo_g)
                crown_two.visibility = View.VISIBLE
                ivTwo_g.visibility = View.VISIBLE
                diamnd2.visibility = View.VISIBLE
                bean?.let {
                    if (!bean?.total.isNullOrEmpty()) {
                        diamnd2.text = bean?.total?.toDouble()?.toInt().toString()
                    }
                }
                if (bean?.isVip == "1" && bean?.type == "0") {
                    tvNameTwo_g_crown.visibility = View.VISIBLE
                } else {
                    tvNameTwo_g_crown.visibility = View.INVISIBLE
                }
                tvNameTwo_g.text = bean?.nickName
                ivTwo_g.setOnClickListener(this)
            }
            // The third slot needs three podium users, the most threadList can hold.
            if (size > 2) {
                var bean: UserBaseBean = threadList[2]
                GlideApp.with(this)
                        .load(bean?.headImg)
                        .error(R.drawable.header)
                        .placeholder(R.drawable.header)

                        .circleCrop()
                        .into(ivThree_g)
                crown_three.visibility = View.VISIBLE
                ivThree_g.visibility = View.VISIBLE
                diamnd3.visibility = View.VISIBLE
                bean?.let {
                    if (!bean?.total.isNullOrEmpty()) {
                        diamnd3.text = bean?.total?.toDouble()?.toInt().toString()
                    }
                }
                if (bean?.isVip == "1" && bean?.type == "0") {
                    tvNameThree_g_crown.visibility = View.VISIBLE
                } else {
                    tvNameThree_g_crown.visibility = View.INVISIBLE
                }
                tvNameThree_g.text = bean?.nickName
                ivThree_g.setOnClickListener(this)
            }
        }
    }
}
