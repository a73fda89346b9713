/*
 * Hosts the video chat home screen: a five-page ViewPager of child list fragments, kept in step
 * with a tab strip. initView builds the page fragments, registers this host as their callback
 * listener and hooks up pager scrolling. lazyLoad then binds the adapter and tab titles, so
 * initView must run first because the adapter reads the fragments list. Each time the screen is
 * shown again, the stored user is reread and certain online states send an offline request.
 * onResume and the "onekey" callback from a child page both refresh the match list, which sets the
 * one-key view's visibility.
 */
package com.melrimex.chat.melrimex.ui.home

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.view.View

import cn.qqtheme.framework.util.LogUtils

import com.flyco.tablayout.listener.OnTabSelectListener
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.BaseActivity
import com.melrimex.chat.melrimex.base.BaseFragment
import com.melrimex.chat.melrimex.mvp.model.bean.Empty
import com.melrimex.chat.melrimex.mvp.model.bean.MyUserBaseBean
import com.melrimex.chat.melrimex.mvp.model.bean.UserBaseBean
import com.melrimex.chat.melrimex.net.exception.RetrofitManager
import com.melrimex.chat.melrimex.rx.SchedulerUtil
import com.melrimex.chat.melrimex.utils.SpUtil
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.fragment_home_user_video_chat.*

/**
 * 视频聊
 *
 * A simple [Fragment] subclass.
 *
 */
class HomeUserVideoChatFragment : BaseFragment(),
    HomeUserIndexFragment.OnFragmentInteractionListener,
    HomeUserIndexFragmentC.OnFragmentInteractionListener,
    HomeUserIndexFragmentD.OnFragmentInteractionListener,
    RecommendFragment.OnFragmentInteractionListener{
    // Child pages report back with a string; only the exact value "onekey" refreshes the match
    // list, and any other value is ignored.
    override fun onFragmentInteraction(uri: String) {
        if (uri=="onekey")
        {
            doRequsteOneKeyList()
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_home_user_video_chat
    private var mTitle: String? = null
    private var userBase: UserBaseBean? = null
    private var userDtos_onekey: List<MyUserBaseBean>? = null
    // Switches to page i by clicking that tab's container, scrolling the pager with animation and
    // asking that page to load. i indexes both the tab strip and fragments, so it must be 0 to 4.
    fun scollto(i:Int) {
        (tlTitle.getTitleView(i).parent as View).performClick()
        vpView.setCurrentItem(i,true)
        fragments[i].lazyLoad()
    }

    private lateinit var mRecommendFragment: RecommendFragment
    private lateinit var mThreeStarFragment: HomeUserIndexFragment
    private lateinit var mHomeUserIndexFragment2: HomeUserIndexFragmentC
    private lateinit var mNewcomerFragment: HomeUserIndexFragmentD
    private lateinit var mFourStarFragment: HomeUserIndexFragmentD
    private lateinit var mFiveStarFragment: HomeUserIndexFragmentD


    private lateinit var fragments: ArrayList<BaseFragment>
    override fun onHiddenChanged(hidden: Boolean) {
        // Work is done only when the fragment becomes visible. The user record is reread from
        // preferences under "userBase" so the latest saved online state is used.
        if (hidden) return
        userBase = activity?.let { SpUtil.getUser(it, "userBase") }
        // onLine values "2", "3" and "4" each send one offline request; null or any other value
        // sends nothing.
        when(userBase?.onLine){
            "2"-> {
                setOffLine()
            }
            "3"-> {
                setOffLine()
            }
            "4"-> {
                setOffLine()
            }
        }
        LogUtils.debug("2233232 "+userBase?.onLine)
        super.onHiddenChanged(hidden)
    }


    @SuppressLint("CheckResult")
    private fun setOffLine() {
        // Sends an empty body and switches the response to the main thread. The result is only
        // logged: status "0" as debug, anything else as an error.
        RetrofitManager.service.setOffline(Empty())
            .compose(SchedulerUtil?.ioToMain())
            ?.subscribe {
                if (it.status == "0") {
                    LogUtils.debug(it.message.toString())
                } else {
                    LogUtils.error(it.message.toString())
                }
            }
    }

     override fun initView() {
        userBase = activity?.let { SpUtil.getUser(it, "userBase") }


        mRecommendFragment =RecommendFragment()
        mRecommendFragment.setListener(this)
        mThreeStarFragment =HomeUserIndexFragment()
        mThreeStarFragment.setAreaNumber("B")
        mThreeStarFragment.setListener(this)
        mHomeUserIndexFragment2 =HomeUserIndexFragmentC()
        mHomeUserIndexFragment2.setAreaNumber("C")
        mHomeUserIndexFragment2.setListener(this)
        mNewcomerFragment =HomeUserIndexFragmentD()
        mNewcomerFragment.setAreaNumber("D")
        mNewcomerFragment.setListener(this)
        mFourStarFragment =HomeUserIndexFragmentD()
        mFourStarFragment.setAreaNumber("E")
        mFourStarFragment.setListener(this)
        mFiveStarFragment =HomeUserIndexFragmentD()
        mFiveStarFragment.setAreaNumber("F")
        mFiveStarFragment.setListener(this)

        // List order sets tab order: 0 recommend, 1 area D, 2 area B, 3 area E, 4 area F. This
        // matches the five titles given in lazyLoad.
        fragments = arrayListOf(
            mRecommendFragment,

            mNewcomerFragment,
            mThreeStarFragment,
            mFourStarFragment,
            mFiveStarFragment)
        // Runs only while an activity is attached; with a null activity nothing is called.
        activity?.let { BaseActivity.getUserMine(it) }


        vpView.setOnPageChangeListener(object :ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled
                        (position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // On every scroll tick, all tabs are reset to white and then the tab at position
                // gets the rounded gradient, so one tab stays highlighted. During a drag, position
                // is the leftmost visible page.
                resetTabBack()
                (tlTitle.getTitleView(position).parent as View).setBackgroundResource(R.drawable.border_full_gradient_r25_wh2)

            }

            override fun onPageSelected(position: Int) {
            }
        })

        tlTitle.setOnTabSelectListener(object : OnTabSelectListener{
            override fun onTabReselect(position: Int) {

            }

            override fun onTabSelect(position: Int) {

            }
        })
    }

    // The fixed range 0..4 must match the number of tab titles, because getTitleView is called for
    // each index.
    fun resetTabBack() {
        for (i in 0..4){
            (tlTitle.getTitleView(i).parent as View).setBackgroundResource(R.color.white)

        }
    }


    override fun lazyLoad() {

        // childFragmentManager nests the pages in this fragment's own lifecycle.
        val myAdapter = childFragmentManager?.let { MyAdapter(it) }
        vpView.adapter = myAdapter
        // A limit of 5 keeps all five pages alive, so switching tabs does not rebuild any page.
        vpView.offscreenPageLimit = 5
        val mTitles = arrayOf("推荐", "新人", "三星", "四星", "五星")

        // Binding the strip to the pager links tab clicks with page swipes. The titles array must
        // be as long as fragments.
        tlTitle.setViewPager(vpView, mTitles)
        tlTitle.setCurrentTab(0, true)
        setOnClickListener(this, myoneKey)
    }

    inner class MyAdapter constructor(fm: FragmentManager) :
        FragmentPagerAdapter(fm) {


        /**
         * Returns the same prebuilt instances; FragmentPagerAdapter asks for an item only when it
         * holds no fragment for that position.
         */
        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }
    }



    override fun onClick(v: View?) {
        when(v){
            myoneKey->{
                startOneKeyVideo()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        doRequsteOneKeyList()
    }

    @SuppressLint("CheckResult")
    fun doRequsteOneKeyList() {
        // The received user list is kept in userDtos_onekey. The one-key view's visibility is set
        // on every outcome, including a non-"0" status and a stream error.
        RetrofitManager.service.queryMatchList()
                .compose(SchedulerUtil.ioToMain()!!)
                .subscribe(
                        {

                            if (it.status == "0") {

                                userDtos_onekey = it.result.userDtos
                                if (userDtos_onekey?.isEmpty() == false)
                                    myoneKey?.visibility = View.GONE
                                else
                                    myoneKey?.visibility = View.GONE
                            } else {
                                myoneKey?.visibility = View.GONE

                            }


                        }, { t ->
                    myoneKey?.visibility = View.GONE

                }
                )
    }



    override fun onFragmentResume() {
        super.onFragmentResume()
        // The page name is "视频聊" plus the class's simple name. It pairs with the onPageEnd call in
        // onFragmentPause so analytics can time the visible span.
        MobclickAgent.onPageStart("视频聊" + javaClass.simpleName);
        com.melrimex.chat.melrimex.jpush.Logger.e("热门", "可见");


    }
    override fun onFragmentPause() {
        super.onFragmentPause()
        MobclickAgent.onPageEnd("视频聊" + javaClass.simpleName);
        com.melrimex.chat.melrimex.jpush.Logger.e("热门", "不可见");
    }
    private fun startOneKeyVideo() {
    }





    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param title the title of this fragment.
         * @return A new instance of fragment HomeUserVideoChatFragment.
         */
        fun getInstance(title: String): HomeUserVideoChatFragment {
            // The title is kept in a field, not in the arguments Bundle, which stays empty.
            val fragment = HomeUserVideoChatFragment()
            fragment.arguments = Bundle()
            fragment.mTitle = title
            return fragment
        }
    }

}
