/* Written for this project from how its own code uses it: the base of the MVP fragments under ui/ and dvl/. */
package com.melrimex.chat.melrimex.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.annotation.LayoutRes
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.jpush.im.android.eventbus.EventBus

import com.classic.common.MultipleStatusView
import com.melrimex.chat.melrimex.base.baseMvp.LoadingDialog
import com.melrimex.chat.melrimex.mvp.model.bean.UserBaseBean
import com.melrimex.chat.melrimex.utils.SpUtil

/**
 * Inflates getLayoutId(), runs initView once the view exists, and runs lazyLoad once, when the
 * view is ready and the fragment is visible to the user (ViewPager pages wait for their hint).
 * Visibility hooks (onFragmentFirstVisible, onFragmentResume, onFragmentPause) come from
 * LazyLoadBaseFragment.
 */
abstract class BaseFragment : LazyLoadBaseFragment(), View.OnClickListener {

    /**
     * Set by subclasses in initView. A tap on it runs lazyLoad again.
     */
    protected var mLayoutStatusView: MultipleStatusView? = null

    /**
     * Created by subclasses in initView, or by showFLoading when still null.
     */
    protected var mLoging: LoadingDialog? = null

    /** The view exists and initView has run. */
    private var isViewPrepare = false

    /** lazyLoad has run for this fragment instance. */
    private var hasLoadData = false

    private val mRetryClickListener = View.OnClickListener {
        lazyLoad()
    }

    @LayoutRes
    abstract fun getLayoutId(): Int

    abstract fun initView()

    abstract fun lazyLoad()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isViewPrepare = true
        initView()
        lazyLoadDataIfPrepared()
        // Only set when the subclass assigned mLayoutStatusView inside initView.
        mLayoutStatusView?.setOnClickListener(mRetryClickListener)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The hint can come before the view exists; onViewCreated loads then. Fragments shown and
        // hidden by a transaction keep the default hint (true), so they load as their view is made.
        if (isVisibleToUser) {
            lazyLoadDataIfPrepared()
        }
    }

    private fun lazyLoadDataIfPrepared() {
        // hasLoadData is never reset, so lazyLoad runs at most once per fragment instance
        // (the retry listener and direct calls aside).
        if (userVisibleHint && isViewPrepare && !hasLoadData) {
            hasLoadData = true
            lazyLoad()
        }
    }

    /**
     * Subclasses that declare onEvent... handlers (onEventMainThread and so on) are subscribed to
     * the bus once they are first visible, when their views and adapters are set up; they stay
     * subscribed until onDestroy. Others are never subscribed.
     */
    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        if (hasEventHandlers() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    private fun hasEventHandlers(): Boolean {
        return javaClass.methods.any { it.name.startsWith("onEvent") }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isViewPrepare = false
        // A dialog left showing would leak the activity's window.
        if (mLoging?.isShowing == true) {
            mLoging?.dismiss()
        }
    }

    override fun onDestroy() {
        // A subclass may have unregistered itself already.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    /**
     * Java-style setter for mLayoutStatusView, kept under another JVM name so it does not clash
     * with the property's own setter.
     */
    @JvmName("assignLayoutStatusView")
    fun setMLayoutStatusView(statusView: MultipleStatusView?) {
        mLayoutStatusView = statusView
    }

    fun setOnClickListener(listener: View.OnClickListener, vararg ids: View) {
        for (target in ids) {
            target.setOnClickListener(listener)
        }
    }

    /**
     * Shows mLoging, creating it first when the subclass did not. Does nothing while detached.
     */
    fun showFLoading() {
        val dialog = mLoging ?: activity?.let { LoadingDialog(it) } ?: return
        mLoging = dialog
        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    fun hidefLoading() {
        if (mLoging?.isShowing == true) {
            mLoging?.dismiss()
        }
    }

    /**
     * The user stored under "userBase", or null when none is stored or the fragment is detached.
     */
    val userBaseBean: UserBaseBean?
        @JvmName("findUserBaseBean")
        get() = activity?.let { SpUtil.getUser(it, "userBase") }

    /**
     * The user stored under "userBase". Throws when the fragment is detached or nothing is stored.
     */
    fun getUserBaseBean(): UserBaseBean {
        val owner: Context = activity ?: throw IllegalStateException("Fragment $this is not attached to an activity.")
        return SpUtil.getUser(owner, "userBase")
            ?: throw IllegalStateException("No user is stored under \"userBase\".")
    }

    /**
     * Stores the user the same way BaseActivity.putUser does. Does nothing while detached.
     */
    fun putUser(user: UserBaseBean) {
        activity?.let { BaseActivity.putUser(user, it) }
    }

    companion object {
        val TAG: String = BaseFragment::class.java.simpleName

        fun startActivity(activity: Context, clz: Class<*>) {
            activity.startActivity(newIntent(activity, clz))
        }

        fun startActivity(activity: Context, bundle: Bundle, clz: Class<*>) {
            val intent = newIntent(activity, clz)
            intent.putExtras(bundle)
            activity.startActivity(intent)
        }

        private fun newIntent(context: Context, clz: Class<*>): Intent {
            val intent = Intent(context, clz)
            // Starting an activity from a context that is not an activity needs a new task.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            return intent
        }
    }
}
