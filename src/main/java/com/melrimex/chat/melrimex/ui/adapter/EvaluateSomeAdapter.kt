/*
 * Binds each label string into tv_text and highlights it with the evalute_green background and
 * color_evlauap_text colour when the label is in the selection list given to setList; every other
 * label is drawn black on white.
 */
package com.melrimex.chat.melrimex.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.utils.ResourceUtils

class EvaluateSomeAdapter(layoutRedid: Int, data: ArrayList<String>) : BaseQuickAdapter<String, BaseViewHolder>(layoutRedid, data) {

    private var labelSel: ArrayList<String> = ArrayList()

    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.tv_text, item)
        if (labelSel.contains(item)) {
            helper.setTextColor(R.id.tv_text, ResourceUtils.getColor(R.color.color_evlauap_text))
                    .setBackgroundRes(R.id.tv_text, R.drawable.evalute_green)
        } else {
            helper.setTextColor(R.id.tv_text, ResourceUtils.getColor(R.color.black))
                    .setBackgroundRes(R.id.tv_text, R.color.white)
        }
    }

    /**
     * Keeps the caller's list itself, not a copy, and does not rebind any rows, so highlighting
     * changes show up only when rows are next bound through convert.
     */
    fun setList(list: ArrayList<String>) {
        this.labelSel = list
    }
}
