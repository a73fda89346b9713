/*
 * Hosts the charm ranking as a pager of three child lists (day, week and month) under a tab strip.
 * initView creates the lists and must run before lazyLoad, because the adapter that lazyLoad
 * installs reads them. The pager opens on the week tab.
 */
package com.melrimex.chat.melrimex.ui.home

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.view.View
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.BaseFragment
import kotlinx.android.synthetic.main.fragment_charm.*

class RankingCharmFragment : BaseFragment() {
    override fun initView() {
        mListOfDayFragment = ListOfDayFragment()
        mListOfWeekFragment = ListOfWeekFragment()
        mListOfMonthFragment = ListOfMonthFragment()

        // List order sets the pager positions and must match the title order given to the tab
        // strip: 0 is day, 1 is week and 2 is month.
        fragments = arrayListOf<BaseFragment>(mListOfDayFragment, mListOfWeekFragment, mListOfMonthFragment)
    }

    override fun lazyLoad() {
        // Pages nested inside a fragment are managed by childFragmentManager rather than the
        // activity's manager.
        vpView.adapter = childFragmentManager?.let { MyAdapter(it) }
        vpView.offscreenPageLimit = 3
        tlTitle.setViewPager(vpView, arrayOf<String>("日榜", "周榜", "月榜"))
        tlTitle.setCurrentTab(1, true)

    }

    private lateinit var mListOfDayFragment: ListOfDayFragment
    private lateinit var mListOfWeekFragment: ListOfWeekFragment
    private lateinit var mListOfMonthFragment: ListOfMonthFragment

    private lateinit var fragments: ArrayList<BaseFragment>

    inner class MyAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_charm

    override fun onClick(v: View?) {
    }

    companion object {
        /**
         * Creates the fragment with an empty arguments bundle.
         */
        fun getInstance(): RankingCharmFragment {
            val rankingCharmFragment = RankingCharmFragment()
            rankingCharmFragment.arguments = Bundle()
            return rankingCharmFragment
        }
    }
}
