/*
 * Binds AddIVBean rows, drawing negative types as placeholder slots and other types as local files
 * loaded with Glide. The view holder reports taps on mainImage for placeholders and on deltetp for
 * file rows to the adapter's child click listener, so the handler can tell the two cases apart by
 * view id.
 */
package com.melrimex.chat.melrimex.ui.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.mvp.model.bean.AddIVBean
import com.melrimex.chat.melrimex.ui.adapter.baseQuick.MyBaseQuickAdaptetr
import com.melrimex.chat.melrimex.ui.adapter.baseQuick.MyBaseViewHolder
import com.melrimex.chat.melrimex.utils.GlideApp
import java.io.File

class AddIVAdapter(layoutRedid: Int, data: ArrayList<AddIVBean>) : MyBaseQuickAdaptetr<AddIVBean, MyBaseViewHolder>(layoutRedid, data) {
    @SuppressLint("ResourceAsColor")
    override fun convert(helper: MyBaseViewHolder, item: AddIVBean?) {

        val mainImage = helper.getView<ImageView>(R.id.mainImage)
        val ivIcon = helper.getView<ImageView>(R.id.ivIcon)
        when {
            // item!! throws if a null item reaches here; -1 shows the photo icon, -2 the video
            // icon, and other negative values only change visibility.
            item!!.type < 0 -> {
                if (item.type == -1) ivIcon.setImageResource(R.mipmap.phot_default)
                if (item.type == -2) ivIcon.setImageResource(R.mipmap.video_default)
                ivIcon.visibility = View.VISIBLE
                mainImage.visibility = View.VISIBLE
                helper.addOnClickListener(R.id.mainImage)
            }
            else -> {
                ivIcon.visibility = View.INVISIBLE
                mainImage.visibility = View.VISIBLE
                GlideApp.with(mContext).load(File(item.path)).into(mainImage)
                helper.addOnClickListener(R.id.deltetp)
            }
        }
    }
}
