/*
 * Works like the photo list binding, except that the position rule applies only when the stored
 * "userType" is "0"; any other user type passes false to setGone for every row.
 */
package com.melrimex.chat.melrimex.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.mvp.model.bean.Image
import com.melrimex.chat.melrimex.utils.GlideApp
import com.melrimex.chat.melrimex.utils.SpUtil

class AnchorPhotoDetailAdapter(layoutRedid: Int, data: ArrayList<Image>) : BaseQuickAdapter<Image, BaseViewHolder>(layoutRedid, data) {

    override fun convert(helper: BaseViewHolder, item: Image) {
        val image = helper.getView<ImageView>(R.id.ivIcon)

        // Both preferences are read on every bind, so a change takes effect as rows are rebound;
        // with userType and isVip both "0", position 2 onward get true.
        val isAnchor = SpUtil[mContext, "userType", "0"] == "0"
        if (isAnchor) {
            //主播解除模糊处理,其他用户正常VIP处理
            val isVip = SpUtil[mContext, "isVip", "0"] == "0"
            if (isVip) {
                //非vip用户
                helper.setGone(R.id.blurView, helper.position >= 2)
            } else {
                //vip用户
                helper.setGone(R.id.blurView,false)
            }
        } else {
            helper.setGone(R.id.blurView, false)
        }

        if (image != null) {
            GlideApp.with(mContext).load(item.resourceUrl).into(image  )
        }
    }
}
