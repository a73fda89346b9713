/*
 * Binds each recommended user's avatar, nickname, age, status, signature and photo and video
 * counts into one card layout, loading the avatar with Glide and falling back to the default
 * header image.
 */
package com.melrimex.chat.melrimex.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.mvp.model.bean.UserBaseBean
import com.melrimex.chat.melrimex.utils.GlideApp

class NearRecommendAdapter(layoutRedid: Int, data: ArrayList<UserBaseBean>) : BaseQuickAdapter<UserBaseBean,BaseViewHolder>(layoutRedid,data) {
    override fun convert(helper: BaseViewHolder, item: UserBaseBean?) {
        val view = helper.getView<ImageView>(R.id.headImage)

        // The onLine code picks both label and drawable: "1" online, "2" busy, "3" speed-match,
        // "4" active, "5" do-not-disturb (sharing the busy drawable). Anything else, including a
        // null item, shows offline.
        helper.setText(R.id.nickNameTv, item?.nickName).setText(R.id.ageTv, "♀" + item?.age).setVisible(R.id.disTv, true).setText(R.id.onLineTv, if ((item?.onLine == "1")) "在线" else if (item?.onLine == "2") mContext.getString(R.string.manglu) else if (item?.onLine == "3") "速配" else if (item?.onLine == "4") "活跃" else if (item?.onLine == "5") mContext.getString(R.string.disturb) else "离线").setBackgroundRes(2131297064, if ((item?.onLine == "1")) R.drawable.online else if (item?.onLine == "2") R.drawable.busy else if (item?.onLine == "3") R.drawable.orange_circle else if (item?.onLine == "4") R.drawable.blue_circle else if (item?.onLine == "5") R.drawable.busy else R.drawable.offline).setText(R.id.signatureTv, item?.sign).setText(R.id.imageTvNum, item?.imageCount).setText(R.id.VideoTvNum, item?.videoCount)
        GlideApp.with(mContext).load(item?.headImg).error(R.drawable.header).placeholder(R.drawable.header).into(view)

    }

}
