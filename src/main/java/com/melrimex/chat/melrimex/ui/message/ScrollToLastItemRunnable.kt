/*
 * Scrolls rvList to the last entry of the activity's chat adapter; ScrollToBottomLayoutListener
 * posts it with a 10 ms delay.
 */
package com.melrimex.chat.melrimex.ui.message

import android.support.v7.widget.RecyclerView

import com.melrimex.chat.melrimex.R

internal class ScrollToLastItemRunnable(val listener: ScrollToBottomLayoutListener) : Runnable {

    override fun run() {
        // Targets index size - 1; for example, with five messages it scrolls to index 4.
        listener.activity.findViewById<RecyclerView>(R.id.rvList).scrollToPosition(listener.activity.chatAdapter.getData().size - 1)
    }
}
