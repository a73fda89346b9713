/*
 * Shows Video items by loading resourceUrl into ivIcon, with the blur view flag set from the
 * stored "isVip" value and the row position.
 */
package com.melrimex.chat.melrimex.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.mvp.model.bean.Video
import com.melrimex.chat.melrimex.utils.GlideApp
import com.melrimex.chat.melrimex.utils.SpUtil

class AnchorVideoAdapter(layoutRedid: Int, data: java.util.ArrayList<Video>) : BaseQuickAdapter<Video, BaseViewHolder>(layoutRedid, data) {

    override fun convert(helper: BaseViewHolder, item: Video) {
        val image = helper.getView<ImageView>(R.id.ivIcon)

        val isVip = SpUtil[mContext, "isVip", "0"] == "0"

        // With "isVip" stored as "0", only position 0 passes false and every later position passes
        // true, one row fewer than the photo list.
        if (isVip) {
            helper.setGone(R.id.blurView, helper.position >= 1)
        } else {
            helper.setGone(R.id.blurView, false)
        }

        if (image != null) {
            GlideApp.with(mContext).load(item.resourceUrl).into(image)
        }
    }
}
