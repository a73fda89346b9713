/*
 * Click listener for VerticalRollingTextView items that ignores the clicked view and position.
 */
package com.melrimex.chat.melrimex.ui.message

import com.xiaosu.view.text.VerticalRollingTextView

object RollingItemClick: VerticalRollingTextView.OnItemClickListener {
    override fun onItemClick(v: VerticalRollingTextView?, position: Int) {

    }
}
