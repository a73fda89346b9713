/*
 * Binds the upload photo grid, where uuid marks the row kind: "-1" is a placeholder showing the
 * image_perch resource, "-2" loads resourceUrl without a delete button, and any other uuid loads
 * resourceUrl with the delete button visible.
 */
package com.melrimex.chat.melrimex.ui.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.mvp.model.bean.Image
import com.melrimex.chat.melrimex.utils.GlideApp

class AnchorUploadPhotoAdapter(layoutRedid: Int, data: java.util.ArrayList<Image>) : BaseQuickAdapter<Image, BaseViewHolder>(layoutRedid, data) {
    override fun convert(holder: BaseViewHolder, item: Image) {
        if (item.uuid == "-1") {
            holder.setImageResource(R.id.ivPhotoIcon, R.mipmap.image_perch)
            holder.setVisible(R.id.ivDeleteFile, false)
        } else {
            if (item.uuid == "-2") {
                holder.setVisible(R.id.ivDeleteFile, false)
            } else {
                holder.setVisible(R.id.ivDeleteFile, true)
            }
            val image = holder.getView<View>(R.id.ivPhotoIcon) as ImageView
            GlideApp.with(mContext).load(item.resourceUrl).into(image)
        }
    }

    /**
     * Registers ivDeleteFile as a child click target on every bind before super runs convert, so
     * the listener is set even on rows where the button is hidden.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.addOnClickListener(R.id.ivDeleteFile)
        super.onBindViewHolder(holder, position)
    }
}
