/*
 * Splits items into ViewPager pages, so page p shows list indices p*8 through p*8+7, each page a
 * GridView. putDataL copies the list, clears the selection and has GridPagerAdapter rebuild its
 * pages. Each page's CellAdapter maps its local index back to a list index. A tap stores that
 * index in selectedPosition, redraws every live page grid held in pageGrids, and only then calls
 * the listener.
 */
package com.melrimex.chat.melrimex.dialog.custom

import android.content.Context
import android.graphics.Color
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A grid of items split into pages of PAGE_SIZE (COLUMNS per row) that are swiped sideways. Each
 * item draws itself through ItemModel; a tap highlights that cell alone and reports its position
 * in the list given to putDataL.
 */
class PageGridView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        LinearLayout(context, attrs) {

    /** One grid cell's content. */
    interface ItemModel {
        /** Text under the icon. */
        fun getItemName(): String?

        /** Loads the item's picture into the cell's icon. */
        fun setIcon(icon: ImageView)
    }

    fun interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    private val pager = ViewPager(context)
    private val pageAdapter = GridPagerAdapter()
    private var items: List<ItemModel> = emptyList()
    /**
     * -1 matches no list index, so no cell is highlighted.
     */
    private var selectedPosition = -1
    private var onItemClickListener: OnItemClickListener? = null

    init {
        orientation = VERTICAL
        addView(pager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        pager.adapter = pageAdapter
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        onItemClickListener = listener
    }

    /** Shows these items from the first page, with nothing highlighted. */
    fun putDataL(list: List<ItemModel>) {
        // The list is copied, so later changes to the caller's list don't reach the pages.
        items = ArrayList(list)
        selectedPosition = -1
        // Because getItemPosition returns POSITION_NONE, the pager drops and re-creates its pages,
        // and the new CellAdapters read the new items.
        pageAdapter.notifyDataSetChanged()
        // Goes back to page 0 even when the old list had more pages.
        pager.currentItem = 0
    }

    /**
     * On a screen with density 2.0, dp(48f) gives 96 px. The result is truncated by toInt.
     */
    private fun dp(value: Float): Int =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics).toInt()

    private inner class GridPagerAdapter : PagerAdapter() {
        private val pageGrids = ArrayList<GridView>()

        // This is ceiling division: 17 items give (17+7)/8 = 3 pages, and 0 items give 0 pages.
        override fun getCount(): Int = (items.size + PAGE_SIZE - 1) / PAGE_SIZE

        override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

        override fun getItemPosition(obj: Any): Int = POSITION_NONE

        override fun instantiateItem(container: ViewGroup, page: Int): Any {
            val grid = GridView(context)
            grid.numColumns = COLUMNS
            grid.gravity = Gravity.CENTER
            grid.adapter = CellAdapter(page)
            grid.setOnItemClickListener { _, _, index, _ ->
                selectedPosition = page * PAGE_SIZE + index
                // Every live grid is refreshed, so a highlight left on a neighbouring page is
                // cleared too.
                for (g in pageGrids) {
                    (g.adapter as BaseAdapter).notifyDataSetChanged()
                }
                onItemClickListener?.onItemClick(selectedPosition)
            }
            container.addView(grid)
            // Tracked so the tap handler can refresh all grids; destroyItem takes the grid out
            // again.
            pageGrids.add(grid)
            return grid
        }

        override fun destroyItem(container: ViewGroup, page: Int, obj: Any) {
            container.removeView(obj as View)
            pageGrids.remove(obj)
        }
    }

    private inner class CellAdapter(private val page: Int) : BaseAdapter() {
        /**
         * The last page may be partial: with 10 items, page 1 has min(8, 10-8) = 2 cells.
         */
        override fun getCount(): Int = Math.min(PAGE_SIZE, items.size - page * PAGE_SIZE)

        override fun getItem(index: Int): Any = items[page * PAGE_SIZE + index]

        override fun getItemId(index: Int): Long = (page * PAGE_SIZE + index).toLong()

        override fun getView(index: Int, convertView: View?, parent: ViewGroup): View {
            // A recycled view that isn't a LinearLayout is dropped and a new cell is built. The
            // icon is at child 0 and the name at child 1.
            val cell = convertView as? LinearLayout ?: newCell()
            val icon = cell.getChildAt(0) as ImageView
            val name = cell.getChildAt(1) as TextView
            val position = page * PAGE_SIZE + index
            val model = items[position]
            model.setIcon(icon)
            name.text = model.getItemName()
            // The selected state and the background are set on every bind, so a recycled cell
            // can't keep an old highlight.
            cell.isSelected = position == selectedPosition
            cell.setBackgroundColor(if (position == selectedPosition) SELECTED_COLOR else Color.TRANSPARENT)
            return cell
        }

        private fun newCell(): LinearLayout {
            val cell = LinearLayout(context)
            cell.orientation = VERTICAL
            cell.gravity = Gravity.CENTER
            cell.setPadding(0, dp(6f), 0, dp(6f))
            cell.addView(ImageView(context), LayoutParams(dp(48f), dp(48f)))
            val name = TextView(context)
            name.gravity = Gravity.CENTER
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            name.setTextColor(Color.WHITE)
            cell.addView(name, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
            return cell
        }
    }

    companion object {
        private const val COLUMNS = 4
        private const val PAGE_SIZE = 8
        /**
         * parseColor reads #AARRGGBB, so the leading 55 is alpha and the highlight is partly
         * transparent.
         */
        private val SELECTED_COLOR = Color.parseColor("#55FF599E")
    }
}
