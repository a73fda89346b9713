/*
 * A popup that slides down from above the screen and lets the user pick one of three rating
 * images. Each tap highlights the tapped image and reports a rating code to a registered listener.
 * The init block sets the popup flags and looks up the three image views. initView attaches the
 * click handlers and setEvaluationStatus stores the listener. Taps do nothing until initView has
 * been called. The listener can be set before or after initView, because the handlers read it at
 * tap time.
 */
package com.melrimex.chat.melrimex.ui.message

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView

import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.utils.DimensUtils

import razerdp.basepopup.BasePopupWindow

class EvaluatePop constructor(context: Context) : BasePopupWindow(context) {

    private var onEvaluateListener: OnEvaluateListener? = null

    private var iv1: ImageView
    private var iv2: ImageView
    private var iv3: ImageView

    init {
        isBackPressEnable = false//返回键是否拦截
        isAllowDismissWhenTouchOutside = false//点击popup以外区域是否能消失
        isPopupWindowFullScreen = false//全屏
        isPopupFadeEnable = true//蒙层淡入淡出动画
        background = R.color.colorTranslucent
        iv1 = findViewById<ImageView>(R.id.iv1)
        iv2 = findViewById<ImageView>(R.id.iv2)
        iv3 = findViewById<ImageView>(R.id.iv3)
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.evaluate_pop)
    }

    /**
     * Slides in from 350dp above its resting position down to zero offset over 500 ms; the dismiss
     * animation runs the same path in reverse.
     */
    override fun onCreateShowAnimation(): Animation {
        return TranslateAnimation(
            0f,
            0f,
            -DimensUtils.dipToPx(context, 350f).toFloat(),
            0f
        ).apply {
            duration = 500
        }
    }

    override fun onCreateDismissAnimation(): Animation {
        return TranslateAnimation(
            0f,
            0f,
            0f,
            -DimensUtils.dipToPx(context, 350f).toFloat()
        ).apply {
            duration = 500
        }
    }

    fun initView() {
        // The left image reports "2", the middle "1" and the right "0". Only the tapped image
        // switches to its selected drawable and none is reset, so repeated taps can leave several
        // images highlighted.
        iv1.setOnClickListener {
            iv1.setBackgroundResource(R.drawable.evaluation1_1)
            onEvaluateListener?.apply {
                evaluationStatus("2")
            }
        }
        iv2.setOnClickListener {
            iv2.setBackgroundResource(R.drawable.evaluation2_1)
            onEvaluateListener?.apply {
                evaluationStatus("1")
            }
        }
        iv3.setOnClickListener {
            iv3.setBackgroundResource(R.drawable.evaluation3_1)
            onEvaluateListener?.apply {
                evaluationStatus("0")
            }
        }
    }

    /**
     * Replaces any earlier listener; with null, a tap only changes the image.
     */
    fun setEvaluationStatus(listener: OnEvaluateListener?) {
        onEvaluateListener = listener
    }

    interface OnEvaluateListener {
        fun evaluationStatus(evaluationStatus: String)
    }
}
