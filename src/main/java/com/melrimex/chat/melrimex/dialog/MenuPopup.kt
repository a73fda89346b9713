/*
 * A small menu popup with three text items, shown below an anchor and shifted right by half the
 * anchor's width. A tap on any item sends that item's visible text to the registered listener, so
 * callers tell the items apart by their label. setIsBlackStatus switches the second item's label
 * between block and unblock. reportGone hides the first item. Showing and dismissing scale the
 * popup from and to its top-right corner while fading it.
 */
package com.melrimex.chat.melrimex.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.widget.TextView

import com.melrimex.chat.melrimex.R

import razerdp.basepopup.BasePopupWindow

class MenuPopup(context: Context?) : BasePopupWindow(context), View.OnClickListener {

    /**
     * A value of "0" gives the second item the block label; any other value gives it the unblock
     * label.
     */
    var isBlackStatus = "0"

    private var tv1 = findViewById<TextView>(R.id.tx_1)

    init {
        tv1?.setOnClickListener(this)
        findViewById<TextView>(R.id.tx_2).setOnClickListener(this)
        findViewById<TextView>(R.id.tx_3).setOnClickListener(this)
        setAlignBackground(false)
        popupGravity = Gravity.BOTTOM
    }

    fun setIsBlackStatus(isBlackStatus: String) {
        this.isBlackStatus = isBlackStatus
        (findViewById<View>(R.id.tx_2) as TextView).run {

            if (isBlackStatus == "0") {
                text = "拉黑"
            } else {
                text = "解除拉黑"
            }
        }
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.popup_menu)
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationSet(true).apply {
            interpolator = DecelerateInterpolator()
            // Pivot (1, 0) relative to the popup itself is its top-right corner, and both axes
            // grow from 0 to full size.
            addAnimation(getScaleAnimation(0f, 1f,
                    0f, 1f,
                    Animation.RELATIVE_TO_SELF, 1f,
                    Animation.RELATIVE_TO_SELF, 0f))
            addAnimation(defaultAlphaAnimation)
        }
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationSet(true).apply {
            interpolator = DecelerateInterpolator()
            addAnimation(getScaleAnimation(
                    1f,
                    0f,
                    1f,
                    0f,
                    Animation.RELATIVE_TO_SELF, 1f,
                    Animation.RELATIVE_TO_SELF, 0f))
            addAnimation(getDefaultAlphaAnimation(false))
        }
    }

    override fun showPopupWindow(v: View) {
        // offsetX must be set before super shows the popup. For example, a 200 px wide anchor
        // shifts the popup 100 px.
        offsetX = v.width / 2
        super.showPopupWindow(v)
    }

    override fun onClick(v: View?) {
        (v as TextView).run {
            // The listener receives the current label. After setIsBlackStatus("1"), a tap on the
            // second item reports the unblock text.
            mOnMenuPopupItemClickListener?.onItemClick(text.toString())
        }
    }

    fun reportGone(){
        // This uses the tx_1 reference looked up when the popup was constructed.
        tv1?.visibility = View.GONE
    }

    private var mOnMenuPopupItemClickListener: OnMenuPopupItemClickListener? = null

    fun setOnMenuPopupItemClickListener(onMenuPopupItemClickListener: OnMenuPopupItemClickListener) {
        this@MenuPopup.mOnMenuPopupItemClickListener = onMenuPopupItemClickListener
    }

    interface OnMenuPopupItemClickListener {
        /**
         * 点击回调
         *
         * @param status 具体状态
         */
        fun onItemClick(status: String)
    }
}
