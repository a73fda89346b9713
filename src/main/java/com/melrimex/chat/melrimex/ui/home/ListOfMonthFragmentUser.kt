/*
 * Shows a monthly guard ranking as a podium for the top three users and a scrolling list for
 * everyone else, with pull-to-refresh and analytics page tracking. lazyLoad builds the adapters
 * and the page request, then calls reflesh, which runs requestData. requestData splits each
 * response between threadList, for the podium, and totalList, for the list; fillUp then binds the
 * podium views and both adapters are notified. Tapping a podium avatar or a list avatar opens
 * UserDetailActivity, but only when the current user's bean has type "1". Pending requests are
 * held in mDisposables and cleared when the view is destroyed.
 */
package com.melrimex.chat.melrimex.ui.home

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View

import cn.qqtheme.framework.util.LogUtils

import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.BaseFragment
import com.melrimex.chat.melrimex.global.QlApplication
import com.melrimex.chat.melrimex.mvp.model.bean.Page
import com.melrimex.chat.melrimex.mvp.model.bean.RankingBean
import com.melrimex.chat.melrimex.mvp.model.bean.UserBaseBean
import com.melrimex.chat.melrimex.net.BaseResponse
import com.melrimex.chat.melrimex.net.exception.RetrofitManager
import com.melrimex.chat.melrimex.rx.SchedulerUtil
import com.melrimex.chat.melrimex.ui.anchor.UserDetailActivity
import com.melrimex.chat.melrimex.ui.home.ranking.GuardLinearAdapter
import com.melrimex.chat.melrimex.ui.home.ranking.HeaderViewAdapter
import com.melrimex.chat.melrimex.utils.GlideApp
import com.melrimex.chat.melrimex.utils.LevelSet
import com.melrimex.chat.melrimex.utils.ResourceUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.disposables.CompositeDisposable

import kotlinx.android.synthetic.main.a_fragment_ranking_guard.*
import kotlinx.android.synthetic.main.a_item_guard_header.*
import kotlinx.android.synthetic.main.a_item_guard_header.view.*

class ListOfMonthFragmentUser : BaseFragment() {
    var list1: ArrayList<UserBaseBean>? = null
    // Set only in lazyLoad, so requestData must not run before lazyLoad or reading this lateinit
    // property throws.
    private lateinit var page: Page
    private var mHeaderViewAdapter: HeaderViewAdapter? = null
    private var mGuardLinearAdapter: GuardLinearAdapter? = null
    // Edited in place and never reassigned, because this instance is the one given to
    // GuardLinearAdapter in lazyLoad.
    private var totalList: ArrayList<UserBaseBean> = ArrayList()//fragment棋需要显示的列表
    // Holds at most three entries, in the server's order; index 0 fills the first slot, 1 the
    // second and 2 the third.
    private var threadList: ArrayList<UserBaseBean> = ArrayList()//排行榜前3名
    private val mDisposables = CompositeDisposable()
    override fun getLayoutId(): Int = R.layout.a_fragment_ranking_guard

    override fun initView() {
        // The true flag lets the spinner scale, and it travels between offsets 50 and 200.
        refreshSRL.setProgressViewOffset(true, 50, 200)
        refreshSRL.setColorSchemeColors(ResourceUtils.getColor(R.color.colorTheme), ResourceUtils.getColor(R.color.colorGradientEnd))
        refreshSRL.setProgressBackgroundColorSchemeColor(Color.WHITE)
        // A pull-to-refresh reloads the whole ranking through the same path as the first load.
        refreshSRL.setOnRefreshListener {
            reflesh()
        }
    }

    /**
     * 刷新数据
     */
    fun reflesh() {
        requestData()
    }

    override fun onClick(v: View?) {
        // Both podium taps stop early unless a current user bean exists and its type is "1".
        val bean: UserBaseBean = getUserBaseBean() ?: return
        if (bean.type != "1") {
            return
        }
        when (v) {
            // The views do not map to threadList in layout order: ivTwo_a uses index 1, ivOne_a
            // index 0 and ivThree_a index 2. Each size check stops an out-of-range read when fewer
            // than three users are ranked.
            ivTwo_a -> {
                if (threadList.size > 1) {
                    val tempData = threadList[1]
                    val bundle = Bundle()
                    // The receiving screen reads these two keys, spelled exactly "targetUuid" and
                    // "nikeName", so they must match on both sides.
                    bundle.putString("targetUuid", tempData.uuid)
                    bundle.putString("nikeName", tempData.nickName)
                    activity?.let { BaseFragment.startActivity(it, bundle, UserDetailActivity::class.java) }
                }
            }
            ivOne_a -> {
                if (threadList.size > 0) {
                    val tempData = threadList[0]
                    val bundle = Bundle()
                    bundle.putString("targetUuid", tempData.uuid)
                    bundle.putString("nikeName", tempData.nickName)
                    activity?.let { BaseFragment.startActivity(it, bundle, UserDetailActivity::class.java) }
                }
            }
            ivThree_a -> {
                if (threadList.size > 2) {
                    val tempData = threadList[2]
                    val bundle = Bundle()
                    bundle.putString("targetUuid", tempData.uuid)
                    bundle.putString("nikeName", tempData.nickName)
                    activity?.let { BaseFragment.startActivity(it, bundle, UserDetailActivity::class.java) }
                }
            }
        }
    }

    /**
     * 初始化data
     */
    override fun lazyLoad() {
        // The header adapter wraps the list adapter, so the recycler gets the header view first
        // and then the list rows.
        mGuardLinearAdapter = GuardLinearAdapter(activity!!, totalList)
        mHeaderViewAdapter = HeaderViewAdapter(mGuardLinearAdapter)
        val manager = LinearLayoutManager(activity)
        rvCharm.layoutManager = manager
        // The header is inflated with rvCharm as parent but not attached, so the header adapter
        // can add it and the layout params still apply.
        val view = LayoutInflater.from(activity).inflate(R.layout.a_item_guard_header, rvCharm, false)
        view?.ranking_bg_guard?.let {
            GlideApp.with(QlApplication.context).load("https://cdn.ranking.example/appicon/ranking_bg_guard.png").into(it)
        }
        mHeaderViewAdapter!!.addHeaderView(view)
        rvCharm.adapter = mHeaderViewAdapter
        mGuardLinearAdapter?.setOnivAvatarClickLister(object : GuardLinearAdapter.OnivAvatarClickLister {
            override fun onAvatarClick(position: Int) {
                // This uses the same type "1" gate as onClick and indexes totalList directly with
                // the adapter's position.
                val bean1: UserBaseBean = getUserBaseBean() ?: return
                if (bean1.type != "1") return
                val tempData = totalList[position]
                val bundle = Bundle()
                bundle.putString("targetUuid", tempData.uuid)
                bundle.putString("nikeName", tempData.nickName)
                activity?.let { BaseFragment.startActivity(it, bundle, UserDetailActivity::class.java) }
            }
        })
        page = Page("1", "20", "")
        // The first request is made only after the adapters are attached and page is set.
        reflesh()
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
        // Start and end use the same name, the fixed prefix plus the class's simple name, so the
        // two calls pair up as one page visit.
        MobclickAgent.onPageStart("\u6708\u699c" + javaClass.simpleName)
    }

    override fun onFragmentPause() {
        super.onFragmentPause()
        MobclickAgent.onPageEnd("\u6708\u699c" + javaClass.simpleName)
    }

    override fun onDestroyView() {
        // clear() disposes the pending requests but leaves the container usable, so a recreated
        // view can add new requests. Without it a late response would touch refreshSRL after its
        // view is gone.
        mDisposables.clear()
        super.onDestroyView()
    }

    /**
     * 请求数据
     */
    @SuppressLint("CheckResult")
    private fun requestData() {
        val mServiceUser = RetrofitManager.service.getGuardDataOfMonth(page)
        // The subscription goes into mDisposables so onDestroyView can cancel it. Both branches
        // stop the refresh spinner, so it stops on success, on a non-"0" status and on an error.
        mDisposables.add(mServiceUser.compose(SchedulerUtil.ioToMain<BaseResponse<RankingBean>>())
                .subscribe({ response ->
                    refreshSRL.isRefreshing = false
                    // Only status "0" replaces the data. On any other status the lists and views
                    // are left as they were and the message is just logged.
                    if (response.status == "0") {
                        // Both lists are cleared first, so each response fully replaces the
                        // previous ranking instead of adding to it.
                        totalList.clear()
                        threadList.clear()
                        totalList.addAll(response.result.toList)
                        // With five results, entries 0 to 2 go to threadList and are then removed
                        // from totalList, so the list shows only entries 3 and 4. The loop's i <=
                        // 3 check, with i - 1, keeps just the first three.
                        if (totalList.size >= 3) {
                            for (i: Int in 1..totalList.size) {
                                if (i <= 3) {
                                    threadList.add(totalList[i - 1])
                                }
                            }
                            for (userBaseBean: UserBaseBean in threadList) {
                                totalList.remove(userBaseBean)
                            }
                        } else {
                            // With fewer than three results, all of them go on the podium and the
                            // list below is left empty.
                            threadList.addAll(response.result.toList)
                            totalList.clear()
                        }

                        // fillUp runs before the adapters are notified, so the podium header and
                        // the list rows both show the new split.
                        fillUp()
                        mHeaderViewAdapter?.notifyDataSetChanged()
                        mGuardLinearAdapter?.notifyDataSetChanged()
                    } else {
                        LogUtils.error(TAG, "getRankingDataOfDay error  " + response.message)
                    }
                }, {
                    refreshSRL.isRefreshing = false
                    LogUtils.error(TAG, "getRankingDataOfDay error  " + it.message)
                    it.printStackTrace()
                }))
    }

    /**
     * 排行榜前3个填充数据
     */
    private fun fillUp() {
        // Each podium slot is filled and made visible only when threadList has an entry for it.
        // All slots are cleared first, so slots past threadList's size show nothing.
        for (v in listOf<View>(crown_one, ivOne_a, cardView1, tvNameOne_g_crown, crown_two, ivTwo_a, cardView2, tvNameTwo_g_crown, crown_three, ivThree_a, cardView3, tvNameThree_g_crown)) {
            v.visibility = View.INVISIBLE
        }
        tvNameOne.text = ""
        tvDiamondOne.text = ""
        tvNameTwo.text = ""
        tvDiamondTwo.text = ""
        tvNameThree.text = ""
        tvDiamondThree.text = ""
        if (threadList.isNotEmpty()) {
            val listSize = threadList.size
            // For each filled slot the user's level sets the card colour, the level icon and the
            // level text. The VIP crown shows only when isVip is "1", and the click listener is
            // set only on avatars that have a user.
            var userBaseBean1 = threadList[0]
            GlideApp.with(this).load(userBaseBean1.headImg).error(R.drawable.header).placeholder(R.drawable.header).circleCrop().into(ivOne_a)
            tvNameOne.text = userBaseBean1.nickName
            crown_one.visibility = View.VISIBLE
            ivOne_a.visibility = View.VISIBLE
            cardView1.visibility = View.VISIBLE
            // Any level value is passed to LevelSet unchecked, to choose both the colour resource
            // and the drawable.
            cardView1.setCardBackgroundColor(resources.getColor(LevelSet.getCardBack(userBaseBean1.level)))
            imageLevle_left1.setImageResource(LevelSet.getImageLeft(userBaseBean1.level))
            levle_text1.text = userBaseBean1.level.toString()
            if (userBaseBean1.isVip == "1") {
                tvNameOne_g_crown.visibility = View.VISIBLE
                tvNameOne_g_crown.setImageResource(LevelSet.getVipLevel(userBaseBean1.vipLevel))
            } else {
                tvNameOne_g_crown.visibility = View.INVISIBLE
            }
            // total is shown as the server sent it, with no number formatting.
            tvDiamondOne.text = userBaseBean1.total
            ivOne_a.setOnClickListener(this)
            // Each lower slot is filled only when threadList is long enough, so with two users the
            // third slot stays hidden from the reset above.
            if (listSize > 1) {
                userBaseBean1 = threadList[1]
                GlideApp.with(this).load(userBaseBean1.headImg).error(R.drawable.header).placeholder(R.drawable.header).circleCrop().into(ivTwo_a)
                tvNameTwo.text = userBaseBean1.nickName
                crown_two.visibility = View.VISIBLE
                ivTwo_a.visibility = View.VISIBLE
                cardView2.visibility = View.VISIBLE
                cardView2.setCardBackgroundColor(resources.getColor(LevelSet.getCardBack(userBaseBean1.level)))
                imageLevle_left2.setImageResource(LevelSet.getImageLeft(userBaseBean1.level))
                levle_text2.text = userBaseBean1.level.toString()
                if (userBaseBean1.isVip == "1") {
                    tvNameTwo_g_crown.visibility = View.VISIBLE
                    tvNameTwo_g_crown.setImageResource(LevelSet.getVipLevel(userBaseBean1.vipLevel))
                } else {
                    tvNameTwo_g_crown.visibility = View.INVISIBLE
                }
                tvDiamondTwo.text = userBaseBean1.total
                ivTwo_a.setOnClickListener(this)
            }
            if (listSize > 2) {
                userBaseBean1 = threadList[2]
                GlideApp.with(this).load(userBaseBean1.headImg).error(R.drawable.header).placeholder(R.drawable.header).circleCrop().into(ivThree_a)
                tvNameThree.text = userBaseBean1.nickName
                crown_three.visibility = View.VISIBLE
                ivThree_a.visibility = View.VISIBLE
                cardView3.visibility = View.VISIBLE
                cardView3.setCardBackgroundColor(resources.getColor(LevelSet.getCardBack(userBaseBean1.level)))
                imageLevle_left3.setImageResource(LevelSet.getImageLeft(userBaseBean1.level))
                levle_text3.text = userBaseBean1.level.toString()
                if (userBaseBean1.isVip == "1") {
                    tvNameThree_g_crown.visibility = View.VISIBLE
                    tvNameThree_g_crown.setImageResource(LevelSet.getVipLevel(userBaseBean1.vipLevel))
                } else {
                    tvNameThree_g_crown.visibility = View.INVISIBLE
                }
                tvDiamondThree.text = userBaseBean1.total
                ivThree_a.setOnClickListener(this)
            }
        }
    }

}
