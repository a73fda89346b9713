/*
 * Shows a bottom-anchored gift picker with the user's balance and a paged grid of gifts. The user
 * selects one gift and taps send, and the selected Gift goes to the OnSelectListener. The selected
 * state lives on the GiftItemModel objects in modelList, which the item-click and send handlers
 * share. The recharge link opens a result-returning screen from call and room activities, or a
 * plain screen from anywhere else, and passes the balance shown in tvDic. After each tap the send
 * button is disabled for 299 ms, and dismiss cancels any pending re-enable.
 */
package com.melrimex.chat.melrimex.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.GridLayoutManager
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.VideoCall.AudioTalkActivity
import com.melrimex.chat.melrimex.VideoCall.Onekey_MatchingForUser2Activity
import com.melrimex.chat.melrimex.VideoCall.VideoTalkActivity2
import com.melrimex.chat.melrimex.dialog.custom.PageGridView
import com.melrimex.chat.melrimex.global.QlApplication
import com.melrimex.chat.melrimex.mvp.model.bean.Gift
import com.melrimex.chat.melrimex.mvp.model.bean.GiftItemModel
import com.melrimex.chat.melrimex.ui.mine.ChatRoomVideoActivity
import com.melrimex.chat.melrimex.ui.mine.ChatRoomVoiceActivity
import com.melrimex.chat.melrimex.ui.mine.Diamond2Activity
import com.melrimex.chat.melrimex.ui.mine.DiamondActivity
import com.melrimex.chat.melrimex.ui.mine.ShowRoomActivity
import com.melrimex.chat.melrimex.utils.DimensUtils

class GiftDialog(context: Context, themeResId: Int
, private val balance: Int
, private val giftList: ArrayList<Gift>) : Dialog(context, themeResId)
{
    private var selectListener: OnSelectListener? = null

    private val gridLayoutManager: GridLayoutManager by lazy {
        GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false)
    }

    init
    {
        setContentView(R.layout.dialog_gift)

        val window: Window? = getWindow()
        // Throws if the dialog has no window.
        val params: WindowManager.LayoutParams = window!!.getAttributes()
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        // Converts 209 dp to pixels, so the sheet is full-width and a fixed density-scaled height.
        params.height = DimensUtils.dipToPx(QlApplication.context, 209F)
        window.setAttributes(params)
        window.setGravity(Gravity.BOTTOM)

        findViewById<TextView>(R.id.tvRecharge).setOnClickListener {

            // Inside this init lambda, context is the constructor argument, so these checks test
            // the caller itself rather than the dialog's wrapped context.
            if (context is Onekey_MatchingForUser2Activity || context is VideoTalkActivity2 || context is AudioTalkActivity || context is ShowRoomActivity || context is ChatRoomVideoActivity || context is ChatRoomVoiceActivity)
            {
                val intent = (Intent(context, Diamond2Activity::class.java))
                // Parses tvDic as an Int. This holds because setData and setBalance only ever
                // write integer strings there.
                intent.putExtra("count", findViewById<TextView>(R.id.tvDic).text.toString().toInt())
                // Only the two talk activities are told via setLeaveFromChareg(true) before
                // launch; the other four just launch. Every launch uses REQUESTCODE.
                if (context is VideoTalkActivity2)
                {
                    (context as VideoTalkActivity2).setLeaveFromChareg(true)
                    (context as VideoTalkActivity2).startActivityForResult(intent, REQUESTCODE)
                }
                if (context is AudioTalkActivity)
                {
                    (context as AudioTalkActivity).setLeaveFromChareg(true)
                    (context as AudioTalkActivity).startActivityForResult(intent, REQUESTCODE)
                }
                if (context is Onekey_MatchingForUser2Activity)
                {
                    (context as Onekey_MatchingForUser2Activity).startActivityForResult(intent, REQUESTCODE)
                }
                if (context is ShowRoomActivity)
                {
                    (context as ShowRoomActivity).startActivityForResult(intent, REQUESTCODE)
                }
                if(context is ChatRoomVideoActivity)
                {
                    (context as ChatRoomVideoActivity).startActivityForResult(intent, REQUESTCODE)
                }
                if (context is ChatRoomVoiceActivity)
                {
                    (context as ChatRoomVoiceActivity).startActivityForResult(intent, REQUESTCODE)
                }
            }
            else
            {
                // Any other caller gets DiamondActivity as a plain start, with no result coming
                // back.
                val intent = (Intent(context, DiamondActivity::class.java))
                intent.putExtra("count", findViewById<TextView>(R.id.tvDic).text.toString().toInt())
                context.startActivity(intent)
            }

            // Closes the dialog after either branch, which also runs the send-button cleanup in
            // dismiss.
            this@GiftDialog.dismiss()
        }

        setData()
    }

    private fun setData()
    {
        val textView: TextView = findViewById<TextView>(R.id.tvDic)
        // Shows the constructor balance unchanged. Unlike setBalance, it does not clamp negative
        // values.
        textView.setText(balance.toString())

        val modelList = ArrayList<PageGridView.ItemModel>()
        // One model per gift, in the same order, so a grid position indexes both giftList and
        // modelList.
        for (gift in giftList)
        {
            val model = GiftItemModel()
            model.setContext(context)
            model.setGift(gift)
            modelList.add(model)
        }
        findViewById<PageGridView>(R.id.pvGift).setOnItemClickListener(object : PageGridView.OnItemClickListener {
            // Clears every selected model and then selects the tapped one, which keeps at most one
            // selection. Example: with item 2 selected, tapping 5 clears 2 and selects 5.
            override fun onItemClick(position: Int) {
                for (item in modelList) {
                    val giftItemModel: GiftItemModel = item as GiftItemModel
                    if (giftItemModel.isSelecteed()) {
                        //取消其他的选中状态
                        giftItemModel.setSelecteed(false)
                    }
                }
                val itemModel = modelList.get(position)
                (itemModel as GiftItemModel).setSelecteed(true)
                Log.i("caesar","当前显示:${position}")
            }
        })
        findViewById<PageGridView>(R.id.pvGift).putDataL(modelList)

        findViewById<AppCompatButton>(R.id.btn_sendgift).setOnClickListener {
            // Disabling before handling blocks repeated taps until the runnable re-enables the
            // button 299 ms later.
            findViewById<AppCompatButton>(R.id.btn_sendgift).setEnabled(false)
            findViewById<AppCompatButton>(R.id.btn_sendgift).postDelayed(runnable, 299)
            var isSelect = false
            // Passes the first selected gift and stops. If no listener is set, the tap still
            // counts as a selection, so the toast does not show.
            for (item in modelList) {
                val giftItemModel: GiftItemModel = item as GiftItemModel
                if (giftItemModel.isSelecteed()) {
                    isSelect = true
                    if (selectListener != null) {
                        selectListener!!.selectData(giftItemModel.getGift())
                    }
                    break
                }
            }
            if (!isSelect) {
                Toast.makeText(context, "请选择一个礼物", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Declared after init, so it is initialized after the constructor's init block. That is fine
     * only because the send handler reads it on a later click, not during construction.
     */
    val runnable = Runnable {
        findViewById<AppCompatButton>(R.id.btn_sendgift).setEnabled(true)
    }

    fun setOnSelectListener(listener: OnSelectListener?) {
        selectListener = listener
    }

    interface OnSelectListener
    {
        fun selectData(gift: Gift)
    }

    fun setBalance(balance: Int)
    {
        // Clamps to zero. Example: setBalance(-5) shows "0", and setBalance(30) shows "30".
        if (balance <= 0)
        {
            val textView: TextView = findViewById<TextView>(R.id.tvDic)
            textView.setText("0")
        }
        else
        {
            val textView: TextView = findViewById<TextView>(R.id.tvDic)
            textView.setText(balance.toString())
        }
    }

    fun setVisibale(visiable: Boolean)
    {
        // Passing true shows only recharge and send again. It does not restore imageView17 or
        // tvDic once false has hidden them.
        if (visiable)
        {
            findViewById<TextView>(R.id.tvRecharge).visibility = View.VISIBLE
            findViewById<AppCompatButton>(R.id.btn_sendgift).visibility = View.VISIBLE
        }
        else
        {
            findViewById<TextView>(R.id.tvRecharge).visibility = View.INVISIBLE
            findViewById<AppCompatButton>(R.id.btn_sendgift).visibility = View.INVISIBLE
            findViewById<ImageView>(R.id.imageView17).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.tvDic).visibility = View.INVISIBLE
        }
    }
    override fun dismiss()
    {
        // Drops any pending re-enable so it cannot run after the dialog is gone, and enables send
        // now so the next show starts with it enabled.
        findViewById<AppCompatButton>(R.id.btn_sendgift).removeCallbacks(runnable)
        findViewById<AppCompatButton>(R.id.btn_sendgift).setEnabled(true)

        super.dismiss()
    }
    companion object
    {
        // The request code sent with every result-returning recharge launch above.
        var REQUESTCODE: Int = 10001
    }

    override fun onTouchEvent(event: MotionEvent): Boolean
    {
        return super.onTouchEvent(event)
    }

}
