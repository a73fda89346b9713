/*
 * Bottom dialog that shows the user's balance and a paged grid of GreatAdventure choices, lets one
 * choice be selected, and hands it to an OnSelectListener when the send button is pressed.
 * Construction lays out the window, wires the recharge button, then calls setData. setData builds
 * one AdvancanItemModel per gift and keeps that list as the shared selection state, which both the
 * grid click handler and the send button read. The recharge button opens a different diamond
 * screen depending on which activity hosts the dialog.
 */
package com.melrimex.chat.melrimex.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.VideoCall.AudioTalkActivity
import com.melrimex.chat.melrimex.VideoCall.Onekey_MatchingForUser2Activity
import com.melrimex.chat.melrimex.VideoCall.VideoTalkActivity2
import com.melrimex.chat.melrimex.dialog.custom.PageGridView
import com.melrimex.chat.melrimex.mvp.model.bean.AdvancanItemModel
import com.melrimex.chat.melrimex.mvp.model.bean.GreatAdventure
import com.melrimex.chat.melrimex.ui.mine.Diamond2Activity
import com.melrimex.chat.melrimex.ui.mine.DiamondActivity
import kotlinx.android.synthetic.main.dialog_advance.*

class AdvacanDialog(context: Context,themeResId:Int,private val balance:Int,private val giftList:ArrayList<GreatAdventure>):Dialog(context,themeResId) {

    // Receives the chosen gift; while it is null, pressing send with a selection has no visible
    // effect.
    private var selectListener:OnSelectListener?=null

    private val gridLayoutManager by lazy { GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false) }

    companion object {
        /**
         * Request code used when the recharge screen is started from
         * Onekey_MatchingForUser2Activity, so that activity can recognise the result;
         * VideoTalkActivity2 uses GiftDialog.REQUESTCODE instead.
         */
        var REQUESTCODE=10001
    }

    init {
        setContentView(R.layout.dialog_advance)
        val window = getWindow()!!
        val attributes = window.attributes
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.attributes = attributes
        window.setGravity(Gravity.BOTTOM)
        // The balance text currently shown is passed to the recharge screen as the "count" extra;
        // a call activity gets its leave-from-charge flag set before the screen starts, and the
        // dialog closes after any recharge click.
        tvRecharge.setOnClickListener {
            if (context is Onekey_MatchingForUser2Activity || context is VideoTalkActivity2) {
                if (context != null) {
                    val intent = Intent(context, Diamond2Activity::class.java)
                    intent.putExtra("count", tvDic.text.toString().toInt())
                    if (context is VideoTalkActivity2) {
                        context.setLeaveFromChareg(true)
                        context.startActivityForResult(intent, GiftDialog.REQUESTCODE)
                    }
                    if (context is AudioTalkActivity) {
                        context.setLeaveFromChareg(true)
                        context.startActivityForResult(intent, GiftDialog.REQUESTCODE)
                    }
                    if (context is Onekey_MatchingForUser2Activity) {
                        context.startActivityForResult(intent, REQUESTCODE)
                    }
                }

            } else {
                val intent = Intent(context, DiamondActivity::class.java)
                intent.putExtra("count", tvDic.text.toString().toInt())
                if (context != null) {
                    context.startActivity(intent)
                }
            }
            dismiss()
        }
        setData()
    }

    private fun setData(){
        // Shows the constructor's balance exactly as given; only setBalance clamps values at or
        // below zero.
        tvDic.text=balance.toString()
        var  modelList:ArrayList<PageGridView.ItemModel> =ArrayList()
        for (advent in giftList) {
            var model=AdvancanItemModel()
            model.context=context
            model.gift=advent
            modelList.add(model)
        }
        // Keeps at most one model selected: every selected flag is cleared before the tapped
        // position is marked.
        pvGift.setOnItemClickListener { position ->
            for (item in modelList) {
                if ((item as AdvancanItemModel).isSelecteed) {
                    item.isSelecteed=false
                }
            }
            (modelList.get(position) as AdvancanItemModel).isSelecteed=true
            Log.i("caesar","当前显示:"+position)
        }
        pvGift.putDataL(modelList)
        // Sends the gift of the first selected model and stops looking; if nothing is selected,
        // the user gets a toast instead.
        btn_sendgift.setOnClickListener {
            var isClick=false
            for (item in modelList) {
                val model=item as AdvancanItemModel
                if (model.isSelecteed) {
                    isClick=true
                    selectListener?.selectData(model.gift)
                    break
                }
            }
            if (!isClick) {
                Toast.makeText(context,"请选择一个指令",Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun setOnSelectListener(listener: OnSelectListener?) {
        selectListener=listener
    }

    interface OnSelectListener{
        fun selectData(gift:GreatAdventure)
    }

    fun setBalance(balance:Int) {
        // Zero or negative balances display as "0", so -5 shows "0" while 12 shows "12".
        if (balance<=0) {
            tvDic.text="0"
        }else {
            tvDic.text=balance.toString()
        }

    }

    // true reveals the recharge and send buttons, false hides contelayout and warning; neither
    // branch reverses what the other one changed.
    fun setVisibale(isShow:Boolean) {
        if (isShow) {
            tvRecharge.visibility=View.VISIBLE
            btn_sendgift.visibility=View.VISIBLE
        }else {
            contelayout.visibility=View.GONE
            warning.visibility=View.GONE
        }
    }

}
