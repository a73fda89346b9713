/*
 * Watches a view's layout and schedules a scroll of the chat list to its last item whenever the
 * view's bottom edge moves up.
 */
package com.melrimex.chat.melrimex.ui.message

import android.support.v7.widget.RecyclerView
import android.view.View

import com.melrimex.chat.melrimex.R

class ScrollToBottomLayoutListener(val activity: ChatActivity) : View.OnLayoutChangeListener {

    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // Only a shrinking bottom counts: a change from 1800 to 1100 schedules the scroll, while
        // growth or an unchanged bottom does nothing.
        if (bottom < oldBottom) {
            activity.findViewById<RecyclerView>(R.id.rvList).postDelayed(ScrollToLastItemRunnable(this), 10L)
        }
    }


}
