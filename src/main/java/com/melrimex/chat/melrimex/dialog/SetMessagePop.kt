/*
 * Popup menu offering two actions, read all and delete all, whose taps are forwarded to an
 * OnItemClick callback set by the caller. The init block looks up both text views in the layout
 * returned by onCreateContentView and attaches a click handler to each. Any tap made before
 * setOnItemClick is called is ignored.
 */
package com.melrimex.chat.melrimex.dialog

import android.content.Context
import android.view.View
import android.widget.TextView

import com.melrimex.chat.melrimex.R

import razerdp.basepopup.BasePopupWindow

class SetMessagePop(context: Context) : BasePopupWindow(context) {

    private  var onitemClick:OnItemClick? = null
    private lateinit var setmessage_pop_text1:TextView
    private lateinit var setmessage_pop_text2:TextView

    init {
        setmessage_pop_text1 = findViewById(R.id.setmessage_pop_text1)
        setmessage_pop_text2 = findViewById(R.id.setmessage_pop_text2)

        setmessage_pop_text1.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                if (null!= onitemClick){
                    onitemClick?.readAll()
                }
            }
        })

        setmessage_pop_text2.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                if (null!= onitemClick){
                    onitemClick?.deletAll()
                }
            }
        })
    }

    /**
     * Inflates set_message_pop, and the two ids looked up in init must exist in this layout.
     */
    override fun onCreateContentView(): View {
        val  view = createPopupById(R.layout.set_message_pop)
        return view
    }


    /**
     * Holds a single callback, so a later call replaces the earlier one.
     */
    public fun setOnItemClick(onItemClick: OnItemClick){
        onitemClick = onItemClick

    }


    interface OnItemClick{
        fun  readAll()
        fun  deletAll()

    }
}
