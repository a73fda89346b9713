/*
 * Shows Image items loaded from their resourceUrl, with a blur view whose flag depends on the
 * stored "isVip" preference and the row position.
 */
package com.melrimex.chat.melrimex.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.mvp.model.bean.Image
import com.melrimex.chat.melrimex.utils.GlideApp
import com.melrimex.chat.melrimex.utils.SpUtil

class AnchorPhotoAdapter(layoutRedid: Int, data: ArrayList<Image>) : BaseQuickAdapter<Image, BaseViewHolder>(layoutRedid, data) {

    override fun convert(helper: BaseViewHolder, item: Image) {
        val image = helper.getView<ImageView>(R.id.ivIcon)

        // True when the stored value is "0"; then setGone gets false for positions 0 and 1 and
        // true from position 2 on, while any other value passes false for every row.
        val isVip = SpUtil[mContext, "isVip", "0"] == "0"
        if (isVip) {
            //非vip用户
            helper.setGone(R.id.blurView, helper.position >= 2)
        } else {
            //vip用户
            helper.setGone(R.id.blurView,false)
        }

        if (image != null) {
            GlideApp.with(mContext).load(item.resourceUrl).into(image  )
        }
    }
}
