/*
 * Shows a two-tab ranking screen where a charm fragment and a guard fragment share one container
 * and are switched by hiding one and showing the other. The selected tab lives in mIndex, which is
 * saved to and restored from the instance state and read by initView to style the labels and show
 * the matching fragment. Label clicks update mIndex and call switchFragment, which reuses
 * fragments already held under the tags "charm" and "guard".
 */
package com.melrimex.chat.melrimex.ui.home

import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.FragmentTransaction
import android.view.View
import cn.qqtheme.framework.util.LogUtils
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.BaseActivity
import kotlinx.android.synthetic.main.activity_ranking.*

class RankingActivity : BaseActivity() {

    override fun initData() {

    }

    // Selected tab: 0 is charm and 1 is guard; any other value leaves the labels unstyled and
    // shows no fragment.
    private var mIndex: Int = 0
    override fun doRequest() {

    }

    // The saved index is copied into mIndex before super.onCreate, so any setup that
    // super.onCreate starts already sees the restored tab.
    override fun onCreate(savedInstanceState: Bundle?) {
        if (null != savedInstanceState) {
            mIndex = savedInstanceState.getInt("currTabIndex")
        }
        super.onCreate(savedInstanceState)//先恢复下标，再调用super.onCreate
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("currTabIndex", mIndex)
        super.onSaveInstanceState(outState)
    }

    override fun layoutId(): Int = R.layout.activity_ranking

    // These start null, and after recreation they stay null until switchFragment finds the
    // restored fragments by tag.
    private var mRankingCharmFragment: RankingCharmFragment? = null
    private var mRankingGuardFragment: RankingGuardFragment? = null

    /**
     * 设置Fragment
     * @param position 下标
     */
    private fun switchFragment(position: Int) {
        // After recreation the FragmentManager restores fragments with their tags, so this lookup
        // avoids adding a second copy to the container.
        if (mRankingCharmFragment == null) mRankingCharmFragment = supportFragmentManager.findFragmentByTag("charm") as? RankingCharmFragment
        if (mRankingGuardFragment == null) mRankingGuardFragment = supportFragmentManager.findFragmentByTag("guard") as? RankingGuardFragment
        val transaction = this.supportFragmentManager.beginTransaction()

        // Both fragments are hidden first, so only the one chosen below stays visible.
        this.hideFragments(transaction)
        when (position) {
            0 -> {
                // An existing fragment is shown; a missing one is created and added under "charm",
                // the tag the lookup above searches for.
                if (null != mRankingCharmFragment) {
                    LogUtils.debug(TAG, "魅力榜单")
                    if (transaction.show(mRankingCharmFragment!!) == null) {
                        mRankingCharmFragment = RankingCharmFragment.getInstance()
                        transaction.add(R.id.llTabContent, mRankingCharmFragment!!, "charm")
                    }
                } else {
                    mRankingCharmFragment = RankingCharmFragment.getInstance()
                    transaction.add(R.id.llTabContent, mRankingCharmFragment!!, "charm")
                }
            }
            1 -> {
                if (null != mRankingGuardFragment) {
                    LogUtils.debug(TAG, "守护榜单")

                    if (transaction.show(mRankingGuardFragment!!) == null) {
                        mRankingGuardFragment = RankingGuardFragment.getInstance()
                        transaction.add(R.id.llTabContent, mRankingGuardFragment!!, "guard")
                    }
                } else {
                    mRankingGuardFragment = RankingGuardFragment.getInstance()
                    transaction.add(R.id.llTabContent, mRankingGuardFragment!!, "guard")
                }
            }

        }

        // commit() throws once the activity's state is saved, so commitAllowingStateLoss() is used
        // then. It still applies the switch, but it may be lost if the activity is restored.
        try {
            if (supportFragmentManager.isStateSaved) transaction.commitAllowingStateLoss() else transaction.commit()
        } catch (e: Exception) {
            transaction.commitAllowingStateLoss()
        }

    }


    /**
     * 隐藏Fragment
     * @param transaction
     */
    private fun hideFragments(transaction: FragmentTransaction) {
        // A fragment that was never created is skipped.
        if (mRankingCharmFragment != null) {
            transaction.hide(mRankingCharmFragment!!)
        }
        if (mRankingGuardFragment != null) {
            transaction.hide(mRankingGuardFragment!!)
        }
        setDarkTextStatebar()

    }

    // The selected label gets dark 17sp text and the other gets grey 15sp text before the matching
    // fragment is shown.
    override fun initView() {
        this.setOnClickListener(this, backs, tvCharm, tvGuard)
        when (mIndex) {
            0 -> {
                tvCharm.setTextColor(Color.parseColor("#ff101010"))
                tvCharm.textSize = 17f
                tvGuard.setTextColor(Color.parseColor("#A2A1A1"))
                tvGuard.textSize = 15f
                switchFragment(mIndex)
            }

            1 -> {
                tvGuard.setTextColor(Color.parseColor("#ff101010"))
                tvGuard.textSize = 17f
                tvCharm.setTextColor(Color.parseColor("#A2A1A1"))
                tvCharm.textSize = 15f
                switchFragment(mIndex)
            }
        }
    }

    // Each label click sets mIndex before switching, so onSaveInstanceState stores the latest
    // choice.
    override fun onClick(v: View?) {
        when (v) {
            backs -> onBackPressed()
            tvCharm -> {
                tvCharm.setTextColor(Color.parseColor("#ff101010"))
                tvCharm.textSize = 17f
                tvGuard.setTextColor(Color.parseColor("#A2A1A1"))
                tvGuard.textSize = 15f
                mIndex = 0
                switchFragment(mIndex)
            }
            tvGuard -> {
                tvGuard.setTextColor(Color.parseColor("#ff101010"))
                tvGuard.textSize = 17f
                tvCharm.setTextColor(Color.parseColor("#A2A1A1"))
                tvCharm.textSize = 15f
                mIndex = 1
                switchFragment(mIndex)
            }
        }
    }

    companion object {
        val TAG = RankingActivity::class.java.simpleName
    }

}
