/*
 * Hosts three ranking lists in a swipeable pager with a sliding tab strip above it. initView
 * builds the day, week and month list fragments in that order into fragments, and lazyLoad later
 * attaches an adapter that serves them by index. initView must therefore run before the pager
 * first asks the adapter for pages.
 */
package com.melrimex.chat.melrimex.ui.home

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.view.View
import com.flyco.tablayout.SlidingTabLayout
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.BaseFragment

class RankingGuardFragment : BaseFragment() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_guard
    }

    companion object {
        fun getInstance(): RankingGuardFragment {
            val fragment = RankingGuardFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    private lateinit var mListOfMonthFragmentUser: ListOfMonthFragmentUser
    private lateinit var mListOfWeekFragmentUser: ListOfWeekFragmentUser
    private lateinit var mListOfDayFragmentUser: ListOfDayFragmentUser
    /**
     * The adapter's page indices follow this list's order: 0 is the day list, 1 the week list and
     * 2 the month list.
     */
    private lateinit var fragments: ArrayList<BaseFragment>

    override fun initView() {
        mListOfDayFragmentUser = ListOfDayFragmentUser()
        mListOfWeekFragmentUser = ListOfWeekFragmentUser()
        mListOfMonthFragmentUser = ListOfMonthFragmentUser()
        fragments = arrayListOf(mListOfDayFragmentUser, mListOfWeekFragmentUser, mListOfMonthFragmentUser)
    }

    /**
     * Each step finds its views again through view!!, so this must run after the fragment's view
     * exists. An offscreen limit of 3 is more than the two neighbours any of the three pages has,
     * so all pages stay created. The strip opens on tab 1, the week list.
     */
    override fun lazyLoad() {
        (view!!.findViewById(R.id.vpView) as ViewPager).adapter = childFragmentManager?.let { MyAdapter(it) }
        (view!!.findViewById(R.id.vpView) as ViewPager).offscreenPageLimit = 3
        (view!!.findViewById(R.id.tlTitle) as SlidingTabLayout).setViewPager((view!!.findViewById(R.id.vpView) as ViewPager), arrayOf("日榜", "周榜", "月榜"))
        (view!!.findViewById(R.id.tlTitle) as SlidingTabLayout).setCurrentTab(1, true)
    }

    override fun onClick(v: View?) {
    }

    /**
     * Pages belong to this fragment's child fragment manager, and getCount and getItem read the
     * shared fragments list, so its size and order define the tabs.
     */
    inner class MyAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {

        override fun getCount(): Int {
            return fragments.size

        }
        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

    }
}
