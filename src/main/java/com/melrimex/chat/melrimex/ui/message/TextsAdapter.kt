/*
 * DataSetAdapter for VerticalRollingTextView that shows each CharSequence item unchanged; the
 * texts holder is stored but never read here.
 */
package com.melrimex.chat.melrimex.ui.message

import com.xiaosu.view.text.DataSetAdapter

import kotlin.jvm.internal.Ref

class TextsAdapter internal constructor(private val texts: Ref.ObjectRef<*>, list:List<CharSequence>): DataSetAdapter<CharSequence>(list) {
    override fun text(t: CharSequence?): CharSequence? {
        return   t
    }

}
