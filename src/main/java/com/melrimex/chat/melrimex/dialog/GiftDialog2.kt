/*
 * Shows a full-width gift picker pinned to the bottom of the screen, with the given gifts in a
 * four-column grid, the current balance, and a recharge link that opens DiamondActivity with a
 * count of 0. The constructor sizes the window, wires the grid and the recharge click, and then
 * fills in the data. Tapping a gift passes giftList[position] to the listener set through
 * setOnSelectListener. That listener is read at tap time, so it can be set after construction.
 * setBalance later refreshes only the shown number.
 */
package com.melrimex.chat.melrimex.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.BaseActivity
import com.melrimex.chat.melrimex.global.QlApplication
import com.melrimex.chat.melrimex.mvp.model.bean.Gift
import com.melrimex.chat.melrimex.ui.adapter.GiftDialogAdapter
import com.melrimex.chat.melrimex.ui.mine.DiamondActivity
import com.melrimex.chat.melrimex.utils.DimensUtils
import com.melrimex.chat.melrimex.utils.ItemDecorationUtil

import java.util.ArrayList

import kotlinx.android.synthetic.main.dialog_gift2.*

class GiftDialog2(context: Context, themeResId: Int, private val balance: Int, private val giftList: ArrayList<Gift>) : Dialog(context,themeResId) {

    // Built lazily on first use, which is in init: a vertical grid with four columns.
    private val gridLayoutManager by lazy { GridLayoutManager(context,4,GridLayoutManager.VERTICAL,false) }

    private var selectListener: OnSelectListener ?= null

    init {
        setContentView(R.layout.dialog_gift2)
        val layoutParams = window!!.attributes
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        // The height is fixed at 209 dp, converted to pixels through the application context. The
        // width spans the screen.
        layoutParams.height = DimensUtils.dipToPx(QlApplication.context,209.0f)
        window!!.attributes = layoutParams
        window!!.setGravity(Gravity.BOTTOM)

        rvGift.layoutManager = gridLayoutManager
        rvGift.addItemDecoration(ItemDecorationUtil.setItemDecoration(30,30,30,30))

        tvRecharge.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                val bundle = Bundle()
                bundle.putInt("count",0)
                if (context!= null) {
                    BaseActivity.startActivity(context,bundle,DiamondActivity::class.java)
                }
            }
        })

        // This must run after setContentView, because setData reaches the synthetic views tvDic
        // and rvGift.
        setData()
    }

    private fun setData() {
        tvDic.text = balance.toString()
        val giftDialogAdapter = GiftDialogAdapter(R.layout.item_gift,giftList)
        giftDialogAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                // With no listener registered, taps on gifts are ignored.
                if (selectListener != null) {
                    // The adapter was built over this same giftList, so an adapter position
                    // indexes it directly.
                    selectListener!!.selectData(giftList[position])
                }
            }
        })
        rvGift.adapter = giftDialogAdapter
    }

    fun setOnSelectListener(listener: OnSelectListener?) {
        selectListener = listener
    }

    // Only the label changes; the balance field set in the constructor keeps its old value.
    fun setBalance(balance: Int) {
        tvDic.text = balance.toString()
    }

    interface OnSelectListener{
        fun selectData(gift: Gift)
    }
}
