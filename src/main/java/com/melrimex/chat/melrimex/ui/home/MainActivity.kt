/* Written for this project from how its callers use it (the login screens, the call screens, the
 * push receiver, the home fragments and the helpers beside it in ui/home): the main screen. */
package com.melrimex.chat.melrimex.ui.home

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.location.Geocoder
import android.location.Location
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.support.v4.app.Fragment
import android.view.View
import android.widget.TextView
import cn.jpush.im.android.api.ChatRoomManager
import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.model.Message
import cn.jpush.im.android.api.model.UserInfo
import cn.jpush.im.api.BasicCallback
import cn.qqtheme.framework.util.LogUtils
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.VideoCall.AudioTalkActivity
import com.melrimex.chat.melrimex.global.QlApplication
import com.melrimex.chat.melrimex.base.BaseActivity
import com.melrimex.chat.melrimex.dialog.FirstLoginGiveDiamondDialog
import com.melrimex.chat.melrimex.entity.ChatRoomMinEvent
import com.melrimex.chat.melrimex.entity.MessageUnReadEvent
import com.melrimex.chat.melrimex.entity.AllMessagesReadEvent
import com.melrimex.chat.melrimex.entity.MyMessageEvent
import com.melrimex.chat.melrimex.entity.TuijianEvent
import com.melrimex.chat.melrimex.entity.VideoOrAduioFinishEvent
import com.melrimex.chat.melrimex.global.Constants
import com.melrimex.chat.melrimex.mvp.model.bean.BaiduAddress
import com.melrimex.chat.melrimex.mvp.model.bean.Empty
import com.melrimex.chat.melrimex.mvp.model.bean.GetPersonInfo
import com.melrimex.chat.melrimex.mvp.model.bean.GetPersonInfoBean
import com.melrimex.chat.melrimex.mvp.model.bean.LocationAndCityMode
import com.melrimex.chat.melrimex.mvp.model.bean.MyChatRoomMessageEvent
import com.melrimex.chat.melrimex.mvp.model.bean.Setttings
import com.melrimex.chat.melrimex.mvp.model.bean.TimeSettings
import com.melrimex.chat.melrimex.net.BaseResponse
import com.melrimex.chat.melrimex.net.exception.RetrofitManager
import com.melrimex.chat.melrimex.rx.SchedulerUtil
import com.melrimex.chat.melrimex.ui.login.LoginActivity
import com.melrimex.chat.melrimex.ui.message.MessageMainFragment
import com.melrimex.chat.melrimex.ui.mine.ChatRoomAndDymicFragment2
import com.melrimex.chat.melrimex.ui.mine.ForbiddenActivity
import com.melrimex.chat.melrimex.ui.mine.MineAnchorFragment
import com.melrimex.chat.melrimex.ui.mine.MineFragment
import com.melrimex.chat.melrimex.utils.LocationUtil
import com.melrimex.chat.melrimex.utils.SpUtil
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import pub.devrel.easypermissions.EasyPermissions

/**
 * The main screen: five tabs (home, live, chat rooms, messages, mine) shown and hidden in
 * R.id.main_container, the minimised-room preview, the unread badge, and the jobs that run while
 * the user is logged in (IM login, settings, online status, city, automatic video invitations).
 */
class MainActivity : BaseActivity() {

    companion object {
        val TAG: String = MainActivity::class.java.simpleName

        /** Tab indices. */
        const val TAB_HOME = 0
        const val TAB_LIVE = 1
        const val TAB_CHAT = 2
        const val TAB_MESSAGE = 3
        const val TAB_MINE = 4

        /** System notifications received from the notification chat room, oldest first. */
        var messagelist: MutableList<Message>? = null

        /** The broadcast socket of the logged-in session; null before the main screen opened it. */
        var webSocketDelegate: WebSocketDelegate? = null

        /** The main screen last created. */
        lateinit var baseInstance: MainActivity

        /** The chat rooms that carry the system notifications (test and release servers). */
        private const val NOTIFICATION_ROOM_TEST = 23134157L
        private const val NOTIFICATION_ROOM_RELEASE = 23145992L

        private const val BAIDU_AK = "BAIDU_AK_PLACEHOLDER"
    }

    /** The player of the new-message sound; MusicStartRunnable creates it, its listener releases it. */
    var musicPlayer: MediaPlayer? = null

    /** The logged-in user's uuid. */
    var uuid: String = ""

    /**
     * The tab on screen. Setting it from elsewhere (e.g. a call screen that closes) takes effect
     * when this screen comes back to the front.
     */
    var currentIndex: Int = TAB_HOME

    private var shownIndex = -1
    private val handler = Handler(Looper.getMainLooper())
    private val fragments = arrayOfNulls<Fragment>(5)
    private lateinit var tabs: Array<TextView>

    override fun layoutId(): Int = R.layout.activity_main

    override fun initData() {
        baseInstance = this
        uuid = SpUtil.get(this, "userUuid", "") as String
    }

    override fun initView() {
        tabs = arrayOf(
                findViewById(R.id.tabHome), findViewById(R.id.tabLive), findViewById(R.id.tabChat),
                findViewById(R.id.tabMessage), findViewById(R.id.tabMine))
        for (tab in tabs) {
            tab.setOnClickListener(this)
        }
        showTab(TAB_HOME)
        loginMessageClient()
        enterNotificationRoom()
        refreshUnreadCount()
        if (webSocketDelegate == null) {
            webSocketDelegate = WebSocketDelegate(uuid)
        }
        webSocketDelegate?.bindSocket()
    }

    @SuppressLint("CheckResult")
    override fun doRequest() {
        // Settings the lists and the call screens read from the preferences.
        RetrofitManager.service.querySettings(Empty())
                .compose(SchedulerUtil.ioToMain())
                .subscribe(Consumer<BaseResponse<TimeSettings>> { response ->
                    if (response.status == "0" && response.result != null) {
                        saveSettings(response.result.settings)
                    } else if (response.status == "100") {
                        loginOut()
                    }
                }, Consumer<Throwable> { it.printStackTrace() })
        // The user as the server keeps it now: a disabled account (isDelete "1") is shown ForbiddenActivity.
        RetrofitManager.service.getPersonInfoData(GetPersonInfo())
                .compose(SchedulerUtil.ioToMain())
                .subscribe(Consumer<BaseResponse<GetPersonInfoBean>> { response ->
                    if (response.status == "0") {
                        BaseActivity.putUser(response.result.userBase, this)
                        if (response.result.userBase.isDelete == "1") {
                            startActivity(Intent(this, ForbiddenActivity::class.java))
                            finish()
                        }
                    }
                }, Consumer<Throwable> { it.printStackTrace() })
        // Online status.
        RetrofitManager.service.updateUserOnLineStaus(Empty())
                .compose(SchedulerUtil.ioToMain())
                .subscribe(OnLineStatusConsumer, OnLineStatusErrorConsumer)
        // How many automatic video invitations this session gets.
        RetrofitManager.service.whitelist_number()
                .compose(SchedulerUtil.ioToMain())
                .subscribe(DoRequestConsumer(this), DoRequestErrorConsumer)
        doSendCityName()
    }

    private fun saveSettings(settings: Setttings?) {
        settings ?: return
        SpUtil.put(this, "indexOnLineIsShow", settings.indexOnLineIsShow)
        SpUtil.put(this, "nearbyOnLineIsShow", settings.nearbyOnLineIsShow)
        SpUtil.put(this, "nearbyVipIsShow", settings.nearbyVipIsShow)
        SpUtil.put(this, "jianhuang", settings.jianHuangTime)
        // VIP users are offered the daily login diamonds.
        val isVip = SpUtil.get(this, "isVip", "0") as String
        val diamonds = settings.vipSendDiamond
        if (isVip == "1" && !diamonds.isNullOrEmpty() && diamonds != "0" && !isFinishing) {
            val dialog = FirstLoginGiveDiamondDialog(this, diamonds)
            dialog.setYesOnclickListener(VipGiveDiamondClickListener(this, dialog))
            dialog.show()
        }
    }

    /** Asks the server for one automatic video invitation (called from the invitation timers). */
    @SuppressLint("CheckResult")
    fun autoPlayingVideo() {
        RetrofitManager.service.autoPlayingVideo(Empty())
                .compose(SchedulerUtil.ioToMain())
                .subscribe(AutoPlayingVideoConsumer, AutoPlayingVideoErrorConsumer)
    }

    override fun onClick(v: View?) {
        val index = tabs.indexOfFirst { it == v }
        if (index >= 0) {
            showTab(index)
        }
    }

    /** Shows tab [index], creating its fragment the first time. */
    fun showTab(index: Int) {
        currentIndex = index
        if (index == shownIndex) {
            return
        }
        val transaction = supportFragmentManager.beginTransaction()
        if (shownIndex >= 0) {
            fragments[shownIndex]?.let { transaction.hide(it) }
        }
        val fragment = fragments[index]
        if (fragment == null) {
            val created = createTab(index)
            fragments[index] = created
            transaction.add(R.id.main_container, created, "tab$index")
        } else {
            transaction.show(fragment)
        }
        transaction.commitAllowingStateLoss()
        shownIndex = index
        for (i in tabs.indices) {
            tabs[i].isSelected = i == index
        }
    }

    private fun createTab(index: Int): Fragment {
        val anchor = (SpUtil.get(this, "userType", "0") as String?) == "1"
        return when (index) {
            TAB_HOME -> if (anchor) HomeUserFragment.getInstance("home") else HomeUserFragment2.getInstance("home")
            TAB_LIVE -> LiveFragement.getInstance("live", "")
            TAB_CHAT -> ChatRoomAndDymicFragment2.getInstance("chat")
            TAB_MESSAGE -> MessageMainFragment.getInstance("message")
            else -> if (anchor) MineAnchorFragment.getInstance("mine") else MineFragment.getInstance("mine")
        }
    }

    /**
     * Opens page [index] of the chat-room tab (0 moments, 1 party, 2 blind date), switching to that
     * tab first when [switchTab]. A tab not opened yet picks the page up when it first shows.
     */
    fun swithChatTwo(index: Int, switchTab: Boolean) {
        val chat = fragments[TAB_CHAT] as ChatRoomAndDymicFragment2?
        val ready = chat != null && chat.view != null
        if (!ready) {
            SpUtil.put(this, "CHAT_FRAGMENT_POSITION", index.toString())
        }
        if (switchTab) {
            showTab(TAB_CHAT)
        }
        if (ready) {
            chat!!.showitem(index)
        }
    }

    override fun onResume() {
        super.onResume()
        if (currentIndex != shownIndex) {
            showTab(currentIndex)
        }
        refreshUnreadCount()
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    // ---- IM ----

    private fun loginMessageClient() {
        if (uuid.isEmpty()) {
            return
        }
        JMessageClient.login(uuid, "<jmessage-password>", object : BasicCallback() {
            override fun gotResult(p0: Int, p1: String?) {
                if (p0 == 0) {
                    updateMyInfo()
                } else {
                    LogUtils.error(TAG, "JMessageClient.login ----> p0 = $p0 p1 = $p1")
                }
            }
        })
    }

    /** Copies the nickname and avatar to the IM profile. */
    private fun updateMyInfo() {
        val myInfo = JMessageClient.getMyInfo() ?: return
        myInfo.nickname = SpUtil.get(this, "nickName", "") as String?
        JMessageClient.updateMyInfo(UserInfo.Field.nickname, myInfo, NickNameUpdateCallback())
        myInfo.setUserExtras("headImg", SpUtil.get(this, "headImg", "") as String?)
        JMessageClient.updateMyInfo(UserInfo.Field.extras, myInfo, ExtrasHeadImgUpdateCallback())
    }

    /** Leaves and enters again the room whose messages are the system notifications. */
    private fun enterNotificationRoom() {
        val chatRoomId = Ref.LongRef()
        chatRoomId.element = if (Constants.IS_DEBUG) NOTIFICATION_ROOM_TEST else NOTIFICATION_ROOM_RELEASE
        ChatRoomManager.leaveChatRoom(chatRoomId.element, ChatRoomEnterCallback(chatRoomId))
    }

    /** Keeps the system notifications meant for everyone or for this user, and counts them for the notice row. */
    fun onEventMainThread(event: MyChatRoomMessageEvent) {
        val list = messagelist ?: ArrayList<Message>().also { messagelist = it }
        for (message in event.chatRoomMessageEvent.messages) {
            val target = message.content?.getStringExtra("uuid")
            if (target == "all" || target == uuid) {
                list.add(message)
                SpUtil.put(this, "CHAT_ROOM_MESSAGE_COUNT", SpUtil.get(this, "CHAT_ROOM_MESSAGE_COUNT", 0) as Int + 1)
            }
        }
    }

    /** A new chat message: the badge is counted again and the message sound plays. */
    fun onEventMainThread(event: MyMessageEvent) {
        refreshUnreadCount()
        handler.post(MusicStartRunnable(this))
    }

    fun onEventMainThread(event: MessageUnReadEvent) {
        refreshUnreadCount()
    }

    fun onEventMainThread(event: AllMessagesReadEvent) {
        refreshUnreadCount()
    }

    /** Shows the unread count of all conversations on the message tab. */
    private fun refreshUnreadCount() {
        var count = 0
        JMessageClient.getConversationList()?.forEach { count += it.unReadMsgCnt }
        val badge = findViewById<TextView>(R.id.tvUnreadCount) ?: return
        badge.text = if (count > 99) "99+" else count.toString()
        badge.visibility = if (count > 0) View.VISIBLE else View.GONE
    }

    // ---- rooms, recommendations, calls ----

    /** A voice, video or show room was minimised (show) or closed (hide). */
    fun onEventMainThread(event: ChatRoomMinEvent) {
        handler.post(ChatRoomMinRunnable(this, event))
    }

    /** Anchors recommended after a call ended. */
    fun onEventMainThread(event: TuijianEvent) {
        handler.post(TuijianClickRunnable(event))
    }

    /**
     * A call screen went to the background (showFinish: billing ends after finishTime ms unless
     * it comes back) or came back (the pending end is cancelled).
     */
    fun onEventMainThread(event: VideoOrAduioFinishEvent) {
        handler.removeCallbacks(FinishAudioRunnable)
        handler.removeCallbacks(FinishVideoRunnable)
        if (event.showFinish) {
            val runnable = if (event.activity is AudioTalkActivity) FinishAudioRunnable else FinishVideoRunnable
            handler.postDelayed(runnable, event.finishTime)
        }
    }

    // ---- city ----

    /** Reports the user's city: through the Baidu reverse geocoder and through the platform one. */
    @SuppressLint("CheckResult")
    private fun doSendCityName() {
        if (!EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                && !EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            return
        }
        val location = LocationUtil.getLocation(this) ?: return
        RetrofitManager.service.getBaidu_Address(QlApplication.reverseGeocoderUrl(), BAIDU_AK, "json", "wgs84ll",
                "${location.latitude},${location.longitude}", packageName)
                .compose(SchedulerUtil.ioToMain())
                .subscribe(Consumer<BaseResponse<BaiduAddress>> { response ->
                    if (response.status == "0" && response.result != null) {
                        sendBaiduCityName(location, response.result)
                    }
                }, DoSendCityNameErrorConsumer)
        Observable.fromCallable { Geocoder(this).getFromLocation(location.latitude, location.longitude, 1) }
                .subscribeOn(Schedulers.io())
                .subscribe(Consumer { addresses ->
                    if (!addresses.isNullOrEmpty()) {
                        val address = addresses[0]
                        sendCtiName(location, address.adminArea, address.locality, address.subLocality)
                    }
                }, DoSendCityNameErrorConsumer)
    }

    @SuppressLint("CheckResult")
    private fun sendBaiduCityName(location: Location, address: BaiduAddress) {
        val component = address.addressComponent
        RetrofitManager.service.setCurrentCity(LocationAndCityMode(location.longitude.toString(),
                location.latitude.toString(), component.province, component.city, component.district))
                .compose(SchedulerUtil.ioToMain())
                .subscribe(SendBaiduCityNameConsumer, SendBaiduCityNameErrorConsumer)
    }

    @SuppressLint("CheckResult")
    private fun sendCtiName(location: Location, province: String?, city: String?, area: String?) {
        RetrofitManager.service.setCurrentCity(LocationAndCityMode(location.longitude.toString(),
                location.latitude.toString(), province, city, area))
                .compose(SchedulerUtil.ioToMain())
                .subscribe(SendCtiNameConsumer, SendCtiNameErrorConsumer)
    }

    /** The session is no longer valid: back to the login screen. */
    private fun loginOut() {
        handler.post(LoginOutRunnable)
        SpUtil.put(this, "isLogin", false)
        webSocketDelegate?.unBindSocket()
        webSocketDelegate = null
        JMessageClient.logout()
        startActivity(Intent(this, LoginActivity::class.java))
        finish()
    }
}
