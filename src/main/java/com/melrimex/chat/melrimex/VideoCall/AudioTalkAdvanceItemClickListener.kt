/*
 * Handles True Words2Pop taps for the audio call screen. Advance shows the cached advance dialog,
 * or asks the presenter for the list when nothing is cached. True word always asks the presenter.
 */
package com.melrimex.chat.melrimex.VideoCall

import com.melrimex.chat.melrimex.dialog.TrueWords2Pop

class AudioTalkAdvanceItemClickListener(private val listener:AudioTalkActivity.ButtonClickListener):TrueWords2Pop.OnItemClickListerAdvance{
    override fun onAdvance() {
        // If canAdvance is above zero and userType is "0", the advance tap does nothing.
        if(listener.activity.canAdvance >0 && listener.activity.userType == "0"){
            return
        }
        if(listener.activity.adventureBeanList.isNullOrEmpty() || listener.activity.advanceDialog == null){
            listener.activity.presenter?.getAdvanceList()
            return
        }

        // A dialog that is already on screen is left as it is.
        if(listener.activity.advanceDialog?.isShowing!!){

        }else{
            listener.activity.advanceDialog?.show()

        }

    }

    override fun onTrueWord() {
        listener.activity.presenter?.getTrueWords()
    }
}
