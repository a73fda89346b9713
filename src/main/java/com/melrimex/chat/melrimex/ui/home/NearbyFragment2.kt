/*
 * Shows nearby users in a pull-to-refresh list whose data comes through NearbyPresenter. lazyLoad
 * checks the stored request parameters: with no coordinates it calls startLocate, which uses a
 * last-known fix or registers a GPS listener, and with coordinates it asks for the nearby list.
 * setNearbyPeopleData replaces mDatas and appends a placeholder row, then chains the
 * recommended-list request, whose result setNearByRecommendData appends to the same list.
 * getPeopleNear, getPeopleRecommend, mDatas and isShow are shared across these callbacks. A VIP
 * flag read from SpUtil on each fragment resume controls which views are visible and which item
 * clicks open a detail page.
 */
package com.melrimex.chat.melrimex.ui.home

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import android.support.v4.app.ActivityCompat
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import cn.qqtheme.framework.util.LogUtils

import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.BaseActivity
import com.melrimex.chat.melrimex.base.BaseFragment
import com.melrimex.chat.melrimex.base.baseMvp.LoadingDialog
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.jpush.Logger
import com.melrimex.chat.melrimex.mvp.contract.NearbyContract
import com.melrimex.chat.melrimex.mvp.model.bean.GetPeopleNear
import com.melrimex.chat.melrimex.mvp.model.bean.RecommenderListBean
import com.melrimex.chat.melrimex.mvp.model.bean.UserBaseBean
import com.melrimex.chat.melrimex.mvp.presenter.NearbyPresenter
import com.melrimex.chat.melrimex.net.exception.ErrorStatus
import com.melrimex.chat.melrimex.ui.adapter.MyNearBy2Adapter
import com.melrimex.chat.melrimex.ui.anchor.AnchorDetailActivity
import com.melrimex.chat.melrimex.ui.mine.RechargeActivity2
import com.melrimex.chat.melrimex.utils.GridSpacingItemDecoration
import com.melrimex.chat.melrimex.utils.LocationUtil
import com.melrimex.chat.melrimex.utils.PermissionUtils
import com.melrimex.chat.melrimex.utils.ResourceUtils
import com.melrimex.chat.melrimex.utils.SpUtil
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.fragment_home_nearby2.*

import java.util.Timer
import java.util.TimerTask

//附近
class NearbyFragment2 : BaseFragment(), NearbyContract.View, PermissionUtils.PermissionCallbacks {
    /**
     * Locating starts only when every requested permission was granted; a partial grant leaves the
     * list untouched.
     */
    override fun onPermissionsAllGranted(requestCode: Int, perms: MutableList<String>, isAllGranted: Boolean) {
        if (isAllGranted) {
            startLocate()
        }
    }


    override fun showLoading() {

    }

    override fun dismissLoading() {

    }

    /**
     * Created lazily on first use in initView, so the fragment must already be attached to an
     * activity at that point.
     */
    private val mLineLM: LinearLayoutManager by lazy {
        LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
    }
    /**
     * Attached in initView and detached in onDestroy, so presenter callbacks reach this view only
     * between those two calls.
     */
    private val mPresenter: NearbyPresenter by lazy {
        NearbyPresenter()
    }
    /**
     * Set in lazyLoad to true when both stored coordinates are null or empty, which means a
     * location fix still has to be obtained.
     */
    var isLocationed = false
    /**
     * True when the last nearby response had no users; setNearByRecommendData uses it to decide
     * whether the whole screen is empty.
     */
    var isShow = false
    override fun getLayoutId() = R.layout.fragment_home_nearby2

    /**
     * The presenter is attached before any request so its callbacks have a view, and
     * pull-to-refresh re-runs lazyLoad.
     */
    override fun initView() {
        mPresenter.attachView(this)
        mLayoutStatusView = multipleStatusViews
        mLoging = activity?.let { LoadingDialog(it) }
        refreshSRL.setProgressViewOffset(true, 50, 200)
        refreshSRL.setColorSchemeColors(
            ResourceUtils.getColor(R.color.colorTheme),
            ResourceUtils.getColor(R.color.colorGradientEnd)
        )
        refreshSRL.setProgressBackgroundColorSchemeColor(Color.WHITE)
        refreshSRL.setOnRefreshListener {
            lazyLoad()

        }
        rvNear.addItemDecoration(
            GridSpacingItemDecoration(
                10,
                10, true
            )
        )
        rvNear.layoutManager = mLineLM
        // The adapter is built over mDatas, which the data callbacks fill before calling
        // replaceData.
        this.mNearRecommendAdapter = MyNearBy2Adapter(R.layout.item_attention, this.mDatas)
        rvNear.adapter = mNearRecommendAdapter
        goto_buy_vip.setOnClickListener {
            BaseActivity.startActivity(activity as BaseActivity, RechargeActivity2::class.java)
        }
        // With nearbyVipIsShow "0", only users whose stored "isVip" is "1" can open a detail page;
        // any other value, including the empty value before the first resume, lets every click
        // through.
        mNearRecommendAdapter.setOnItemClickListener { adapter, view, position ->
            if (nearbyVipIsShow.isNotEmpty()) {
                if (nearbyVipIsShow == "0") {
                    if (SpUtil.get(activity as BaseActivity, "isVip", "0") == "1") {
                        StartAnchorDetail(position)
                    }
                } else {
                    StartAnchorDetail(position)
                }
            } else {
                StartAnchorDetail(position)
            }
        }
    }

    //启动主播详情页
    private fun StartAnchorDetail(position: Int): Boolean {
        // The uuid "0" row is the placeholder appended in setNearbyPeopleData, so tapping it opens
        // nothing; true means the click was skipped, and the click listener ignores the return
        // value.
        if (mDatas[position].uuid == "0") {
            return true
        }
        val bundle = Bundle()
        bundle.putString("targetUuid", mDatas[position].uuid)//目标用户的uuid，
        bundle.putString("nikeName", mDatas[position].nickName)
        activity?.let { startActivity(it, bundle, AnchorDetailActivity::class.java) }
        return false
    }

    override fun lazyLoad() {
        Logger.e("lazyLoad", "可见")
        // Both coordinates must be empty to trigger locating; if only one is empty, the stored
        // parameters are still sent. The initial parameters hold empty strings, so the first call
        // always goes to startLocate.
        isLocationed = getPeopleNear?.latitude.isNullOrEmpty() && getPeopleNear?.longitude.isNullOrEmpty()
        if (isLocationed) {
            refreshSRL.isRefreshing = false
            startLocate()
        } else {
            getPeopleNear?.let { mPresenter.getNearbyPeopleListData(it) }
        }
    }

    /**
     * The refresh button re-sends the current nearby parameters, and the dialog is dismissed after
     * one second whether or not a response has arrived.
     */
    override fun onClick(v: View?) {
        when (v) {
            refreshBT -> {

                LogUtils.debug("99999")
                mLoging?.show()

                getPeopleNear?.let { mPresenter.getNearbyPeopleListData(it) }

                //1秒后关闭加载框
                refreshBT.postDelayed({ mLoging?.dismiss() }, 1000)

            }
        }
    }

    private lateinit var mNearRecommendAdapter: com.melrimex.chat.melrimex.ui.adapter.MyNearBy2Adapter
    private val mDatas = arrayListOf<UserBaseBean>()

    /**
     * Both requests start with empty coordinates and differ only in the last flag: false for the
     * nearby list and true for the recommended list.
     */
    private var getPeopleNear: GetPeopleNear? = GetPeopleNear("", "", "1", "60", false)
    private var getPeopleRecommend: GetPeopleNear? = GetPeopleNear("", "", "1", "60", true)
    override fun setNearbyListData(recommenderListBean: RecommenderListBean) {

    }

    /**
     * Rebuilds the list as the nearby users plus one placeholder row with uuid "0";
     * getUserBaseBean must return non-null here. It then chains the recommended request, so the
     * adapter shows the nearby part first. For example, 3 nearby users give 4 rows, and 5
     * recommended users later bring the list to 9.
     */
    override fun setNearbyPeopleData(recommenderListBean: RecommenderListBean) {
        refreshSRL.isRefreshing = false
        mDatas.clear()
        mDatas.addAll(recommenderListBean.userDtoList)
        val userBaseBean = getUserBaseBean()
        userBaseBean?.uuid = "0"
        mDatas.add(userBaseBean!!)
        val userDtoList = recommenderListBean.userDtoList
        isShow = userDtoList.isNullOrEmpty()
        mPresenter.getNearbyPeopleRecommendListData(getPeopleRecommend!!)
        mLayoutStatusView?.showContent()
        this.mNearRecommendAdapter.replaceData(mDatas)

    }

    /**
     * The empty view appears only when both the nearby and the recommended responses were empty;
     * mDatas still holds the placeholder row in that case.
     */
    override fun setNearByRecommendData(recommenderListBean: RecommenderListBean) {
        if (isShow && recommenderListBean.userDtoList.size < 1) {
            showEmpty()
            return
        }
        mDatas.addAll(recommenderListBean.userDtoList)
        refreshSRL.isRefreshing = false
        this.mNearRecommendAdapter.replaceData(mDatas)
    }

    /**
     * A network error switches to the empty state, whose button opens the location settings; any
     * other error only shows the message.
     */
    override fun showError(msg: String, errorCode: Int) {
        refreshSRL?.isRefreshing = false
        if (errorCode == ErrorStatus.NETWORK_ERROR) {
            showEmpty()
        } else {
            showToast(msg)
        }
    }

    /**
     * Kept so startLocate can remove a previous listener before registering a new one, and so
     * onDestroy can unregister it.
     */
    private var locationListener: LocationListener? = null

    /**
     * A last-known fix from LocationUtil is used immediately. Otherwise, with GPS enabled and at
     * least one location permission granted, a listener is registered and every fix rebuilds both
     * request parameters and fetches the nearby list again. With no permission nothing happens;
     * with GPS off, the empty state is shown.
     */
    private fun startLocate() {

        val location = LocationUtil.getLocation(activity!!)


        if (location != null) {
            getPeopleNear = GetPeopleNear(location.longitude.toString(), location.latitude.toString(), "1", "60", false)
            getPeopleRecommend = GetPeopleNear(location.longitude.toString(), location.latitude.toString(), "1", "60", true)
            mPresenter.getNearbyPeopleListData(getPeopleNear!!)
        } else {
            val locationManager = activity?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // gps是否可用(如果不可用，给用户一个提示，提供启用GPS的操作)
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                // Fixes come from the GPS provider that the check above found enabled.
                val providerStr = LocationManager.GPS_PROVIDER
                val locationManager =
                    activity!!.getSystemService(Context.LOCATION_SERVICE) as LocationManager

                if (ActivityCompat.checkSelfPermission(
                        activity!!,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                        activity!!,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    // 没有定位权限时不请求位置更新
                } else {

                    try {
                        // Removing the old listener first keeps repeated calls, such as from
                        // onResume or a refresh, from stacking several listeners.
                        locationListener?.let { locationManager.removeUpdates(it) }
                        val listener = object : LocationListener {
                            override fun onLocationChanged(location: Location) {
                                LogUtils.debug("${location.latitude} ${location.longitude}")
                                getPeopleNear =
                                    GetPeopleNear(location.longitude.toString(), location.latitude.toString(), "1", "60", false)
                                getPeopleRecommend =
                                    GetPeopleNear(location.longitude.toString(), location.latitude.toString(), "1", "60", true)
                                LogUtils.error("定位， 定位， 定位 >>>> $location")
                                mPresenter.getNearbyPeopleListData(getPeopleNear!!)
                            }

                            override fun onStatusChanged(s: String, i: Int, bundle: Bundle) {
                            }

                            override fun onProviderEnabled(s: String) {
                            }

                            override fun onProviderDisabled(s: String) {
                            }

                        }
                        locationListener = listener
                        // A minimum time of 0 ms and a minimum distance of 30 m mean that an
                        // update comes whenever the device has moved at least 30 metres.
                        locationManager.requestLocationUpdates(providerStr, 0, 30f, listener)
                    } catch (e: IllegalArgumentException) {
                        showToast("无网络")
                    }
                }
            } else {
                showToast("请打开GPS")
                showEmpty()
            }
        }


    }

    /**
     * The button opens the system location settings with request code 887 and sets shouldRefalsh,
     * so the next onResume tries to locate again.
     */
    fun showEmpty() {
        multipleStatusViews?.showError()
        refreshBT.setOnClickListener {
            val i = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            startActivityForResult(i, 887)
            shouldRefalsh = true
        }
    }

    /**
     * Once set it is never cleared here, so every later onResume calls startLocate.
     */
    var shouldRefalsh = false
    override fun onResume() {
        super.onResume()

        if (shouldRefalsh) {
            startLocate()
        }
    }

    /**
     * A safe cast is used because the activity may already be gone; the listener is removed before
     * the presenter is detached.
     */
    override fun onDestroy() {
        super.onDestroy()
        locationListener?.let {
            (activity?.getSystemService(Context.LOCATION_SERVICE) as? LocationManager)?.removeUpdates(it)
        }
        locationListener = null
        mPresenter.detachView()
    }

    /**
     * Read from SpUtil on every fragment resume with "0" as the default, so it stays empty only
     * until the first onFragmentResume.
     */
    var nearbyVipIsShow = ""
    /**
     * The page-start analytics event here pairs with onPageEnd in onFragmentPause. A value of "0"
     * with a non-VIP user shows no_vip_bg and cl and hides the list; every other combination shows
     * the list.
     */
    override fun onFragmentResume() {
        super.onFragmentResume()
        MobclickAgent.onPageStart("附近的人" + this.javaClass.simpleName)
        nearbyVipIsShow = SpUtil.get(activity as BaseActivity, "nearbyVipIsShow", "0") as String
        if (nearbyVipIsShow.isNotEmpty()) {
            if (nearbyVipIsShow == "0") {
                if (SpUtil.get(activity as BaseActivity, "isVip", "0") == "1") {
                    no_vip_bg.visibility = View.GONE
                    cl.visibility = View.GONE
                    refreshSRL.visibility = View.VISIBLE
                } else {
                    cl.visibility = View.VISIBLE
                    no_vip_bg.visibility = View.VISIBLE
                    refreshSRL.visibility = View.GONE
                }
            } else {
                cl.visibility = View.GONE
                no_vip_bg.visibility = View.GONE
                refreshSRL.visibility = View.VISIBLE
            }
        }
    }

    override fun onFragmentPause() {
        super.onFragmentPause()
        MobclickAgent.onPageEnd("附近的人" + this.javaClass.simpleName)
    }

    /**
     * 申请权限
     */
    private val REQUEST_PERMISSION_CODE = 12
    /**
     * Fine and coarse location are the two permissions whose check in startLocate decides whether
     * updates are requested.
     */
    private var permissions = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )

}
