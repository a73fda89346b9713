/*
 * Builds a three-level province, city and area picker whose levels are pages of a ViewPager, with
 * a MagicIndicator tab strip whose titles follow the choices made so far. setData supplies the
 * provinces and creates the three list adapters. Picking a province fills the city list and moves
 * to page 1; picking a city fills the area list and moves to page 2; picking an area reports all
 * three names to the completion listener. addressList (the pages) and titleList (the tabs) are
 * rebuilt together on each pick, and then both the navigator and the pager adapter are notified.
 */
package com.melrimex.chat.melrimex.dialog

import android.content.Context
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.global.QlApplication
import com.melrimex.chat.melrimex.mvp.model.bean.QueryPcaBean

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

  /**
   * The inflated layout is exposed through view for a host to display, and both listeners are
   * optional: while either is null, the event it would receive is dropped.
   */
  class AddressSelector(context: Context) {

    private var vpAddress : ViewPager? = null                    //地址列表的ViewPager
    var view: View? = null                           //地址选择布局
        private set

    private var commonNavigator : CommonNavigator? = null        //导航
    private var recyclerViewAdapter : RecyclerViewAdapter? = null//ViewPager的适配器
    /**
     * Kept the same length as addressList, one tab per page, and its last entry is always the
     * placeholder title for the level not yet chosen.
     */
    private val titleList by lazy {   //导航的标题列表
        ArrayList<String>()
    }
    /**
     * Pages currently shown by the ViewPager, in the order province, city, area; it grows to two
     * or three entries as choices are made and is cut back when an earlier level is picked again.
     */
    private val addressList = ArrayList<RecyclerView>()          //地址列表

    private var dialogCloseListener : OnDialogCloseListener? = null //关闭弹窗的监听器
    private var completeListener :onCompleteListener? = null        //地址选择完成的监听器

    //省份的RecyclerView，Adapter，数据源
    private var provinceRecyclerView : RecyclerView? = null
    private var provinceAdapter : ProvinceAdapter? = null
    /**
     * Replaced by setData; cityList and areaList are instead replaced with the sub list of the row
     * last clicked.
     */
    private var provinceList : List<QueryPcaBean.PcaListBean> = ArrayList()
    //城市的RecyclerView，Adapter，数据源
    private var cityRecyclerView : RecyclerView? = null
    private var cityAdapter : CityAdapter? = null
    private var cityList :List<QueryPcaBean.PcaListBean.SubBeanX> = ArrayList()
    //区域的RecyclerView，Adapter，数据源
    private var areaRecyclerView : RecyclerView? = null
    private var areaAdapter : AreaAdapter? = null
    private var areaList : List<QueryPcaBean.PcaListBean.SubBeanX.SubBean> = ArrayList()

    //省市区
    private var province :String? = null
    private var city : String? = null
    private var area : String? = null

    init {
        //初始化所有

        initViews(context)
    }

    /**
     * 初始化界面
     */
    private fun initViews(context: Context) {
        val mContext = context
        val inflater = LayoutInflater.from(context)
        // A null parent means the layout root's own layout_ attributes are not applied until a
        // host attaches the view.
        view = inflater.inflate(R.layout.address_selector,null)

        val lmForProvince = LinearLayoutManager(context,LinearLayout.VERTICAL,false)
        val lmForCity = LinearLayoutManager(context,LinearLayout.VERTICAL,false)
        val lmForArea = LinearLayoutManager(context,LinearLayout.VERTICAL,false)

        val indicator = view?.findViewById<MagicIndicator>(R.id.mi_indicator)//导航指示器
        val ivClose = view?.findViewById<ImageView>(R.id.iv_close)   //关闭图标
        vpAddress = view?.findViewById(R.id.vp_address)

        titleList.add("请选择")

        provinceRecyclerView = RecyclerView(mContext)
        cityRecyclerView = RecyclerView(mContext)
        areaRecyclerView = RecyclerView(mContext)
        provinceRecyclerView?.layoutManager = lmForProvince
        cityRecyclerView?.layoutManager = lmForCity
        areaRecyclerView?.layoutManager = lmForArea
        // Only the province page is paged at first; the city and area RecyclerViews are configured
        // now but are inserted into addressList only when the level above is picked.
        addressList.add(provinceRecyclerView ?: throw NullPointerException())


        recyclerViewAdapter = RecyclerViewAdapter()
        vpAddress?.adapter = recyclerViewAdapter
        // A limit of 2 keeps both other pages alive from any position, so with at most three pages
        // none is ever destroyed by scrolling.
        vpAddress?.offscreenPageLimit = 2

        ivClose?.setOnClickListener(OnCloseClickListener())
        //CommonNavigator用于ViewPager的指示器
        commonNavigator = CommonNavigator(mContext)
        indicator?.navigator = commonNavigator
        // Reads titleList live, so after titleList changes, commonNavigator.notifyDataSetChanged
        // rebuilds the tabs; clicking tab N jumps the pager to page N.
        commonNavigator?.adapter = object :CommonNavigatorAdapter(){
            override fun getCount(): Int {
                return titleList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val colorTitle = ColorTransitionPagerTitleView(context)
                // Normal and selected colors are the same, so tab text does not change color on
                // selection and only the line indicator marks the current page.
                colorTitle.normalColor = QlApplication.context.resources.getColor(R.color.colorTheme)
                colorTitle.selectedColor = QlApplication.context.resources.getColor(R.color.colorTheme)
                colorTitle.text = titleList[index]
                colorTitle.setOnClickListener {
                    vpAddress?.currentItem = index
                }
                return colorTitle
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val pagerIndicator = LinePagerIndicator(context)
                pagerIndicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
                pagerIndicator.setColors(QlApplication.context.resources.getColor(R.color.colorTheme))
                return pagerIndicator
            }
        }
        indicator?.navigator = commonNavigator
        // Forwards the pager's scroll and selection events to the indicator so the line follows
        // swipes.
        ViewPagerHelper.bind(indicator,vpAddress)

    }

    /**
     * 初始化Adapter
     */
    private fun initAdapters() {
        // The city and area adapters start on whatever lists are current, which are empty on the
        // first call; their contents are swapped in later with setNewData.
        provinceAdapter = ProvinceAdapter(R.layout.item_address_item, provinceList)
        provinceRecyclerView?.adapter = provinceAdapter

        cityAdapter = CityAdapter(R.layout.item_address_item, cityList)
        cityRecyclerView?.adapter = cityAdapter

        areaAdapter = AreaAdapter(R.layout.item_address_item, areaList)
        areaRecyclerView?.adapter = areaAdapter

        provinceAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                // Example: after a full province, city and area pick, addressList has size 3, so
                // removeAt(2) and then removeAt(1) leave only the province page; removing the
                // higher index first keeps index 1 valid. The city page is then inserted, giving
                // size 2.
                cityList = provinceList[position].sub
                province = provinceList[position].name
                cityAdapter?.setNewData(cityList)
                if (addressList.size == 3) {
                    addressList.removeAt(2)
                    addressList.removeAt(1)
                }
                if (addressList.size == 2) {
                    addressList.removeAt(1)
                }
                cityRecyclerView?.let { addressList.add(1, it) }
                // Tabs become [province, placeholder], again matching the two pages.
                titleList.clear()
                province?.let { titleList.add(it) }
                titleList.add("请选择")
                commonNavigator?.notifyDataSetChanged()

                // The pager adapter must learn the new page count before currentItem is set; the
                // province adapter is notified so the highlight moves to the newly chosen row.
                recyclerViewAdapter?.notifyDataSetChanged()
                provinceAdapter?.notifyDataSetChanged()
                cityAdapter?.notifyDataSetChanged()
                vpAddress?.currentItem = 1
            }

        })
        cityAdapter?.setOnItemClickListener(object :BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                // Rows whose name equals the placeholder text do nothing when clicked.
                if (cityList[position].name != "请选择") {
                    // A city without sub areas ends the selection at once: the listener receives
                    // the province and the city name in both the city and area slots, and no area
                    // page is added.
                    if (cityList[position].sub == null) {
                        province?.let { completeListener?.completeData(it,cityList[position].name,cityList[position].name) }
                        // 没有下级区域时，城市即为最终选择
                        return
                    }
                    areaList = cityList[position].sub
                    city = cityList[position].name
                    areaAdapter?.setNewData(areaList)
                    // When a city is picked again, the old area page is removed and the same
                    // RecyclerView is inserted back at index 2, so the size stays 3; from size 2
                    // the insert simply appends.
                    if (addressList.size == 3) {
                        addressList.removeAt(2)
                    }
                    areaRecyclerView?.let { addressList.add(2, it) }
                    // Tabs become [province, city, placeholder], three entries for three pages.
                    titleList.clear()
                    province?.let { titleList.add(it) }
                    city?.let { titleList.add(it) }
                    titleList.add("请选择")
                    commonNavigator?.notifyDataSetChanged()

                    recyclerViewAdapter?.notifyDataSetChanged()
                    cityAdapter?.notifyDataSetChanged()
                    areaAdapter?.notifyDataSetChanged()
                    vpAddress?.currentItem = 2
                }

            }

        })

        areaAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                // Picking an area adds no page and changes no titles; it stores the name and
                // reports the triple only when province, city and area are all non-null.
                if (areaList[position].name != "请选择") {
                    area = areaList[position].name
                    if (completeListener != null ) {
                        province?.let {
                            city?.let { it1 ->
                                area?.let { it2 ->
                                    completeListener?.completeData(it,it1,it2)
                                }
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Must be called before the lists can show anything, because the adapters and their click
     * listeners are created only here; every call recreates all three adapters.
     */
    fun setData(data: List<QueryPcaBean.PcaListBean>) {
        provinceList = data
        initAdapters()
    }

    /**
     * Each page is one of the RecyclerViews in addressList itself, so isViewFromObject compares by
     * identity.
     */
    internal inner class RecyclerViewAdapter : PagerAdapter() {

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val recyclerView = addressList[position]
            // A view can have only one parent, so it is detached from the container first so that
            // addView does not throw when the same RecyclerView is instantiated again.
            container.removeView(recyclerView)
            container.addView(recyclerView)
            return recyclerView
        }

        override fun getCount(): Int {
            return addressList.size
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // Looks up the view by position in the current addressList rather than by the object
            // passed in.
            container.removeView(addressList[position])
        }


        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }
    }

        /**
         * Shows the row whose name equals province in the theme color and every other row in
         * color10; before any province is chosen, all rows use color10.
         */
        internal inner class ProvinceAdapter(layoutResId: Int, data: List<QueryPcaBean.PcaListBean>?) : BaseQuickAdapter<QueryPcaBean.PcaListBean, BaseViewHolder>(layoutResId, data) {
            override fun convert(helper: BaseViewHolder, item: QueryPcaBean.PcaListBean) {
                if (province != null) {
                    if (province == item.name) {
                        helper.setTextColor(R.id.tv_name,QlApplication.context.resources.getColor(R.color.colorTheme))
                    }else {
                        helper.setTextColor(R.id.tv_name,QlApplication.context.resources.getColor(R.color.color10))
                    }
                }else {
                    helper.setTextColor(R.id.tv_name,QlApplication.context.resources.getColor(R.color.color10))
                }
                helper.setText(R.id.tv_name, item.name)
            }
        }

        /**
         * Same highlighting rule as ProvinceAdapter, keyed on city.
         */
        internal inner class CityAdapter(layoutResId: Int, data: List<QueryPcaBean.PcaListBean.SubBeanX>) : BaseQuickAdapter<QueryPcaBean.PcaListBean.SubBeanX, BaseViewHolder>(layoutResId, data) {
            override fun convert(helper: BaseViewHolder, item: QueryPcaBean.PcaListBean.SubBeanX) {
                if (city != null) {
                    if (city == item.name) {
                        helper.setTextColor(R.id.tv_name,QlApplication.context.resources.getColor(R.color.colorTheme))
                    }else {
                        helper.setTextColor(R.id.tv_name,QlApplication.context.resources.getColor(R.color.color10))
                    }
                }else {
                    helper.setTextColor(R.id.tv_name,QlApplication.context.resources.getColor(R.color.color10))
                }
                helper.setText(R.id.tv_name, item.name)
            }
        }

        /**
         * Shows the name only, so the chosen area is not highlighted.
         */
        internal inner class AreaAdapter(layoutResId: Int, data: List<QueryPcaBean.PcaListBean.SubBeanX.SubBean>?) : BaseQuickAdapter<QueryPcaBean.PcaListBean.SubBeanX.SubBean, BaseViewHolder>(layoutResId, data) {
            override fun convert(helper: BaseViewHolder, item: QueryPcaBean.PcaListBean.SubBeanX.SubBean) {
                helper.setText(R.id.tv_name, item.name)
            }

        }


    /**
     * Only forwards the click to dialogCloseListener; the selector does not hide or dismiss
     * anything itself.
     */
    internal inner class OnCloseClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            if (dialogCloseListener != null) {
                dialogCloseListener?.dialogClose()
            }

        }
    }

    interface OnDialogCloseListener {
        fun dialogClose()
    }

    fun setOnDialogCloseListener(listener: OnDialogCloseListener?) {
        dialogCloseListener = listener
    }

    /**
     * Receives the chosen names only; for a city without areas, the city name arrives as both city
     * and area.
     */
    interface onCompleteListener {
        fun completeData(province: String,city: String,area: String)
    }

    fun setCompleteListener(listener: onCompleteListener?) {
        completeListener = listener
    }
}
