/*
 * Shows a weekly ranking screen with the top three entries in a header podium and the rest in a
 * RecyclerView list. lazyLoad wraps GuardLinearAdapter in HeaderViewAdapter with an inflated
 * header, builds the page and sends the first request. requestData fetches through RetrofitManager
 * and splits each successful result between threadList (the podium, drawn by fillUp) and
 * totalList, a list the inner adapter shares. Pull-to-refresh repeats the same request. Taps on
 * podium or list avatars open UserDetailActivity only when the inherited userBaseBean has type
 * "1", and analytics page start and end follow the fragment's resume and pause.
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

import io.reactivex.functions.Consumer

import java.util.ArrayList

import kotlinx.android.synthetic.main.a_fragment_ranking_guard.*
import kotlinx.android.synthetic.main.a_item_guard_header.*

//周榜
class ListOfWeekFragmentUser : BaseFragment() {
    // Assigned only in lazyLoad and never changed afterwards, so every request sends the same
    // Page; requestData must not run before lazyLoad, or Kotlin throws
    // UninitializedPropertyAccessException.
    private lateinit var page: Page

    // The same list instance is handed to GuardLinearAdapter, so it is cleared and refilled in
    // place rather than reassigned, and the adapter shows the change after notifyDataSetChanged.
    private var totalList: ArrayList<UserBaseBean> = ArrayList()
    // Holds at most three entries in rank order, read by fillUp and by onClick through the fixed
    // indices 0, 1 and 2.
    private var threadList: ArrayList<UserBaseBean> = ArrayList()

    override fun initView() {
        refreshSRL.setProgressViewOffset(true, 50, 200)
        refreshSRL.setColorSchemeColors(ResourceUtils.getColor(R.color.colorTheme), ResourceUtils.getColor(R.color.colorGradientEnd))
        refreshSRL.setProgressBackgroundColorSchemeColor(Color.WHITE)
        // The swipe reruns the request; the spinner is stopped in both the success and the error
        // callbacks of requestData.
        refreshSRL.setOnRefreshListener {
            reflesh()
        }
    }

    fun reflesh() {
        requestData()
    }

    private var mGuardLinearAdapter: GuardLinearAdapter? = null
    private var mHeaderViewAdapter: HeaderViewAdapter ?= null
    // Order matters: the inner adapter is wrapped, the header is added, the wrapper is set on
    // rvCharm, and only then is page built and the first request sent.
    override fun lazyLoad() {
        mGuardLinearAdapter = GuardLinearAdapter(activity, totalList)
        mHeaderViewAdapter = HeaderViewAdapter(mGuardLinearAdapter)
        rvCharm.layoutManager = LinearLayoutManager(activity)
        // Inflated with rvCharm as parent but attachToRoot false, so it gets the RecyclerView's
        // layout params while the header adapter decides when to attach it.
        val headerView = LayoutInflater.from(activity).inflate(R.layout.a_item_guard_header, rvCharm, false)
        val bg = headerView?.findViewById<ImageView>(R.id.ranking_bg_guard)
        bg?.apply {
            // Loaded with the application context, so this image request is not bound to the
            // fragment's lifecycle.
            GlideApp.with(QlApplication.context)
                    .load("https://cdn.app.example/appicon/ranking_bg_guard.png")
                    .into(this)
        }
        mHeaderViewAdapter!!.addHeaderView(headerView)
        rvCharm.adapter = mHeaderViewAdapter
        mGuardLinearAdapter?.setOnivAvatarClickLister(object : GuardLinearAdapter.OnivAvatarClickLister {
            override fun onAvatarClick(position: Int) {
                // Navigation needs the inherited userBaseBean to have type "1"; for any other type
                // or a null bean, taps do nothing. position indexes totalList, which after a load
                // holds only the entries below the podium.
                if (userBaseBean?.type == "1") {
                    val bean = totalList[position]
                    val bundle = Bundle()
                    bundle.putString("targetUuid", bean?.uuid)
                    bundle.putString("nikeName", bean?.nickName)
                    activity?.let { BaseFragment.startActivity(it, bundle, UserDetailActivity::class.java) }
                }
            }
        })

        page = Page("1", "20", "")
        reflesh()
    }

    // Each podium avatar maps to a fixed threadList index: ivOne_a to 0, ivTwo_a to 1, ivThree_a
    // to 2. The size checks skip a slot whose entry is absent in the current result.
    override fun onClick(v: View?) {
        if (userBaseBean?.type == "1") {
            if (v == ivTwo_a) {
                if (threadList.size > 1) {
                    val bean = threadList[1]
                    val bundle = Bundle()
                    bundle.putString("targetUuid", bean?.uuid)
                    bundle.putString("nikeName", bean?.nickName)
                    activity?.let { BaseFragment.startActivity(it, bundle, UserDetailActivity::class.java) }
                }
            } else if (v == ivOne_a) {
                if (threadList.size > 0) {
                    val bean = threadList[0]
                    val bundle = Bundle()
                    bundle.putString("targetUuid", bean?.uuid)
                    bundle.putString("nikeName", bean?.nickName)
                    activity?.let { BaseFragment.startActivity(it, bundle, UserDetailActivity::class.java) }
                }
            } else if (v == ivThree_a) {
                if (threadList.size > 2) {
                    val bean = threadList[2]
                    val bundle = Bundle()
                    bundle.putString("targetUuid", bean?.uuid)
                    bundle.putString("nikeName", bean?.nickName)
                    activity?.let { BaseFragment.startActivity(it, bundle, UserDetailActivity::class.java) }
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun requestData() {
        val guardDataOfWeek = RetrofitManager.service.getGuardDataOfWeek(page)
        // The callbacks touch views directly, so they rely on ioToMain to deliver on the main
        // thread; the returned Disposable is not kept, which is what the CheckResult suppression
        // covers.
        guardDataOfWeek.compose(SchedulerUtil.ioToMain<BaseResponse<RankingBean>>())
                .subscribe(Consumer {
                    // A response can arrive after the fragment's view is destroyed; the synthetic
                    // view properties would then have no view to search, so the callback returns
                    // early.
                    if (view == null) return@Consumer
                    refreshSRL.isRefreshing = false
                    // Only status "0" updates the lists; any other status keeps the current screen
                    // and just logs the message.
                    if (it.status == "0") {
                        totalList.clear()
                        threadList.clear()
                        totalList.addAll(it.result.toList)
                        // the first three go to the podium, the rest stay in the list
                        if (totalList.size >= 3) {
                            // With five entries, only the first three passes add anything, so
                            // indices 0, 1 and 2 go to threadList; the removal below leaves
                            // indices 3 and 4 in totalList.
                            for (i in 1..totalList.size) {
                                if (i <= 3) {
                                    threadList.add(totalList[i - 1])
                                }
                            }
                            for (bean in threadList) {
                                // remove drops the first element equal to each bean, as decided by
                                // UserBaseBean's equals.
                                totalList.remove(bean)
                            }
                        } else {
                            // Fewer than three entries all go to the podium and the list is
                            // emptied: two entries fill slots one and two, and slot three stays
                            // hidden. Zero entries leave both lists empty.
                            threadList.addAll(it.result.toList)
                            totalList.clear()
                        }
                        fillUp()
                        // Both adapters are notified, since the header wrapper and the inner
                        // adapter each show data that changed above.
                        mHeaderViewAdapter?.notifyDataSetChanged()
                        mGuardLinearAdapter?.notifyDataSetChanged()
                    } else {
                        LogUtils.error(TAG, "getRankingDataOfDay error  " + it.message)
                    }

                }, Consumer<Throwable> {
                    // Network or parsing errors only stop the spinner and print the trace, and the
                    // data already shown stays.
                    if (view == null) return@Consumer
                    refreshSRL.isRefreshing = false
                    it.printStackTrace()
                })


    }


    // Fills the podium slots in rank order. All slots are cleared first; the second and third
    // slots are filled only when that many entries exist.
    private fun fillUp() {
        // Hiding everything first keeps a slot filled by an earlier, longer result from staying
        // visible when the new result is shorter.
        hideSlot(crown_one, ivOne_a, cardView1, tvNameOne_g_crown, crown_two, ivTwo_a, cardView2,
                tvNameTwo_g_crown, crown_three, ivThree_a, cardView3, tvNameThree_g_crown)
        tvNameOne.text = ""
        tvDiamondOne.text = ""
        tvNameTwo.text = ""
        tvDiamondTwo.text = ""
        tvNameThree.text = ""
        tvDiamondThree.text = ""
        // With an empty podium list, every slot stays hidden and all name and total texts stay
        // blank.
        if (threadList.isNotEmpty()) {
            val size = threadList.size
            val first = threadList[0]
            GlideApp.with(this).load(first.headImg)
                    .error(R.drawable.header)
                    .placeholder(R.drawable.header)
                    .circleCrop()
                    .into(ivOne_a)
            tvNameOne.text = first.nickName
            crown_one.visibility = View.VISIBLE
            ivOne_a.visibility = View.VISIBLE
            cardView1.visibility = View.VISIBLE
            // LevelSet maps the level to resource IDs; resources.getColor turns the colour ID into
            // the int the card needs.
            cardView1.setCardBackgroundColor(resources.getColor(LevelSet.getCardBack(first.level)))
            imageLevle_left1.setImageResource(LevelSet.getImageLeft(first.level))

            levle_text1.text = first.level.toString()
            // The VIP badge shows only for isVip "1"; otherwise it is INVISIBLE, so its space
            // stays in the layout.
            if (first.isVip == "1") {
                tvNameOne_g_crown.visibility = View.VISIBLE
                tvNameOne_g_crown.setImageResource(LevelSet.getVipLevel(first.vipLevel))
            } else {
                tvNameOne_g_crown.visibility = View.INVISIBLE
            }
            val firstTotal = first.total
            tvDiamondOne.text = firstTotal
            // A slot's listener is attached only once it has data, but listeners from earlier
            // loads stay attached, which is why onClick still checks threadList's size.
            ivOne_a.setOnClickListener(this)
            if (size > 1) {
                val bean = threadList[1]
                GlideApp.with(this).load(bean.headImg)
                        .error(R.drawable.header)
                        .placeholder(R.drawable.header)
                        .circleCrop()
                        .into(ivTwo_a)
                tvNameTwo.text = bean.nickName
                crown_two.visibility = View.VISIBLE
                ivTwo_a.visibility = View.VISIBLE
                cardView2.visibility = View.VISIBLE
                cardView2.setCardBackgroundColor(resources.getColor(LevelSet.getCardBack(bean.level)))
                imageLevle_left2.setImageResource(LevelSet.getImageLeft(bean.level))

                levle_text2.text = bean.level.toString()
                if (bean.isVip == "1") {
                    tvNameTwo_g_crown.visibility = View.VISIBLE
                    tvNameTwo_g_crown.setImageResource(LevelSet.getVipLevel(bean.vipLevel))

                } else {
                    tvNameTwo_g_crown.visibility = View.INVISIBLE
                }
                val total = bean.total
                tvDiamondTwo.text = total
                ivTwo_a.setOnClickListener(this)
            }
            if (size > 2) {
                val bean = threadList[2]
                GlideApp.with(this).load(bean.headImg)
                        .error(R.drawable.header)
                        .placeholder(R.drawable.header)
                        .circleCrop()
                        .into(ivThree_a)
                crown_three.visibility = View.VISIBLE
                ivThree_a.visibility = View.VISIBLE
                tvNameThree.text = bean.nickName
                cardView3.visibility = View.VISIBLE
                cardView3.setCardBackgroundColor(resources.getColor(LevelSet.getCardBack(bean.level)))
                imageLevle_left3.setImageResource(LevelSet.getImageLeft(bean.level))
                levle_text3.text = bean.level.toString()
                if (bean.isVip == "1") {
                    tvNameThree_g_crown.visibility = View.VISIBLE
                    tvNameThree_g_crown.setImageResource(LevelSet.getVipLevel(bean.vipLevel))
                } else {
                    tvNameThree_g_crown.visibility = View.INVISIBLE
                }
                val total = bean.total
                tvDiamondThree.text = total
                ivThree_a.setOnClickListener(this)
            }
        }
    }

    // INVISIBLE rather than GONE keeps each hidden view's layout space, so the podium does not
    // shift when slots are empty.
    private fun hideSlot(vararg views: View) {
        for (view in views) view.visibility = View.INVISIBLE
    }

    override fun getLayoutId(): Int {
        // This layout supplies refreshSRL and rvCharm; the podium views come from the header
        // layout inflated in lazyLoad.
        return R.layout.a_fragment_ranking_guard
    }


    override fun onFragmentResume() {
        super.onFragmentResume()
        // The start and end calls build the same page name from a fixed prefix plus the class's
        // simple name, so each start pairs with the matching end.
        MobclickAgent.onPageStart("周榜" + this.javaClass.simpleName)
    }

    override fun onFragmentPause() {
        super.onFragmentPause()
        // Tied to BaseFragment's onFragmentPause, not to the activity's lifecycle, matching where
        // the page was started.
        MobclickAgent.onPageEnd("周榜" + this.javaClass.simpleName)
    }

}
