/*
 * Popup that slides down from above, offering a true-words action and, in video talk, an adventure
 * action, with taps forwarded to an OnItemClickListerAdvance callback. The init block sets the
 * popup's behaviour (no back-press dismissal, dismissal on outside touch, fade, translucent
 * background) and looks up its views. It shows the adventure row only when isVideoTalk is true.
 * Callers then update that row through setCanAdvacen, setCanAdvacenAfter or setUserOrAnchor, which
 * change its icon, warning text and clickability to different extents.
 */
package com.melrimex.chat.melrimex.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.support.constraint.ConstraintLayout
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.TextView

import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.utils.DimensUtils

import razerdp.basepopup.BasePopupWindow

class TrueWords2Pop(context: Context, isVideoTalk: Boolean) : BasePopupWindow(context) {
    private var onItemClisk:OnItemClickListerAdvance? = null
    private var isVideoTalks: Boolean = false
    private lateinit var adVacen: TextView
    private lateinit var adVacenwarning: TextView
    private lateinit var true_words: TextView
    private lateinit var trueWords_layout: ConstraintLayout
    private lateinit var advanceLayout: ConstraintLayout
    private lateinit var imageGray: ImageView
    private lateinit var imageGray1: ImageView


    init {
        this.isVideoTalks = isVideoTalk
        // Back press does not dismiss the popup, but a touch outside it does.
        setBackPressEnable(false)
        this.isVideoTalks = isVideoTalk
        setAllowDismissWhenTouchOutside(true)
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
        // In non-video talk the adventure row is GONE, so the click handler attached below is
        // never reachable.
        if (this.isVideoTalks){
            advanceLayout.visibility =View.VISIBLE
        }else{
            advanceLayout.visibility = View.GONE
        }
        trueWords_layout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (null != onItemClisk) {
                    onItemClisk!!.onTrueWord()
                }
            }
        })


        advanceLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (null != onItemClisk) {
                    onItemClisk!!.onAdvance()
                }
            }
        })
    }

    override fun onCreateContentView(): View {
        val view = createPopupById(R.layout.true_words_pop2)
        return view
    }

    override fun onCreateShowAnimation(): Animation {
        // The popup starts 350dp above its final position and slides into place in 200 ms; the
        // dismiss animation runs the same distance in reverse.
        val translateAnimation =
            TranslateAnimation(0f, 0f, -DimensUtils.dipToPx(context, 350f).toFloat(), 0f)
        translateAnimation.duration = 200
        return translateAnimation
    }

    override fun onCreateDismissAnimation(): Animation {
        val translateAnimation =
            TranslateAnimation(0f, 0f, 0f, -DimensUtils.dipToPx(context, 350f).toFloat())
        translateAnimation.duration = 200
        return translateAnimation
    }

    /**
     * Marks the adventure as available by swapping the icon, clearing the warning, making the row
     * clickable and turning the label black. getColor resolves the color resource to a value
     * before setTextColor uses it.
     */
    @SuppressLint("ResourceAsColor")
    public fun setCanAdvacen() {
        imageGray.setImageResource(R.mipmap.advance_true)
        adVacenwarning.text = ""
        advanceLayout.isClickable = true
        adVacen.setTextColor(context.resources.getColor(R.color.black))

    }

    /**
     * Fills the unlock_adventure string with advig, so advig 3 puts 3 into its placeholder. The
     * icon, clickability and text color are left unchanged.
     */
    public fun setCanAdvacenAfter(advig: Int) {

        adVacenwarning.text = String.format(context.getString(R.string.unlock_adventure,advig))


    }

    interface OnItemClickListerAdvance {
        fun onTrueWord()

        fun onAdvance()
    }


    /**
     * Holds a single callback, so a later call replaces the earlier one; until one is set, taps on
     * either row are ignored.
     */
    public fun setOnItemClick(onItemClisk1: OnItemClickListerAdvance) {
        this.onItemClisk = onItemClisk1

    }

    override fun showPopupWindow(v: View) {
        super.showPopupWindow(v)
    }

    /**
     * Only userType "1" swaps in the available icon and clears the warning, and any other value
     * changes nothing. Unlike setCanAdvacen, it leaves clickability and text color untouched.
     */
    public fun setUserOrAnchor(userType: String) {
        if (userType == "1") {
            imageGray.setImageResource(R.mipmap.advance_true)
            adVacenwarning.text = ""
        }
    }
}
