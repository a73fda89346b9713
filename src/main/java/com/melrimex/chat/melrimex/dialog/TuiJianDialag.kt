/*
 * Shows a non-cancellable dialog that lists the given users vertically and reports either a close
 * or a tapped row position to listeners set from outside. Construction inflates the layout and
 * wires the list at once, so the data list must be ready when the dialog is built. The listeners
 * are read only when a click happens, so they may be set after construction.
 */
package com.melrimex.chat.melrimex.dialog

import android.app.Dialog
import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.ImageView
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.mvp.model.bean.UserBaseBean
import com.melrimex.chat.melrimex.ui.adapter.TuiJianAdapter
import com.melrimex.chat.melrimex.utils.GridSpacingItemDecoration
import com.melrimex.chat.melrimex.view.MyRecyLview

/**
 * 推荐数据dialog
 */
class TuiJianDialag(context: Context, private val data: List<UserBaseBean>) : Dialog(context, R.style.DialogStyle), View.OnClickListener {
    private var onyesClick: onYesOnclickListener? = null
    private var adapterClick: adapterItemClickListener? = null


    /**
     * Only the close image is handled. The dialog dismisses first and then notifies the yes
     * listener, so the listener runs while the dialog is already closing.
     */
    override fun onClick(view: View?) {
        if (view == findViewById<ImageView>(R.id.close)) {
            dismiss()
            onyesClick?.onYesClick()
        }
    }

    init {
        setContentView(R.layout.tuijian_dialog)
        // Back press and outside touches cannot close the dialog, so the close image is the only
        // way out apart from code that calls dismiss.
        setCancelable(false)
        initData()
    }

    fun setYesOnclickListener(listener: onYesOnclickListener?) {
        onyesClick = listener

    }

    /**
     * 适配器item点击
     */
    fun setAdapetClick(listener: adapterItemClickListener) {
        this.adapterClick = listener
    }

    private fun initData() {
        findViewById<ImageView>(R.id.close).setOnClickListener(this)
        //设置列表间距
        findViewById<MyRecyLview>(R.id.tujian_recy).addItemDecoration(GridSpacingItemDecoration(1, 10, true))
        val layoutManger = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        findViewById<MyRecyLview>(R.id.tujian_recy).setLayoutManager(layoutManger)
        val tuijianAdapter = TuiJianAdapter(R.layout.item_tuijian, data)
        findViewById<MyRecyLview>(R.id.tujian_recy).setAdapter(tuijianAdapter)
        // Only the position is passed on, so the caller must index the same list it gave to the
        // constructor to find the tapped user.
        tuijianAdapter.setOnItemClickListener { adapter, view, position ->
            adapterClick?.onItemClick(position)
        }

    }

    interface onYesOnclickListener {
        fun onYesClick()
    }

    interface adapterItemClickListener {
        fun onItemClick(position: Int)
    }
}
