/*
 * Handles a gift picked in GiftDialog on the audio call screen. It stores the gift as selectGift,
 * then checks the balance. If the check passes, the presenter sends one of the gift to targetUuid
 * when type is "0", and to initiatorUuid otherwise.
 */
package com.melrimex.chat.melrimex.VideoCall

import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.dialog.GiftDialog
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.mvp.model.bean.Gift
import com.melrimex.chat.melrimex.mvp.model.bean.SendGift

class AudioTalkGiftSelectListener(private val listener: AudioTalkActivity.ButtonClickListener) :
        GiftDialog.OnSelectListener {

    override fun selectData(gift: Gift) {
        listener.activity.selectGift=gift
        // Example: balance 100 and giftCost 80 leave 20. With coastCountInt at 30, the gift is
        // refused with a toast.
        if (listener.activity.balance-gift.giftCost<listener.activity.coastCountInt!!){
            showToast(listener.activity,listener.activity.resources.getString(R.string.one_minute_cannot_later))
            return
        }
        if (listener.activity.type=="0"){
            listener.activity.presenter?.getSendGift(SendGift(1,gift.uuid,listener.activity.targetUuid))
        }else{
            listener.activity.presenter?.getSendGift(SendGift(1,gift.uuid,listener.activity.initiatorUuid))
        }
    }
}
