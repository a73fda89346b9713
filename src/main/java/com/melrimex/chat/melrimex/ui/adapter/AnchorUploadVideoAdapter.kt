/*
 * Binds the upload video grid by uuid: "-1" is a placeholder with the video_perch resource and no
 * delete or play icon, "1" loads resourceUrl with the play icon but no delete button, and any
 * other uuid shows both.
 */
package com.melrimex.chat.melrimex.ui.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.mvp.model.bean.Video
import com.melrimex.chat.melrimex.utils.GlideApp

class AnchorUploadVideoAdapter(layoutRedid: Int, data: java.util.ArrayList<Video>) : BaseQuickAdapter<Video, BaseViewHolder>(layoutRedid, data) {

    override fun convert(holder: BaseViewHolder, item: Video) {
        if (item.uuid == "-1") {
            holder.setImageResource(R.id.ivPhotoIcon, R.mipmap.video_perch)
            holder.setVisible(R.id.ivDeleteFile, false)
            holder.setVisible(R.id.ivPlayerIcon, false)
        } else {
            // Unlike the photo grid, the no-delete marker here is "1", not "-2".
            if (item.uuid == "1") {
                holder.setVisible(R.id.ivDeleteFile, false)
            } else {
                holder.setVisible(R.id.ivDeleteFile, true)
            }
            holder.setVisible(R.id.ivPlayerIcon, true)
            val image = holder.getView<View>(R.id.ivPhotoIcon) as ImageView
            GlideApp.with(mContext).load(item.resourceUrl).into(image)
        }
    }

    /**
     * Delete taps reach the adapter's child click listener for every row, whether the button is
     * hidden or not.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.addOnClickListener(R.id.ivDeleteFile)
        super.onBindViewHolder(holder, position)
    }
}
