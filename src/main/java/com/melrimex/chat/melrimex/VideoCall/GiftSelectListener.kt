/*
 * Handles a gift chosen in GiftDialog by checking the activity's balance and then asking the
 * presenter to send one gift.
 */
package com.melrimex.chat.melrimex.VideoCall

import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.dialog.GiftDialog
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.mvp.model.bean.Gift
import com.melrimex.chat.melrimex.mvp.model.bean.SendGift

class GiftSelectListener(val listener: VideoTalkActivity2.ButtonClickListener) : GiftDialog.OnSelectListener {
    override fun selectData(gift: Gift) {
        listener.activity.run {
            selectGift = gift
            // The gift is refused if the balance left after it would fall below coastCountInt.
            // Example: balance 100, cost 30, coastCountInt 80 gives 70 < 80, so a toast appears
            // and nothing is sent.
            if (balance - gift.giftCost < coastCountInt!!) {
                showToast(listener.activity, resources.getString(R.string.one_minute_cannot_later))
            } else {
                // type "0" sends to targetUuid, otherwise to initiatorUuid. Either id being null
                // throws here.
                if (type == "0") {
                    presenter?.getSendGift(SendGift(1, gift.uuid, targetUuid!!))
                } else {
                    presenter?.getSendGift(SendGift(1, gift.uuid, initiatorUuid!!))
                }
            }
        }

    }

}
