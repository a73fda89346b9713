/*
 * Binds video detail rows like the video list, but the position rule is applied only when the
 * stored "userType" is "0"; for any other user type every row passes false to setGone.
 */
package com.melrimex.chat.melrimex.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.mvp.model.bean.Video
import com.melrimex.chat.melrimex.utils.GlideApp
import com.melrimex.chat.melrimex.utils.SpUtil

class AnchorVideoDetailAdapter(layoutRedid: Int, data: ArrayList<Video>) : BaseQuickAdapter<Video, BaseViewHolder>(layoutRedid, data) {

    override fun convert(helper: BaseViewHolder, item: Video) {
        val image = helper.getView<ImageView>(R.id.ivIcon)

        val isAnchor = SpUtil[mContext, "userType", "0"] == "0"

        if (isAnchor) {
            //主播解除模糊处理,其他用户正常VIP处理
            val isVip = SpUtil[mContext, "isVip", "0"] == "0"
            // The threshold is 1 here, so with both values "0" the first video (position 0) passes
            // false and position 1 onward pass true.
            if (isVip) {
                //非vip用户
                helper.setGone(R.id.blurView, helper.position >= 1)
            } else {
                //vip用户
                helper.setGone(R.id.blurView, false)
            }
        } else {
            helper.setGone(R.id.blurView, false)
        }

        if (image != null) {
            GlideApp.with(mContext).load(item.resourceUrl).into(image  )
        }
    }
}
