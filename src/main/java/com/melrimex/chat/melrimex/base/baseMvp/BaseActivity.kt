/*
 * Provides a generic base screen for an MVP and data-binding setup. onCreate creates the presenter
 * and attaches this view before the layout is bound, then runs the subclass hooks initView and
 * doRequest, wires the retry listener and picks a full-screen or dark-text status bar. The
 * lifecycle callbacks register with the JPush EventBus on start, report to MobclickAgent on resume
 * and pause, and on destroy unregister, tear down BaseUI and release the presenter.
 * WebSockResultBean events drive gift animations in an overlay added to the decor view.
 * Incoming-call notifications use a caller avatar loaded on an IO thread, and companion helpers
 * cache the user profile in SpUtil, which getUserBaseBean reads back.
 */
package com.melrimex.chat.melrimex.base.baseMvp

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.support.annotation.DrawableRes
import android.support.v4.app.NotificationCompat
import android.support.v7.app.ActionBar
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import cn.jpush.im.android.api.event.LoginStateChangeEvent
import cn.jpush.im.android.api.model.UserInfo
import cn.jpush.im.android.eventbus.EventBus

import com.classic.common.MultipleStatusView
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.VideoCall.WaitingToAcceptActivity
import com.melrimex.chat.melrimex.databinding.TabActionbarBinding
import com.melrimex.chat.melrimex.entity.MyTitileEntity
import com.melrimex.chat.melrimex.global.QlApplication
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.jpush.Logger
import com.melrimex.chat.melrimex.mvp.model.bean.GetPersonInfo
import com.melrimex.chat.melrimex.mvp.model.bean.UserBaseBean
import com.melrimex.chat.melrimex.mvp.model.bean.WebSockResultBean
import com.melrimex.chat.melrimex.net.exception.RetrofitManager
import com.melrimex.chat.melrimex.rx.SchedulerUtil
import com.melrimex.chat.melrimex.utils.GifLoadOneTimeGif
import com.melrimex.chat.melrimex.utils.GlideApp
import com.melrimex.chat.melrimex.utils.SpUtil
import com.melrimex.chat.melrimex.utils.StatusBarUtil
import com.melrimex.chat.melrimex.utils.TimeFormat
import com.melrimex.chat.melrimex.view.MyPhoneValue
import com.umeng.analytics.MobclickAgent

import io.reactivex.Observable

import org.dync.giftlibrary.GiftControl
import org.dync.giftlibrary.widget.CustormAnim
import org.dync.giftlibrary.widget.GiftModel

import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

/**
 * P is the presenter type and VDB the generated binding type. Subclasses supply createPresenter,
 * layoutId, initView and doRequest, which onCreate calls in a fixed order.
 */
abstract class BaseActivity<P: BasePresenter<out IBaseModel, out IBaseView>, VDB : ViewDataBinding> : AppCompatActivity(),
    BaseUI.IBaseUI, IBaseView,
    EasyPermissions.PermissionCallbacks, View.OnClickListener {
    companion object {
        /**
         * Starts the target screen with no extras.
         */
        fun startActivity(mContext: Context, cls: Class<*>) {
            mContext.startActivity(Intent(mContext, cls))
        }

        /**
         * Fetches the current user's profile and, on success, caches it through putUser before
         * posting the UserBaseBean to the default EventBus for any subscriber of that type. A
         * failed request leaves the cached values as they were.
         */
        fun getUserMine(mContext: Context) {
            RetrofitManager.getService().getPersonInfoData(
                GetPersonInfo()
            )
                .compose(SchedulerUtil.ioToMain())
                .subscribe({ t1 ->
                    putUser(t1.result.userBase, mContext)
                    // Posting after the cache write means subscribers that read SpUtil already see
                    // the new values.
                    EventBus.getDefault().post(t1.result.userBase)
                }, {

                })
        }

        /**
         * Copies the profile into SpUtil under fixed keys. "isGatTimeLong" changes only for
         * stopStatus "1" or "0", so any other status keeps whatever was stored before.
         */
        fun putUser(userBaseBean: UserBaseBean, mContext: Context) {
            SpUtil.putUser(mContext, "userBase", userBaseBean)
            SpUtil.putUser(mContext, "userBase", userBaseBean)
            SpUtil.put(mContext, "isLogin", true)
            SpUtil.put(mContext, "userType", userBaseBean.type)
            SpUtil.put(mContext, "balance", userBaseBean.balance)
            SpUtil.put(mContext, "nickName", userBaseBean.nickName)
            SpUtil.put(mContext, "headImg", userBaseBean.headImg)
            // For stopStatus "1", the stop end time is converted by TimeFormat.getStringToDate and
            // stored. For "0" it is reset to 0L.
            if (userBaseBean.stopStatus == "1") {
                SpUtil.put(
                    mContext,
                    "isGatTimeLong",
                    TimeFormat.getStringToDate(userBaseBean.stopEndTime, "")
                )
            }
            if (userBaseBean.stopStatus == "0") {
                SpUtil.put(mContext, "isGatTimeLong", 0L)

            }

            // A null or blank isVip is stored as "0", so readers of "isVip" never get an empty
            // value.
            if (userBaseBean.isVip.isNullOrBlank()) {

                SpUtil.put(mContext, "headImg", userBaseBean.headImg)

                SpUtil.put(mContext, "isVip", "0")

            } else {

                SpUtil.put(mContext, "isVip", userBaseBean.isVip)
            }
        }

        /**
         * A null context does nothing. The bundle is attached as extras before the activity
         * starts.
         */
        fun startActivity(mContext: Context?, bundle: Bundle?, cls: Class<*>?) {
            mContext?.let {
                var intent = Intent(it, cls)
                intent.putExtras(bundle)
                it.startActivity(intent)
            }
        }
    }

    /**
     * Created with the activity at construction. Its init runs later, in onCreate, once the layout
     * is set.
     */
    var baseUI =
        BaseUI(this)
    /**
     * Null before onCreate and again after onDestroy, so callers outside that window must handle
     * null.
     */
    var presenter:P?=null
    /** Java-style getter that the subclasses call, under another JVM name than the property's. */
    @JvmName("presenterOrNull")
    fun getPresenter(): P? = presenter
    /**
     * Called once at the start of onCreate, before super.onCreate and before any view exists.
     */
    protected abstract fun createPresenter(): P
    override fun onCreate(savedInstanceState: Bundle?) {
        // The presenter is created and attached before the content view is bound. Anything it does
        // with views at attach time would find no layout yet.
        presenter=createPresenter()
        presenter?.attachView(this)
        super.onCreate(savedInstanceState)
        // The binding is ready here, so initView can use mDataBinding.
        mDataBinding = DataBindingUtil.setContentView(this, layoutId())
        baseUI.init(this)
        // The gift overlay is added before initView, so later views do not depend on it.
        addGifLayou()
        initView(savedInstanceState)
        doRequest()
        initListener()
        // The flag is read after initView, so a subclass that calls
        // setLiaghtSatusTextBarAndFullScreen(false) inside initView gets the dark-text status bar
        // instead of full screen.
        if (isLiaghtSatusTextBarAndFullScreen) {
            fullScreen(this)
        }
        if (!isLiaghtSatusTextBarAndFullScreen) {
            setDarkTextStatebar()
        }
    }

    /**
     * Lazy, so GiftControl is built only when the first gift event arrives.
     */
    private val giftControl: GiftControl by lazy { GiftControl(this) }
    private lateinit var rootView: View

    fun addGifLayou() {
        // Inflated without a parent and added straight onto the decor view, so it draws above the
        // activity's content.
        rootView = LayoutInflater.from(this).inflate(R.layout.gift_layout, null)
        val decorView: ViewGroup =
            window.decorView as ViewGroup
        decorView.addView(rootView)
    }

    abstract fun layoutId(): Int
    abstract fun initView(savedInstanceState: Bundle?)
    abstract fun doRequest()
    /**
     * Defaults to true: full screen unless a subclass turns it off during initView.
     */
    private var isLiaghtSatusTextBarAndFullScreen = true
    fun setLiaghtSatusTextBarAndFullScreen(isLiaghtSatusTextBarAndFullScre: Boolean) {
        isLiaghtSatusTextBarAndFullScreen = isLiaghtSatusTextBarAndFullScre

    }


    /**
     * Must be assigned during initView, because initListener reads it right after doRequest in
     * onCreate.
     */
    protected var mLayoutStatusView: MultipleStatusView? = null
    @JvmName("assignLayoutStatusView")
    fun setMLayoutStatusView(statusView: MultipleStatusView?) {
        mLayoutStatusView = statusView
    }


    /**
     * A retry click simply runs doRequest again.
     */
    open val mRetryClickListener = View.OnClickListener { doRequest() }


    protected var mDataBinding: VDB? = null

    private fun initListener() {
        // Does nothing when no status view was set.
        mLayoutStatusView?.setOnClickListener(mRetryClickListener)

    }


    /**
     * Requests the soft keyboard for the field, then toggles it with SHOW_FORCED so it appears
     * even without an explicit focus request.
     */
    fun openKeyBord(
        mEditText: EditText,
        mContext: Context
    ) {
        val imm: InputMethodManager = mContext.getSystemService(INPUT_METHOD_SERVICE)
                as InputMethodManager
        imm.showSoftInput(mEditText, InputMethodManager.RESULT_SHOWN)
        imm.toggleSoftInput(
            InputMethodManager.SHOW_FORCED,
            InputMethodManager.HIDE_IMPLICIT_ONLY
        )
    }

    /**
     * Hides the keyboard through the EditText's window token.
     */
    fun closeKeyBord(
        mEditText: EditText,
        mContext: Context
    ) {
        val imm: InputMethodManager = mContext.getSystemService(INPUT_METHOD_SERVICE) as
                InputMethodManager
        imm.hideSoftInputFromWindow(mEditText.windowToken, 0)
    }


    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the result to EasyPermissions, which calls back onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        Log.i("EasyPermissions", "获取成功的权限$perms")
    }


    /**
     * Joins the denied permission names, one per line, for the toast and the settings dialog.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {

        //处理权限名字字符串
        val buffer = StringBuffer()
        for (str in perms) {
            buffer.append(str)
            buffer.append("\n")
        }
        // Drops the trailing newline. For example, [CAMERA, RECORD_AUDIO] becomes
        // "CAMERA\nRECORD_AUDIO\n" and then "CAMERA\nRECORD_AUDIO".
        buffer.replace(buffer.length - 1, buffer.length, "")

        //用户选择禁止之后没有在询问的处理，弹出对话框让用户手动打开


        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {

            // Only runs when at least one permission was permanently denied. A plain denial shows
            // nothing.
            Toast.makeText(this, "已拒绝权限$buffer" + "并不再询问", Toast.LENGTH_SHORT).show()
            AppSettingsDialog.Builder(this)
                .setRationale("此功能需要" + buffer + "权限，否则无法正常使用，是否打开设置")
                .setPositiveButton("好")
                .setNegativeButton("不行")
                .build().show()
        }
    }

    /**
     * Gives the same listener to every view passed in.
     */
    fun setOnClickListener(listener: View.OnClickListener, vararg ids: View) {
        for (v in ids) {
            v.setOnClickListener(listener)
        }
    }

    /** getUserBaseBean() in the property form that the subclasses read. */
    val userBaseBean: UserBaseBean?
        @JvmName("currentUserBaseBean") get() = getUserBaseBean()

    /**
     * Reads the object stored by putUser. A missing entry or another type makes the non-null cast
     * throw, which is caught here: the user sees a toast and the caller gets null.
     */
    fun getUserBaseBean(): UserBaseBean? {
        try {
            return SpUtil.getUser(this, "userBase") as UserBaseBean

        } catch (e: Exception) {
            showToast("user is null")
            return null
        }


    }

    /**
     * Light status-bar mode means dark icons and text. onCreate uses it when full screen is off.
     */
    fun setDarkTextStatebar() {
        StatusBarUtil.setStatusBarLightMode(window)
    }

    fun setLightTextStatebar() {
        StatusBarUtil.StatusBarDarkMode(window)
    }

    /**
     * fromUser1 is the caller of the last posted notification and largeIcon is that caller's
     * cached avatar. Together they let repeat calls from the same caller skip reloading.
     */
    var fromUser1: UserInfo? = null
    var largeIcon: Bitmap? = null

    @SuppressLint("CheckResult")
    fun showNotifichanger(fromUser: UserInfo, roomId: String?) {
        // Reloads when there is no icon yet or the caller changed. A second call from the same
        // user posts at once with the cached bitmap.
        if (largeIcon == null || !fromUser1?.userName.equals(fromUser.userName)) {
            // The app logo is the fallback icon until the avatar arrives. The notification itself
            // is posted once the avatar load succeeds or fails.
            largeIcon = BitmapFactory.decodeResource(resources, R.mipmap.logo2)
            // This catches only failures while building the chain. Errors thrown inside the
            // Observable.create block reach the error callback instead, which posts with the logo.
            try {

                // Loads the caller's "headImg" extra on an IO thread. Success swaps in the avatar,
                // and failure still posts the notification with the logo.
                dolargeIcon1(fromUser.getExtra("headImg"))
                    .compose(SchedulerUtil.ioToMain())
                    .subscribe({ t: Bitmap? ->

                        largeIcon = t
                        sendVideoNotification(fromUser, roomId)
                    }, { sendVideoNotification(fromUser, roomId) })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            sendVideoNotification(fromUser, roomId)
        }
    }

    /**
     * Builds the incoming-call notification that opens WaitingToAcceptActivity. It carries the
     * room id and the caller as JSON.
     */
    private fun sendVideoNotification(
        fromUser: UserInfo,
        roomId: String?
    ) {
        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        //设置点击这个消息以后跳转的页面
        val intent2 = Intent(this, WaitingToAcceptActivity::class.java)
        intent2.putExtra("VideoTransCommand", roomId)
        intent2.putExtra("userInfo", fromUser.toJson())
        // FLAG_CANCEL_CURRENT cancels any earlier pending intent with the same request code, so
        // the extras always belong to the latest call.
        val pendingIntent2 =
            PendingIntent.getActivity(this, 100, intent2, PendingIntent.FLAG_CANCEL_CURRENT)
        val notification: Notification
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            val id = "id"
            val name = "name"
            val mChannel =
                NotificationChannel(id, name, NotificationManager.IMPORTANCE_LOW)
            // On Android O and later a notification needs a channel. Creating a channel whose id
            // already exists does not add a second one.
            notificationManager.createNotificationChannel(mChannel)
            //创建通知实例
            notification = Notification.Builder(this)
                .setChannelId(id)
                .setContentTitle(fromUser.nickname)
                .setContentText(fromUser.nickname + "来电")
                .setContentIntent(pendingIntent2)
                .setAutoCancel(true)
                .setLargeIcon(largeIcon)
                .setSmallIcon(R.mipmap.logo2)
                .build()
        } else {
            //创建通知实例
            notification = NotificationCompat.Builder(this)
                .setContentTitle(fromUser.nickname)
                .setContentText(fromUser.nickname + "来电")
                .setDefaults(Notification.DEFAULT_ALL)
                .setAutoCancel(true)
                .setLargeIcon(largeIcon)
                .setSmallIcon(R.mipmap.logo2)
                .setContentIntent(pendingIntent2)
                .build()
        }
        //显示通知
        notificationManager.notify(74565, notification)
        // Recorded only after posting, so the next call compares against the caller actually
        // shown.
        fromUser1 = fromUser
    }

    /**
     * Cancels by the same id that sendVideoNotification passes to notify, so the two ids must stay
     * equal.
     */
    fun clearNotificationVideo() {
        val mNotificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        //取消之前的通知
        mNotificationManager.cancel(74565)
    }

    /**
     * Returns the simple class name of the top activity in the current task. For example,
     * "a.b.MainActivity" gives "MainActivity".
     */
    fun getNowClassName(): String {
        val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val cn = manager.getRunningTasks(1)[0].topActivity
        val strClsName = cn.className
        val split = strClsName.split(".")
        return split[split.size - 1]
    }

    fun showProgressOnActivty() {
        // Skips the loading view while the activity is finishing.
        if (!isFinishing)
            baseUI.showLoading()
    }

    fun hideProgressOnActivty() {
        // Hides only if BaseUI reports the loader as showing.
        if (baseUI.isShowing) {
            baseUI.hideLoading()
        }

    }

    /**
     * Registers on every start but unregisters only in onDestroy, so stopped activities keep
     * receiving events.
     */
    open override fun onStart() {
        super.onStart()
        registerEventBus()

    }

    /**
     * Unregisters first, then releases the UI helper, then detaches and disposes the presenter and
     * drops the reference.
     */
    override fun onDestroy() {
        super.onDestroy()
        unRegisterEventBus()
        baseUI.destroy()
        presenter?.detachView()
        presenter?.dispose()
        presenter=null
    }


    fun registerEventBus() {

        // The guard prevents double registration, since onStart runs again after each restart.
        if (!EventBus.getDefault().isRegistered(this)) {

            EventBus.getDefault().register(this)

        }
    }

    fun unRegisterEventBus() {

        if (EventBus.getDefault().isRegistered(this)) {

            EventBus.getDefault().unregister(this)

        }
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    /**
     * Builds a custom action bar from tab_actionbar with a title, back button, two optional icons
     * and optional right text, then returns the inflated root. Icons without listeners are hidden
     * or left as laid out.
     */
    fun setAbr(
        titile: String, finishlister: View.OnClickListener,
        @DrawableRes imageday: Int,
        clickListenerday: View.OnClickListener?,
        @DrawableRes imagenote: Int,
        clickListenernote: View.OnClickListener?,
        @DrawableRes finishlisterImage: Int,
        rightString: View.OnClickListener?,
        rstring: String?
    )
            : View {
        val params =
            ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER
            )
        val binding: TabActionbarBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(this),
                R.layout.tab_actionbar, null, false
            )
        val entity = MyTitileEntity()
        entity.titile = titile
        entity.finishlister = finishlister
        entity.imageday = imageday
        entity.imagenote = imagenote
        entity.clickListenerday = clickListenerday
        entity.clickListenernote = clickListenernote
        entity.rightString = rstring
        //标题栏布局中标题实体变量的BR id
        binding.setVariable(9, entity)
        val actionBarLayout = binding.root
        var actionBar: ActionBar? = null
        var toolbarParent: Toolbar? = null
        actionBar = supportActionBar
        if (MyPhoneValue.getSDKVersion()[0] > 4) {
            if (actionBar != null) {
                actionBar.elevation = 0f
            }
        }
        if (actionBar != null) {
            actionBar.setCustomView(actionBarLayout, params)
        }

        if (actionBar != null) {
            actionBar.setDisplayShowCustomEnabled(true)
        }

        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(false)
        }

        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false)
        }

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false)
        }

        actionBarLayout.setBackgroundColor(resources.getColor(R.color.transparent))
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(ColorDrawable(Color.parseColor("#00000000")))
        }

        if (actionBar != null) {
            actionBar.setSplitBackgroundDrawable(ColorDrawable(Color.parseColor("#00000000")))
        }

        val myFinish: ImageView = binding.personImage //返回键
        myFinish.setOnClickListener(finishlister)
        // A resource id of 0 or less keeps the layout's default back image.
        if (finishlisterImage > 0) {
            myFinish.setImageResource(finishlisterImage)
        }

        val imageDayOreNight: ImageView = binding.imageDayOrNight
        // INVISIBLE rather than GONE, so the title bar layout keeps its spacing.
        if (clickListenerday == null) {
            imageDayOreNight.visibility = View.INVISIBLE
        } else {
            imageDayOreNight.setImageResource(imageday)
            imageDayOreNight.setOnClickListener(clickListenerday)
        }
        val imageNote: ImageView = binding.icNote
        // Without a listener the note icon keeps whatever the layout defines.
        if (clickListenernote != null) {
            imageNote.setImageResource(imagenote)
            imageNote.setOnClickListener(clickListenernote)
        }
        // The right text is clickable only when a listener and non-empty text are both given. The
        // text itself reaches the view through entity.rightString.
        if (rightString != null && rstring != null && rstring != "") {
            val myrightString: TextView = binding.myrightString
            myrightString.setOnClickListener(rightString)
        }
        // The parent Toolbar exists only after setCustomView, so this requires supportActionBar to
        // be non-null.
        toolbarParent = actionBarLayout.getParent() as Toolbar
        toolbarParent!!.setContentInsetsAbsolute(
            0,
            0
        ) //explicitly zero the ToolBar content insets


        return binding.getRoot()
    }

    fun onEventMainThread(event: LoginStateChangeEvent) {
        //登录状态变化在此不做处理
    }

    /**
     * JPush's EventBus calls onEventMainThread methods on the main thread, so each socket message
     * can touch views directly.
     */
    fun onEventMainThread(event: WebSockResultBean) {
        showGifLayoutAnima(event)

    }


    private fun showGifLayoutAnima(event: WebSockResultBean) {
        Logger.i("socket service message ", "socket service message +1111111")
        val model = GiftModel()
        // The gift layout is reconfigured on every event before the model is loaded.
        giftControl.setGiftLayout(findViewById<LinearLayout>(R.id.ll_giftshow), 4)
            .setHideMode(false)
            .setCustormAnim(CustormAnim())
        // magType "2" is a gift with its sender, receiver and count. "0" and "1" are
        // congratulation banners with a count of 1. Any other value loads an empty model.
        if (event.magType == "2") {

            model.setGiftId(event.giftUuid)
                .setGiftName(event.giftName)
                .setGiftCount(event.sendGiveCount)
                .setReceiveImg(event.receiveHeadImg)
                .setGiftPic(event.giftIcon)
                .setSendUserId(event.sendUuid)
                .setSendUserName(event.sendNickName)
                .setSendUserPic(event.sendHeadImg)
                .setSendGiftTime(System.currentTimeMillis())
                .setCurrentStart(false)
                .setDuarationTime(8000)
        } else if (event.magType == "0") {
            model.setGiftId(event.giftUuid)
                .setGiftName("恭喜" + event.nickName + event.text)
                .setGiftCount(1)
                .setSendUserId(event.userUuid)
                .setSendUserName(event.nickName)
                .setSendUserPic(event.headImg)
                .setSendGiftTime(System.currentTimeMillis())
                .setCurrentStart(false)
                .setDuarationTime(8000)
        } else if (event.magType == "1") {
            model.setGiftId(event.giftUuid)
                .setGiftName("恭喜" + event.nickName + event.text)
                .setGiftCount(1)
                .setSendUserId(event.userUuid)
                .setSendUserName(event.nickName)
                .setSendUserPic(event.headImg)
                .setSendGiftTime(System.currentTimeMillis())
                .setCurrentStart(false)
                .setDuarationTime(8000)
        }
        giftControl.loadGift(model)

    }

    /**
     * 沉浸状态栏（4.4以上系统有效）
     */
    fun fullScreen(activity: Activity) {
        // API 21 and above draw under a transparent status bar. API 19 and 20 use a translucent
        // status flag, and older versions are left unchanged.
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 21) {
                val decorView = activity.window.decorView
                val option = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
                decorView.systemUiVisibility = option
                activity.window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_OVERSCAN)
                activity.window.statusBarColor = Color.TRANSPARENT
            } else {

                val window = activity.window
                val attributes = window.attributes
                val flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                attributes.flags = (attributes.flags or flagTranslucentStatus)
                window.attributes = attributes
            }
        }
    }

    /**
     * Glide's get() blocks until the 50×50 bitmap is ready, so this must be subscribed on a
     * background scheduler, as showNotifichanger does with ioToMain.
     */
    fun dolargeIcon1(largeIcon1: String?): Observable<Bitmap> {
        return Observable.create {

            it.onNext(
                GlideApp.with(QlApplication.context)
                    .asBitmap().load(largeIcon1).submit(50, 50).get()
            )
            it.onComplete()
        }
    }

    /**
     * Adds the translucent status flag on API 19 and above without touching layout flags.
     */
    fun transparentStatuabar() {
        if (Build.VERSION.SDK_INT >= 19) {
            val window = getWindow()
            val attributesaf = window.getAttributes()
            val flagsaf = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            attributesaf.flags = (attributesaf.flags or flagsaf)
            window.setAttributes(attributesaf)
        }

    }

    /**
     * Plays the GIF once in the given view. When it finishes, the view is set to a transparent
     * drawable and the "lastImage" preference is cleared.
     */
    fun loadgift(showRoomActivity: Activity, giftIcon: String, gifIamgeView: ImageView?) {
        if (gifIamgeView != null) {
            gifIamgeView.visibility = View.VISIBLE
        }
        GifLoadOneTimeGif.loadOneTimeGif(
            showRoomActivity, giftIcon, gifIamgeView, 1,
            object : GifLoadOneTimeGif.GifListener {
                override fun gifPlayComplete() {
                    runOnUiThread {
                        if (gifIamgeView != null) {
                            gifIamgeView.setImageResource(R.drawable.transpare_)
                        }
                        SpUtil.put(showRoomActivity, "lastImage", "")
                    }
                }

                override fun giftPlayStart() {
                    runOnUiThread {
                    }
                }
            })

    }
}
