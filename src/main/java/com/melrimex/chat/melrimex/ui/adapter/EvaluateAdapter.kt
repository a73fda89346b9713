/* Written for this project from how SearchActivity uses it: the adapter of the search-history
 * FlowTagView, one tag per saved search. */
package com.melrimex.chat.melrimex.ui.adapter

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.utils.ResourceUtils

/**
 * Shows each string of the list given to setItems as a tag. The list is kept by reference, so
 * changes the caller makes to it show after notifyDataSetChanged.
 */
class EvaluateAdapter(private val context: Context) : BaseAdapter() {

    private var items: List<String> = ArrayList()

    fun setItems(list: List<String>) {
        items = list
        notifyDataSetChanged()
    }

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): Any = items[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val tag = (convertView as? TextView) ?: TextView(context).apply {
            val density = context.resources.displayMetrics.density
            val h = (12 * density).toInt()
            val v = (6 * density).toInt()
            setPadding(h, v, h, v)
            gravity = Gravity.CENTER
            textSize = 13f
            setTextColor(ResourceUtils.getColor(R.color.black))
            setBackgroundResource(R.color.home_tag_bg)
        }
        tag.text = items[position]
        return tag
    }
}
