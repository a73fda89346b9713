/*
 * Shows a video-call beauty popup with two tabs: four seek bars plus a radio group on one, and a
 * horizontal list of filter names on the other. On construction, each control restores its value
 * from SpUtil preferences. It writes changes back under the same keys ("bright", "smooth", "pink",
 * "sbsbsharp", "beatymap", "Filter"), so preferences are the only state shared with the rest of
 * the app. The init block looks up views in the layout that onCreateContentView supplies.
 */
package com.melrimex.chat.melrimex.VideoCall.MyBeauty

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.global.QlApplication
import com.melrimex.chat.melrimex.utils.SpUtil
import com.zhouyou.view.seekbar.SignSeekBar
import com.zhouyou.view.seekbar.SignSeekBar.OnProgressChangedListener

import razerdp.basepopup.BasePopupWindow

class MyFilterPop(context: Context) : BasePopupWindow(context) {

    init {
        val tvBeauty = findViewById<TextView>(R.id.tvBeauty)
        val tvFilter = findViewById<TextView>(R.id.tvFilter)

        val clFilter = findViewById<ConstraintLayout>(R.id.clFilter)

        val sbWhiten = findViewById<SignSeekBar>(R.id.sbWhiten)
        val sbGrind = findViewById<SignSeekBar>(R.id.sbGrind)
        val sbPink = findViewById<SignSeekBar>(R.id.sbPink)
        val sbSharp = findViewById<SignSeekBar>(R.id.sbsharp)
        val clMirror = findViewById<LinearLayout>(R.id.clMirror)
        val group = findViewById<RadioGroup>(R.id.radio_Beaty)
        val myHsc = findViewById<HorizontalScrollView>(R.id.myHsc)

        // The beauty tab shows the slider panel, hides the filter list and its scroller, and
        // colours itself pink and the other tab white.
        tvBeauty.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                clFilter.visibility = View.VISIBLE
                clMirror.visibility = View.GONE
                myHsc.visibility = View.GONE
                tvBeauty.setTextColor(QlApplication.context.resources.getColor(R.color.colorPink))
                tvFilter.setTextColor(QlApplication.context.resources.getColor(R.color.colorWhite))
            }
        })

        // Mirror of the beauty tab handler: it swaps which panel is visible and which tab label is
        // pink.
        tvFilter.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                clFilter.visibility = View.GONE
                clMirror.visibility = View.VISIBLE
                myHsc.visibility = View.VISIBLE
                tvBeauty.setTextColor(QlApplication.context.resources.getColor(R.color.colorWhite))
                tvFilter.setTextColor(QlApplication.context.resources.getColor(R.color.colorPink))
            }

        })
        // The filter rows are built once here, independent of the slider setup that follows.
        intvFilter(clMirror)
        var builder = sbWhiten.configBuilder
        // Whiten spans 1 to 16 in 16 sections, as floats.
        builder.min(1f).max(16f).floatType().sectionCount(16)
            .secondTrackColor(ContextCompat.getColor(this.context!!, R.color.colorPink)).build();
        // The saved value is stored as a float string and parsed with toFloat, so a non-numeric
        // string under this key throws NumberFormatException.
        val whitenval = SpUtil[QlApplication.context, "bright", "0.0"] as String
        sbWhiten.progress = whitenval.toFloat()
        sbWhiten.onProgressChangedListener = object : OnProgressChangedListener {
            override fun onProgressChanged(signSeekBar: SignSeekBar?, progress: Int, progressFloat: Float, fromUser: Boolean) {
            }

            // Only the value at finger release is persisted; intermediate progress changes are
            // ignored.
            override fun getProgressOnActionUp(signSeekBar: SignSeekBar?, progress: Int, progressFloat: Float) {
                SpUtil.put(QlApplication.context, "bright", progressFloat.toString())
            }

            override fun getProgressOnFinally(signSeekBar: SignSeekBar?, progress: Int, progressFloat: Float, fromUser: Boolean) {
            }
        };
        builder = sbGrind.configBuilder
        // Smoothing spans 0 to 16 in 17 sections.
        builder.min(0f).max(16f).floatType().sectionCount(17)
            .secondTrackColor(ContextCompat.getColor(this.context!!, R.color.colorPink)).build()
        val grindval = SpUtil[QlApplication.context, "smooth", "0.0"] as String
        sbGrind.progress = grindval.toFloat()
        sbGrind.onProgressChangedListener = object : OnProgressChangedListener {
            override fun onProgressChanged(signSeekBar: SignSeekBar?, progress: Int, progressFloat: Float, fromUser: Boolean) {
            }

            override fun getProgressOnActionUp(signSeekBar: SignSeekBar?, progress: Int, progressFloat: Float) {
                SpUtil.put(QlApplication.context, "smooth", progressFloat.toString())
            }

            override fun getProgressOnFinally(signSeekBar: SignSeekBar?, progress: Int, progressFloat: Float, fromUser: Boolean) {
            }
        };
        builder = sbPink.configBuilder
        // Pink spans 0 to 1 in 100 sections, so one step is 0.01.
        builder.min(0f).max(1f).floatType().sectionCount(100)
            .secondTrackColor(ContextCompat.getColor(this.context!!, R.color.colorPink)).build()
        val sbPinkval = SpUtil[QlApplication.context, "pink", "0.0"] as String
        sbPink.progress = sbPinkval.toFloat()
        sbPink.onProgressChangedListener = object : OnProgressChangedListener {
            override fun onProgressChanged(signSeekBar: SignSeekBar?, progress: Int, progressFloat: Float, fromUser: Boolean) {
            }

            override fun getProgressOnActionUp(signSeekBar: SignSeekBar?, progress: Int, progressFloat: Float) {
                SpUtil.put(QlApplication.context, "pink", progressFloat.toString())
            }

            override fun getProgressOnFinally(signSeekBar: SignSeekBar?, progress: Int, progressFloat: Float, fromUser: Boolean) {
            }
        };
        builder = sbSharp.configBuilder
        // Sharpen spans 0 to 2 in 100 sections, so one step is 0.02.
        builder.min(0f).max(2f).floatType().sectionCount(100)
    .secondTrackColor(ContextCompat.getColor(this.context!!, R.color.colorPink)).build()
    // The key "sbsbsharp" is used for both reading and writing here; any other reader must use the
    // same spelling.
    val sbSharpval = SpUtil[QlApplication.context, "sbsbsharp", "0.0"] as String
    sbSharp.progress = sbSharpval.toFloat()
    sbSharp.onProgressChangedListener = object : OnProgressChangedListener {
        override fun onProgressChanged(signSeekBar: SignSeekBar?, progress: Int, progressFloat: Float, fromUser: Boolean) {
        }

        override fun getProgressOnActionUp(signSeekBar: SignSeekBar?, progress: Int, progressFloat: Float) {
            SpUtil.put(QlApplication.context, "sbsbsharp", progressFloat.toString())
        }

        override fun getProgressOnFinally(signSeekBar: SignSeekBar?, progress: Int, progressFloat: Float, fromUser: Boolean) {
        }
    };
    // The stored value is used as a child position in the group. An index outside the group's
    // children makes getChildAt return null, and the cast to RadioButton then fails.
    val item = SpUtil[QlApplication.context, "beatymap", "0"] as String
    val childAt = group.getChildAt(item.toInt())as RadioButton
    // The saved button is checked before the listener is registered, so restoring the selection
    // does not write the preference again.
    childAt.isChecked=true
    group.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
        override fun onCheckedChanged(p0: RadioGroup?, p1: Int) {
            // Any checked id other than v0 to v4 leaves i at -1, and -1 is then saved.
            var i = -1
            when (p1) {
                R.id.v0 -> {
                    i = 0
                }
                R.id.v1 -> {
                    i = 1
                }
                R.id.v2 -> {
                    i = 2
                }
                R.id.v3 -> {
                    i = 3
                }
                R.id.v4 -> {
                    i = 4
                }
            }
            // The restore step reads this value back via getChildAt, so it only matches if v0 to
            // v4 are the group's first five children in that order.
            SpUtil.put(QlApplication.context, "beatymap", i.toString())
        }
    })


}

/**
 * Inflates one row per entry of R.array.filters, but adds only rows whose text equals one of five
 * listed names. The click saves the array index, not the row's position in the list: if a shown
 * name sits at array index 7, "Filter" becomes "7".
 */
private fun intvFilter(clMirror: LinearLayout) {
    val strings = context.resources.getStringArray(R.array.filters)
    for (i in strings.indices) {
        val view = LayoutInflater.from(context).inflate(R.layout.simple_falter, null)
        val textView: TextView = view.findViewById(R.id.tv)
        textView.text = strings[i]
        // only these filters are shown in the list
        if (strings[i] == "简洁" || strings[i] == "浪漫" || strings[i] == "光晕" || strings[i] == "梦幻" || strings[i] == "酒红")
            clMirror.addView(view)
        // Listeners are attached even to rows that are never added, but only added rows can
        // receive clicks.
        view.setOnClickListener {
            SpUtil.put(QlApplication.context, "Filter", i.toString())
        }
    }
}


fun save() {}

/**
 * BasePopupWindow calls this to obtain the popup's root view from my_popup_filter.
 */
override fun onCreateContentView(): View {
    return createPopupById(R.layout.my_popup_filter)
}
}
