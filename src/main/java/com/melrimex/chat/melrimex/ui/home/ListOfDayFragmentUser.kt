/*
 * Loads the day's guard ranking from the server and shows it as a three-place podium in a list
 * header above a scrolling list of the remaining entries. initView wires pull-to-refresh, and
 * lazyLoad builds the adapters and header, sets page and makes the first request. requestData
 * splits each successful response into threadList (the podium) and totalList (the rest), then
 * fillUp draws the podium and both adapters are notified. totalList is the same instance the list
 * adapter holds, so it is changed in place rather than replaced. Avatar taps on the podium or the
 * list open UserDetailActivity only when userBaseBean's type is "1".
 */
package com.melrimex.chat.melrimex.ui.home

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.CardView
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.qqtheme.framework.util.LogUtils

import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.BaseFragment
import com.melrimex.chat.melrimex.global.QlApplication
import com.melrimex.chat.melrimex.mvp.model.bean.Page
import com.melrimex.chat.melrimex.mvp.model.bean.UserBaseBean
import com.melrimex.chat.melrimex.net.exception.RetrofitManager
import com.melrimex.chat.melrimex.rx.SchedulerUtil
import com.melrimex.chat.melrimex.ui.anchor.UserDetailActivity
import com.melrimex.chat.melrimex.ui.home.ranking.GuardLinearAdapter
import com.melrimex.chat.melrimex.ui.home.ranking.HeaderViewAdapter
import com.melrimex.chat.melrimex.utils.GlideApp
import com.melrimex.chat.melrimex.utils.LevelSet
import com.melrimex.chat.melrimex.utils.ResourceUtils
import com.melrimex.chat.melrimex.view.FontTextView
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.a_fragment_ranking_guard.*
import kotlinx.android.synthetic.main.a_item_guard_header.*

class ListOfDayFragmentUser : BaseFragment(){
    // Passed to GuardLinearAdapter in lazyLoad, so it must be cleared and refilled in place; after
    // a successful response it holds only entries below the podium.
    private var totalList = ArrayList<UserBaseBean>()
    // Holds at most three entries; fillUp and onClick map its index 0, 1 and 2 to the first,
    // second and third podium slots.
    private var threadList = ArrayList<UserBaseBean>()
    private var mGuardLinearAdapter: GuardLinearAdapter? = null
    override fun getLayoutId(): Int = R.layout.a_fragment_ranking_guard

    // Set only in lazyLoad, so any refresh before lazyLoad has run would read it uninitialized.
    private lateinit var page: Page
    private var mHeaderViewAdapter: HeaderViewAdapter? = null
    override fun initView() {
        // The spinner scales in while moving from 50 to 200 pixels from the top.
        refreshSRL.setProgressViewOffset(true, 50, 200)
        refreshSRL.setColorSchemeColors(ResourceUtils.getColor(R.color.colorTheme),
                ResourceUtils.getColor(R.color.colorGradientEnd))
        refreshSRL.setProgressBackgroundColorSchemeColor(Color.WHITE)
        // A pull re-runs the same request as the first load.
        refreshSRL.setOnRefreshListener{ this.reflesh()}
    }

    fun reflesh(){
        requestData()
    }

    override fun lazyLoad() {
        mGuardLinearAdapter = GuardLinearAdapter(activity, totalList)
        // Wrapping the list adapter lets the podium header inflated below scroll as the first row
        // above the list items.
        mHeaderViewAdapter = HeaderViewAdapter(mGuardLinearAdapter)
        val manager = LinearLayoutManager(activity)
        rvCharm.layoutManager = manager
        val headerView = LayoutInflater.from(activity)
                .inflate(R.layout.a_item_guard_header, rvCharm, false)
        val bg = headerView?.findViewById<ImageView>(R.id.ranking_bg_guard)
        if (bg != null) {
            GlideApp.with(QlApplication.context)
                    .load("https://cdn.chatapp.example/appicon/ranking_bg_guard.png").into(bg)
        }

        mHeaderViewAdapter!!.addHeaderView(headerView)
        rvCharm.adapter = mHeaderViewAdapter
        // poistion is used directly as an index into totalList, which holds only the entries below
        // the podium.
        mGuardLinearAdapter?.setOnivAvatarClickLister { poistion ->
            val user = userBaseBean
            if (user?.type == "1") {
                // This local shadows userBaseBean; from here on the name means the tapped list
                // entry.
                val userBaseBean = totalList[poistion]
                val bundle = Bundle()
                bundle.putString("targetUuid", userBaseBean?.uuid)
                bundle.putString("nikeName", userBaseBean?.nickName)

                activity?.let { BaseFragment.startActivity(it, bundle, UserDetailActivity::class.java) }

            }
        }
        // Built once and reused unchanged by every refresh, so each request asks for the same
        // page.
        this.page = Page("1", "20", "")
        reflesh()
    }

    override fun onClick(v: View?) {
        // Podium taps do nothing unless this type check passes, matching the rule for list-row
        // taps.
        val user = userBaseBean
        if (user?.type == "1") {
            if (v == ivTwo_a) {
                // The size check keeps a tap on an empty slot from indexing past threadList, for
                // example when only one entry came back.
                if(threadList.size>1) {
                    val userBaseBean = threadList[1]
                    val bundle = Bundle()
                    bundle.putString("targetUuid", userBaseBean?.uuid)
                    bundle.putString("nikeName", userBaseBean?.nickName)
                    activity?.let {
                        BaseFragment.startActivity(it, bundle, UserDetailActivity::class.java)
                    }
                }
            }else if(v == ivOne_a){
                if(threadList.size>0) {
                    val userBaseBean = threadList[0]
                    val bundle = Bundle()
                    bundle.putString("targetUuid", userBaseBean?.uuid)
                    bundle.putString("nikeName", userBaseBean?.nickName)
                    activity?.let {
                        BaseFragment.startActivity(it, bundle, UserDetailActivity::class.java)
                    }
                }
            }else if(v == ivThree_a){

                if(threadList.size>2) {
                    val userBaseBean = threadList[2]
                    val bundle = Bundle()
                    bundle.putString("targetUuid", userBaseBean?.uuid)
                    bundle.putString("nikeName", userBaseBean?.nickName)
                    activity?.let {
                        BaseFragment.startActivity(it, bundle, UserDetailActivity::class.java)
                    }
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun requestData(){
        RetrofitManager.service.getGuardDataOfDay(page)
                .compose(SchedulerUtil.ioToMain())
                .subscribe({ response ->
                    if (view == null) return@subscribe
                    refreshSRL.isRefreshing = false
                    // Any status other than "0" leaves both lists and the screen as they were and
                    // only logs the message.
                    if (response.status=="0") {
                        totalList.clear()
                        threadList.clear()
                        totalList.addAll(response.result.toList)
                        // the first three entries go to the podium, the rest stay in the list
                        if(totalList.size>=3){
                            // Only i = 1, 2 and 3 add anything, so the first three entries are
                            // copied in server order.
                            for(i in 1..totalList.size){
                                if(i<=3){
                                    threadList.add(totalList[i-1])
                                }
                            }
                            // Removal is by equality, once per podium entry. With five entries A
                            // to E, threadList becomes [A, B, C] and totalList [D, E].
                            for(item in threadList){
                                totalList.remove(item)
                            }
                        }else{
                            // With fewer than three entries every one goes to the podium and the
                            // list is left empty; for example [A, B] gives threadList [A, B] and
                            // totalList [].
                            threadList.addAll(response.result.toList)
                            totalList.clear()
                        }
                        // The podium is drawn before the adapters are notified, so the header row
                        // shows the new values when it rebinds.
                        fillUp()
                        mHeaderViewAdapter?.notifyDataSetChanged()
                        mGuardLinearAdapter?.notifyDataSetChanged()

                    } else {
                        LogUtils.error(BaseFragment.TAG, "getRankingDataOfDay error  " + response.message)
                    }
                }) { throwable ->
                    throwable.printStackTrace()
                    if (view == null) return@subscribe
                    refreshSRL.isRefreshing = false
                }
    }

    @SuppressLint("SetTextI18n")
    private fun fillUp(){
        // Every slot is hidden and its text cleared first, so slots from an earlier, longer result
        // do not linger when fewer entries come back; an empty threadList leaves the whole podium
        // hidden.
        for (v in listOf<View>(crown_one, ivOne_a, cardView1, tvNameOne_g_crown, crown_two, ivTwo_a, cardView2, tvNameTwo_g_crown, crown_three, ivThree_a, cardView3, tvNameThree_g_crown)) {
            v.visibility = View.INVISIBLE
        }
        tvNameOne.text = ""
        tvDiamondOne.text = ""
        tvNameTwo.text = ""
        tvDiamondTwo.text = ""
        tvNameThree.text = ""
        tvDiamondThree.text = ""
        if(threadList.isNotEmpty()) {
            val size = threadList.size
            val firstBean = threadList[0]
            // Each slot is filled by looking its views up through the fragment's view; requireView
            // is valid here because requestData returns before fillUp when the view is null.
            val firstName = requireView().findViewById<TextView>(R.id.tvNameOne)
            GlideApp.with(this)
                    .load(firstBean.headImg)
                    .error(R.drawable.header)
                    .placeholder(R.drawable.header)
                    .circleCrop()
                    .into(requireView().findViewById(R.id.ivOne_a))
            firstName.text = firstBean.nickName
            requireView().findViewById<ImageView>(R.id.crown_one).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.ivOne_a).visibility = View.VISIBLE
            requireView().findViewById<CardView>(R.id.cardView1).visibility = View.VISIBLE
            // The card colour and level icon both follow the entry's level through LevelSet, and
            // the level number is shown as text beside them.
            requireView().findViewById<CardView>(R.id.cardView1).setCardBackgroundColor(resources.getColor(LevelSet.getCardBack(firstBean.level)))
            requireView().findViewById<ImageView>(R.id.imageLevle_left1).setImageResource(LevelSet.getImageLeft(firstBean.level))
            requireView().findViewById<FontTextView>(R.id.levle_text1).text = firstBean.level.toString()

            // The badge shows only for isVip equal to "1", with an image picked by vipLevel; any
            // other value hides it.
            if (firstBean.isVip == "1") {
                requireView().findViewById<ImageView>(R.id.tvNameOne_g_crown).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.tvNameOne_g_crown).setImageResource(LevelSet.getVipLevel(firstBean.vipLevel))
            } else {
                requireView().findViewById<ImageView>(R.id.tvNameOne_g_crown).visibility = View.INVISIBLE

            }

            requireView().findViewById<TextView>(R.id.tvDiamondOne).text = firstBean.total
            // Listeners are attached only to filled slots, so a hidden avatar never reaches
            // onClick.
            requireView().findViewById<ImageView>(R.id.ivOne_a).setOnClickListener(this)

            // Slot two is filled only when at least two entries exist; otherwise it keeps the
            // hidden state set above.
            if(size>1){
                val secondBean = threadList[1]

                GlideApp.with(this)
                        .load(secondBean.headImg)
                        .error(R.drawable.header)
                        .placeholder(R.drawable.header)
                        .circleCrop()
                        .into(requireView().findViewById(R.id.ivTwo_a))
                requireView().findViewById<TextView>(R.id.tvNameTwo).text = secondBean.nickName

                requireView().findViewById<ImageView>(R.id.crown_two).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.ivTwo_a).visibility = View.VISIBLE
                requireView().findViewById<CardView>(R.id.cardView2).visibility=View.VISIBLE
                requireView().findViewById<CardView>(R.id.cardView2).setCardBackgroundColor(resources.getColor(LevelSet.getCardBack(secondBean.level)))
                requireView().findViewById<ImageView>(R.id.imageLevle_left2).setImageResource(LevelSet.getImageLeft(secondBean.level))
                requireView().findViewById<FontTextView>(R.id.levle_text2).text = secondBean.level.toString()

                if (secondBean.isVip == "1") {
                    requireView().findViewById<ImageView>(R.id.tvNameTwo_g_crown).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.tvNameTwo_g_crown).setImageResource(LevelSet.getVipLevel(secondBean.vipLevel))
                } else {
                    requireView().findViewById<ImageView>(R.id.tvNameTwo_g_crown).visibility = View.INVISIBLE

                }

                requireView().findViewById<TextView>(R.id.tvDiamondTwo).text = secondBean.total
                requireView().findViewById<ImageView>(R.id.ivTwo_a).setOnClickListener(this)

            }

            // Slot three is filled only when threadList has all three entries.
            if(size>2){
                val threadBean = threadList[2]
                GlideApp.with(this).load(threadBean.headImg).error(R.drawable.header).placeholder(R.drawable.header).circleCrop().into(requireView().findViewById(R.id.ivThree_a))
                requireView().findViewById<TextView>(R.id.tvNameThree).text = threadBean.nickName
                requireView().findViewById<ImageView>(R.id.crown_three).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.ivThree_a).visibility = View.VISIBLE
                requireView().findViewById<CardView>(R.id.cardView3).visibility=View.VISIBLE
                requireView().findViewById<CardView>(R.id.cardView3).setCardBackgroundColor(resources.getColor(LevelSet.getCardBack(threadBean.level)))
                requireView().findViewById<ImageView>(R.id.imageLevle_left3).setImageResource(LevelSet.getImageLeft(threadBean.level))
                requireView().findViewById<FontTextView>(R.id.levle_text3).text = threadBean.level.toString()

                if (threadBean.isVip == "1") {
                    requireView().findViewById<ImageView>(R.id.tvNameThree_g_crown).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.tvNameThree_g_crown).setImageResource(LevelSet.getVipLevel(threadBean.vipLevel))
                } else {
                    requireView().findViewById<ImageView>(R.id.tvNameThree_g_crown).visibility = View.INVISIBLE

                }

                requireView().findViewById<TextView>(R.id.tvDiamondThree).text = threadBean.total
                requireView().findViewById<ImageView>(R.id.ivThree_a).setOnClickListener(this)
            }
        }
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
        // Starts timing this page with the analytics agent under a fixed prefix plus the class's
        // simple name; onFragmentPause must end it under the same name.
        MobclickAgent.onPageStart("日榜" + javaClass.getSimpleName())
    }

    override fun onFragmentPause() {
        super.onFragmentPause()
        // Ends the timing started in onFragmentResume, using the identical page name so the two
        // calls pair up.
        MobclickAgent.onPageEnd("日榜" + javaClass.getSimpleName())

    }
}
