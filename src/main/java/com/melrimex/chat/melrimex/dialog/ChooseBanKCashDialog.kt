/*
 * Shows a full-width dialog anchored to the bottom of the screen, listing BankCardItem entries in
 * a single column so the user can pick one. Tapping a registered child view in a row clears every
 * chose flag, marks the tapped item and redraws the list. It then reports the position to the
 * OnItemClick listener, if one was set through setOnItemClick.
 */
package com.melrimex.chat.melrimex.dialog

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.view.Gravity
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.global.QlApplication
import com.melrimex.chat.melrimex.mvp.model.bean.BankCardItem
import com.melrimex.chat.melrimex.ui.adapter.BankCardChooseAdapater
import com.melrimex.chat.melrimex.utils.DimensUtils
import com.melrimex.chat.melrimex.view.MyRecyLview

import android.app.Dialog

class ChooseBanKCashDialog(context: Context, themeResId: Int, giftList: ArrayList<BankCardItem>) : Dialog(context, themeResId) {


    private val giftList: ArrayList<BankCardItem>
    private var onitem: OnItemClick? = null


    init {
        this.giftList = giftList

        setContentView(R.layout.dialog_choose_back)
        val window=window
        val attributes = window!!.attributes
        // -1 is WindowManager.LayoutParams.MATCH_PARENT, so the dialog spans the screen width. Its
        // height is fixed at 200 dip, converted to pixels.
        attributes.width=-1
        attributes.height= DimensUtils.dipToPx(QlApplication.context, 200f)
        window.attributes=attributes
        window.setGravity(Gravity.BOTTOM)

        setData()
    }

    private fun setData() {
        // A span count of 1 lays the cards out as one column.
        val manager = GridLayoutManager(context, 1)
        val lview = findViewById<MyRecyLview>(R.id.myRecyView)
        lview!!.setLayoutManager(manager)
        val adapter = BankCardChooseAdapater(R.layout.choose_bank_button, giftList)
        findViewById<View>(R.id.myRecyView)
        lview.setAdapter(adapter)


        adapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(baseQuickAdapter: BaseQuickAdapter<*, BaseViewHolder>, view: View, i: Int) {

                // Only the clicked card stays selected
                for (item in giftList.indices){
                    giftList[item].chose=false
                }
                giftList[i].chose = true
                // Rebinds every row, so the previously chosen card loses its selected look while
                // the new one gains it. For example, with three cards, tapping index 1 leaves
                // chose as false, true, false.
                adapter.notifyDataSetChanged()
                if (onitem != null) {
                    onitem!!.onItemClicked(i)
                }
            }

        })
    }


    fun setOnItemClick(onItemClick: OnItemClick) {
        onitem = onItemClick
    }




    interface OnItemClick {
        fun onItemClicked(position: Int)
    }


}
