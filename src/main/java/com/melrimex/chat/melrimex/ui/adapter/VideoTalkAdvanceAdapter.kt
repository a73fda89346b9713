/*
 * Binds GreatAdventure items into a multi-type list, choosing each row's layout from the item's
 * uuid: "0" gives a true-word row, "-1" a top row and anything else an advance row. convert fills
 * only the true-word and advance rows, and the advance label uses the nickname stored by
 * setUserName.
 */
package com.melrimex.chat.melrimex.ui.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.util.MultiTypeDelegate
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.mvp.model.bean.GreatAdventure
import com.melrimex.chat.melrimex.ui.adapter.baseQuick.MyBaseQuickAdaptetr
import com.melrimex.chat.melrimex.ui.adapter.baseQuick.MyBaseViewHolder
import com.melrimex.chat.melrimex.utils.GlideApp

class VideoTalkAdvanceAdapter(layoutRedid: Int, data: ArrayList<GreatAdventure>) : MyBaseQuickAdaptetr<GreatAdventure, MyBaseViewHolder>(layoutRedid, data) {

    private var TYPE_TRUE_WORD:Int = 0
    private val TYPE_ADVANCE:Int = 1
    private val TYPE_TOP:Int = -1

    private var nickName:String = ""

    init {
        multiTypeDelegate = object : MultiTypeDelegate<GreatAdventure>() {
            override fun getItemType(t: GreatAdventure?): Int {
                return when {
                    // A null item has a null uuid, which matches neither string, so it falls
                    // through to the advance type.
                    t?.uuid == "0" -> TYPE_TRUE_WORD
                    t?.uuid == "-1" -> TYPE_TOP
                    else -> TYPE_ADVANCE
                }
            }
        }
        multiTypeDelegate.registerItemType(TYPE_ADVANCE, R.layout.video_talk_advance_item)
                .registerItemType(TYPE_TRUE_WORD,R.layout.video_talk_trueword_item)
                .registerItemType(TYPE_TOP,R.layout.video_talk_top_item)
    }

    override fun convert(helper: MyBaseViewHolder, item: GreatAdventure) {
        // Top rows get no binding here, so they show their layout as inflated.
        if (helper.itemViewType == TYPE_TRUE_WORD) {
            helper.setText(R.id.trueWords_textt,item.instruction)
        } else if (helper.itemViewType == TYPE_ADVANCE) {
            helper.setText(R.id.instructions_left_text,item.instruction)
            GlideApp.with(mContext).load(item.instructionIcon).into(helper.getView<ImageView>(R.id.star_Image))
            // With no name set, this label keeps whatever text the view already had.
            if (nickName != "") {
                helper.setText(R.id.truewords_left1,nickName+mContext.getString(R.string.truewords_lovely1))
            }
        }
    }

    fun setUserName(nickname: String?) {
        // A null name becomes "", which convert treats as no name.
        nickName = nickname ?: ""
    }
}
