/*
 * Routes TrueWordsPop taps to the video call activity. Advance either shows its cached advance
 * dialog or has the presenter fetch the list. True word always asks the presenter.
 */
package com.melrimex.chat.melrimex.VideoCall

import com.melrimex.chat.melrimex.dialog.TrueWordsPop

class AdvanceItemClickListener(val listener: VideoTalkActivity2.ButtonClickListener) : TrueWordsPop.OnItemClickListerAdvance {
    override fun onAdvance() {
        listener.activity.apply {
            if (canAdvance > 0 && userType == "0") return
            // A null list counts as empty, so it is fetched too.
            if (adventureBeanList?.isNotEmpty() != true || advanceDialog == null) {
                presenter?.getAdvanceList()
            } else if (!advanceDialog!!.isShowing) {
                advanceDialog!!.show()
            }
        }
    }

    override fun onTrueWord() {
        listener.activity.presenter?.getTrueWords()
    }
}
