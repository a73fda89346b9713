/*
 * Runs a live video show room for either the room's creator or a viewer. The entry payload is
 * resolved first and the current room is recorded in SpUtil. The presenter then loads the anchor's
 * details, and that callback starts the Agora RTC engine, which in turn logs into RTM messaging.
 * Chat text, follow notices, arrivals, leaves and gifts are ChatRoomMeaasageBean JSON sent on the
 * RTM channel with a type string, and successful sends are echoed into the local message list.
 * Gifts also pass through a presenter purchase, a JMessage custom message and a local balance
 * deduction. Back press minimises the room to a system overlay bubble, and leaving requires a
 * presenter logout whose success tears down RTC and RTM. TiSDK beauty settings are loaded from and
 * saved to LitePal per user.
 */
package com.melrimex.chat.melrimex.ui.mine

import android.Manifest
import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.PixelFormat
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.support.annotation.RequiresApi
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.options.MessageSendingOptions
import cn.jpush.im.android.eventbus.EventBus
import cn.qqtheme.framework.util.LogUtils
import cn.tillusory.sdk.TiSDKManager
import cn.tillusory.tiui.TiPanelLayout

import com.google.gson.Gson
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.baseMvp.BaseActivity
import com.melrimex.chat.melrimex.beauty.TiSDKManagerHolder
import com.melrimex.chat.melrimex.databinding.ActivityShowRoomBinding
import com.melrimex.chat.melrimex.dialog.ChatReMoveUserDialog
import com.melrimex.chat.melrimex.dialog.ChatSeeOnlyDialog
import com.melrimex.chat.melrimex.dialog.ChatSeeOtherDialog
import com.melrimex.chat.melrimex.dialog.Chat_endDialag
import com.melrimex.chat.melrimex.dialog.GiftDialog
import com.melrimex.chat.melrimex.dialog.custom.LogoutAndEnterNewDialag
import com.melrimex.chat.melrimex.dialog.custom.LogoutRoomDialag
import com.melrimex.chat.melrimex.entity.ChatRoomMinEvent
import com.melrimex.chat.melrimex.entity.ChatRoomShowCloseOrEnterNewEntity
import com.melrimex.chat.melrimex.gened.BeautyParameterEntity
import com.melrimex.chat.melrimex.global.QlApplication
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.mvp.model.ChatRoomControl
import com.melrimex.chat.melrimex.mvp.model.DoAttention
import com.melrimex.chat.melrimex.mvp.model.QueryUserBean
import com.melrimex.chat.melrimex.mvp.model.UNAttention
import com.melrimex.chat.melrimex.mvp.model.bean.AttentionBean
import com.melrimex.chat.melrimex.mvp.model.bean.ChatRoomMeaasageBean
import com.melrimex.chat.melrimex.mvp.model.bean.ChatRoomseatBean
import com.melrimex.chat.melrimex.mvp.model.bean.ChatSimpleUser
import com.melrimex.chat.melrimex.mvp.model.bean.CreateShowRoomBean
import com.melrimex.chat.melrimex.mvp.model.bean.Empty
import com.melrimex.chat.melrimex.mvp.model.bean.FlagBean
import com.melrimex.chat.melrimex.mvp.model.bean.GetAllGiftListBean
import com.melrimex.chat.melrimex.mvp.model.bean.GetQueryPersonInfo
import com.melrimex.chat.melrimex.mvp.model.bean.Gift
import com.melrimex.chat.melrimex.mvp.model.bean.OnLineDto
import com.melrimex.chat.melrimex.mvp.model.bean.SendGift
import com.melrimex.chat.melrimex.mvp.model.bean.ShowRoomEnterBean
import com.melrimex.chat.melrimex.mvp.model.bean.ShowRoomID
import com.melrimex.chat.melrimex.mvp.model.bean.ShowRoomListBeanItem
import com.melrimex.chat.melrimex.mvp.model.bean.ShowUserDto
import com.melrimex.chat.melrimex.mvp.model.bean.UnAttentionBean
import com.melrimex.chat.melrimex.mvp.model.bean.UserBaseBean
import com.melrimex.chat.melrimex.tisdk.AGRender
import com.melrimex.chat.melrimex.tisdk.VideoPreProcessing
import com.melrimex.chat.melrimex.ui.adapter.ChatRoomItemMessageAdapter
import com.melrimex.chat.melrimex.ui.adapter.ChatRoom_user_AdapteShow
import com.melrimex.chat.melrimex.ui.adapter.baseQuick.MyBaseQuickAdaptetr
import com.melrimex.chat.melrimex.ui.adapter.baseQuick.MyBaseViewHolder
import com.melrimex.chat.melrimex.ui.anchor.AnchorDetailActivity
import com.melrimex.chat.melrimex.ui.anchor.AnchorReportActivity
import com.melrimex.chat.melrimex.ui.anchor.UserDetailActivity
import com.melrimex.chat.melrimex.ui.anchor.mvp.ShowRoomContract
import com.melrimex.chat.melrimex.ui.anchor.mvp.ShowRoomPresenter
import com.melrimex.chat.melrimex.utils.AppUtils
import com.melrimex.chat.melrimex.utils.GlideApp
import com.melrimex.chat.melrimex.utils.MyWeekHashMap
import com.melrimex.chat.melrimex.utils.MyWeekHashMapAny
import com.melrimex.chat.melrimex.utils.SpUtil
import com.melrimex.chat.melrimex.view.AppLogger
import com.melrimex.chat.melrimex.view.DesktopLayout
import com.melrimex.chat.melrimex.view.MyRecyLview
import com.rockerhieu.emojicon.EmojiconEditText

import io.agora.rtc.Constants
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine
import io.agora.rtc.video.VideoCanvas
import io.agora.rtc.video.VideoEncoderConfiguration
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback
import io.agora.rtm.RtmChannel
import io.agora.rtm.RtmChannelListener
import io.agora.rtm.RtmClient
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.io.Serializable
import java.util.concurrent.TimeUnit

import org.dync.giftlibrary.GiftControl
import org.dync.giftlibrary.widget.CustormAnim
import org.dync.giftlibrary.widget.GiftModel
import org.litepal.crud.DataSupport

import pl.droidsonroids.gif.GifImageView

import pub.devrel.easypermissions.EasyPermissions

/**
 * Implements the presenter's view contract, so network results arrive through the overridden
 * callbacks below. It also acts as a touch listener on the message list, main layout and
 * background, where touches dismiss the keyboard and open panels.
 */
class ShowRoomActivity : BaseActivity<ShowRoomPresenter, ActivityShowRoomBinding>(), ShowRoomContract.View, View.OnTouchListener {
    /**
     * This and the next three contract callbacks have empty bodies, so those presenter results
     * leave this screen unchanged.
     */
    override fun requestSaveBlackListMessageDataSuccess(addBacklist: FlagBean) {

    }

    override fun requestRemoveBlackListDataSuccess(flagBean: FlagBean) {

    }

    override fun queryOnlineStateSuccess(sendGift: OnLineDto) {
    }

    override fun chatAgreeOrResumeSuccess(chatRoom: ChatRoomseatBean, chatRoomControl: ChatRoomControl) {


    }

    /**
     * The local user's profile, loaded in initView and reloaded in onResume. Many paths apply !!
     * to it or its uuid, so they require a stored user.
     */
    var myUserBase: UserBaseBean? = null
    /**
     * Hides the keyboard, the tools bar and the beauty panel on any touch of the registered views.
     * Returning false leaves the event unconsumed, so the list can still scroll.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        val sayedI=findViewById<EmojiconEditText>(R.id.sayediText)
        closeKeyBord(sayedI,this)
        val toos=findViewById<ConstraintLayout>(R.id.tools)
        toos?.visibility=View.GONE
        val tiPanelLayout=findViewById<TiPanelLayout>(R.id.tiPanel)
        tiPanelLayout?.closePanel()
        return false
    }

    /**
     * Fetched in initView only on the creator path, and only when the running package name matches
     * the package_name resource. Otherwise it stays null and every ?. beauty call is skipped,
     * until saveBeauty creates a bare TiSDKManager.
     */
    var tiSDKManager: TiSDKManager? = null
    /**
     * Empty: all requests start from initView and the callbacks that follow it.
     */
    override fun doRequest() {
    }

    override fun layoutId(): Int = R.layout.activity_show_room


    /**
     * chatRoomVoiceActivity lets other screens reach the open room through getNochat and
     * closeRoom. It is set in initView and cleared in onDestroy, so it is null whenever no room
     * activity exists.
     */
    companion object {
        var chatRoomShowCloseOrEnterNewEntity: ChatRoomShowCloseOrEnterNewEntity? = null
        /**
         * Creator entry point. If any permission is missing, the request is fired and a toast
         * shown, and nothing launches. The user must tap again after granting, because no result
         * handler relaunches the room.
         */
        fun startCreateRoomShowActivity(activity: Activity, chatRoomDtosItem: CreateShowRoomBean, fromActivity: String) {
            var bool = requsetPemission(activity)
            if (!bool) {
                showToast(activity, "请开启权限")
                return
            } else {
                val intent = Intent(activity, ShowRoomActivity::class.java)
                intent.putExtra("CreateShowRoomBean", chatRoomDtosItem as Serializable)
                intent.putExtra("fromActivity", fromActivity)
                activity.startActivity(intent)
            }

        }
        /**
         * Viewer entry point. After the permission check, the stored "chatroomnowID" decides the
         * path: no stored room or the same channel enters at once, while a different open room
         * first shows LogoutAndEnterNewDialag.
         */
        fun startenterRoomShowActivity(activity: Activity, chatRoomDtosItem: ShowRoomListBeanItem, fromActivity: String,view: View) {
            var bool = requsetPemission(activity)
            if (!bool) {
                showToast(activity
                        , "请开启权限")
                return
            } else {
                //判断是否在房间内
                var mChatRoomShowActivity = SpUtil[activity, "chatroomnowID", ""] as String
                if (mChatRoomShowActivity != chatRoomDtosItem.channelId) {
                    if (!mChatRoomShowActivity.isNullOrEmpty()) {
                        //先退出上个房间或解散上个房间,再进下个房间
                        val chatRoom_endDialag = LogoutAndEnterNewDialag(activity)
                        chatRoom_endDialag.show()
                        chatRoom_endDialag.setConfirm(ShowRoomEnterConfirmListener(activity, chatRoomDtosItem, fromActivity, chatRoom_endDialag))

                    } else {
                        enterRoom(activity, chatRoomDtosItem, fromActivity)
                    }
                } else {
                    enterRoom(activity, chatRoomDtosItem, fromActivity)
                }
            }
        }


        /**
         * Passed straight to RtcEngine.setClientRole in infalterRtcEngine: the broadcaster role
         * for the owner, the audience role for everyone else.
         */
        val CLIENT_ROLE_BROADCASTER = 1
        val CLIENT_ROLE_AUDIENCE = 2

        /**
         * The "ShowRoomListBeanItem" extra is what initView falls back to when no
         * "CreateShowRoomBean" extra is present.
         */
        fun enterRoom(activity: Activity, chatRoomDtosItem: ShowRoomListBeanItem, fromActivity: String) {
            val intent = Intent(activity, ShowRoomActivity::class.java)
            intent.putExtra("ShowRoomListBeanItem", chatRoomDtosItem as Serializable)
            intent.putExtra("fromActivity", fromActivity)
            activity.startActivity(intent)
        }

        /**
         * Returns true only when audio, camera and storage are all granted already. Otherwise it
         * fires the EasyPermissions request with code 10000 and returns false at once, without
         * waiting for the user's answer.
         */
        fun requsetPemission(activity: Activity): Boolean {
            val perms = arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
            if (!EasyPermissions.hasPermissions(activity, *perms, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // Do not have permissions, request them now
                EasyPermissions.requestPermissions(activity, "接下来需要获取多项权限", 10000,
                        Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                return false
            }
            return true;
        }

        var chatRoomVoiceActivity: ShowRoomActivity? = null
        fun getNochat(): ShowRoomActivity? {
            return chatRoomVoiceActivity
        }
        var timerTask2: Disposable? = null
        /**
         * Asks the open room, if any, to log out. With no live instance this does nothing.
         */
        fun closeRoom() {
            chatRoomVoiceActivity?.logout()
        }
    }

    /**
     * Empties the anchor frame and resets its tag to 0. The uid argument is not consulted, so
     * whatever video is in the frame is removed.
     */
    internal fun removeVideo(uid: Int) {
        findViewById<FrameLayout>(R.id.anchorImage)?.removeAllViews()
        findViewById<FrameLayout>(R.id.anchorImage)?.tag = 0
    }
   /**
    * Adds a new render view to the anchor frame and tags the frame with the uid, so the tag
    * records whose stream is shown. The remote stream is bound in hidden mode, which scales it to
    * fill the view and crops the overflow.
    */
   internal fun setupRemoteVideo(uid: Int) {
        val surfaceView = RtcEngine.CreateRendererView(baseContext)

        findViewById<FrameLayout>(R.id.anchorImage)?.addView(surfaceView)
        findViewById<FrameLayout>(R.id.anchorImage)?.tag = uid
        mRtcEngine?.setupRemoteVideo(VideoCanvas(surfaceView, VideoCanvas.RENDER_MODE_HIDDEN, uid))
    }

    /**
     * The order of steps matters. Window flags are set, the user is loaded, the static instance is
     * registered and the entry payload is resolved. The creator path then builds the UI at once
     * through initUser, while the viewer path first calls enterInfoChatRoom and builds the UI in
     * enterInfoChatRoomSuccess.
     */
    override fun initView(savedInstanceState: Bundle?) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays, while
        // keep-screen-on stops the display sleeping during the stream.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE)

        myUserBase = getUserBaseBean()
        // If the profile or its balance is null, the !! throws inside the try and balance stays 0.
        try {
            balance = myUserBase?.balance!!
        } catch (e: Exception) {

        }
        chatRoomVoiceActivity = this@ShowRoomActivity
        // Reacts to every focus change without reading the gained flag. Each change re-requests
        // focus, opens the keyboard and shows the send button.
        findViewById<EmojiconEditText>(R.id.sayediText).onFocusChangeListener = object:View.OnFocusChangeListener{
            override fun onFocusChange(p0: View?, p1: Boolean) {

                findViewById<EmojiconEditText>(R.id.sayediText).requestFocus()
                openKeyBord(findViewById<EmojiconEditText>(R.id.sayediText),this@ShowRoomActivity)
                findViewById<AppCompatButton>(R.id.sned).visibility= View.VISIBLE

            }
        }
        //处理从创建房间过来的
        var chatRoomDtosItem: CreateShowRoomBean? = null
        // On a viewer launch the extra is absent, so casting null to the non-null type throws. The
        // catch then restores the creator payload saved as JSON under "chatroomitemshow". If that
        // string is empty, the item stays null and the viewer branch runs.
        try {
            chatRoomDtosItem = intent.extras.get("CreateShowRoomBean") as CreateShowRoomBean
        } catch (e: Exception) {
            var mChatRoomShowActivity = SpUtil[this@ShowRoomActivity, "chatroomitemshow", ""] as String
            if (mChatRoomShowActivity.length > 0) {
                chatRoomDtosItem = Gson().fromJson<CreateShowRoomBean>(mChatRoomShowActivity, CreateShowRoomBean::class.java)
            }
        }

        // Marks a room as open; onDestroy resets this key and "chatroomnowID" to "".
        SpUtil.put(this@ShowRoomActivity, "chatroomnow", "3")
        if (chatRoomDtosItem != null) {
            // Persists the creator payload, so a later launch without extras can rebuild the room
            // through the catch above.
            SpUtil.put(this@ShowRoomActivity, "chatroomitemshow", Gson().toJson(chatRoomDtosItem))
            findViewById<TextView>(R.id.name).text = myUserBase?.nickName
            if (AppUtils.getPackageName(QlApplication.getContext()).equals(QlApplication.getContext().getString(R.string.package_name))) {
                tiSDKManager = TiSDKManagerHolder.getInstance().getTiSDKManager()
            }
            // Creator fields come from the creation payload, including both tokens.
            // infalterRtcEngine and loginMessageClient need those tokens later.
            owenerUUID = chatRoomDtosItem.showRoom.userUuid
            roomId = chatRoomDtosItem.channelId
            token = chatRoomDtosItem.token
            rtmToken = chatRoomDtosItem.rtmToken
            headImage = chatRoomDtosItem.showRoom.roomImg
            showRoomUuid = chatRoomDtosItem.showRoom.uuid
            // startenterRoomShowActivity compares against this key to decide whether a switch
            // dialog is needed.
            SpUtil.put(this@ShowRoomActivity, "chatroomnowID", roomId)
            initUser()
        }
        //处理从房间列表进入的
        if (chatRoomDtosItem == null) {
            findViewById<ImageView>(R.id.showControlmore2).visibility = View.GONE
            // Precondition: the intent carries ShowRoomListBeanItem, because the non-null cast
            // throws otherwise.
            var chatRoomDtosItem = intent.extras.get("ShowRoomListBeanItem") as ShowRoomListBeanItem
            findViewById<TextView>(R.id.name).text = chatRoomDtosItem.roomDesc
            owenerUUID = chatRoomDtosItem.userUuid
            headImage = chatRoomDtosItem.roomImg

            roomId = chatRoomDtosItem.channelId
            showRoomUuid = chatRoomDtosItem.uuid
            nickName = chatRoomDtosItem.nickName


            SpUtil.put(this@ShowRoomActivity, "chatroomnowID", roomId)
            presenter?.enterInfoChatRoom(ShowRoomID("0", showRoomUuid))
        }
        findViewById<EmojiconEditText>(R.id.sayediText).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {

            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // The send button tracks the text length. Typing "a" shows it, and deleting back to
            // empty hides it again.
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                if (p0?.length!! > 0) {
                    findViewById<AppCompatButton>(R.id.sned).visibility = View.VISIBLE
                } else {
                    findViewById<AppCompatButton>(R.id.sned).visibility = View.INVISIBLE
                }
            }
        })

        // A once-per-second ticker that is observed on the main thread and disposed in onDestroy.
        timeTask = Flowable.interval(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer<Long> {
        })
        // Focus is cleared, and the keyboard close is posted 400 ms later on the edit text's
        // queue, so the room opens with the keyboard hidden.
        findViewById<EmojiconEditText>(R.id.sayediText).clearFocus()
        findViewById<EmojiconEditText>(R.id.sayediText).postDelayed({
            closeKeyBord(findViewById<EmojiconEditText>(R.id.sayediText),this@ShowRoomActivity)
        },400)
    }
    /**
     * Created in infalterRtcEngine and set back to null by leaveChannel. onDestroy uses null to
     * tell that teardown has already happened.
     */
    var mRtcEngine: RtcEngine? = null
    /**
     * The event handler for the engine
     */

    val mRtcEventHandler: IRtcEngineEventHandler = ShowRoomRtcEventHandler(this)
    /**
     * Source of the RTM client and of the login and logout calls used by loginMessageClient and
     * leaveChannel.
     */
    val mChatManager = QlApplication.getInstance()!!.chatManager
    /**
     * Runs only from getAnchorDetailesSuccess, so media, messaging and every button listener start
     * after the anchor profile loads. Until then, taps on these buttons do nothing.
     */
    private fun infalterRtcEngine() {
        mRtcEngine = RtcEngine.create(this, getString(R.string.agora_app_id), mRtcEventHandler)
        setupVideoProfile()
        // The owner becomes broadcaster, sets isCanSpeak and shows a local preview, while everyone
        // else joins as audience. The channel profile must already be live broadcasting for these
        // roles to apply, which setupVideoProfile handles first.
        if (myUserBase?.uuid == owenerUUID) {
            mRtcEngine?.setClientRole(CLIENT_ROLE_BROADCASTER)
            if (owenerUUID == myUserBase?.uuid) {
                isCanSpeak = true
                runOnUiThread(Runnable {
                    // The preview canvas uses the same numeric uid that joinChannel uses below, so
                    // the local view and the joined identity match.
                    setupLocalVideo(myUserBase?.userNumber?.toInt()!!)
                })
            }
        } else
            mRtcEngine?.setClientRole(CLIENT_ROLE_AUDIENCE)
        // userNumber is passed both as the optional info string and, parsed to Int, as the uid. A
        // null or non-numeric userNumber throws here.
        mRtcEngine?.joinChannel(token, roomId, myUserBase?.userNumber, myUserBase?.userNumber!!.toInt())
        initMessage()
        setOnClickListener(this@ShowRoomActivity, findViewById<TextView>(R.id.btSubmitAttion), findViewById<AppCompatButton>(R.id.showGift), findViewById<ImageView>(R.id.back), findViewById<AppCompatButton>(R.id.sned), findViewById<ImageView>(R.id.userHead), findViewById<ImageView>(R.id.showControlmore2),
                findViewById<ImageView>(R.id.vt_btn_speaker), findViewById<ImageView>(R.id.vt_btn_camera), findViewById<ImageView>(R.id.vt_btn_mic),
                findViewById<ImageView>(R.id.ivBeauty), findViewById<ImageView>(R.id.vt_btn_front_camera))
    }

    /**
     * Any exception thrown synchronously while starting the RTM login is rethrown as a
     * RuntimeException and ends the activity. Asynchronous login failures instead arrive in the
     * callback's onFailure.
     */
    private fun initMessage() {
        try {
            loginMessageClient()
        } catch (e: Exception) {
            Log.d("TAG", "RTM SDK init fatal error!")
            throw RuntimeException("You need to check the RTM init process.")
        }


    }

    /**
     * mRtmClient is set when login starts. mRtmChannel stays null until login succeeds and
     * createChannel returns.
     */
    var mRtmClient: RtmClient? = null
    var mRtmChannel: RtmChannel? = null
    private var mVideoPreProcessing: VideoPreProcessing? = null

    /**
     * The RTM channel is joined only after login succeeds. A failed login is shown to the user and
     * leaves mRtmChannel null, so later sends and the local echo do nothing.
     */
    private fun loginMessageClient() {
        mRtmClient = mChatManager!!.rtmClient
        // The RTM identity is the user's uuid with rtmToken. For viewers that token must already
        // have been filled in by enterInfoChatRoomSuccess.
        mChatManager!!.loginRtm(rtmToken, myUserBase?.uuid, object : ResultCallback<Void> {
            override fun onSuccess(p0: Void?) {
                joinMessageChannel()
            }

            override fun onFailure(p0: ErrorInfo?) {
                runOnUiThread {
                    showFailMessge("消息频道加入失败" + p0?.errorCode.toString() + "")
                }
            }
        })


    }

    /**
     * The RTM channel shares its name, roomId, with the RTC channel, and incoming channel events
     * go to mRtmChannelListener. If createChannel throws, mRtmChannel stays null and the ?.join is
     * skipped.
     */
    private fun joinMessageChannel() {
        try {
            mRtmChannel = mRtmClient?.createChannel(roomId, mRtmChannelListener)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mRtmChannel?.join(JoinMessageChannelCallback(this))


    }

    /**
     * setZOrderMediaOverlay(true) layers this SurfaceView above other SurfaceViews but beneath the
     * window's normal views, so controls drawn over the preview stay visible.
     */
    private fun setupLocalVideo(uid: Int) {
        val surface = RtcEngine.CreateRendererView(baseContext)
        surface.setZOrderMediaOverlay(true)
        findViewById<FrameLayout>(R.id.anchorImage)?.addView(surface)
        val canvas = VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, uid)
        findViewById<FrameLayout>(R.id.anchorImage)?.tag = uid
        mRtcEngine?.setupLocalVideo(canvas)
    }


    /**
     * Called before setClientRole and joinChannel. It sets 1280x720 at 15 fps in fixed portrait
     * and switches the channel to live broadcasting, the profile in which broadcaster and audience
     * roles exist.
     */
    private fun setupVideoProfile() {
        mRtcEngine!!.enableVideo()

        mRtcEngine!!.setVideoEncoderConfiguration(VideoEncoderConfiguration(
                VideoEncoderConfiguration.VD_1280x720,
                VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                0,
                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT))
        mRtcEngine!!.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING)
    }

    override fun createPresenter(): ShowRoomPresenter {
        return ShowRoomPresenter(this)
    }

    override fun showLoading() {
        showProgressOnActivty()
    }

    override fun hideLoading() {
        hideProgressOnActivty()

    }

    /**
     * Toasts the message. Callers off the main thread post to the UI thread first, as
     * loginMessageClient and JoinMessageChannelCallback do.
     */
    override fun showFailMessge(msg: String) {
        showToast(this, msg)
    }

    /**
     * Dispatches on view identity, looking each view up again by id. The listeners are attached in
     * infalterRtcEngine, and ivBeauty also attaches one to the tiPanel.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun onClick(p0: View?) {
        if (p0 == findViewById<ImageView>(R.id.userHead)) {
            // The profile screen opens only when toCreateDeskTop returns true. On M and later that
            // means the room was minimised to the overlay first, and without overlay permission
            // nothing opens.
            if (toCreateDeskTop()) {
                var intent = Intent()
                // A type of "1" opens the anchor detail screen and "0" opens the user detail
                // screen.
                if (anchorUerBean?.type.equals("1")) {
                    intent.setClass(this@ShowRoomActivity, AnchorDetailActivity::class.java)
                }
                if (anchorUerBean?.type.equals("0")) {
                    intent.setClass(this@ShowRoomActivity, UserDetailActivity::class.java)
                }
                intent.putExtra("fromActivity", "ShowRoomActivity")

                intent.putExtra("targetUuid", anchorUerBean?.uuid)
                intent.putExtra("targetUuid", anchorUerBean?.uuid)
                intent.putExtra("nikeName", anchorUerBean?.nickName)
                intent.putExtra("user_uuid", myUserBase?.uuid)
                intent.putExtra("itself_isVip", anchorUerBean?.isVip)
                startActivity(intent)
            }
        } else if (p0 == findViewById<ImageView>(R.id.showControlmore2)) {
            findViewById<ConstraintLayout>(R.id.tools)?.visibility=View.VISIBLE
        } else if (p0 == findViewById<TextView>(R.id.btSubmitAttion)) {
            // The follow state is read from the button label. The plain or "+"-prefixed follow
            // text means not yet following, so a follow is sent, and any other label sends an
            // unfollow. The true flag routes the result back to this header button rather than the
            // user dialog.
            if (findViewById<TextView>(R.id.btSubmitAttion).text == getString(R.string.attention)
                    || findViewById<TextView>(R.id.btSubmitAttion).text == "+" + getString(R.string.attention)) {
                presenter?.isAttention(DoAttention(owenerUUID!!), true)
            } else
                    presenter?.unAttention(UNAttention(owenerUUID!!), true)
        } else if (p0 == findViewById<ImageView>(R.id.back)) {
            // Confirming only calls logout, which sends a presenter request. RTC and RTM teardown
            // and finish happen in logoutRoomSuccess.
            var chatRoom_endDialag = LogoutRoomDialag(this)
            chatRoom_endDialag.show()
            chatRoom_endDialag.setConfirm(object : LogoutRoomDialag.OnConfirm {
                override fun onConFirm() {
                    logout()
                    chatRoom_endDialag.dismiss()
                }

                override fun onCancle() {
                    chatRoom_endDialag.dismiss()
                }
            })

        } else if (p0 == findViewById<AppCompatButton>(R.id.sned)) {
            // Blank or whitespace-only input sends nothing. Otherwise the trimmed text goes out as
            // a type "3" message and appears in the list through the send-success echo.
            if (!findViewById<EmojiconEditText>(R.id.sayediText).text.trim().toString().equals("")) {
                //发送文字信息
                var chatRoomMeaasageBean = ChatRoomMeaasageBean(findViewById<EmojiconEditText>(R.id.sayediText).text.trim().toString()
                        , myUserBase?.nickName.toString(), "3", "", "3")

                sendChannelMessage(Gson().toJson(chatRoomMeaasageBean), "3")
                closeKeyBord(findViewById<EmojiconEditText>(R.id.sayediText),this)
                findViewById<AppCompatButton>(R.id.sned).visibility = View.INVISIBLE
            }
        } else if (p0 == findViewById<AppCompatButton>(R.id.showGift)) {
            // Targets the anchor. nickName comes from the list item or from
            // getAnchorDetailesSuccess.
            sendGifttoUUID(owenerUUID!!, nickName)
        } else if (p0 == findViewById<ImageView>(R.id.vt_btn_mic)) {
            // The selected state mirrors the mute state: the first tap selects the button and
            // mutes local audio, and the next tap unmutes it.
            p0?.isSelected = !p0!!.isSelected
            val isMute = p0!!.isSelected
            mRtcEngine!!.muteLocalAudioStream(isMute)
            AppLogger.getInstance().writeLog("%s mic", (if (isMute) "Disable" else "Enable"))
        } else if (p0 == findViewById<ImageView>(R.id.ivBeauty)) {
            // AGRender receives the current manager, and a single VideoPreProcessing is created
            // lazily, kept, and enabled. Any exception in the block, including the !! on a null
            // manager before the panel opens, is only logged.
            findViewById<TiPanelLayout>(R.id.tiPanel)?.setOnClickListener(this)
            AGRender.init(tiSDKManager)
            if (mVideoPreProcessing == null) {
                mVideoPreProcessing = VideoPreProcessing()
            }
            if (mVideoPreProcessing != null) {
                mVideoPreProcessing!!.enablePreProcessing(true)
            }

            try {
                // Reads this user's saved beauty row from LitePal, and only the first row is used.
                // With no row, both switches are enabled and every strength is set to DVALUE.
                val list = DataSupport.where("current_userid=?", myUserBase?.uuid).find(BeautyParameterEntity::class.java)
                if (list.isEmpty() || list.get(0) == null) {
                    tiSDKManager?.setBeautyEnable(true)
                    tiSDKManager?.setFaceTrimEnable(true)
                    tiSDKManager?.setSkinWhitening(DVALUE)
                    tiSDKManager?.setSkinSaturation(DVALUE)
                    tiSDKManager?.setSkinBlemishRemoval(DVALUE)
                    tiSDKManager?.setSkinTenderness(DVALUE)
                    tiSDKManager?.setSkinBrightness(DVALUE)
                    tiSDKManager?.setEyeMagnifying(DVALUE)
                    tiSDKManager?.setChinSlimming(DVALUE)
                    tiSDKManager?.setForeheadTransforming(DVALUE)
                    tiSDKManager?.setMouthTransforming(DVALUE)
                    tiSDKManager?.setJawTransforming(DVALUE)
                    tiSDKManager?.setTeethWhitening(DVALUE)
                    tiSDKManager?.setNoseMinifying(DVALUE)

                } else {

                    val bpe: BeautyParameterEntity = list.get(0)

                    tiSDKManager?.setBeautyEnable(bpe.getBeautyEnable())
                    tiSDKManager?.setFaceTrimEnable(bpe.getFaceTrimEnable())
                    tiSDKManager?.setSkinWhitening(bpe.getSkinWhitening())
                    tiSDKManager?.setSkinSaturation(bpe.getSkinSaturation())
                    tiSDKManager?.setSkinBlemishRemoval(bpe.getSkinBlemishRemoval())
                    tiSDKManager?.setSkinTenderness(bpe.getSkinTenderness())
                    tiSDKManager?.setSkinBrightness(bpe.getSkinBrightness())
                    tiSDKManager?.setEyeMagnifying(bpe.getEyeMagnifying())
                    tiSDKManager?.setChinSlimming(bpe.getChinSlimming())
                    tiSDKManager?.setForeheadTransforming(bpe.getForeheadTransforming())
                    tiSDKManager?.setMouthTransforming(bpe.getMouthTransforming())
                    tiSDKManager?.setJawTransforming(bpe.getJawTransforming())
                    tiSDKManager?.setTeethWhitening(bpe.getTeethWhitening())
                    tiSDKManager?.setNoseMinifying(bpe.getNoseMinifying())
                }
                findViewById<TiPanelLayout>(R.id.tiPanel)?.init(tiSDKManager!!)
                findViewById<TiPanelLayout>(R.id.tiPanel)?.showPanel()


            } catch (e: Exception) {
                LogUtils.error("TAG", "获取数据异常  " + e)
            }
        } else if (p0 == findViewById<ImageView>(R.id.vt_btn_speaker)) {
            // Selecting the button mutes all remote audio, and deselecting it restores the audio.
            p0?.isSelected = !p0!!.isSelected
            val showspeaker = p0!!.isSelected
            mRtcEngine!!.muteAllRemoteAudioStreams(showspeaker)
            AppLogger.getInstance().writeLog("%s speaker", (if (showspeaker) "Disable" else "Enable"))
        } else if (p0 == findViewById<ImageView>(R.id.vt_btn_front_camera)) {
            mRtcEngine!!.switchCamera()
        }
    }

    /**
     * Default strength of 30 applied to each beauty parameter when the user has no saved settings.
     */
    private val DVALUE = 30
    /**
     * Result of tapping a listed user. One's own uuid opens a read-only dialog. Anyone else opens
     * ChatSeeOtherDialog, kept in chatRomUserDialog, so that follow results sent with the false
     * flag can update it.
     */
    override fun getUserOrAnchorDetailesSuccess(targetUuid: QueryUserBean) {
        //查询自己
        if (targetUuid.userBase.uuid == myUserBase?.uuid) {
            var chatRoom_user = ChatSeeOnlyDialog(this, targetUuid)
            chatRoom_user.show()

        }
        //查询他人
        else {
            chatRomUserDialog = ChatSeeOtherDialog(this, targetUuid)
            chatRomUserDialog?.show()
            chatRomUserDialog?.setOnControlLister(object : ChatSeeOtherDialog.OnControlUserListerner {
                override fun oneReport(userBaseBean: UserBaseBean) {
                    //举报
                    if (toCreateDeskTop()) {
                        var intent = Intent(this@ShowRoomActivity, AnchorReportActivity::class.java)
                        intent.putExtra("fromActivity", "ShowRoomActivity")
                        intent.putExtra("informUuid", targetUuid.userBase.uuid)
                        startActivity(intent)
                    }
                }

                // Refuses self-gifting here; sendGifttoUUID also rejects self as a target when a
                // gift is selected.
                override fun twoSendGift(userBaseBean: UserBaseBean) {
                    //送他礼物
                    if (targetUuid.userBase.uuid == myUserBase?.uuid) {
                        showToast(this@ShowRoomActivity, "自己是不能送自己的")
                        return
                    }

                    this@ShowRoomActivity?.sendGifttoUUID(targetUuid.userBase.uuid.toString(), targetUuid.userBase.nickName)

                }

                // "-1" is the same not-followed value that getAnchorDetailesSuccess shows as the
                // "+" follow label, so it triggers a follow. Any other status unfollows. The false
                // flag sends the result back to the dialog.
                override fun threeAttion(userBaseBean: UserBaseBean, attionSatus: String) {
                    if (attionSatus == "-1") {
                        presenter?.isAttention(DoAttention(targetUuid.userBase?.uuid.toString()), false)
                    } else {
                        presenter?.unAttention(UNAttention(targetUuid.userBase?.uuid.toString()), false)
                    }

                }

                override fun fourgoHome(userBaseBean: UserBaseBean) {
                    if (toCreateDeskTop()) {
                        var intent = Intent()
                        if (userBaseBean.type.equals("1")) {
                            intent.setClass(this@ShowRoomActivity, AnchorDetailActivity::class.java)
                        }
                        if (userBaseBean.type.equals("0")) {
                            intent.setClass(this@ShowRoomActivity, UserDetailActivity::class.java)
                        }
                        intent.putExtra("targetUuid", userBaseBean.uuid)
                        intent.putExtra("nikeName", userBaseBean.nickName)
                        intent.putExtra("user_uuid", myUserBase?.uuid)
                        intent.putExtra("itself_isVip", userBaseBean.isVip)
                        intent.putExtra("fromActivity", "ShowRoomActivity")

                        startActivity(intent)
                    }
                }
            })
        }
    }

    var anchorUerBean: UserBaseBean? = null
    var chatRomUserDialog: ChatSeeOtherDialog? = null
    /**
     * Fills the header with the anchor's name, avatar and follow label: "1" shows unfollow, "-1"
     * shows "+" follow, "0" shows mutual, and other values leave the label unchanged. It is then
     * the single place that starts the RTC engine.
     */
    override fun getAnchorDetailesSuccess(targetUuid: QueryUserBean) {

        anchorUerBean = targetUuid.userBase
        findViewById<TextView>(R.id.name).text = anchorUerBean?.nickName
        GlideApp.with(this).load(anchorUerBean?.headImg).circleCrop().into(findViewById<ImageView>(R.id.userHead))
        nickName = anchorUerBean?.nickName.toString()
        //判断是否 已关注
        if (targetUuid.attention == "1") {
            findViewById<TextView>(R.id.btSubmitAttion).text = getString(R.string.unattention)
        } else if (targetUuid.attention == "-1") {
            findViewById<TextView>(R.id.btSubmitAttion).text = "+" + getString(R.string.attention)
        } else if (targetUuid.attention == "0") {
            findViewById<TextView>(R.id.btSubmitAttion).text = getString(R.string.one_another_attention)
        }
        //初始化声网
        infalterRtcEngine()

    }

    /**
     * The room can't be entered: an end dialog appears, and dismissing it finishes the activity.
     */
    override fun enterInfoChatRoomfinish() {
        var chatRoom_endDialag = Chat_endDialag(this)
        chatRoom_endDialag.show()
        chatRoom_endDialag.setOnDismissListener {
            finish()
        }
    }

    /**
     * A status of "1" is handled like a finished room. Otherwise the tokens must be stored before
     * initUser, because initUser leads to getAnchorDetailes, then infalterRtcEngine, which reads
     * token and rtmToken.
     */
    override fun enterInfoChatRoomSuccess(chatRoom: ShowRoomEnterBean) {
        if (chatRoom.status == "1") {
            var chatRoom_endDialag = Chat_endDialag(this)
            chatRoom_endDialag.show()
            chatRoom_endDialag.setOnDismissListener {
                finish()
            }
            return
        }
        token = chatRoom.token
        rtmToken = chatRoom.rtmToken
        initUser()
        // chatUserlist is the adapter's backing list, so addAll plus notify shows the users. The
        // counter then shows the adapter's item count, for example "3" after three users are
        // added.
        chatUserlist.addAll(chatRoom.showUserDtoList)
        chatRoom_user_Adapte?.notifyDataSetChanged()
        findViewById<TextView>(R.id.usernumberX).text = chatRoom_user_Adapte?.itemCount.toString()
    }

    /**
     * A true flag means the header button. On success its label becomes mutual when attention is
     * "0" and unfollow otherwise, and a type "5" notice is broadcast. A false flag means the user
     * dialog, which gets the new attention value and a notice naming the target.
     */
    override fun setIsAttentionSuccess(doAttention: AttentionBean, isAttention: Boolean) {
        if (isAttention) {
            if (doAttention.flag == true) {
                if (doAttention.attention == "0") {
                    findViewById<TextView>(R.id.btSubmitAttion).text = getString(R.string.one_another_attention)
                } else findViewById<TextView>(R.id.btSubmitAttion).text = getString(R.string.unattention)
                var chatRoomMeaasageBean = ChatRoomMeaasageBean("关注了房主", myUserBase?.nickName.toString(), "5", "", "5")
                sendChannelMessage(Gson().toJson(chatRoomMeaasageBean), "5")
            }
        } else {
            if (chatRomUserDialog != null) {
                chatRomUserDialog?.setAttionString(doAttention.attention.toString())
                var chatRoomMeaasageBean = ChatRoomMeaasageBean("关注了" + chatRomUserDialog!!.userBaseBean.userBase.nickName, myUserBase?.nickName.toString(), "5", "", "5")
                sendChannelMessage(Gson().toJson(chatRoomMeaasageBean), "5")
            }
        }

    }

    /**
     * The header path resets the label to plain follow text without "+". onClick accepts both
     * forms as not following, so the next tap follows again.
     */
    override fun setUnAttentionSuccess(unAttention: UnAttentionBean, isAttention: Boolean) {
        if (isAttention) {
            if (unAttention.flag == true) {
                findViewById<TextView>(R.id.btSubmitAttion).text = getString(R.string.attention)
            }
        } else {
            chatRomUserDialog?.setAttionString("-1")

        }
    }

    /**
     * When true at logout success, ChatRoomLogoutActivity is started before this activity
     * finishes.
     */
    var isRemoveByAnhcor: Boolean = false
    /**
     * The owner broadcasts an empty type "6" notice, and others broadcast a type "1" leave text.
     * Both are sent before leaveChannel, which leaves the RTM channel. leaveChannel also nulls
     * mRtcEngine, so onDestroy skips a second teardown.
     */
    override fun logoutRoomSuccess() {
        if (myUserBase!!.uuid == owenerUUID) {
            var chatRoomMeaasageBean = ChatRoomMeaasageBean("", "", "6", "", "6")
            val messData = Gson().toJson(chatRoomMeaasageBean)
            sendChannelMessage(messData, "6")

        } else {
            var chatRoomMeaasageBean = ChatRoomMeaasageBean("离开了房间", myUserBase?.nickName.toString(), "1", "", "1")
            sendChannelMessage(Gson().toJson(chatRoomMeaasageBean), "1")
        }
        //反初始化声网
        leaveChannel()
        if (isRemoveByAnhcor)
            startActivity(Intent(this, ChatRoomLogoutActivity::class.java))
        getUserMine(QlApplication.getContext())
        tiSDKManager?.destroy()
        finish()

    }

    override fun setAllGiftListDataSucess(allGiftListBean: GetAllGiftListBean) {
        // Stored for GiftDialog, which receives this list when sendGifttoUUID builds a new dialog.
        giftList = allGiftListBean.giftList
        for (i in 0..giftList.size - 1) {
            GlideApp.with(QlApplication.getContext()).load(giftList.get(i)).into(findViewById<GifImageView>(R.id.gif_iamge_view))
        }

    }

    /**
     * Runs after the purchase request and returns at once when flag is false. It relies on
     * selectGift having been set by the dialog's selectData. The gift is delivered as a JMessage
     * custom message with a read receipt, posted on EventBus, broadcast over RTM and animated
     * locally.
     */
    override fun setSendGiftDataSucess(flagBean: FlagBean, nickName: String, userUuidReceive: String) {
        if (!flagBean.flag!!) return
        //购买礼物成功
        //发送信息
        val myWeekHashMap = MyWeekHashMap()
        myWeekHashMap.clear()

        myWeekHashMap.put("type", "Gift")

        myWeekHashMap.put("userUuidReceive", userUuidReceive)//用户id
        myWeekHashMap.put("uuid", selectGift?.uuid)
        myWeekHashMap.put("giftName", selectGift?.giftName)
        myWeekHashMap.put("giftIcon", selectGift?.giftIcon)
        myWeekHashMap.put("giftCost", selectGift?.giftCost.toString())
        myWeekHashMap.put("sendUuid", myUserBase?.uuid)
        myWeekHashMap.put("senduserHead", myUserBase?.headImg)
        myWeekHashMap.put("senduserNickName", myUserBase?.nickName)
        myWeekHashMap.put("currentTime", System.currentTimeMillis().toString())
        myWeekHashMap.put("reciveNickName", nickName)
        val message = JMessageClient.createSingleCustomMessage(userUuidReceive, (null), myWeekHashMap)
        val options = MessageSendingOptions()
        message?.unreceiptCnt = 1

        options.isNeedReadReceipt = true
        JMessageClient.sendMessage(message, options)
        EventBus.getDefault().post(message)
        sendGiftMessage(userUuidReceive, myWeekHashMap)
        val giftModel = GiftModel()
        giftModel.setGiftId(selectGift?.uuid).setGiftName(selectGift?.giftName).setGiftCount(1).setGiftPic(selectGift?.giftIcon).setSendUserId(myUserBase?.uuid).setSendUserName(myUserBase?.nickName).setSendUserPic(myUserBase?.headImg).setSendGiftTime(System.currentTimeMillis()).setCurrentStart(false)
        // A ".gif" icon plays in the gif view through loadgift. Any other icon goes to
        // GiftControl's animated queue.
        if (selectGift?.giftIcon?.endsWith(".gif")!!) {
            loadgift(this@ShowRoomActivity, selectGift?.giftIcon!!, findViewById<GifImageView>(R.id.gif_iamge_view))
        } else
            giftControl.loadGift(giftModel)
        // Local deduction without re-querying: a balance of 150 and a cost of 50 leaves 100, which
        // is pushed to the dialog before it closes.
        balance -= selectGift?.giftCost!!
        giftDialog?.setBalance(balance)
        giftDialog?.dismiss()

    }

    /**
     * Copies the string map so giftCost can be replaced by an Int, giving a JSON number: "50"
     * becomes 50, and a non-numeric cost throws. The JSON is then wrapped as the text of a type
     * "2" message, with the gift icon in the fourth field.
     */
    private fun sendGiftMessage(userUuidReceive: String, hashMap: MyWeekHashMap) {
        var myWeekHashMapAny = MyWeekHashMapAny()
        for (myWeekmap in hashMap.entries) {
            myWeekHashMapAny.put(myWeekmap.key, myWeekmap.value)
        }
        myWeekHashMapAny["giftCost"] = hashMap.get("giftCost")?.toInt()
        val messData = Gson().toJson(myWeekHashMapAny)
        LogUtils.debug("giftCost", messData)
        var chatRoomMeaasageBean = ChatRoomMeaasageBean(messData, myUserBase?.nickName.toString(), "2", selectGift?.giftIcon.toString(), "2")
        val messData2 = Gson().toJson(chatRoomMeaasageBean)
        sendChannelMessage(messData2, "2")

    }

    override fun charRoomControlSuccess(chatRoom: ChatRoomseatBean, status: String) {
    }

    /**
     * Wraps the ChatRoomControl JSON in a type "4" message and sends it straight through the
     * channel. Its success runnable is empty, so unlike sendChannelMessage it adds nothing to the
     * local message list.
     */
    fun sendChannelControl(chatRoomControl: ChatRoomControl) {
        var messData = Gson().toJson(chatRoomControl)
        var chatRoomMeaasageBean = ChatRoomMeaasageBean(messData, myUserBase?.nickName.toString(), "4", "", "4")
        messData = Gson().toJson(chatRoomMeaasageBean)
        val message = mRtmClient?.createMessage()
        message?.setText(messData)
        mRtmChannel?.sendMessage(message, object : ResultCallback<Void> {
            override fun onSuccess(p0: Void?) {

                this@ShowRoomActivity.runOnUiThread(Runnable {
                })
            }

            override fun onFailure(p0: ErrorInfo?) {
                Log.d("oin channel failure", "failure joins the channel!")
            }
        })

    }

    /**
     * Before login, mRtmClient is null; before the channel is joined, mRtmChannel is null. In
     * either case the ?. calls send nothing and report no error. After a send,
     * SendChannelMessageCallback echoes the message locally.
     */
    fun sendChannelMessage(msg: String, type: String) {
        val message = mRtmClient?.createMessage()
        message?.setText(msg)
        mRtmChannel?.sendMessage(message, SendChannelMessageCallback(this@ShowRoomActivity, msg, type))

    }

    /**
     * Below M it returns true without creating an overlay or leaving the screen. On M and later
     * with overlay permission, it adds the bubble, moves the task back after 1 second and returns
     * true. Without permission, it offers the overlay settings screen (request 3) and returns
     * false.
     */
    @SuppressLint("NewApi")
    private fun toCreateDeskTop(): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true
        }
        if (Settings.canDrawOverlays(this)) {
            createDesktopLayout()
            findViewById<AppCompatButton>(R.id.showGift).postDelayed(object : Runnable {
                override fun run() {
                    moveTaskToBack(true)


                }
            }, 1000)

            return true
        } else {
            AlertDialog.Builder(this).setTitle("")
                    .setMessage("请开启悬浮框权限")
                    .setPositiveButton(R.string.vt_dialog_btn_positiveok, DialogInterface.OnClickListener { dialog, which ->
                        val intent = Intent()
                        intent.action = Settings.ACTION_MANAGE_OVERLAY_PERMISSION
                        intent.data = Uri.parse("package:" + this@ShowRoomActivity.packageName)
                        startActivityForResult(intent, 3)
                    }).setNegativeButton(R.string.vt_dialog_btn_cancel, DialogInterface.OnClickListener { dialog, which ->
            }).create().show()
        }
        return false
    }

    var giftList = ArrayList<Gift>()
    /**
     * If the dialog is already showing, only its balance is refreshed, and the selection listener
     * keeps the target from the earlier call. Otherwise a new dialog is built with the current
     * balance and giftList.
     */
    private fun sendGifttoUUID(toUuid: String, toNickName: String?) {
        if (giftDialog != null)
            if (giftDialog!!.isShowing) {
                giftDialog?.show()
                giftDialog?.setBalance(balance)
                return
            }

        giftDialog = GiftDialog(this@ShowRoomActivity, R.style.GiftDialogStyle, balance, giftList)

        giftDialog?.setOnSelectListener(object : GiftDialog.OnSelectListener {
            override fun selectData(gift: Gift) {
                selectGift = gift

                // Example: with a balance of 40, a gift costing 50 only shows the toast and no
                // purchase is requested. Gifts to oneself are also refused, and a valid choice
                // buys a count of 1.
                if (balance < gift.giftCost) {
                    showToast(this@ShowRoomActivity, resources.getString(R.string.one_minute_cannot_later))
                } else {
                    if (toUuid.equals(myUserBase?.uuid)) {
                        showToast(this@ShowRoomActivity, "不能给自己送礼物")
                        return
                    }
                    presenter?.getSendGift(SendGift(1, gift.uuid, toUuid), toNickName.toString())
                }
            }
        })
        giftDialog?.show()
        giftDialog?.setBalance(balance)
        // A user type of "0" passes true to setVisibale, and "1" passes false.
        if (myUserBase?.type == "0") {
            giftDialog!!.setVisibale(true)
        }
        if ((myUserBase?.type ?: null) == "1") {
            giftDialog!!.setVisibale(false)
        }

    }

    /**
     * Created on first use. initUser binds it to the ll_giftshow1 layout, where non-GIF gifts
     * animate.
     */
    internal val giftControl by lazy { GiftControl(this@ShowRoomActivity) }
    var selectGift: Gift? = null


    /**
     * token and rtmToken are empty until set from the creation payload or the enter response, and
     * must be filled before infalterRtcEngine runs.
     */
    var token: String = ""
    var rtmToken: String = ""
    var headImage: String = ""
    /**
     * Backing list of the message adapter. initUser seeds it with one bean whose fields are all
     * "-1".
     */
    var instructionsList: ArrayList<ChatRoomMeaasageBean>? = ArrayList()
    var roomId: String = ""
    var showRoomUuid: String = ""
    var nickName: String = ""
    /**
     * Leaves RTC and the RTM channel, ignoring the leave result, then logs out of RTM, releases
     * the channel and destroys the global engine. Nulling mRtcEngine marks teardown as done for
     * onDestroy.
     */
    internal fun leaveChannel() {
        mRtcEngine?.leaveChannel()
        mRtmChannel?.leave(object : ResultCallback<Void> {
            override fun onSuccess(p0: Void?) {
            }

            override fun onFailure(p0: ErrorInfo?) {
            }
        })
        mChatManager!!.doLogout()
        mRtmChannel?.release()
        RtcEngine.destroy()
        mRtcEngine = null


    }


    /**
     * initUser sets stackFromEnd on this manager, so messages fill upward from the bottom and the
     * newest stays visible.
     */
    private val linearLayoutManagerV = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
    var chatRoomItemMessageAdapter: ChatRoomItemMessageAdapter? = null

    /**
     * Compared with myUserBase's uuid throughout. It chooses the RTC role, which logout request is
     * made, which leave notice is sent, and whether an arrival is announced.
     */
    var owenerUUID: String = ""


    /**
     * Reloads the profile and removes the overlay bubble, ignoring the exception thrown when it
     * isn't attached. An existing gift dialog then shows the profile balance; the balance field
     * itself is not updated here.
     */
    override fun onResume() {
        super.onResume()

        myUserBase = getUserBaseBean()
        try {
            mWindowManager?.removeView(mDesktopLayout)
        } catch (e: Exception) {


        }
        if(giftDialog!=null){
            giftDialog!!.setBalance(myUserBase?.balance!!)
            }
    }

    /**
     * Clears the static reference and the three room keys, so a later entry sees no open room. It
     * also removes the overlay and posts ChatRoomMinEvent with false. If logoutRoomSuccess never
     * ran, mRtcEngine is still set and teardown happens here.
     */
    override fun onDestroy() {
        chatRoomVoiceActivity = null

        SpUtil.put(this@ShowRoomActivity, "chatroomitemshow", "")
        SpUtil.put(this@ShowRoomActivity, "chatroomnow", "")
        SpUtil.put(this@ShowRoomActivity, "chatroomnowID", "")
        try {
        mWindowManager?.removeView(mDesktopLayout)
        }catch (e:Exception){}
        EventBus.getDefault().post(ChatRoomMinEvent(headImage, false))
        getUserMine(QlApplication.getContext())
        // 结束定时任务
        timeTask?.dispose()
        if (mRtcEngine != null) {
            leaveChannel()
        }
        super.onDestroy()
    }

    /**
     * The gift dialog returns the amount to add in the "text" int extra, e.g. 100 + 50 = 150. A
     * missing result Intent adds nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == GiftDialog.REQUESTCODE) {
            val deltaBalance = data?.getIntExtra("text", 0) ?: 0
            balance += deltaBalance

            giftDialog?.setBalance(balance)
        }
    }

    /**
     * Kept between calls so an already showing dialog is reused instead of rebuilt.
     */
    var giftDialog: GiftDialog? = null
    /**
     * Local coin balance. It comes from the profile in initView, is lowered on gift success and is
     * raised in onActivityResult.
     */
    var balance = 0

    val cannotgoon3minutes = Runnable {
    }

    override fun moveTaskToBack(nonRoot: Boolean): Boolean {
        return super.moveTaskToBack(nonRoot)

    }

    @SuppressLint("WrongConstant", "ClickableViewAccessibility", "ResourceType")
    fun createDesktopLayout() {
        // Uses the application context's window manager, so the bubble is not attached to this
        // activity's window.
        mWindowManager = QlApplication.getContext().getSystemService(WINDOW_SERVICE) as WindowManager
        val params = WindowManager.LayoutParams()
        params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
        params.flags =
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        params.format = PixelFormat.RGBA_8888
        params.gravity = Gravity.BOTTOM or Gravity.RIGHT
        params.width = WindowManager.LayoutParams.WRAP_CONTENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        mDesktopLayout = DesktopLayout(this)
        try {
            mWindowManager?.addView(mDesktopLayout, params)
        } catch (e: Exception) {
            e.printStackTrace()
            EventBus.getDefault().post(ChatRoomMinEvent(headImage, true))
            return
        }
        val imageView = mDesktopLayout!!.findViewById<ImageView>(com.melrimex.chat.melrimex.R.id.small_size_preview1)
        val constraintLayout=mDesktopLayout!!.findViewById<ConstraintLayout>(R.id.desktop_item_view)
        GlideApp.with(QlApplication.getContext()).load(headImage).circleCrop().into(imageView)
        imageView.setOnClickListener {
        }
        constraintLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                var myUserBase = myUserBase
                if (myUserBase?.uuid == owenerUUID) {
                    presenter?.anchorlogoutRoom(ShowRoomID("1", showRoomUuid))
                } else
                    presenter?.userlogoutRoom(ShowRoomID("1", showRoomUuid))
            }

        })
        // With a single value, the rotation animates from the current angle to 360 degrees.
        val objectAnimator = ObjectAnimator.ofFloat(imageView, "rotation", 360f)
        //旋转一次的时长
        objectAnimator.duration=2000
        //设置为 -1 为无限循环
        objectAnimator.repeatCount = -1
        //启动旋转

        objectAnimator.start()
    }


    var mDesktopLayout: DesktopLayout? = null
    var mWindowManager: WindowManager? = null

    /**
     * Only a presenter request is made here. Leaving RTC and RTM and finishing happen in
     * logoutRoomSuccess.
     */
    internal fun logout() {
        var myUserBase = myUserBase
        if (myUserBase?.uuid == owenerUUID) {
            presenter?.anchorlogoutRoom(ShowRoomID("1", showRoomUuid))
        } else
            presenter?.userlogoutRoom(ShowRoomID("1", showRoomUuid))

    }

    /**
     * Back never leaves the room. On M and later it minimises to the overlay or asks for overlay
     * permission. Below M, toCreateDeskTop only returns true, so back has no visible effect.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun onBackPressed() {
        onBackPressedWithChat()
    }

    private var timeTask: Disposable? = null

    @RequiresApi(Build.VERSION_CODES.M)
    private fun onBackPressedWithChat() {
        //最小化 房间
        toCreateDeskTop()


    }

    /**
     * Gets touches that no child view consumed. When closePanel reports true, the current beauty
     * values are saved. The !! is reached only after the panel lookup was non-null.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (findViewById<TiPanelLayout>(R.id.tiPanel) != null) {
            val b = findViewById<TiPanelLayout>(R.id.tiPanel)?.closePanel()
            if (b!!) {
                saveBeauty()
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * Makes sure a manager exists, creating a bare TiSDKManager if needed, and copies its values
     * into the user's first saved row. That row is updated by id, or a new row tagged with the
     * user's uuid is saved. Failures are only logged.
     */
    private fun saveBeauty() {

        if (tiSDKManager == null) {
            tiSDKManager = TiSDKManager()
        }

        try {
            val list = DataSupport.where("current_userid=?", myUserBase?.uuid).find(BeautyParameterEntity::class.java)
            if (list.size > 0) {
                if (list.get(0) != null) {
                    val bpe = list.get(0)
                    saveOrUpdateBeautyPar(bpe!!, tiSDKManager!!)
                    bpe.update(bpe.id)
                } else {
                    val beautyParameterEntity = BeautyParameterEntity()
                    beautyParameterEntity.current_userid = myUserBase?.uuid
                    saveOrUpdateBeautyPar(beautyParameterEntity, tiSDKManager!!)
                    beautyParameterEntity.save()
                }
            } else {
                val beautyParameterEntity = BeautyParameterEntity()
                beautyParameterEntity.current_userid = myUserBase?.uuid
                saveOrUpdateBeautyPar(beautyParameterEntity, tiSDKManager!!)
                beautyParameterEntity.save()
            }
            LogUtils.debug("TAG", "currentUuid = $ myUserBase?.uuid +++ tiSDKManager = $tiSDKManager ++++ list = $list")
        } catch (e: Exception) {
            LogUtils.error("TAG", "获取数据异常  " + e)
        }
    }

    /**
     * Copies the same fourteen values the ivBeauty branch reads back, so what is saved here is
     * exactly what gets restored there.
     */
    private fun saveOrUpdateBeautyPar(bpe: BeautyParameterEntity, tiSDKManager: TiSDKManager) {

        bpe.setBeautyEnable(tiSDKManager.isBeautyEnable())
        bpe.setFaceTrimEnable(tiSDKManager.isFaceTrimEnable())
        bpe.setSkinWhitening(tiSDKManager.getSkinWhitening())
        bpe.setSkinSaturation(tiSDKManager.getSkinSaturation())
        bpe.setSkinBlemishRemoval(tiSDKManager.getSkinBlemishRemoval())
        bpe.setSkinTenderness(tiSDKManager.getSkinTenderness())
        bpe.setSkinBrightness(tiSDKManager.getSkinBrightness())
        bpe.setEyeMagnifying(tiSDKManager.getEyeMagnifying())
        bpe.setChinSlimming(tiSDKManager.getChinSlimming())
        bpe.setForeheadTransforming(tiSDKManager.getForeheadTransforming())
        bpe.setMouthTransforming(tiSDKManager.getMouthTransforming())
        bpe.setJawTransforming(tiSDKManager.getJawTransforming())
        bpe.setTeethWhitening(tiSDKManager.getTeethWhitening())
        bpe.setNoseMinifying(tiSDKManager.getNoseMinifying())
    }

    //连麦管理
    var waitingtoSpeakList = ArrayList<ChatRoomControl>()
    /**
     * Set to true only for the owner, in infalterRtcEngine.
     */
    var isCanSpeak: Boolean = false

    var anim: Animator? = null

    /**
     * Built with this activity at field initialisation, so it exists before joinMessageChannel
     * passes it to createChannel.
     */
    val mRtmChannelListener: RtmChannelListener = ShowRoomRtmChannelListener(this)

    /**
     * After the channel is joined, a non-owner announces their arrival as a type "0" message
     * carrying ChatSimpleUser JSON, while the owner sends nothing. A failure is posted through the
     * chatback view to reach the UI thread before the toast.
     */
    internal class JoinMessageChannelCallback(val activity: ShowRoomActivity) : ResultCallback<Void> {
        override fun onSuccess(p0: Void?) {
            if (activity.myUserBase!!.uuid != activity.owenerUUID) {
                Log.d("SuccessRtmChannel?.join", "Successfully joins the channel!")
                // Each field is converted with toString on a nullable value, so a missing level is
                // sent as the text "null".
                val myUserInfo = ChatSimpleUser(activity.myUserBase?.uuid.toString(), activity.myUserBase?.userNumber.toString(), activity.myUserBase?.nickName.toString(), activity.myUserBase?.headImg.toString(), activity.myUserBase?.level.toString(), activity.myUserBase?.gender.toString())
                val arriveBean = ChatRoomMeaasageBean(Gson().toJson(myUserInfo), (activity.myUserBase?.nickName).toString(), "0", "", "0")
                activity.sendChannelMessage(Gson().toJson(arriveBean), "0")
            }
        }

        override fun onFailure(p0: ErrorInfo?) {
            Log.d("oin channel failure", "failure joins the channel!")
            activity.findViewById<ImageView>(R.id.chatback).post {
                activity.showFailMessge("消息频道加入失败" + p0?.errorCode.toString() + "")
            }
        }
    }

    /**
     * The send callback may arrive off the main thread, so the list append and adapter notify are
     * posted to the UI thread by SendMessageSuccessRunnable, which parses the sent JSON back into
     * the echoed bean.
     */
    internal class SendChannelMessageCallback : ResultCallback<Void> {
        var msg: String = ""
        var type: String = ""

        constructor(activity: ShowRoomActivity, msg: String, type: String) {
            this.activity = activity
            this.msg = msg
            this.type = type

        }

        val activity: ShowRoomActivity

        override fun onSuccess(p0: Void?) {

            //发送成功
            activity.runOnUiThread(SendMessageSuccessRunnable(this))
        }

        /**
         * A failed send is only logged, so the message is neither echoed nor retried.
         */
        override fun onFailure(p0: ErrorInfo?) {
            Log.d("oin channel failure", "failure joins the channel!")
        }


    }

    /**
     * Handles taps on a user row's children. The content area queries that user's details. The
     * remove area opens a dialog whose leave action sends a control message with code "5" and the
     * target's identity. The mute area, for the owner only, marks every listed user selected and
     * redraws the list.
     */
    class UserItemChildClickListener(val activity: ShowRoomActivity) : MyBaseQuickAdaptetr.OnItemChildClickListener {

        override fun onItemChildClick(adapter: MyBaseQuickAdaptetr<Any, MyBaseViewHolder>, view: View, position: Int) {
            // getItem may return null, hence the ?. calls; toString then yields "null" for a
            // missing field.
            val forbiddenNumber = activity.chatRoom_user_Adapte!!.getItem(position)
            when (view.id) {
                R.id.mainContont -> {
                    activity.presenter?.getUserOrAnchorDetailes(GetQueryPersonInfo(forbiddenNumber?.uuid.toString()))
                }
                R.id.removeLayout -> {
                    val chatReMoveUserDialog = ChatReMoveUserDialog(activity)
                    chatReMoveUserDialog.show()
                    chatReMoveUserDialog.setOnRemove(object : ChatReMoveUserDialog.OnRemove {
                        override fun leaveRoom() {
                            val controlBean = ChatRoomControl("chatRoomControl", "5", forbiddenNumber?.uuid.toString(), forbiddenNumber?.nickName.toString(), forbiddenNumber?.userNumber.toString(), forbiddenNumber?.headImg.toString(), "")
                            activity.sendChannelControl(controlBean)
                        }

                        override fun stopSpeaking() {
                        }

                    })
                    chatReMoveUserDialog.setSpeaking(false)
                }
                R.id.forbiddenNumberLayout -> {//禁言
                    if (activity.myUserBase!!.uuid == activity.owenerUUID) {
                        for (index in 0..activity.chatUserlist.size - 1) {
                            activity.chatUserlist[index].isSelected = true
                            activity.chatRoom_user_Adapte!!.notifyDataSetChanged()
                        }

                    }
                }
            }
        }
    }

    var chatUserlist = ArrayList<ShowUserDto>()
    var chatRoom_user_Adapte: ChatRoom_user_AdapteShow? = null

    /**
     * Each entry path calls this once. The adapter wraps chatUserlist itself, so
     * enterInfoChatRoomSuccess only needs addAll and notify. It also requests the anchor's
     * details, which starts RTC, and the gift list, and binds the gift animation layout.
     */
    private fun initUser() {
        val linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        findViewById<MyRecyLview>(R.id.ryView).layoutManager = linearLayoutManager
        chatRoom_user_Adapte = ChatRoom_user_AdapteShow(R.layout.chat_room_user_item, chatUserlist)
        presenter?.getAnchorDetailes(GetQueryPersonInfo(owenerUUID))
        // Any child tap on a row queries that row's user. The detail result goes to
        // getUserOrAnchorDetailesSuccess.
        chatRoom_user_Adapte!!.setOnItemChildClickListener { adapter, view, position ->
            //查询用户详情
            presenter?.getUserOrAnchorDetailes(GetQueryPersonInfo(chatUserlist.get(position).uuid.toString()))
        }
        findViewById<MyRecyLview>(R.id.ryView).adapter = chatRoom_user_Adapte
        findViewById<MyRecyLview>(R.id.messaegLayout).setOnTouchListener(this)
        findViewById<ConstraintLayout>(R.id.mainLayout).setOnTouchListener(this)
        findViewById<ImageView>(R.id.chatback).setOnTouchListener(this)
        findViewById<MyRecyLview>(R.id.messaegLayout).layoutManager = linearLayoutManagerV
        linearLayoutManagerV.stackFromEnd = true
        // The message list starts with this placeholder bean before any echoed or received
        // messages are added.
        instructionsList?.add(ChatRoomMeaasageBean("", "", "-1", "-1", "-1"))
        chatRoomItemMessageAdapter = ChatRoomItemMessageAdapter(R.layout.chat_room_message, instructionsList!!)
        findViewById<MyRecyLview>(R.id.messaegLayout).adapter = chatRoomItemMessageAdapter
        presenter?.getAllGiftList(Empty())
        giftControl.setGiftLayout(findViewById<LinearLayout>(R.id.ll_giftshow1), 4).setHideMode(false).setCustormAnim(CustormAnim())

    }

}
