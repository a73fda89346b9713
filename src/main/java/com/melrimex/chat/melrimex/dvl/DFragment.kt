/* Written for this project from how its own code uses it: the video page of the room/dynamic tabs,
 * holding the vertical video list (HotFragment) and switching it between hot and new videos. */
package com.melrimex.chat.melrimex.dvl

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.LazyLoadBaseFragment

/**
 * Hosts one HotFragment. srollto(0) shows the hot list and srollto(1) the new one; the header view
 * given to setTab shows which, and its tag holds the shown index.
 */
class DFragment : LazyLoadBaseFragment() {

    private var hotFragment: HotFragment? = null
    private var tab: TextView? = null
    private var current = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layout = FrameLayout(inflater.context)
        layout.id = R.id.dvl_container
        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val shown = childFragmentManager.findFragmentById(R.id.dvl_container) as HotFragment?
        if (shown != null) {
            hotFragment = shown
        } else {
            val fragment = HotFragment.getInstances()
            hotFragment = fragment
            childFragmentManager.beginTransaction().add(R.id.dvl_container, fragment).commit()
        }
    }

    fun setTab(view: TextView) {
        tab = view
        showTab()
    }

    /** 0 shows the hot videos, any other index the new ones. */
    fun srollto(i: Int) {
        current = if (i == 0) 0 else 1
        showTab()
        val fragment = hotFragment
        if (fragment != null && fragment.view != null) {
            fragment.srollto(current)
        } else {
            HotFragment.HOT = if (current == 0) "1" else "0"
        }
    }

    private fun showTab() {
        val view = tab ?: return
        view.tag = current
        view.setText(if (current == 0) R.string.dvl_tab_hot else R.string.dvl_tab_new)
    }
}
