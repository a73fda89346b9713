/*
 * Shows labels as chips. Labels whose uuid is in the selected list get the label colour on a white
 * rounded gradient, and all others get grey text on plain white.
 */
package com.melrimex.chat.melrimex.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.mvp.model.bean.Label
import com.melrimex.chat.melrimex.utils.ResourceUtils

class Table2Adapter(layoutRedid:Int,data:ArrayList<Label>):
        BaseQuickAdapter<Label, BaseViewHolder>(layoutRedid,data){
    private var labelSel = ArrayList<String>()

    override fun convert(helper: BaseViewHolder, item: Label) {
        helper.setText(R.id.tv_text,item.labelName)
        if (labelSel.contains(item.uuid)){
            helper.setTextColor(R.id.tv_text, ResourceUtils.getColor(R.color.lable))
                    .setBackgroundRes(R.id.tv_text, R.drawable.border_full_gradient_r25_center_white)
        }else{
            helper.setTextColor(R.id.tv_text, ResourceUtils.getColor(R.color.gray))
                    .setBackgroundRes(R.id.tv_text, R.color.white)
        }
    }

    /**
     * Stores the caller's list itself, not a copy, so later edits to it show on the next bind;
     * rows already on screen change only when they are bound again.
     */
    fun setList(list:ArrayList<String>) {
        labelSel = list
    }
}
