/*
 * Shows each gift as its icon only, loading giftIcon into ivIcon with Glide on top of the
 * project's own quick-adapter base.
 */
package com.melrimex.chat.melrimex.ui.adapter

import android.widget.ImageView

import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.mvp.model.bean.GiftMode
import com.melrimex.chat.melrimex.ui.adapter.baseQuick.MyBaseQuickAdaptetr
import com.melrimex.chat.melrimex.ui.adapter.baseQuick.MyBaseViewHolder
import com.melrimex.chat.melrimex.utils.GlideApp

class GiftCabineAdapter(layoutRedid: Int, data: ArrayList<GiftMode>) : MyBaseQuickAdaptetr<GiftMode, MyBaseViewHolder>(layoutRedid, data) {

    override fun convert(helper: MyBaseViewHolder, item: GiftMode) {
        val icon = helper.getView<ImageView>(R.id.ivIcon)
        // If no ivIcon view is found, the image load is skipped and the cell stays blank.
        if (icon != null) {
            GlideApp.with(mContext).load(item.giftIcon).into(icon)
        }
    }
}
