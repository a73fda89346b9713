/*
 * Binds chat room entries as cards. Each card shows a circular avatar, a cover image, the
 * nickname, the age with a "岁" suffix, the first word of the city and the room remark. The
 * whitelist string is passed to MyBaseQuickAdaptetr and also kept as a property.
 */
package com.melrimex.chat.melrimex.ui.adapter

import android.annotation.SuppressLint
import android.widget.ImageView

import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.mvp.model.bean.ChatRoomDtosItem
import com.melrimex.chat.melrimex.ui.adapter.baseQuick.MyBaseQuickAdaptetr
import com.melrimex.chat.melrimex.ui.adapter.baseQuick.MyBaseViewHolder
import com.melrimex.chat.melrimex.utils.GlideApp

class BlideAdapter (layoutRedid:Int, data: ArrayList<ChatRoomDtosItem>,var whitelist:String) :
        MyBaseQuickAdaptetr<ChatRoomDtosItem,MyBaseViewHolder>(layoutRedid,data,whitelist){
    @SuppressLint("ResourceAsColor")
    override fun convert(helper: MyBaseViewHolder, item: ChatRoomDtosItem?) {
        // Despite the ids, imageBg receives the round avatar and image receives the cover.
        val img = helper.getView<ImageView>(R.id.imageBg)
        val image = helper.getView<ImageView>(R.id.image)
        //头像
        (GlideApp.with(mContext).load(item?.headImg)
                .circleCrop()
                .placeholder(R.drawable.header)
                .error(R.drawable.header))
                .into(img)
        //封面
        GlideApp.with(mContext).load(item?.cover).placeholder(R.drawable.header).error(R.drawable.header).into(image)
        helper.setText(R.id.title,item?.nickName)
        helper.setText(R.id.age,item?.age.toString()+"岁")
        // Any exception while setting the address or remark is swallowed, so the rest of the row
        // stays bound.
        try {
            // A null city takes the else branch, and roomRemark is still set.
            // "CityA DistrictB" shows only "CityA".
            if (item?.city?.contains(" ") == true) {
                helper.setText(R.id.tvAdress,item!!.city!!.split(" ")[0])
            } else {
                helper.setText(R.id.tvAdress,item?.city)
            }
            helper.setText(R.id.tvInfo,item?.roomRemark)
        } catch (e: Exception) {
            // 设置地址和简介出错时忽略
        }

    }
}
