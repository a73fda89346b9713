/*
 * Binds recommended users into rows with a round avatar, a nickname, a signature, an age and a
 * small call-type badge. The badge follows anchorType: tuijian_yuyin for "0", and tuijian_shipin
 * for "1" or for a null or empty value.
 */
package com.melrimex.chat.melrimex.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.mvp.model.bean.UserBaseBean
import com.melrimex.chat.melrimex.utils.GlideApp

class TuiJianAdapter(layoutRedid:Int, data:List<UserBaseBean>): BaseQuickAdapter<UserBaseBean,BaseViewHolder>(layoutRedid,data) {
    override fun convert(helper: BaseViewHolder, item: UserBaseBean) {
        val ivUserHeader = helper.getView<ImageView>(R.id.ivIcon2)
        val ivtype = helper.getView<ImageView>(R.id.talk_type)
        // The header drawable shows while the avatar loads and takes its place if loading fails.
        GlideApp.with(mContext)
                .load(item.headImg)
                .circleCrop()
                .error(R.drawable.header)
                .placeholder(R.drawable.header)
                .into(ivUserHeader)
        helper.setText(R.id.nickNameTv,item.nickName)
        // A null or empty signature is replaced by a fixed placeholder line, so the row is never
        // blank.
        var state = if(item.sign.isNullOrEmpty())"这个人很懒~" else item.sign
        helper.setText(R.id.stateTv,state)
        helper.setText(R.id.ageTv,""+item.age.toString())
        // Any other anchorType loads nothing, so the badge keeps whatever the recycled view last
        // showed.
        if (item.anchorType.isNullOrEmpty()){
            GlideApp.with(mContext)
                    .load(R.drawable.tuijian_shipin)
                    .circleCrop()
                    .error(R.drawable.header)
                    .placeholder(R.drawable.header)
                    .into(ivtype)
        }else if (item.anchorType=="0"){
            GlideApp.with(mContext)
                    .load(R.drawable.tuijian_yuyin)
                    .circleCrop()
                    .error(R.drawable.header)
                    .placeholder(R.drawable.header)
                    .into(ivtype)
        }else if (item.anchorType=="1"){
            GlideApp.with(mContext)
                    .load(R.drawable.tuijian_shipin)
                    .circleCrop()
                    .error(R.drawable.header)
                    .placeholder(R.drawable.header)
                    .into(ivtype)
        }
    }
}
