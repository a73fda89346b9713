/*
 * Provides the base Activity that the app's screens extend. onCreate runs a fixed setup order: the
 * gift overlay, the subclass layout, BaseUI, the subclass hooks, the retry listener, full-screen
 * mode and the status bar text colour. The activity is registered on the JMessage EventBus from
 * onStart until onDestroy, and WebSockResultBean events arriving in that window play a gift
 * animation. The companion object holds process-wide notification state: largeIcon, fromUser1 and
 * two MyWeekHashMap maps keyed by sender userName. Both the chat notification path and the
 * video-call path read and replace largeIcon and fromUser1. Helpers also fetch and store the user
 * profile, forward permission results and show or hide the keyboard.
 */
package com.melrimex.chat.melrimex.base

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.support.v4.app.NotificationCompat
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast

import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.enums.ConversationType
import cn.jpush.im.android.api.event.LoginStateChangeEvent
import cn.jpush.im.android.api.model.Conversation
import cn.jpush.im.android.api.model.Message
import cn.jpush.im.android.api.model.UserInfo
import cn.jpush.im.android.eventbus.EventBus
import cn.qqtheme.framework.util.LogUtils

import com.classic.common.MultipleStatusView
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.VideoCall.WaitingToAcceptActivity
import com.melrimex.chat.melrimex.base.baseMvp.BaseUI
import com.melrimex.chat.melrimex.base.baseMvp.LoadingDialog
import com.melrimex.chat.melrimex.jpush.Logger
import com.melrimex.chat.melrimex.mvp.model.bean.GetPersonInfo
import com.melrimex.chat.melrimex.mvp.model.bean.UserBaseBean
import com.melrimex.chat.melrimex.mvp.model.bean.VideoTransCommand
import com.melrimex.chat.melrimex.mvp.model.bean.WebSockResultBean
import com.melrimex.chat.melrimex.net.exception.RetrofitManager
import com.melrimex.chat.melrimex.rx.SchedulerUtil
import com.melrimex.chat.melrimex.ui.message.ChatActivity
import com.melrimex.chat.melrimex.utils.GlideApp
import com.melrimex.chat.melrimex.utils.MyWeekHashMap
import com.melrimex.chat.melrimex.utils.SpUtil
import com.melrimex.chat.melrimex.utils.StatusBarUtil
import com.melrimex.chat.melrimex.utils.TimeFormat
import com.umeng.analytics.MobclickAgent

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.annotations.NonNull
import io.reactivex.functions.Consumer

import org.dync.giftlibrary.GiftControl
import org.dync.giftlibrary.widget.CustormAnim
import org.dync.giftlibrary.widget.GiftModel

import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

/**
 * Subclasses supply layoutId, initView, initData and doRequest. They also implement onClick,
 * because View.OnClickListener is declared here but not implemented, which is why the class must
 * stay abstract.
 */
abstract class BaseActivity : AppCompatActivity(), EasyPermissions.PermissionCallbacks, View.OnClickListener,
    BaseUI.IBaseUI {
    /**
     * Built when the instance is constructed, but only set up by baseUI.init(this) in onCreate.
     * showProgressOnActivty and hideProgressOnActivty go through it.
     */
    var baseUI = BaseUI(this)
    /**
     * Defaults to false, so the end of onCreate switches to dark status-bar text. A subclass that
     * wants light text must call setLightTextStatBar(true) before that check, for example inside
     * initData or initView.
     */
    private var lightstateBarText: Boolean = false
    private var rootView: View? = null
    /**
     * Lazy, so the GiftControl is only built when the first WebSockResultBean arrives. Activities
     * that never get one never create it.
     */
    private val giftControl: GiftControl by lazy {
        GiftControl(this)
    }

    /**
     * Inflates gift_layout with no parent and attaches it straight to the window's decor view,
     * beside the normal content. Because the root is null, the XML root's layout_ attributes are
     * not applied. onCreate calls this before setContentView, and showGifLayoutAnima relies on it
     * having run because it looks up ll_giftshow from this layer.
     */
    fun addGifLayou() {
        rootView = LayoutInflater.from(this).inflate(R.layout.gift_layout, null)
        val mContentViews = (window.decorView as ViewGroup)
        mContentViews.addView(rootView)
    }

    /**
     * Subclasses assign this in initData or initView. initListener runs after both, and it only
     * attaches the retry listener when the field is non-null by then.
     */
    protected var mLayoutStatusView: MultipleStatusView? = null
    /**
     * The mLayoutStatusView property already generates a JVM getter named getMLayoutStatusView.
     * Renaming this function's JVM name avoids the signature clash.
     */
    @JvmName("layoutStatusView")
    fun getMLayoutStatusView(): MultipleStatusView? = mLayoutStatusView
    protected var mLoging: LoadingDialog? = null
    abstract fun initView()

    abstract fun layoutId(): Int

    /**
     * Rebinds giftControl to the ll_giftshow container on every event, then fills one GiftModel
     * according to magType. With "2" it copies the gift, its count, and the sender and receiver
     * images. With "0" or "1" the name becomes 恭喜 followed by nickName and text, with count 1 and
     * the user's own avatar. Every branch sets duarationTime to 8000 and a send time of the
     * current clock.
     */
    private fun showGifLayoutAnima(mResultBena: WebSockResultBean) {
        Logger.i("socket service message ", "socket service message +1111111")
        val gitmodel = GiftModel()
        giftControl.setGiftLayout(findViewById<LinearLayout>(R.id.ll_giftshow), 4).setHideMode(false).setCustormAnim(CustormAnim())
        if (mResultBena.magType.equals("2")) {
            gitmodel.setGiftId(mResultBena.giftUuid).setGiftName(mResultBena.giftName).setGiftCount(mResultBena.sendGiveCount)
                .setReceiveImg(mResultBena.receiveHeadImg).setGiftPic(mResultBena.giftIcon).setSendUserId(mResultBena.sendUuid)
                .setSendUserName(mResultBena.sendNickName).setSendUserPic(mResultBena.sendHeadImg).setSendGiftTime(System.currentTimeMillis())
                .setCurrentStart(false).duarationTime = 8000
        } else if (mResultBena.magType.equals("0")) {
            gitmodel.setGiftId(mResultBena.giftUuid).setGiftName("恭喜${mResultBena.nickName}${mResultBena.text}").setGiftCount(1)
                .setSendUserId(mResultBena.userUuid)
                .setSendUserName(mResultBena.nickName).setSendUserPic(mResultBena.headImg).setSendGiftTime(System.currentTimeMillis())
                .setCurrentStart(false).duarationTime = 8000
        } else if (mResultBena.magType.equals("1")) {
            gitmodel.setGiftId(mResultBena.giftUuid).setGiftName("恭喜${mResultBena.nickName}${mResultBena.text}").setGiftCount(1)
                .setSendUserId(mResultBena.userUuid)
                .setSendUserName(mResultBena.nickName).setSendUserPic(mResultBena.headImg).setSendGiftTime(System.currentTimeMillis())
                .setCurrentStart(false).duarationTime = 8000
        }

        giftControl.loadGift(gitmodel)
    }

    /**
     * Only stores the flag. It takes effect solely through the check at the end of onCreate, so
     * calling it later changes nothing.
     */
    fun setLightTextStatBar(b: Boolean) {
        this.lightstateBarText = b
    }

    /**
     * Tapping the status view calls getMRetryClickListener(). By default that re-runs doRequest,
     * the same call onCreate makes once at startup.
     */
    private fun initListener() {
        mLayoutStatusView?.setOnClickListener(getMRetryClickListener())
    }


    private val mRetryClickListener = View.OnClickListener { doRequest() }
    /**
     * Open, so a subclass can replace the retry action without touching initListener.
     */
    open fun getMRetryClickListener(): View.OnClickListener {
        return mRetryClickListener

    }

    abstract fun doRequest()
    abstract fun initData()

    /**
     * Uses the input service of the given context rather than this activity. It calls
     * showSoftInput with SHOW_FORCED and then toggleSoftInput with SHOW_FORCED and
     * HIDE_IMPLICIT_ONLY.
     */
    fun openKeyBord(mEditText: EditText, mContext: Context) {
        val imm = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED)
        imm.toggleSoftInput(
            InputMethodManager.SHOW_FORCED,
            InputMethodManager.HIDE_IMPLICIT_ONLY
        )
    }

    /**
     * Hides the keyboard using the EditText's window token with no flags. It therefore only acts
     * while that view is attached to a window.
     */
    fun closeKeyBord(mEditText: EditText, mContext: Context) {
        val imm = mContext
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(
            mEditText.windowToken, 0
        )
    }

    /**
     * MobclickAgent.onResume and onPause are paired in every subclass, so each activity reports
     * its own visible session.
     */
    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    /**
     * Undoes the registration made in onStart. unRegisterEventBus checks isRegistered first, so
     * this is harmless if registration never happened.
     */
    override fun onDestroy() {
        super.onDestroy()
        unRegisterEventBus()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        @NonNull permissions: Array<String>,
        @NonNull grantResults: IntArray
    ) {
        // Passing this as the receiver makes EasyPermissions call back into onPermissionsGranted
        // and onPermissionsDenied below.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        //将结果转发到EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    //成功授权
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        // Only logs the list. Callers that need to act on a grant must override this.
        Log.i("EasyPermissions", "获取成功的权限" + perms)
    }

    //失败授权
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        // Joins the denied permissions one per line and then deletes the last character. For
        // example, CAMERA and RECORD_AUDIO become "CAMERA\nRECORD_AUDIO\n" and then
        // "CAMERA\nRECORD_AUDIO".
        val builder = StringBuffer()
        for (permission in perms) {
            builder.append(permission)
            builder.append("\n")
        }
        builder.replace(builder.length - 1, builder.length, "")
        //somePermissionPermanentlyDenied()如果被永久拒绝了，EasyPermissions.somePermissionPermanentlyDenied(this, perms)为true
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // Only a permanent denial gets the toast and the settings dialog. An ordinary denial
            // leaves the user with no message here.
            Toast.makeText(this, "已拒绝权限" + builder + "并不再询问", Toast.LENGTH_SHORT).show()
            AppSettingsDialog.Builder(this)
                .setRationale("此功能需要" + builder + "权限，否则无法正常使用，是否打开设置")
                .setPositiveButton("Ok")
                .setNegativeButton("No")
                .build()
                .show()
        }


    }

    /**
     * Assigns the same listener to every view passed; passing no views does nothing. Usually the
     * listener is this activity, whose onClick the subclass implements.
     */
    fun setOnClickListener(listener: View.OnClickListener, vararg ids: View) {
        for (view in ids) {
            view.setOnClickListener(listener)
        }
    }

    companion object {
        /**
         * Used as the log tag in getUserBaseBean.
         */
        val TAG = BaseActivity::class.java.simpleName;
        fun startActivity(mContext: Context, cls: Class<*>) {
            val intent = Intent(mContext, cls)
            mContext.startActivity(intent)
        }

        /**
         * Maps a sender userName to a message count stored as a string. The first message stores
         * "1", each later one adds 1, and clearNotification resets it to "0".
         */
        private var myWeekHash = MyWeekHashMap()
        /**
         * Maps a sender userName to the notification id, stored as the string "10000". It is read
         * back to cancel the previous chat notification before a new one is posted.
         */
        private var myWeekHash1 = MyWeekHashMap()

        @SuppressLint("NewApi", "CheckResult")
        fun showNotifichanger(msg: Message, activity: Activity) {
            val mUserInfo = msg.fromUser
            // largeIcon and fromUser1 are shared by every activity. The logo is set first as a
            // fallback. The avatar then replaces it, and the notification is posted from the
            // success consumer. If the load fails, the error consumer posts it with the logo.
            if (largeIcon == null) {
                largeIcon = BitmapFactory.decodeResource(activity.resources, R.mipmap.logo2)
                try {
                    // The try only covers building and subscribing. A failed image load reaches
                    // the second Consumer, which still posts the notification with the logo.
                    dolargeIcon1(mUserInfo.getExtra("headImg"), activity)
                        .compose(SchedulerUtil.ioToMain())
                        .subscribe(Consumer {
                            val bitmapDrawable: BitmapDrawable = it as BitmapDrawable
                            largeIcon = bitmapDrawable.getBitmap()
                            sendNotifichage(msg, activity)
                        }, Consumer { sendNotifichage(msg, activity) })
                } catch ( e: Exception) {
                    e.printStackTrace()
                }

            } else {
                // fromUser1 is the sender of the last posted chat or call notification. When it
                // matches, largeIcon already holds that user's avatar and is reused without a
                // reload. A null fromUser1 compares equal only to a null userName.
                if (fromUser1?.userName.equals(mUserInfo.userName, false)) {
                    sendNotifichage(msg, activity)
                } else {
                    largeIcon = BitmapFactory.decodeResource(activity.resources, R.mipmap.logo2)
                    try {
                        dolargeIcon1(mUserInfo.getExtra("headImg"), activity)
                            .compose(SchedulerUtil.ioToMain())
                            .subscribe(Consumer {
                                val bitmapDrawable: BitmapDrawable = it as BitmapDrawable
                                largeIcon = bitmapDrawable.getBitmap()
                                sendNotifichage(msg, activity)
                            }, Consumer { sendNotifichage(msg, activity) })
                    } catch (e:Exception) {
                        e.printStackTrace()
                    }

                }
            }


        }

        /**
         * Cancels any earlier chat notification from this sender, updates the counters, and
         * resolves the conversation to get its title and unread count. It then builds an Intent to
         * ChatActivity and posts the notification under the fixed id 10000. Nothing happens when
         * msg is null.
         */
        fun sendNotifichage(msg: Message?, activity: Activity) {
            val mNotificationManager = activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (null != msg) {
                var targetId = msg.getTargetID()
                val appKey = msg.getFromAppKey()
                var conversation: Conversation
                val conversationTtpe = msg.getTargetType()
                val context: Context = activity
                val notificationIntent = Intent(context, ChatActivity::class.java)
                val mUserInfo = msg.fromUser
                val key = mUserInfo.userName
                // Trace for sender "alice": the first message stores "1" and "10000". A second one
                // cancels id 10000 and turns "1" into "2". After clearNotification("alice") the
                // key still exists, so the next message also cancels and turns "0" into "1".
                val not = myWeekHash.containsKey(key)
                if (not) {
                    myWeekHash1.get(key)?.let { mNotificationManager.cancel(it.toInt()) }
                    myWeekHash.put(key, (myWeekHash.get(key)?.toInt()?.plus(1)).toString())
                    myWeekHash1.put(key, 10000.toString())
                }
                if (!not) { //判断是否有这个消息，判断是第一条消息或者接收消息大于1时
                    myWeekHash.put(key, "1")
                    myWeekHash1.put(key, 10000.toString())

                }

                // Single chats are looked up by target id and app key, and ChatActivity receives
                // both as extras. Any other type is treated as a group, which requires targetId to
                // parse as a Long, or toLong throws.
                if (conversationTtpe == ConversationType.single) {
                    conversation = JMessageClient.getSingleConversation(
                        targetId,
                        appKey
                    )
                    notificationIntent.putExtra("target_id", targetId)
                    notificationIntent.putExtra("target_app_key", appKey)
                } else {
                    conversation = JMessageClient.getGroupConversation(targetId.toLong())
                    notificationIntent.putExtra("group_app_key", targetId.toLong())
                }
                // The text uses the conversation's unread count, not the myWeekHash counter. If
                // the count is 0, for example when the message was already read, it shows 1,
                // giving "nickname发来1条消息".
                var msgCount = conversation.unReadMsgCnt
                if (msgCount == 0) {
                    msgCount += 1
                }
                val title = conversation.title
                notificationIntent.putExtra("title", title)
                notificationIntent.putExtra("fromGroup", false)

                // Request code 100 with FLAG_CANCEL_CURRENT replaces the earlier PendingIntent for
                // the same target, so only the newest extras are live. The video path also uses
                // 100, but it targets WaitingToAcceptActivity, so the two do not match each other.
                val pendingIntent = PendingIntent.getActivity(context, 100, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT)
                val notification: Notification

                // Android O and later require a channel. Creating the "id" channel on every call
                // is repeated but the same channel. It uses IMPORTANCE_LOW, while the pre-O
                // builder asks for DEFAULT_ALL sound, vibration and lights.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    //创建通知的渠道
                    val notificationChannel = NotificationChannel("id", "name", NotificationManager.IMPORTANCE_LOW)
                    mNotificationManager.createNotificationChannel(notificationChannel)

                    Logger.e("largeIcon1", "largeIcon1==" + largeIcon)
                    notification = Notification.Builder(context).setChannelId("id")
                        .setContentTitle(mUserInfo.nickname)
                        .setContentText(mUserInfo.nickname + "发来" + msgCount + "条消息")

                        .setContentIntent(pendingIntent)
                        .setAutoCancel(true)
                        .setLargeIcon(largeIcon)
                        .setSmallIcon(R.mipmap.logo2)
                        .build()

                } else {
                    notification = NotificationCompat.Builder(context)
                        .setContentTitle(mUserInfo.nickname)
                        .setContentText(mUserInfo.nickname + "发来" + msgCount + "条消息")
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setAutoCancel(true)
                        .setLargeIcon(largeIcon)
                        .setSmallIcon(R.mipmap.logo2)
                        .setContentIntent(pendingIntent)
                        .build()
                }

                // Every chat notification shares id 10000, so a message from any sender replaces
                // the one on screen. Storing fromUser1 afterwards lets the next call from the same
                // sender skip the avatar load.
                mNotificationManager.notify(10000, notification)
                fromUser1 = mUserInfo
            }
        }

        /**
         * Shared by all activities and by both the chat and video paths. It holds either the logo
         * or the latest sender's avatar.
         */
        var largeIcon: Bitmap? = null
        var fromUser1: UserInfo? = null
        var editText: EditText? = null

        /**
         * Runs Glide's blocking submit(50, 50).get() inside the subscribe call, so callers must
         * subscribe off the main thread, as the ioToMain compose does. onlyRetrieveFromCache(true)
         * means an avatar not already cached fails the get. Observable.create turns that exception
         * into onError, and the caller then falls back to the logo.
         */
        fun dolargeIcon1(largeIcon1: String?, activity: Activity): Observable<Drawable> {
            return Observable.create(ObservableOnSubscribe<Drawable> {
                it.onNext(GlideApp.with(activity).asDrawable().load(largeIcon1).onlyRetrieveFromCache(true).submit(50, 50).get())
                it.onComplete()
            })
        }

        /**
         * Only resets the counter; it does not cancel the visible notification. The key stays in
         * the map, so the next message from this user goes through the cancel-and-increment branch
         * starting from "0".
         */
        fun clearNotification(userName: String) {
            myWeekHash.put(userName, "0")
        }

        @SuppressLint("CheckResult")
        fun getUserMine(mContext: Context) {
            RetrofitManager.getService().getPersonInfoData(GetPersonInfo())
                .compose(SchedulerUtil.ioToMain())
                .subscribe(Consumer {
                    try {
                        putUser(it.result.userBase, mContext)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }, Consumer {
                    it.printStackTrace()
                })
        }

        /**
         * Writes the whole bean plus individual fields to SpUtil under fixed keys, and always sets
         * isLogin to true. When stopStatus is "1", isGatTimeLong gets stopEndTime converted by
         * TimeFormat. When it is "0" the value is 0L, and any other value keeps whatever was
         * stored before. A null or blank isVip is stored as "0".
         */
        fun putUser(userBaseBean: UserBaseBean, mContext: Context) {
            SpUtil.putUser(mContext, "userBase", userBaseBean)
            SpUtil.put(mContext, "isLogin", true)
            SpUtil.put(mContext, "userType", userBaseBean.type)
            SpUtil.put(mContext, "balance", userBaseBean.balance)
            SpUtil.put(mContext, "nickName", userBaseBean.nickName)
            SpUtil.put(mContext, "headImg", userBaseBean.headImg)

            if (userBaseBean.stopStatus == "1") {
                SpUtil.put(mContext, "isGatTimeLong", TimeFormat.getStringToDate(userBaseBean.stopEndTime, ""))
            }
            if (userBaseBean.stopStatus == "0") {
                SpUtil.put(mContext, "isGatTimeLong", 0L)
            }
            val isVip: String? = userBaseBean.isVip
            if (isVip == null || isVip.isBlank()) {
                SpUtil.put(mContext, "headImg", userBaseBean.headImg)
                SpUtil.put(mContext, "isVip", "0")
            } else {
                SpUtil.put(mContext, "isVip", userBaseBean.isVip)
            }


        }

        fun startActivity(mContext: Context?, bundle: Bundle?, cls: Class<*>?) {
            // A null context returns silently without starting anything.
            if (mContext == null) return
            val intent = Intent(mContext, cls)
            intent.putExtras(bundle)
            mContext?.startActivity(intent)
        }

    }

    fun onEventMainThread(event: LoginStateChangeEvent) {
    }

    /**
     * The JMessage EventBus delivers this on the main thread to registered instances. Only
     * activities between onStart and onDestroy show the gift animation.
     */
    fun onEventMainThread(event: WebSockResultBean) {
        showGifLayoutAnima(event)
    }

    /** getUserBaseBean() in the property form that the subclasses read. */
    val userBaseBean: UserBaseBean
        /**
         * The JvmName keeps this getter from clashing on the JVM with the explicit
         * getUserBaseBean() below.
         */
        @JvmName("currentUserBaseBean") get() = getUserBaseBean()

    /**
     * Reads back the bean written by putUser and logs it. The cast requires that putUser has
     * already stored one; a null read fails the cast.
     */
    fun getUserBaseBean(): UserBaseBean = (SpUtil.getUser(this, "userBase") as UserBaseBean).apply {
        LogUtils.debug(TAG, "getUserBaseBean = " + this)
    }

    /**
     * setStatusBarLightMode gives a light bar, so the status-bar text appears dark.
     */
    fun setDarkTextStatebar() {
        StatusBarUtil.setStatusBarLightMode(window)
    }

    fun setLightTextStatebar() {
        StatusBarUtil.StatusBarDarkMode(window)
    }

    /**
     * Returns the simple class name of the top activity in the first running task. For example,
     * "com.melrimex.chat.melrimex.ui.message.ChatActivity" splits on dots and yields
     * "ChatActivity".
     */
    fun getNowClassName(): String {
        val mActivityManager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        val mList = mActivityManager.getRunningTasks(1)
        val strs = mList[0].topActivity.className.split(".")
        return strs.get(strs.size - 1)
    }

    @SuppressLint("CheckResult")
    fun showNotifichanger(fromUser: UserInfo, roomId: VideoTransCommand?) {
        if (null == largeIcon) {
            largeIcon = BitmapFactory.decodeResource(resources, R.mipmap.logo2)
            try {
                dolargeIcon1(fromUser.getExtra("headImg"), this)
                    .compose(SchedulerUtil.ioToMain())
                    .subscribe(Consumer {
                        val bitmapDrawable: BitmapDrawable = it as BitmapDrawable
                        largeIcon = bitmapDrawable.getBitmap()
                        sendVideoNotifichage(fromUser, roomId, this)
                    }, Consumer { sendVideoNotifichage(fromUser, roomId, this) })
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            if (fromUser1?.userName.equals(fromUser.userName, false)) {
                sendVideoNotifichage(fromUser, roomId, this)
            } else {
                largeIcon = BitmapFactory.decodeResource(resources, R.mipmap.logo2)
                try {
                    dolargeIcon1(fromUser.getExtra("headImg"), this)
                        .compose(SchedulerUtil.ioToMain())
                        .subscribe(Consumer {
                            val bitmapDrawable: BitmapDrawable = it as BitmapDrawable
                            largeIcon = bitmapDrawable.getBitmap()
                            sendVideoNotifichage(fromUser, roomId, this)
                        }, Consumer { sendVideoNotifichage(fromUser, roomId, this) })
                } catch ( e:Exception) {
                    e.printStackTrace()
                }

            }
        }
    }

    /**
     * Opens WaitingToAcceptActivity with the possibly null VideoTransCommand, the caller's
     * UserInfo as JSON, and is_from_notification set to 1. It uses its own fixed id 74565, so a
     * call notification and a chat notification (10000) can be shown together, and
     * clearNotificationVideo removes only this one.
     */
    private fun sendVideoNotifichage(fromUser: UserInfo, roomId: VideoTransCommand?, baseActivity: Activity) {
        val mNotificationManager = baseActivity.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        val context: Context = baseActivity
        val notificationIntent = Intent(context, WaitingToAcceptActivity::class.java)
        notificationIntent.putExtra("VideoTransCommand", roomId)
        notificationIntent.putExtra("userInfo", fromUser.toJson())
        notificationIntent.putExtra("is_from_notification", 1)

        val pendingIntent = PendingIntent.getActivity(
            context,
            100,
            notificationIntent,
            PendingIntent.FLAG_CANCEL_CURRENT
        )
        val notification: Notification
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //创建通知的渠道
            val notificationChannel = NotificationChannel("id", "name", NotificationManager.IMPORTANCE_LOW)
            mNotificationManager.createNotificationChannel(notificationChannel)

            notification = Notification.Builder(context).setChannelId("id")
                .setContentTitle(fromUser.nickname)
                .setContentText(fromUser.nickname + "来电")

                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setLargeIcon(largeIcon)
                .setSmallIcon(R.mipmap.logo2)
                .build()

        } else {
            // The pre-O builder takes this rather than baseActivity. The shown callers always pass
            // this, so both refer to the same activity.
            notification = NotificationCompat.Builder(this)
                .setContentTitle(fromUser.nickname)
                .setContentText(fromUser.nickname + "来电")
                .setDefaults(Notification.DEFAULT_ALL)
                .setAutoCancel(true)
                .setLargeIcon(largeIcon)
                .setSmallIcon(R.mipmap.logo2)
                .setContentIntent(pendingIntent)
                .build()
        }

        mNotificationManager.notify(74565, notification)
        // Recording the caller here affects the next chat notification too, since the companion
        // path reads the same field.
        fromUser1 = fromUser
    }

    fun clearNotificationVideo() {
        val mNotificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        mNotificationManager.cancel(74565)
    }

    public fun registerEventBus() {
        // onStart can run many times before onDestroy, so the isRegistered check prevents
        // registering twice.
        if (!EventBus.getDefault().isRegistered(this))
            (EventBus.getDefault().register(this))
    }

    public fun unRegisterEventBus() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }


    /**
     * Skipped while the activity is finishing, so no loading dialog is opened on a closing window.
     */
    fun showProgressOnActivty() {
        if (!isFinishing)
            baseUI?.showLoading()
    }

    fun hideProgressOnActivty() {
        // Hides only when BaseUI reports the loading view as showing.
        if (baseUI!!.isShowing) {
            baseUI?.hideLoading()
        }
    }

    override fun onStart() {
        super.onStart()
        registerEventBus()

    }

    /**
     * On KitKat and later, adds FLAG_TRANSLUCENT_STATUS so content draws under a translucent
     * status bar.
     */
    fun transparentStatuabar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val mWindow = window
            val mWindowLayoutParams = mWindow.attributes
            mWindowLayoutParams.flags = mWindowLayoutParams.flags or WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            mWindow.attributes = mWindowLayoutParams
        }
    }

    /**
     * On Lollipop and later, lays the content out behind the status bar and makes the bar
     * transparent. On KitKat it falls back to the translucent status flag, and on older versions
     * it does nothing. onCreate applies this to every subclass.
     */
    fun fullScreen(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val window = activity.window
                val decorView = window.decorView
                val option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                decorView.systemUiVisibility = option
                window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_OVERSCAN)
                window.statusBarColor = Color.TRANSPARENT
            } else {
                val window = activity.window
                val attributes = window.attributes
                val flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                attributes.flags = attributes.flags or flagTranslucentStatus
                window.attributes = attributes
            }
        }
    }
    /**
     * The order matters here. setContentView comes before both hooks, so initData and initView can
     * find views. doRequest runs after initView so responses can update views that already exist.
     * initListener needs mLayoutStatusView set by the hooks. The status-bar choice comes last, so
     * it sees any setLightTextStatBar call made in the hooks.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addGifLayou()
        setContentView(layoutId())
        baseUI.init(this)
        initData()
        initView()
        doRequest()
        initListener()
        fullScreen(this)
        if (!lightstateBarText) {
            setDarkTextStatebar()
        }

    }
}
