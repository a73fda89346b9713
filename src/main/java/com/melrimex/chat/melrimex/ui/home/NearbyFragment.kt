/*
 * Shows nearby users in a pull-to-refresh list, fetching pages of 20 rows through a presenter and
 * collecting them in one list that the adapter displays. Every request goes through
 * mPresenter.requestNearbyListData with the shared getPeopleNear query. That happens on setup, on
 * pull-to-refresh, when scrolling reaches the end, on a VIP update and on each location change.
 * setNearbyListData clears the list when the page is "1", appends the rows and advances the page
 * counters. When isVip is "0", scrolling and refresh are off, a cover view and footer are shown,
 * names are masked and taps open a recharge dialog. initView must run before onEventMainThread
 * because it attaches the presenter and sets nearbyAdapter, headView and myLinelayoutManager.
 */
package com.melrimex.chat.melrimex.ui.home

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.RelativeLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.BaseActivity
import com.melrimex.chat.melrimex.base.BaseFragment
import com.melrimex.chat.melrimex.dialog.custom.RemindDiamandDialog
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.mvp.contract.NearbyContract
import com.melrimex.chat.melrimex.mvp.model.bean.GetPeopleNear
import com.melrimex.chat.melrimex.mvp.model.bean.RecommenderListBean
import com.melrimex.chat.melrimex.mvp.model.bean.UserBaseBean
import com.melrimex.chat.melrimex.mvp.presenter.NearbyPresenter
import com.melrimex.chat.melrimex.net.exception.ErrorStatus
import com.melrimex.chat.melrimex.ui.adapter.NearbyAdapter
import com.melrimex.chat.melrimex.ui.anchor.AnchorDetailActivity
import com.melrimex.chat.melrimex.ui.mine.RechargeActivity
import com.melrimex.chat.melrimex.utils.GridSpacingItemDecoration
import com.melrimex.chat.melrimex.utils.PermissionUtils
import com.melrimex.chat.melrimex.utils.ResourceUtils
import com.melrimex.chat.melrimex.view.WrapContentLinearLayoutManager
import kotlinx.android.synthetic.main.fragment_home_nearby.*

@SuppressLint("SetTextI18n")
class NearbyFragment : BaseFragment(), NearbyContract.View, PermissionUtils.PermissionCallbacks {
    // The adapter is built on this same list, so it is changed in place and each change is
    // followed by notifyDataSetChanged.
    private var totalList: ArrayList<UserBaseBean> = ArrayList()
    private lateinit var nearbyAdapter: NearbyAdapter
    // Footer shown only to non-VIP users. Before adding it again, onEventMainThread checks its
    // parent so it is not attached twice.
    private lateinit var headView: RelativeLayout
    /**
     * 上拉加载使用
     */
    private var totalPage = 0
    /**
     * 更新VIP状态使用
     */
    var myLinelayoutManager: MyLinelayoutManager? = null
    /**
     * 获取附近的人
     */
    private var getPeopleNear: GetPeopleNear? = GetPeopleNear("108.00", "35.22", "1", "20", false)

    /**
     * 申请权限
     */
    private var permissions =
        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    /**
     * 申请权限返回码
     */
    private val REQUEST_PERMISSION_CODE = 12

    // Kept so that onDestroy can unregister the same listener object from the LocationManager.
    private var locationListener: LocationListener? = null

    // Called after the permission request made in initView; location updates start only when every
    // requested permission was granted.
    override fun onPermissionsAllGranted(requestCode: Int, perms: List<String>, isAllGranted: Boolean) {
        if (isAllGranted) {
            startLocate()
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_home_nearby

    // Left empty because all loading starts in initView.
    override fun lazyLoad() {

    }

    // The presenter is attached before any request, so results can reach setNearbyListData or
    // showError.
    override fun initView() {
        mLayoutStatusView = multipleStatusView
        mLayoutStatusView?.showLoading()
        mPresenter.attachView(this)
        rLayout.setProgressViewOffset(true, 50, 200)
        rLayout.setColorSchemeColors(ResourceUtils.getColor(R.color.colorTheme), ResourceUtils.getColor(R.color.colorGradientEnd))
        activity?.let { BaseActivity.getUserMine(it) }
        rLayout.setProgressBackgroundColorSchemeColor(Color.WHITE)
        rLayout.setOnRefreshListener {
            rLayout.isRefreshing = false
            activity?.let { BaseActivity.getUserMine(it) }
            // A refresh asks for one page of 20 rows. It resets totalPage to 2 so
            // scrolling can page again.
            getPeopleNear?.rows = "20"
            getPeopleNear?.page = "1"
            totalPage = 2
            getPeopleNear?.let { mPresenter.requestNearbyListData(it) }
        }
        // The first request asks for one page of 20 rows. It sets totalPage to 2 so scrolling can page.
        getPeopleNear?.rows = "20"
        getPeopleNear?.page = "1"
        totalPage = 2
        getPeopleNear?.let { mPresenter.requestNearbyListData(it) }
        myLinelayoutManager = MyLinelayoutManager(activity)
        // Read once here; the click listener below keeps this snapshot until onEventMainThread
        // installs a new listener.
        var userBaseBean = getUserBaseBean()
        if (userBaseBean.isVip == "0") {
            // With scrolling off, a non-VIP user never reaches the end of the list, so the scroll
            // listener never asks for another page.
            myLinelayoutManager!!.setCanScrollVerticalEnable(false)
        } else {
            myLinelayoutManager!!.setCanScrollVerticalEnable(true)
        }
        rvList!!.layoutManager = myLinelayoutManager
        rLayout.isRefreshing = false
        rvList.addItemDecoration(GridSpacingItemDecoration(10, 10, true))
        nearbyAdapter = NearbyAdapter(R.layout.item_nearby, totalList)
        nearbyAdapter.setOnItemClickListener { _, _, position ->
            if (userBaseBean.isVip == "0") {
                if (activity != null) {
                    dialogShow()
                }
            } else {
                val bundle = Bundle()

                bundle.putString("targetUuid", totalList[position].uuid)
                bundle.putString("nikeName", totalList[position].nickName)
                activity?.let { startActivity(it, bundle, AnchorDetailActivity::class.java) }
            }
        }
        nearbyAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN)
        // Inflated with no parent so the adapter can attach it as a footer.
        headView = View.inflate(activity, R.layout.nearby_empty_foot_view, null) as RelativeLayout
        rvList.adapter = nearbyAdapter
        if (userBaseBean.isVip == "0") {
            rLayout.isEnabled = false
            setOnClickListener(this, cvOpen)
            vStub!!.visibility = View.VISIBLE
            nearbyAdapter.addFooterView(headView)
        } else {
            nearbyAdapter.removeFooterView(headView)
            rLayout.isEnabled = true
            vStub!!.visibility = View.GONE
        }
        rvList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Paging is checked only when scrolling stops. The last row is on screen when
                // firstVisible + childCount equals itemCount, for example 15 + 5 == 20.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val childCount = rvList.childCount
                    val itemCount = rvList.layoutManager!!.itemCount
                    val firstVisibleItem = (rvList.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    if (firstVisibleItem + childCount == itemCount) {
                        val page = getPeopleNear?.page?.toInt()
                        // setNearbyListData has already advanced both counters. After the first
                        // non-empty page, page is "2" and totalPage is 3, so 2 < 3 and page 2 is
                        // requested.
                        if (page!! < totalPage) {
                            // Writes back the unchanged value; the page number is advanced only
                            // when a result arrives.
                            getPeopleNear?.page = page.toString()
                            getPeopleNear?.rows = "20"
                            getPeopleNear?.let { mPresenter.requestNearbyListData(it) }
                        }
                    }
                }
            }
        })
        // Without permission, the request result comes back through onPermissionsAllGranted, which
        // then calls startLocate.
        if (!PermissionUtils.hasPermissions(activity!!.applicationContext, *permissions)) {
            PermissionUtils.requestPermissions(activity!! as Activity, REQUEST_PERMISSION_CODE, permissions)
        } else {
            startLocate()
        }
        // Lets SwipeRefreshLayout start a refresh only when the list is empty or its first fully
        // visible row is position 0.
        rLayout.setOnChildScrollUpCallback { _, _ ->
            //rvList != null 无数据刷新
            if (rvList != null && rvList.adapter != null && rvList.adapter!!.itemCount != 0) {
                val firstVisibleItemPosition = (rvList.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                return@setOnChildScrollUpCallback firstVisibleItemPosition != 0
            }
            false
        }
    }


    /**
     * 更新VIP状态
     */
    fun onEventMainThread(userBaseBean: UserBaseBean) {
        // Applies a newly received user's VIP state to scrolling, clicks, refresh, the cover view
        // and the footer. It then reloads the first page so the masking matches.
        if (userBaseBean.isVip == "0") {
            myLinelayoutManager!!.setCanScrollVerticalEnable(false)
        } else {
            myLinelayoutManager!!.setCanScrollVerticalEnable(true)
        }
        // Replaced so that taps use the VIP flag of the new user instead of the one captured in
        // initView.
        nearbyAdapter.setOnItemClickListener { _, _, position ->
            if (userBaseBean.isVip == "0") {
                if (activity != null) {
                    dialogShow()
                }
            } else {
                val bundle = Bundle()
                bundle.putString("targetUuid", totalList[position].uuid)
                bundle.putString("nikeName", totalList[position].nickName)
                activity?.let { startActivity(it, bundle, AnchorDetailActivity::class.java) }
            }
        }
        if (userBaseBean.isVip == "0") {
            rLayout.isEnabled = false
            setOnClickListener(this, cvOpen)
            vStub!!.visibility = View.VISIBLE
            if (headView.parent == null) {
                nearbyAdapter.addFooterView(headView)
            }
        } else {
            nearbyAdapter.removeFooterView(headView)
            rLayout.isEnabled = true
            vStub!!.visibility = View.GONE
        }
        // Page "1" makes setNearbyListData clear the old rows; totalPage is left as it was.
        getPeopleNear?.rows = "20"
        getPeopleNear?.page = "1"
        getPeopleNear?.let { mPresenter.requestNearbyListData(it) }

    }

    // cvOpen gets this listener only in the non-VIP branches.
    override fun onClick(v: View?) {
        when (v) {
            cvOpen -> {
                activity?.let { startActivity(it, RechargeActivity::class.java) }
            }
        }
    }

    // Left empty for this view; only setNearbyListData fills the list.
    override fun setNearbyPeopleData(result: RecommenderListBean) {
    }

    override fun setNearByRecommendData(result: RecommenderListBean) {
    }

    /**
     * 附近的人列表回调成功
     */
    override fun setNearbyListData(recommenderListBean: RecommenderListBean) {
        // Page "1" marks a fresh load from setup, refresh, a VIP update or a location change, so
        // earlier rows are dropped first.
        if (getPeopleNear?.page == "1") {
            totalList.clear()
        }
        // Reads the current user on every result, not the snapshot taken in initView.
        val compareVip: Boolean = getUserBaseBean().isVip == "0"
        if (compareVip) {
            for (userBaseBean: UserBaseBean in recommenderListBean.userDtoList) {
                val nickName = userBaseBean.nickName.toString()
                val signName = userBaseBean.sign.toString()
                if (nickName != "") {
                    if (nickName.length > 0) {
                        // Non-VIP users see only the first character, for example "abc" becomes
                        // "a******"; the sign field is masked the same way.
                        userBaseBean.nickName = nickName.substring(0, 1) + "******"
                    }
                }
                if (signName != "") {
                    if (signName.length > 0) {
                        userBaseBean.sign = signName.substring(0, 1) + "******"
                    }
                }
                totalList.add(userBaseBean)
            }
        } else {
            totalList.addAll(recommenderListBean.userDtoList)
        }
        rvList.adapter!!.notifyDataSetChanged()
        mLayoutStatusView?.showContent()
        rLayout.isRefreshing = false
        // Only a non-empty result moves the counters on, so an empty page leaves page and
        // totalPage unchanged.
        if (!recommenderListBean.userDtoList.isNullOrEmpty()) {
            if (recommenderListBean.userDtoList.size > 0) {
                totalPage += 1
                // Moves the shared query to the next page, for example "1" to "2", ready for the
                // next scroll-end request.
                getPeopleNear?.page = (getPeopleNear?.page?.toInt()?.plus(1)).toString()
            }
        }
    }

    /**
     * 网络请求失败
     */
    override fun showError(msg: String, errorCode: Int) {
        // Stops the spinner on every failure so pull-to-refresh is not left running.
        rLayout.isRefreshing = false
        // Only network errors switch to the no-network view. Other errors stop the refresh
        // spinner and show the content view.
        if (errorCode == ErrorStatus.NETWORK_ERROR) {
            mLayoutStatusView?.showNoNetwork()
        } else {
            mLayoutStatusView?.showContent()
        }
    }

    /**
     * 显示加载提示框
     */
    override fun showLoading() {
        // Loading state is shown with the refresh spinner instead of a separate dialog.
        rLayout.isRefreshing = true
    }

    /**
     * 隐藏加载提示框
     */
    override fun dismissLoading() {
        rLayout.isRefreshing = false
    }

    // Created on first use, which is attachView in initView.
    private val mPresenter: NearbyPresenter by lazy {
        NearbyPresenter()
    }

    // The location listener is removed before super.onDestroy so a later fix cannot request data
    // for a destroyed view; the presenter is detached last.
    override fun onDestroy() {
        locationListener?.let { (context?.getSystemService(Context.LOCATION_SERVICE) as? LocationManager)?.removeUpdates(it) }
        locationListener = null
        super.onDestroy()
        mPresenter.detachView()
    }


    // Tests whether the GPS provider is enabled but registers on NETWORK_PROVIDER, with minTime 0
    // ms and minDistance 30 metres.
    @SuppressLint("MissingPermission")
    private fun startLocate() {
        //获取地理位置管理器
        val locationManager = activity?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            //获取地理位置管理器
            //判断是否ACCESS_FINE_LOCATION和ACCESS_COARSE_LOCATION权限是否开启
            val mlocationManager = activity!!.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            //监视地理位置变化，第二个和第三个参数分别为更新的最短时间minTime和最短距离minDistace
            if (ActivityCompat.checkSelfPermission(activity!!, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(activity!!, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
            ) {
                // requestLocationUpdates throws IllegalArgumentException when the provider is not
                // available on the device.
                try {
                    mlocationManager.requestLocationUpdates(
                        LocationManager.NETWORK_PROVIDER, 0, 30f,
                        object : LocationListener {
                            override fun onLocationChanged(location: Location) {
                                // Each fix replaces the whole query with the current longitude and
                                // latitude and page "1", so the list reloads from the start.
                                getPeopleNear =
                                    GetPeopleNear(location.longitude.toString(), location.latitude.toString(), "1", "20", false)
                                mPresenter.requestNearbyListData(getPeopleNear!!)
                            }

                            override fun onStatusChanged(
                                provider: String,
                                status: Int,
                                extras: Bundle
                            ) {
                            }

                            override fun onProviderEnabled(provider: String) {}
                            override fun onProviderDisabled(provider: String) {}
                        }.also { locationListener = it }
                    )
                } catch (e: IllegalArgumentException) {
                    // Shown when registering for location updates fails.
                    showToast("无网络")
                }
            }
        } else {
            // Shown when the GPS provider is off; no location updates are registered then.
            showToast("请打开GPS")
        }
    }

    // Shows the VIP reminder dialog. Its no handler is empty, and its yes handler opens
    // RechargeActivity with count 0. Title and content are set after show().
    private fun dialogShow() {
        val rechargeDialog = RemindDiamandDialog(activity)
        rechargeDialog.setNoOnclickListener {
        }
        rechargeDialog.setYesOnclickListener {
            val bundle = Bundle()
            bundle.putInt("count", 0)
            BaseActivity.startActivity(activity, bundle, RechargeActivity::class.java)
        }
        rechargeDialog.show()
        rechargeDialog.setTC(getString(R.string.dialog_title_vip), getString(R.string.dialog_constent_neary))
    }

    // Layout manager whose vertical scrolling can be switched off: while the flag is false,
    // canScrollVertically returns false; otherwise it gives the parent class's answer.
    class MyLinelayoutManager(context: Context?) : WrapContentLinearLayoutManager(context) {
        /**
         * Vip1 需要手动修改
         */
        private var mCanVerticalScroll = true
        override fun canScrollVertically(): Boolean {
            return if (!mCanVerticalScroll) {
                false
            } else {
                super.canScrollVertically()
            }
        }

        fun setCanScrollVerticalEnable(isEnable: Boolean) {
            mCanVerticalScroll = isEnable
        }
    }

}
