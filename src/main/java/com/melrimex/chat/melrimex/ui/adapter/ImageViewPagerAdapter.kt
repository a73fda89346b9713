/*
 * Serves a fixed list of ready-made views as pager pages, using each view itself as the page key.
 * A page's view is added to the container when the page is created and removed when it is
 * destroyed.
 */
package com.melrimex.chat.melrimex.ui.adapter

import android.support.v4.view.PagerAdapter
import android.view.View
import android.view.ViewGroup

class ImageViewPagerAdapter(private val mViewList: List<View>?) : PagerAdapter() {
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(mViewList!![position])
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        container.addView(mViewList!![position])
        return mViewList[position]
    }

    override fun getCount(): Int {
        // A null list counts as zero pages.
        return if (mViewList != null) mViewList.size else 0
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // Identity works because instantiateItem returns the view itself.
        return view === `object`
    }

}
