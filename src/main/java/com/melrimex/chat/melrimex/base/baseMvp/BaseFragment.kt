/*
 * Base class for data-bound fragments built on MVP. onCreate builds a presenter with
 * createPresenter() and attaches this fragment as its view, onCreateView binds the layout from
 * getLayoutId(), and onDestroy detaches and disposes the presenter. Data is loaded lazily through
 * lazyLoad(), which runs once when the view exists and the fragment is visible, and runs again on
 * a retry click on the status view. The class also saves and reads the logged-in user through
 * SpUtil and reacts to denied permissions.
 */
package com.melrimex.chat.melrimex.base.baseMvp

import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.os.Bundle
import android.support.annotation.LayoutRes
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import cn.jpush.im.android.api.event.LoginStateChangeEvent
import cn.jpush.im.android.eventbus.EventBus

import com.classic.common.MultipleStatusView
import com.melrimex.chat.melrimex.base.LazyLoadBaseFragment
import com.melrimex.chat.melrimex.mvp.model.bean.UserBaseBean
import com.melrimex.chat.melrimex.utils.SpUtil
import com.melrimex.chat.melrimex.utils.TimeFormat

import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

abstract class BaseFragment<P : BasePresenter<*, *>?, VDB : ViewDataBinding> : LazyLoadBaseFragment(), IBaseView, BaseUI.IBaseUI, EasyPermissions.PermissionCallbacks, View.OnClickListener {

    /**
     * Null before onCreate and after onDestroy, so every use in this class goes through a safe
     * call.
     */
    var presenter: P? = null
    /** Java-style getter that the subclasses call, under another JVM name than the property's. */
    @JvmName("presenterOrNull")
    fun getPresenter(): P? = presenter
    var rootView: View? = null
    var baseUI: BaseUI? = BaseUI(this)
    protected lateinit var mDataBinding: VDB
    protected var mLayoutStatusView: MultipleStatusView? = null
    @JvmName("assignLayoutStatusView")
    fun setMLayoutStatusView(statusView: MultipleStatusView?) {
        mLayoutStatusView = statusView
    }
    @JvmName("layoutStatusView")
    fun getMLayoutStatusView(): MultipleStatusView? = mLayoutStatusView
    /**
     * FRAGMENT IS PREPARED
     */
    private var isViewPrepare = false
    /**
     * FRAGMENT HAS LOADED DATA
     */
    private var hasLoadData = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = createPresenter()
        presenter?.attachView(this)
        // The fragment must be attached to an activity here, because the !! throws otherwise.
        baseUI?.init(activity!!)
    }

    fun showFLoading() {
        baseUI?.showLoading()
    }

    fun hideFLoading() {
        baseUI?.hideLoading()
    }

    fun registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    fun unRegisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
            // Sticky events are cleared on the shared default bus, so sticky events posted for
            // other subscribers are removed too.
            EventBus.getDefault().removeAllStickyEvents()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflating with a null parent leaves the view unattached, so the fragment manager adds it
        // to the container itself.
        val inflate = inflater.inflate(getLayoutId(), null)
        // DataBindingUtil.bind returns null when the layout is not a data-binding layout, and that
        // case is turned into a NullPointerException here.
        mDataBinding = DataBindingUtil.bind(inflate) ?: throw NullPointerException()
        return inflate
    }


    /*FRAGMENT与视图同步*/
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The visible hint can arrive before the view exists; the check then fails and
        // onViewCreated runs the load later.
        if (isVisibleToUser) {
            lazyLoadDataIfPrepared()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This flag is set before initView, and the load runs after initView, so lazyLoad can rely
        // on the views initView has set up.
        isViewPrepare = true
        initView(savedInstanceState)
        //懒加载初始化完成,预加载数据
        lazyLoadDataIfPrepared()
        if (null != mLayoutStatusView) {
            // A tap anywhere on the status view, for example the error or empty state, runs
            // mRetryClickListener.
            mLayoutStatusView?.setOnClickListener(mRetryClickListener)
        }
    }

    private fun lazyLoadDataIfPrepared() {
        // All three conditions must hold. For example, if the visible hint becomes true before the
        // view exists, isViewPrepare is false and nothing loads; onViewCreated then passes the
        // check and loads. hasLoadData is never reset, so later visibility changes do not reload.
        if (userVisibleHint && isViewPrepare && !hasLoadData) {
            lazyLoad()
            hasLoadData = true
        }
    }

    abstract fun initView(savedInstanceState: Bundle?)
    abstract fun lazyLoad()


    /*Mvp模式*/

    protected abstract fun createPresenter(): P

    @LayoutRes
    abstract fun getLayoutId(): Int

    override fun onDestroy() {
        super.onDestroy()
        // The view is detached before dispose, so callbacks that are still running reach a proxy
        // that drops them.
        presenter?.detachView()
        presenter?.dispose()
        presenter = null
    }


    /*权限申请*/
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        Log.i("EasyPermissions", "获取成功的权限" + perms)
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        // Joins the names one per line and then drops the last newline; for example, [A, B]
        // becomes "A\nB".
        val buffer = StringBuffer()
        perms.forEach {
            buffer.append(it)
            buffer.append("\n")
        }
        // 去掉末尾的换行符
        buffer.replace(buffer.length - 1, buffer.length, "")
        // The settings dialog appears only when at least one permission is permanently denied; in
        // any other case nothing is shown.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            Toast.makeText(activity, "已拒绝权限$buffer" + "并不再询问", Toast.LENGTH_SHORT).show()
            AppSettingsDialog.Builder(this)
                    .setRationale("此功能需要$buffer" + "权限，否则无法正常使用，是否打开设置")
                    .setPositiveButton("好")
                    .setNegativeButton("不行")
                    .build().show()
        }
    }


    fun setOnClickListener(listener: View.OnClickListener, vararg ids: View) {
        ids.forEach {
            it.setOnClickListener(listener)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (null != rootView) {
            // A non-null rootView must have a parent at this point, or a TypeCastException is
            // thrown.
            val parent = rootView?.parent ?: throw TypeCastException("null cannot be cast to non-null type android.view.ViewGroup")
            parent as ViewGroup
            parent.removeView(rootView)
        }
    }

    /**
     * Gives the bus a handler for LoginStateChangeEvent; its body does nothing.
     */
    fun onEventMainThread(event: LoginStateChangeEvent) {

    }

    /**
     * 加载 -- 错误－－空数据－－点击事件
     */
    open val mRetryClickListener: View.OnClickListener = View.OnClickListener {
        // Calls lazyLoad directly, so a retry bypasses the hasLoadData gate and can load any
        // number of times.
        lazyLoad()
    }


    fun putUser(userBaseBean: UserBaseBean) {
        activity?.let {
            SpUtil.putUser(it, "userBase", userBaseBean)
            SpUtil.putUser(it, "userBase", userBaseBean)
            SpUtil.put(it, "isLogin", true)
            SpUtil.put(it, "userType", userBaseBean.type)
            SpUtil.put(it, "balance", userBaseBean.balance)
            SpUtil.put(it, "nickName", userBaseBean.nickName)

            SpUtil.put(it, "headImg", userBaseBean.headImg)

            /*   停播状态为1时保存停播截至时间，为0时清零*/
            if (userBaseBean.stopStatus == "1") {
                // stopStatus "1" stores the parsed end time, "0" stores 0L, and any other value
                // leaves the earlier stored value in place.
                SpUtil.put(it, "isGatTimeLong", TimeFormat.getStringToDate(userBaseBean.stopEndTime, ""))
            }
            if (userBaseBean.stopStatus == "0") {
                SpUtil.put(it, "isGatTimeLong", 0L)
            }
            val isVip = userBaseBean.isVip
            // A null or blank VIP flag is stored as "0".
            if (isVip == null || isVip.isBlank()) {
                SpUtil.put(it, "headImg", userBaseBean.headImg)
                SpUtil.put(it, "isVip", "0")
            } else {
                SpUtil.put(it, "isVip", userBaseBean.isVip)
            }
        }
    }

    /** getUserBaseBean() in the property form that the subclasses read. */
    val userBaseBean: UserBaseBean
        @JvmName("currentUserBaseBean") get() = getUserBaseBean()

    fun getUserBaseBean(): UserBaseBean {
        // Throws TypeCastException when the fragment has no activity.
        return activity?.let { SpUtil.getUser(it, "userBase") as UserBaseBean }
                ?: throw TypeCastException("null cannot be cast to non-null type com.melrimex.chat.melrimex.mvp.model.bean.UserBaseBean")
    }
    companion object {
        fun  startActivity(mContext: Context, cls: Class<*>) {
            mContext.startActivity(Intent(mContext, cls))
        }
        fun  startActivity(mContext: Context, bundle: Bundle, cls: Class<*>) {
                val intent = Intent(mContext, cls)
                // The bundle's entries are copied into the intent as extras.
                intent.putExtras(bundle)
                mContext.startActivity(intent)
        }
    }

}
