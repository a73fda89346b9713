/*
 * Builds the user home page: three child pages in a ViewPager linked to a tab strip, plus icons
 * for search and, for some users, the anchor screen. initView creates the pages before lazyLoad's
 * adapter reads them. Each time the fragment is shown again, it reloads the stored user and may
 * send an offline request. When it pauses, it stops audio playback.
 */
package com.melrimex.chat.melrimex.ui.home

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.view.View

import cn.qqtheme.framework.util.LogUtils

import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.audio.AudioPlayManager
import com.melrimex.chat.melrimex.base.BaseActivity
import com.melrimex.chat.melrimex.base.BaseFragment
import com.melrimex.chat.melrimex.jpush.Logger
import com.melrimex.chat.melrimex.mvp.model.bean.Empty
import com.melrimex.chat.melrimex.mvp.model.bean.UserBaseBean
import com.melrimex.chat.melrimex.net.exception.RetrofitManager
import com.melrimex.chat.melrimex.rx.SchedulerUtil
import com.melrimex.chat.melrimex.utils.SpUtil

import kotlinx.android.synthetic.main.fragment_user_home.*

/**
 * description ： 用户首页
 */
class HomeUserFragment : BaseFragment() {
    private var mTitle: String? = null

    private var mAttentionFragment: AttentionFragment? = null

    private lateinit var mNearbyFragment: NearbyFragment2

    private lateinit var mHomeUserIndexFragment2: HomeUserIndexFragmentC

    private lateinit var mHomeUserVideoChatFragment: HomeUserVideoChatFragment

    // List order sets tab order: 0 is HomeUserIndexFragmentC, 1 is the video chat page and 2 is
    // NearbyFragment2. MyAdapter serves this list directly.
    private lateinit var fragments: java.util.ArrayList<BaseFragment>

    private var userBase: UserBaseBean? = null

    companion object {
        /**
         * Attaches an empty arguments bundle and keeps the title only in the mTitle field.
         */
        fun getInstance(title: String): HomeUserFragment {
            val fragment = HomeUserFragment()
            fragment.arguments = Bundle()
            fragment.mTitle = title
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_user_home
    }

    // Hiding does nothing. On showing, the user stored under the userBase key is reloaded, and an
    // offline request is sent only when onLine is "2", "3" or "4". Any other value, or no stored
    // user, sends nothing.
    override fun onHiddenChanged(hidden: Boolean) {
        if (hidden) {
            return
        }

        userBase = activity?.let { SpUtil.getUser(it, "userBase") }
        if (userBase?.onLine == "2") {
            setOffLine()
        } else if (userBase?.onLine == "3") {
            setOffLine()
        } else if (userBase?.onLine == "4") {
            setOffLine()
        }
        LogUtils.debug("2233232 " + userBase?.onLine)
        super.onHiddenChanged(hidden)
    }

    //设置离线
    @SuppressLint("CheckResult")
    private fun setOffLine() {
        // The result is only logged: status "0" goes to the debug log and any other status to the
        // error log.
        RetrofitManager.getService().setOffline(Empty()).compose(SchedulerUtil.ioToMain()).subscribe {
            if (it.status == "0") {
                LogUtils.debug(it.message.toString())
            } else {
                LogUtils.error(it.message.toString())
            }
        }


    }

    override fun initView() {

        mAttentionFragment = AttentionFragment()
        mHomeUserIndexFragment2 = HomeUserIndexFragmentC()
        mHomeUserVideoChatFragment = HomeUserVideoChatFragment()
        mNearbyFragment = NearbyFragment2()
        fragments = arrayListOf(mHomeUserIndexFragment2, mHomeUserVideoChatFragment, mNearbyFragment)

        activity?.let {
            BaseActivity.getUserMine(it)

            setOnClickListener(this, ivRankingLeft, ivRankingLeft2, ivRankingRight)
            // Only type "1" users whose anchorType is "1" or "0" get the right icon, set to the
            // unselected home image. All other users have the left icon hidden instead.
            if (getUserBaseBean()?.type == "1" && (getUserBaseBean()?.anchorType == "1" || getUserBaseBean()?.anchorType == "0")) {
                ivRankingRight.visibility = View.VISIBLE
                ivRankingRight.setImageResource(R.mipmap.main_home_unselect)
            }else{
                ivRankingLeft.visibility = View.GONE
            }
        }
    }

    override fun lazyLoad() {
        vpView.adapter = childFragmentManager?.let { MyAdapter(it) }
        // A limit of 6 exceeds the three pages, so every page stays alive once created. The title
        // array must match fragments in count and order.
        vpView.offscreenPageLimit=6
        tlTitle.setViewPager(vpView, arrayOf("声音陪伴", "视频陪伴", "附近的人"
        ))
        tlTitle.setCurrentTab(1, true)
    }

    override fun onClick(v: View?) {
        if (v == ivRankingRight) {
            // Repeats the initView check, so the anchor screen opens only for type "1" users whose
            // anchorType is "1" or "0".
            if (getUserBaseBean()?.type == "1"&&(getUserBaseBean()?.anchorType == "1" ||  getUserBaseBean()?.anchorType == "0")) {
                startActivity(Intent(activity, HomeUserAnchorActivity::class.java))
            }
        } else if (v == ivRankingLeft2) {
            //搜索
            startActivity(Intent(activity, SearchActivity::class.java))
        }

    }


    // Switches tabs by clicking the parent view of tab i's title. When chide is 3, the value is
    // also passed to the video chat page, e.g. scollto(1, 3) selects the second tab and forwards
    // 3.
    fun scollto(i: Int, chide: Int) {
        (tlTitle.getTitleView(i).parent as View).performClick()
        if (chide == 3) {
            mHomeUserVideoChatFragment.scollto(chide)
        }
    }

    inner class MyAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getCount(): Int {
            return fragments.size
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }
    }


    override fun onFragmentPause() {
        super.onFragmentPause()
        // Stops the shared audio player so playback does not go on while the home page is not
        // visible.
        AudioPlayManager.getInstance().stopPlay()
        Logger.e(TAG, "首页不可见")

    }
}
