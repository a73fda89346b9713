/*
 * Lists saved greeting entries as text, image or voice rows, chosen by accostType, and gives each
 * row edit and delete buttons. init installs the type delegate and registers one layout per type.
 * convert then binds each kind: text rows show the accost string, image rows load resourceUrl with
 * Glide, and voice rows size a bubble from the duration and show its seconds. All button taps go
 * to the adapter's child click listener.
 */
package com.melrimex.chat.melrimex.ui.adapter

import android.util.DisplayMetrics
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.util.MultiTypeDelegate
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.mvp.model.bean.OftenWordListItemBean
import com.melrimex.chat.melrimex.utils.GlideApp

import java.io.File

class CommonSayHelloAdapter(data: List<OftenWordListItemBean>?) :
    BaseQuickAdapter<OftenWordListItemBean, BaseViewHolder>(data) {

    init {
        // The !! makes a null item throw NullPointerException. The codes "0", "1" and "2" pick the
        // layouts, and any other accostType is shown as a text row.
        multiTypeDelegate = object : MultiTypeDelegate<OftenWordListItemBean>() {
            override fun getItemType(t: OftenWordListItemBean?): Int {
                return when(t!!.accostType){
                    "0"->0
                    "1"->1
                    "2"->2
                    else->0
                }
            }

        }
        multiTypeDelegate
            .registerItemType(0, R.layout.item_sayhello_text)
            .registerItemType(1, R.layout.item_sayhello_image)
            .registerItemType(2, R.layout.item_common_sayhello_voice)

    }

    /**
     * helper and item are declared nullable but are dereferenced with !!, so both must be non-null
     * when the adapter binds a row.
     */
    override fun convert(helper: BaseViewHolder?, item: OftenWordListItemBean?) {
        when(helper!!.itemViewType){
            0->{
                helper.setText(R.id.item_sayhello_txt, item!!.accost)
                helper.addOnClickListener(R.id.sayhello_txt_edit)
                helper.addOnClickListener(R.id.sayhello_txt_dele)
            }
            1->{
                var imageView = helper.getView<ImageView>(R.id.ivPic)
                // Glide is called only when the image layout actually contains ivPic.
                if (imageView != null) {
                    GlideApp.with(mContext).load(item!!.resourceUrl).into(imageView)
                }
                helper.addOnClickListener(R.id.sayhello_image_edit)
                helper.addOnClickListener(R.id.sayhello_image_dele)
            }
            2->{
                val resourceUrl = item!!.resourceUrl
                val duration: Any = File(resourceUrl)
                var del_fen = true
                val timestr = item!!.duration
                // A null or empty duration string makes the bubble use the 10-second default.
                if (timestr == null || timestr.length == 0) {
                    del_fen = false
                }
                // 没有时长时按 10 秒处理
                var timelong = 10
                if (del_fen) {
                    // toInt throws NumberFormatException if duration holds anything but an
                    // integer.
                    timelong = item.duration.toInt()
                }
                val tv_content = helper.getView<TextView>(R.id.tv_content)
                // 气泡宽度随时长变化：-0.04x² + 4.526x + 75.214（dp）
                var widths =
                    (-0.04 * timelong * timelong + 4.526 * timelong + 75.214).toInt()
                val dm: DisplayMetrics = mContext.resources.displayMetrics
                // Converts dp to pixels, so 116 dp at a density of 2.0 becomes 232 px.
                widths = (widths * dm.density).toInt()
                tv_content.setWidth(widths)
                // The label shows whole seconds followed by two apostrophes, for example 10''.
                helper.setText(R.id.tv_time, "" + timelong + "''")
                helper.addOnClickListener(R.id.sayhello_voice_edit)
                helper.addOnClickListener(R.id.sayhello_voice_dele)
                // The voice bubble itself is a click target, in addition to the edit and delete
                // buttons.
                helper.addOnClickListener(R.id.tv_content)
            }
        }

    }
}
