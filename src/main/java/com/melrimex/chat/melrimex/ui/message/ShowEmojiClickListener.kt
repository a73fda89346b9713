/*
 * Switches the chat input area to the emoji panel. It closes the keyboard on etContent, hides the
 * llMore panel, and shows the bottom control bar and the emoji layout. It then sets the window to
 * resize for the input method and calls SystemUtils.showKeyBoard on the ivEmo icon. After 200 ms,
 * UnlockHeightRunnable calls the activity's unlockContainerHeightDelayed.
 */
package com.melrimex.chat.melrimex.ui.message

import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.utils.SystemUtils
import com.rockerhieu.emojicon.EmojiconEditText

internal class ShowEmojiClickListener(val activity: ChatActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.closeKeyBord(activity.findViewById(R.id.etContent),activity)
        (activity.findViewById(R.id.bottomcatrolll) as LinearLayout).visibility = View.VISIBLE
        activity.findViewById<View>(R.id.llMore).visibility = View.GONE
        val emojiconsLayout = activity.findViewById(R.id.emojicons_layout) as RelativeLayout
        emojiconsLayout.visibility = View.VISIBLE
        // ADJUST_RESIZE makes the window resize when an input method is shown, rather than panning
        // its content.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        SystemUtils.showKeyBoard(activity.findViewById<ImageView>(R.id.ivEmo))
        // Posting with a delay makes the unlock run after this click handler has returned and the
        // visibility changes are queued.
        activity.findViewById<EmojiconEditText>(R.id.etContent).postDelayed(
                UnlockHeightRunnable(this), 200L)
    }
}
