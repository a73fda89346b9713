/*
 * Shows a popup built from the create_which layout that offers three rows. A click on each row is
 * passed to one method of the OnItemClick listener. The caller registers that listener with
 * setOnItemClick.
 */
package com.melrimex.chat.melrimex.ui.mine

import android.content.Context
import android.view.View
import android.widget.LinearLayout

import com.melrimex.chat.melrimex.R

import razerdp.basepopup.BasePopupWindow

class CreatWhichPop(context: Context) :BasePopupWindow(context){
    override fun onCreateContentView(): View {
        return createPopupById(R.layout.create_which)
    }

    /**
     * Stays null until setOnItemClick is called, and the safe calls make row clicks do nothing
     * until then.
     */
    private var onitemClick: OnItemClick?= null
    private val setmessage_pop_text1: LinearLayout = findViewById(R.id.setmessage_pop_text1)
    private val setmessage_pop_text2: LinearLayout = findViewById(R.id.setmessage_pop_text2)
    private val setmessage_pop_text3: LinearLayout = findViewById(R.id.setmessage_pop_text3)

    init {
        setmessage_pop_text1.setOnClickListener {
            onitemClick?.oneAll()
        }
        setmessage_pop_text2.setOnClickListener {
            onitemClick?.twoAll()
        }
        setmessage_pop_text3.setOnClickListener {
            onitemClick?.threeAll()
        }
    }

    /**
     * Replaces any earlier listener, so only the most recent one gets clicks.
     */
    fun setOnItemClick(onItemClick: OnItemClick){
        onitemClick = onItemClick
    }

    interface OnItemClick{
        fun oneAll()
        fun twoAll()
        fun threeAll()
    }
}
