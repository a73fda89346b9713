/*
 * Binds nearby-user rows of two kinds. A bean whose uuid is "0" gets the item_toast layout and no
 * binding. Every other bean gets item_attention, filled with avatar, name, signature, age, online
 * label and media counts. Two stored SpUtil flags, plus the stored isVip flag, decide whether the
 * onLineOrHide view and the blur overlay show, so a row depends on saved preferences as well as on
 * its bean.
 */
package com.melrimex.chat.melrimex.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.util.MultiTypeDelegate
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.mvp.model.bean.UserBaseBean
import com.melrimex.chat.melrimex.utils.GlideApp
import com.melrimex.chat.melrimex.utils.SpUtil

class MyNearBy2Adapter(layoutRedid: Int, data: ArrayList<UserBaseBean>) : BaseQuickAdapter<UserBaseBean, BaseViewHolder>(layoutRedid, data) {
    /**
     * Type ids handed to registerItemType below; convert branches on the same values, so both
     * places must stay in step.
     */
    private var TYPE_NORMAL = 0//原始item项

    private val TYPE_MIDDLE_VIEW = 2//插入的item


    init {
        setMultiTypeDelegate(object : MultiTypeDelegate<UserBaseBean>() {
            override fun getItemType(t: UserBaseBean?): Int {
                // A uuid of "0" marks an inserted row rather than a real user; a null bean falls
                // through to the normal type.
                return if (t?.uuid == "0") {
                    TYPE_MIDDLE_VIEW
                } else {
                    TYPE_NORMAL
                }
            }

        })
        getMultiTypeDelegate().registerItemType(TYPE_NORMAL, R.layout.item_attention).registerItemType(TYPE_MIDDLE_VIEW, R.layout.item_toast)

    }

    override fun convert(helper: BaseViewHolder, item: UserBaseBean) {
        if (helper.itemViewType == TYPE_NORMAL) {
            val headImage = helper.getView<ImageView>(R.id.headImage)
            GlideApp.with(mContext).load(item.headImg).error(R.drawable.header).placeholder(R.drawable.header).into(headImage)
            // The online text follows onLine: "1" gives the currently-online label, "4" or "5" the
            // active-within-three-days label, and anything else an empty string. A null sign falls
            // back to a default lazy-user line.
            helper.setText(R.id.nickNameTv, item.nickName).setText(R.id.signatureTv, item.sign ?: "这个人很懒~").setText(R.id.ageTv, "♀" + item.age).setText(R.id.onLineTv, if (item.onLine == "1") "当前在线" else if (item.onLine == "4" || item.onLine == "5") "三日内活跃" else "").setText(R.id.imageTvNum, item.imageCount).setText(R.id.VideoTvNum, item.videoCount)

            if (item.onLine == "1") {
                helper.setGone(R.id.onLineTv, true)
                helper.setBackgroundRes(R.id.onLineTv, R.drawable.online_bg)
            } else if (item.onLine == "4" || item.onLine == "5") {
                helper.setGone(R.id.onLineTv, true)
                helper.setBackgroundRes(R.id.onLineTv, R.drawable.online3day)
            } else {
                helper.setVisible(R.id.onLineTv, false)
            }
            GlideApp.with(mContext).load(item.headImg).error(R.drawable.header).placeholder(R.drawable.header).into(headImage)
            val onLineIsShow = SpUtil.get(mContext, "nearbyOnLineIsShow", "0") as String
            if (onLineIsShow=="0"){
                helper.setGone(R.id.onLineOrHide,true)
            }
            val nearbyVipIsShow = SpUtil.get(mContext, "nearbyVipIsShow", "0") as String
            // The blur overlay shows only when nearbyVipIsShow is "0" and the stored isVip is not
            // "1". For example, "0" and "0" shows it, while "0" with "1", or any other
            // nearbyVipIsShow value, hides it.
            if (nearbyVipIsShow=="0"){
                if (SpUtil.get(mContext, "isVip", "0")=="1"){
                    helper.setGone(R.id.blurView, false)
                }else{
                    helper.setGone(R.id.blurView, true)
                }

            }else{
                helper.setGone(R.id.blurView, false)
            }
        } else if (helper.itemViewType == TYPE_MIDDLE_VIEW) {

        }

    }


}
