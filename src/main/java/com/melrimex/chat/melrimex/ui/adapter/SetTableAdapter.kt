/*
 * Shows each TableBean as one tableTv label with the bean's name, styled by the bean's own
 * selected flag: pink text on the selected shape when set, dark grey text on the unselected shape
 * otherwise.
 */
package com.melrimex.chat.melrimex.ui.adapter

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.mvp.model.bean.TableBean

class SetTableAdapter (layoutRedid:Int,data:ArrayList<TableBean>):
        BaseQuickAdapter<TableBean,BaseViewHolder>(layoutRedid,data) {
    override fun convert(helper: BaseViewHolder?, item: TableBean?)
    {
        item?.let {
            helper?.getView<TextView>(R.id.tableTv)?.text = it.name.toString()
            // Both branches set the colour and the background because a recycled row keeps the
            // styling of the item bound to it before.
            if (it.selected)
            {
                helper?.getView<TextView>(R.id.tableTv)?.setTextColor(Color.parseColor("#FE506B"))
                helper?.getView<TextView>(R.id.tableTv)?.setBackgroundResource(R.drawable.table_selected_shape)
            }else
            {
                helper?.getView<TextView>(R.id.tableTv)?.setTextColor(Color.parseColor("#484848"))
                helper?.getView<TextView>(R.id.tableTv)?.setBackgroundResource(R.drawable.table_unselected_shape)
            }
        }
    }
}
