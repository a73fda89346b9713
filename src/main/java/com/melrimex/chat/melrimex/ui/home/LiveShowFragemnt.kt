/*
 * Shows show rooms for one area in a two-column grid with pull-to-refresh, loading more pages as
 * the user scrolls. Requests go through startRequst to the presenter, which calls back
 * requestLiveShowSuccess; that callback replaces or appends rows and moves the shared page counter
 * and totalPage, which the scroll listener reads. The area "-2" switches to a nearby search that
 * uses a location from LocationUtil or, if it has none, GPS updates, and each update sends a
 * query. Pull-to-refresh and the empty-state button both reset to page 1 before requesting.
 */
package com.melrimex.chat.melrimex.ui.home

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import cn.qqtheme.framework.util.LogUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.baseMvp.BaseFragment
import com.melrimex.chat.melrimex.databinding.FragmentLiveShowBinding
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.mvp.model.bean.GetPeopleNear
import com.melrimex.chat.melrimex.mvp.model.bean.ShowPage
import com.melrimex.chat.melrimex.mvp.model.bean.ShowRoomListBean
import com.melrimex.chat.melrimex.mvp.model.bean.ShowRoomListBeanItem
import com.melrimex.chat.melrimex.mvp.model.bean.UserBaseBean
import com.melrimex.chat.melrimex.ui.adapter.LiveShowAdapter
import com.melrimex.chat.melrimex.ui.anchor.AnchorDetailActivity
import com.melrimex.chat.melrimex.ui.anchor.mvp.LiveShowContract
import com.melrimex.chat.melrimex.ui.anchor.mvp.LiveShowPresenter
import com.melrimex.chat.melrimex.ui.mine.ShowRoomActivity
import com.melrimex.chat.melrimex.utils.LocationUtil
import com.melrimex.chat.melrimex.utils.ResourceUtils
import com.melrimex.chat.melrimex.utils.SpUtil

import kotlinx.android.synthetic.main.fragment_live_show.*

@SuppressLint("ValidFragment")
class LiveShowFragemnt : BaseFragment<LiveShowPresenter, FragmentLiveShowBinding>(), LiveShowContract.View {

    private lateinit var recommendAdapter: LiveShowAdapter
    // Upper bound for paging: the scroll listener asks for more only while page.page is below this
    // value.
    private var totalPage: Int = 0
    private var userBase: UserBaseBean? = null
    var voiceAnimation: AnimationDrawable? = null
    var voiceString: String? = null
    // Holds the rows that item clicks index by position; a fresh list is built whenever page 1
    // arrives.
    private var totalList: ArrayList<ShowRoomListBeanItem> = arrayListOf()
    private var isfirst = true
    // Kept together with locationListener so that onDetach can stop the GPS updates.
    private var locationManager: LocationManager? = null
    private var locationListener: LocationListener? = null

    override fun showLoading() {
        showFLoading()
    }

    override fun requestLiveShowSuccess(showRoomListBean: ShowRoomListBean) {
        rLayout.isRefreshing = false
        // Setting the bound to the current page means that, unless the block below raises it, the
        // scroll check nextPage < totalPage fails and paging stops.
        totalPage = page.page.toInt()
        if (showRoomListBean.showRoomList.isNullOrEmpty()) {
            // On page "1" an empty reply clears the list
            // and shows the empty layout rather than keeping older rows.
            if (page.page == "1") {
                //数据为空时 清空列表并显示空布局
                totalList.clear()
                recommendAdapter.replaceData(totalList)
                showEmpty()
            }
            return
        }
        // Reached only with a non-empty list. An empty reply on a later page returns above without
        // touching the rows or the status view.
        mLayoutStatusView?.showContent()
        if (page.page == "1") {
            //已有数据都清空 重新赋值
            totalList = arrayListOf()
            totalList.addAll(showRoomListBean.showRoomList)
            recommendAdapter.replaceData(totalList)
        } else {
            recommendAdapter.addData(showRoomListBean.showRoomList)
        }
        // Only a full page suggests more rows. Example with rows "10": page "1" returns 10 items,
        // so page becomes "2" and totalPage 3. The scroll listener then sees 2 < 3 and loads page
        // 2. If that page returns 4 items, totalPage drops to 2 and scrolling requests nothing
        // more.
        if (showRoomListBean.showRoomList.size == page.rows.toInt()) {
            page.page = (page.page.toInt() + 1).toString()
            totalPage = page.page.toInt() + 1
        }
    }

    override fun createPresenter(): LiveShowPresenter {
        return LiveShowPresenter(this)
    }

    override fun hideLoading() {
        hideFLoading()
    }

    override fun showFailMessge(msg: String) {
        showToast(msg)
    }

    // the page object is built from the current area on first access and kept afterwards
    private var currentPage: ShowPage? = null
    // The page is first read in startRequst, after initView has set area, so it carries the area
    // given to getInstance. Later changes to area do not reach an existing page.
    var page: ShowPage
        get() = currentPage ?: ShowPage("1", "10", area).also { currentPage = it }
        set(value) { currentPage = value }
    var area: String = ""


    private val gridLayoutManager = GridLayoutManager(activity, 2)

    companion object {
        // Stores the area in the arguments, which initView reads back, and also sets the field
        // directly.
        fun getInstance(area: String): LiveShowFragemnt {
            val fragemnt = LiveShowFragemnt()
            val bundle = Bundle()
            bundle.putString("area", area)
            fragemnt.arguments = bundle
            fragemnt.area = area
            fragemnt.arguments = bundle
            return fragemnt
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The user is read once here, and its uuid and isVip drive the click handler and onCell.
        userBase = activity?.let { SpUtil.getUser(it, "userBase") }
        arguments?.getString("area")?.let { area = it }
        mLayoutStatusView = multipleStatusView
        rLayout.setProgressViewOffset(true, 50, 200)
        rLayout.setColorSchemeColors(ResourceUtils.getColor(R.color.colorTheme), ResourceUtils.getColor(R.color.colorGradientEnd))
        rLayout.setProgressBackgroundColorSchemeColor(Color.WHITE)
        // Pull-to-refresh restarts from page 1, so requestLiveShowSuccess replaces the rows
        // instead of appending.
        rLayout.setOnRefreshListener {
            isfirst =false
            page.page = "1"
            startRequst()
        }
        try {
            rvList.layoutManager = gridLayoutManager
        } catch (e: Exception) {

        }
        recommendAdapter = LiveShowAdapter(R.layout.show_live_item, totalList, false)
        recommendAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN)
        recommendAdapter.setOnItemClickListener { _, _, i ->
            var first_click_anchor = totalList[i].uuid
            LogUtils.debug("TAG", "当前用户UUID userBase.uuid = " + userBase?.uuid + " \n ++++ 第一次点击的主播UUID = " + first_click_anchor)
            // For a non-VIP user, the first anchor's uuid is saved under the user's uuid only when
            // the stored value matches the default passed to get. Later clicks therefore keep the
            // first anchor. With no context, isSaveUserInfor is null and nothing is saved.
            if (this.userBase?.isVip == "0") {
                var isSaveUserInfor = if (null != context) SpUtil.get(context!!, userBase?.uuid.toString(), "") else null
                if (isSaveUserInfor == "") {
                    activity?.apply {
                        SpUtil.put(this, userBase?.uuid.toString(), first_click_anchor)
                    }
                }
            }
            onCell(i)
        }

        // Registered after the handler above, this opens the room activity for the tapped item and
        // passes the tapped view.
        recommendAdapter.setOnItemClickListener { adapter, view, position ->
            ShowRoomActivity.startenterRoomShowActivity(activity!!, adapter.getItem(position) as ShowRoomListBeanItem, "", view)
        }

        rvList.adapter = recommendAdapter
        rvList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // childCount is the number of attached item views. Added to the first visible
                    // position, it equals itemCount only when the last item is on screen. For
                    // example, first visible 14, with 6 children and 20 items, counts as the end.
                    var lastVisibleItemPosition = rvList.childCount
                    val totalItemCount = rvList.layoutManager!!.itemCount
                    // GridLayoutManager extends LinearLayoutManager, so this cast holds for the
                    // grid set above.
                    if (((rvList.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() + lastVisibleItemPosition) == totalItemCount) {
                        val nextPage = page.page.toInt()
                        if (nextPage < totalPage) { // 加载下一页
                            // The page number was already advanced in requestLiveShowSuccess, so
                            // this requests the next unseen page.
                            page.page = nextPage.toString()
                            startRequst()
                        }
                    }
                }
            }
        })
    }

    override fun lazyLoad() {
        startRequst()
    }

    private fun startRequst() {
         // The area "-2" means a nearby search by coordinates rather than the area list query.
         if(page.area == "-2"){
           startLocate()
        }else{
           presenter?.requestLiveShowData(page)
         }
    }


    private fun startLocate() {
        // When LocationUtil returns a location, a single nearby query is sent with the current
        // page and rows, and GPS is not used.
        var location = LocationUtil.getLocation(this.activity!!)
        if (location != null) {
            presenter?.queryNearbyShowRoom(GetPeopleNear(location.longitude.toString(),
                    location.latitude.toString(), page.page, page.rows, true))
        } else {
            //当GPS打开
            if ((activity?.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
                            .isProviderEnabled(LocationManager.GPS_PROVIDER)){
                val mLocationManager = activity!!.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                // Without fine or coarse permission, the method returns with no request and no
                // empty layout, so the loading state stays as it was.
                if (ActivityCompat.checkSelfPermission(activity!!, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(activity!!, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return
                }
                try {
                    // GPS fixes, at most once per 30 m moved. Each fix sends a new nearby query.
                    locationListener?.let { mLocationManager.removeUpdates(it) }
                    locationManager = mLocationManager
                    locationListener = object : LocationListener {
                        override fun onLocationChanged(location: Location) {
                            LogUtils.debug(location.latitude.toString() + " " + location.longitude.toString())
                            // Each fix reads page.page and page.rows at that moment, so a fix
                            // after paging queries the advanced page.
                            presenter?.queryNearbyShowRoom(GetPeopleNear(location.longitude.toString(), location.latitude.toString(),
                                    page.page, page.rows, true))
                            LogUtils.error("定位， " + "定位， " + "定位" + " >>>> " + location)
                        }
                        override fun onProviderDisabled(provider: String) {
                        }
                        override fun onProviderEnabled(provider: String) {
                        }
                        override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {
                        }
                    }
                    mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                            0, 30f, locationListener!!)
                } catch (e: IllegalArgumentException) {
                    showToast("无网络")
                }
            }else {
                // With GPS off, the empty layout is shown, and its refresh button reaches this
                // check again.
                showToast("请打开GPS")
                showEmpty()
            }
        }
    }

    override fun onClick(v: View?) {
        // Resets to page 1 so the retry replaces whatever list is shown.
        if (v == refreshBT) {
            showFLoading()
            page.page = "1"
            startRequst()
        }
    }

    // Opens the anchor detail screen for the row at position, passing the anchor's uuid and name
    // along with the current user's uuid and VIP flag. Both uuid values are null when no user was
    // stored.
    fun onCell(position: Int) {
        val bundle = Bundle()
        bundle.putString("targetUuid", totalList[position].uuid)
        bundle.putString("nikeName", totalList[position].nickName)
        bundle.putString("user_uuid", userBase?.uuid)
        bundle.putString("itself_isVip", userBase?.isVip)
        activity?.apply {
            startActivity(this, bundle, AnchorDetailActivity::class.java)
        }
    }

    // Also wires refreshBT to onClick, so the empty state offers a retry from page 1.
    fun showEmpty(){
        mLayoutStatusView?.showEmpty()
        setOnClickListener(this, refreshBT)
    }

    override fun onDetach() {
        // Stops GPS updates so that fixes no longer call the presenter once the fragment has left
        // its activity.
        locationListener?.let { locationManager?.removeUpdates(it) }
        locationListener = null
        super.onDetach()
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
    }

    override fun onFragmentPause() {
        super.onFragmentPause()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_live_show

    }
}
