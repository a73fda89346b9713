/*
 * Shows a popup that slides down from above, with a true-words row and, when built for a video
 * talk, an advance row. Taps on either row go to the listener set through setOnItemClick. Views
 * are looked up once in the init block, so the setters that restyle the advance row work only
 * after construction. The listener can be set later, because each click reads it when the tap
 * happens.
 */
package com.melrimex.chat.melrimex.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.support.constraint.ConstraintLayout
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.TextView
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.utils.DimensUtils
import razerdp.basepopup.BasePopupWindow

class TrueWordsPop(context: Context, isVideoTalk: Boolean) : BasePopupWindow(context) {
    private lateinit var imageGray: android.widget.ImageView
    private lateinit var adVacen: TextView
    private lateinit var adVacenwarning: TextView
    private lateinit var trueWords_layout: ConstraintLayout
    private lateinit var advanceLayout: android.support.constraint.ConstraintLayout
    private var onItemClisk: OnItemClickListerAdvance? = null
    private lateinit var true_words:android.widget.TextView
    private lateinit var imageGray1:android.widget.ImageView
    private var isVideoTalks=false
    override fun onCreateContentView(): View {
        return createPopupById(R.layout.true_words_pop)
    }

    override fun onCreateShowAnimation(): Animation {
        // The content starts 350 dp above its resting place and slides down to it over 200 ms. The
        // dismiss animation covers the same distance in reverse.
        val animation = TranslateAnimation(0f, 0f, -DimensUtils.dipToPx(context, 350F).toFloat(), 0f)
        animation.setDuration(200)
        return animation
    }

    override fun onCreateDismissAnimation(): Animation {
        val animation = TranslateAnimation(0f, 0f, 0f, -DimensUtils.dipToPx(context, 350F).toFloat())
        animation.setDuration(200)
        return animation
    }

    init {
        isVideoTalks = isVideoTalk
        // With back press disabled, the popup closes only by a touch outside it or by code.
        isBackPressEnable = false
        isAllowDismissWhenTouchOutside = true
        setPopupWindowFullScreen(false)
        setPopupFadeEnable(true)
        setBackground(R.color.colorTranslucent)
        imageGray = findViewById(R.id.imageGray)
        adVacen = findViewById(R.id.adVacen)
        adVacenwarning = findViewById(R.id.adVacenwarning)
        trueWords_layout = findViewById(R.id.trueWords_layout)
        advanceLayout = findViewById(R.id.advanceLayout)
        true_words = findViewById(R.id.true_words)
        imageGray1 = findViewById(R.id.imageGray1)
        // Without a video talk the advance row is GONE, so its click handler and the setters below
        // change a view the user cannot see.
        if(isVideoTalks){
            advanceLayout.visibility=View.VISIBLE
        }else{
            advanceLayout.visibility=View.GONE
        }
        // The listener is read with a safe call on each tap, so taps made before setOnItemClick do
        // nothing.
        trueWords_layout.setOnClickListener {
            onItemClisk?.onTrueWord()
        }
        advanceLayout.setOnClickListener {
            onItemClisk?.onAdvance()
        }
    }

    /**
     * Switches the advance row to its unlocked look: the advance_true icon, an empty warning line,
     * a black label and a clickable layout.
     */
    @SuppressLint("ResourceAsColor")
    fun setCanAdvacen() {
        imageGray.setImageResource(R.mipmap.advance_true)
        adVacenwarning.setText("")
        advanceLayout.isClickable = true
        adVacen.setTextColor(context.resources.getColor(R.color.black))
    }
    /**
     * Fills the unlock_adventure string with money as its format argument and shows it as the
     * warning line. The icon, colour and clickability stay unchanged.
     */
    fun setCanAdvacenAfter(money:Int){
        adVacenwarning.setText(String.format(context.getString(R.string.unlock_adventure,money)))
    }

    fun setOnItemClick(onItemClisk1: OnItemClickListerAdvance) {
        this.onItemClisk = onItemClisk1
    }

    interface OnItemClickListerAdvance {
        fun onTrueWord()
        fun onAdvance()
    }

    override fun showPopupWindow(v: View) {
        super.showPopupWindow(v)
    }

    /**
     * Only userType "1" gets the unlocked icon and the cleared warning, and any other value leaves
     * the row as it is. Unlike setCanAdvacen, this touches neither clickability nor text colour.
     */
    fun setUserOrAnchor(userType:String){
        if(userType=="1"){
            imageGray.setImageResource(R.mipmap.advance_true)
            adVacenwarning.setText("")
        }
    }
}
