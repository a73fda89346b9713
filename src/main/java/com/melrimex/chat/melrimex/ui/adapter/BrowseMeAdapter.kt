/*
 * Shows visitors as circular avatars. A blur overlay covers each row unless the stored "isVip"
 * flag differs from "0".
 */
package com.melrimex.chat.melrimex.ui.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.mvp.model.bean.BrowseMeBean
import com.melrimex.chat.melrimex.utils.GlideApp
import com.melrimex.chat.melrimex.utils.SpUtil

class BrowseMeAdapter (layoutRedid:Int,data : List<BrowseMeBean.UsersBean>) : BaseQuickAdapter<BrowseMeBean.UsersBean, BaseViewHolder>(layoutRedid,data)  {
    override fun convert(helper: BaseViewHolder?, item: BrowseMeBean.UsersBean?) {
        // The flag is read from SpUtil for every row, and a missing value defaults to "0", which
        // counts as non-VIP.
        val isVip = SpUtil.get(mContext, "isVip", "0") as String
        val userImg = helper?.getView<ImageView>(R.id.userImg)
        // setGone shows blurView when the condition is true, so only non-VIP users see the blur.
        helper?.setGone(R.id.blurView,isVip == "0")
        if (userImg != null) {
            GlideApp
                    .with(mContext)
                    .load(item?.headImg)
                    .error(R.drawable.header)
                    .placeholder(R.drawable.header)
                    .circleCrop()
                    .into(userImg)
        }

    }
}
