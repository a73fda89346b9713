/*
 * Builds a gift cell with its icon plus the gift's name and an X-prefixed count, so a count of 3
 * is shown as "X3".
 */
package com.melrimex.chat.melrimex.ui.adapter

import android.widget.ImageView

import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.mvp.model.bean.GiftMode
import com.melrimex.chat.melrimex.ui.adapter.baseQuick.MyBaseQuickAdaptetr
import com.melrimex.chat.melrimex.ui.adapter.baseQuick.MyBaseViewHolder
import com.melrimex.chat.melrimex.utils.GlideApp

class GiftCabineAdapterForActivity(layoutRedid: Int, data: ArrayList<GiftMode>) : MyBaseQuickAdaptetr<GiftMode, MyBaseViewHolder>(layoutRedid, data) {

    override fun convert(helper: MyBaseViewHolder, item: GiftMode) {
        val icon = helper.getView<ImageView>(R.id.ivIcon)
        // Only the image load depends on this check; the name and the count are set either way.
        if (icon != null) {
            GlideApp.with(mContext).load(item.giftIcon).into(icon)
        }
        helper.setText(R.id.ivIconName,item.giftName)
        helper.setText(R.id.ivIconcount,"X"+item.giftCount)
    }
}
