/*
 * Binds each UserBaseBean to a list row: the nickname and sign fill two text views, and Glide
 * loads the head image with a default header drawable as placeholder and error image. The blur
 * overlay shows or hides depending on a stored isVip flag.
 */
package com.melrimex.chat.melrimex.ui.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.mvp.model.bean.UserBaseBean
import com.melrimex.chat.melrimex.utils.GlideApp
import com.melrimex.chat.melrimex.utils.SpUtil

class NearbyAdapter(layoutRedid:Int,data:ArrayList<UserBaseBean> ):BaseQuickAdapter<UserBaseBean,BaseViewHolder>(layoutRedid, data){
    override fun convert(helper: BaseViewHolder, item: UserBaseBean?) {
        // The flag is read through SpUtil with "0" as the fallback, so an unset flag counts as
        // "0".
        var isVip = SpUtil.get(mContext,"isVip","0") as String
        var imageView:ImageView = helper.getView(R.id.image)
        // A null item sets null text on both fields; isVip "0" makes blurView GONE, and any other
        // value keeps it shown.
        helper.setText(R.id.tv_name,item?.nickName)?.setText(R.id.tv_desc,item?.sign)?.setGone(R.id.blurView,if ("0".equals(isVip)) true else false)
        GlideApp.with(mContext).load(item?.headImg).error(R.drawable.header).placeholder(R.drawable.header).into(imageView)
    }
}
