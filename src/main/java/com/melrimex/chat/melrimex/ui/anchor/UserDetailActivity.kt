/*
 * Shows the profile of the user whose uuid arrives in the intent extra "targetUuid" and lets the
 * viewer message, call, follow, blacklist or report them. initView wires the toolbar, click
 * listeners and call-button label, and reports the visit through see_her. doRequest fetches the
 * target's online state directly through Retrofit and asks AnchorDetailPresenter for the profile,
 * which comes back in setUserInfoData. The fields isBlackStatus, onLineDto, userBaseBeanPerosn and
 * coastCount carry state between these callbacks and the click handlers. Blacklist callbacks
 * update that state, repost it on EventBus and reload the profile, and back navigation reopens the
 * room named by fromActivity.
 */
package com.melrimex.chat.melrimex.ui.anchor

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.view.View

import cn.jpush.im.android.api.model.Conversation
import cn.jpush.im.android.eventbus.EventBus

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.VideoCall.StartAVideoCall2Activity
import com.melrimex.chat.melrimex.base.BaseActivity
import com.melrimex.chat.melrimex.dialog.ForbiddenDialag
import com.melrimex.chat.melrimex.dialog.MenuPopup
import com.melrimex.chat.melrimex.global.QlApplication
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.mvp.contract.AnchorDetailContract
import com.melrimex.chat.melrimex.mvp.model.DoAttention
import com.melrimex.chat.melrimex.mvp.model.QueryUserBean
import com.melrimex.chat.melrimex.mvp.model.UNAttention
import com.melrimex.chat.melrimex.mvp.model.bean.AchorSetting
import com.melrimex.chat.melrimex.mvp.model.bean.AttentionBean
import com.melrimex.chat.melrimex.mvp.model.bean.CreateStreamBean
import com.melrimex.chat.melrimex.mvp.model.bean.FlagBean
import com.melrimex.chat.melrimex.mvp.model.bean.GetPersonInfo
import com.melrimex.chat.melrimex.mvp.model.bean.GetPersonInfoBean
import com.melrimex.chat.melrimex.mvp.model.bean.GiftCabinetBean
import com.melrimex.chat.melrimex.mvp.model.bean.HomeAndLastVisitBean
import com.melrimex.chat.melrimex.mvp.model.bean.OnLineDto
import com.melrimex.chat.melrimex.mvp.model.bean.QueryImageListBean
import com.melrimex.chat.melrimex.mvp.model.bean.QueryVideoListBean
import com.melrimex.chat.melrimex.mvp.model.bean.QueryWxQQBean
import com.melrimex.chat.melrimex.mvp.model.bean.RemoveBlackList
import com.melrimex.chat.melrimex.mvp.model.bean.SaveBlackListMessage
import com.melrimex.chat.melrimex.mvp.model.bean.UnAttentionBean
import com.melrimex.chat.melrimex.mvp.model.bean.UploadBeanT
import com.melrimex.chat.melrimex.mvp.model.bean.UserBaseBean
import com.melrimex.chat.melrimex.mvp.model.bean.UserUuid
import com.melrimex.chat.melrimex.mvp.model.bean.VedioUrl
import com.melrimex.chat.melrimex.mvp.presenter.AnchorDetailPresenter
import com.melrimex.chat.melrimex.net.exception.ErrorStatus
import com.melrimex.chat.melrimex.net.exception.RetrofitManager
import com.melrimex.chat.melrimex.rx.SchedulerUtil
import com.melrimex.chat.melrimex.ui.message.ChatActivity
import com.melrimex.chat.melrimex.ui.mine.ChatRoomVideoActivity
import com.melrimex.chat.melrimex.ui.mine.ChatRoomVoiceActivity
import com.melrimex.chat.melrimex.ui.mine.ShowRoomActivity
import com.melrimex.chat.melrimex.utils.GlideApp
import com.melrimex.chat.melrimex.utils.PackageNameKey
import com.melrimex.chat.melrimex.utils.SpUtil

import kotlinx.android.synthetic.main.activity_user_detail.*

import java.util.Date

/**
 * 用户详情
 */
@Suppress("ControlFlowWithEmptyBody", "DEPRECATION")
class UserDetailActivity : BaseActivity(), AnchorDetailContract.View {

    /**
     * Created on first use, attached in initView and detached in onDestroy; its results come back
     * through the AnchorDetailContract.View methods below.
     */
    private val mPresenter by lazy { AnchorDetailPresenter() }
    /**
     * Read from the intent on first access; every request, the chat target and the report screen
     * use this uuid.
     */
    private val targetUuid by lazy { intent.getStringExtra("targetUuid") }
    /**
     * Used as the collapsed toolbar title and as the chat title when no profile has loaded yet.
     */
    private val anchorName by lazy { intent.getStringExtra("nikeName") }//主播名字
    /**
     * One popup instance is reused; its item listener is replaced on every menu click.
     */
    private val menuPopup by lazy { MenuPopup(this) }
    /**
     * "1" means the current user has blacklisted the target. doRequest can only raise it to "1",
     * while the blacklist callbacks set "1" or "0". It blocks the message button and tells the
     * popup which item to offer.
     */
    private var isBlackStatus = "0"
    /**
     * Last online-state result; it stays null until queryOnlineState succeeds with status "0". The
     * blacklist callbacks edit it in place and post it again on EventBus.
     */
    var onLineDto: OnLineDto? = null
    /**
     * Per-call video cost, set by setAchorSettings and passed to
     * StartAVideoCall2Activity.startVideo; it stays 0 until that callback runs.
     */
    private var coastCount: Int =0

    /**
     * Public accessors let other code read or override the cost handed to the video call.
     */
    fun getCoastCount(): Int {
        return coastCount
    }

    fun setCoastCount(coastCount: Int) {
        this.coastCount = coastCount
    }

    /**
     * Assigned only in setUserInfoData, so any read before the first profile response throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var userBase: UserBaseBean
    /**
     * 状态
     * ""      没有跳转
     * ChatRoomVideoActivity    视频
     * ChatRoomVoiceActivity     语音
     * ShowRoomActivity          秀场
     */
    var fromActivity: String = ""
    /**
     * Nullable copy of the same profile, null until setUserInfoData runs; the click handlers use
     * safe calls on it for that reason.
     */
    var userBaseBeanPerosn: UserBaseBean? = null

    private var isInitiator = false

    override fun onPause() {
        super.onPause()
    }

    /**
     * Assigning a missing extra to this non-null String throws, and the catch turns that into "".
     * The empty string then means "no source room" to initView and onBackPressed.
     */
    override fun initData() {
        try {
            fromActivity = intent.getStringExtra("fromActivity")
        } catch (e: Exception) {
            fromActivity = ""
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun layoutId(): Int = R.layout.activity_user_detail

    /**
     * Sets up the static screen; the profile data itself arrives later in setUserInfoData.
     */
    override fun initView() {
        mPresenter.attachView(this)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        // The name appears only when the bar is fully collapsed. With totalScrollRange 300, an
        // offset of -300 gives 300 >= 300 and shows the name, while -150 clears the title.
        abl.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val intoffset = Math.abs(verticalOffset)
            val scrollRange = appBarLayout.totalScrollRange
            if (intoffset >= scrollRange) {//CollapsingToolbarLayout已经和toolbar叠合
                collapsingToolbar.title = anchorName
            } else {
                collapsingToolbar.title = ""
            }
        })
        // Routes showContent and showNoNetwork in the callbacks to multipleStatusView.
        mLayoutStatusView = multipleStatusView
        getUserMine(this)
        setOnClickListener(this, ivMenu, clMessage, clVideo, attentionCL)

        // 由指定三个类发起的不展示信息和视频按钮
        if (fromActivity.isNotEmpty()) {
            clMessage.visibility = View.INVISIBLE
            clVideo.visibility = View.INVISIBLE
        }
        var myId = targetUuid
        // Reports the visit to the server as soon as the screen is built; the response is ignored.
        see_her(myId)
        val text = attentionTv.text
        // The container is selected exactly when the label offers "attention" (follow).
        // setUserInfoData, setIsAttention and setUnAttention keep the same pairing.
        if (text == getString(R.string.attention))
            attentionCL.isSelected = true
        else
            attentionCL.isSelected = false
        // The anchorType from getUserBaseBean picks the call button: "1" labels it video and "0"
        // switches to the voice icon and label. An empty or other value keeps the layout's
        // defaults.
        val anchorType = getUserBaseBean().anchorType
        if (anchorType != null && anchorType.isNotEmpty()) {
            if (anchorType == "1") {//视频聊
                textView19.text = "视频聊"
            } else if (anchorType == "0") {//语音聊
                imageView4.background = QlApplication.getContext().resources.getDrawable(R.drawable.yuyin_img)
                textView19.text = "语音聊"
            }
        }
    }

    override fun onBackPressed() {
        // The screen closes first; then a known source room is restarted from the application
        // context, which needs FLAG_ACTIVITY_NEW_TASK because it is not an Activity. An empty or
        // unknown fromActivity just goes back.
        super.onBackPressed()
        when (fromActivity) {
            "ChatRoomVoiceActivity" -> {
                val intent = Intent(QlApplication.getContext(), ChatRoomVoiceActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                QlApplication.getContext().startActivity(intent)
            }

            "ShowRoomActivity" -> {
                val intent = Intent(QlApplication.getContext(), ShowRoomActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                QlApplication.getContext().startActivity(intent)
            }
            "ChatRoomVideoActivity" -> {
                val intent = Intent(QlApplication.getContext(), ChatRoomVideoActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                QlApplication.getContext().startActivity(intent)
            }
        }
    }

    /**
     * Two requests run independently. The online-state response is handled inline, and its error
     * handler is empty, so failures change nothing.
     */
    @SuppressLint("CheckResult")
    override fun doRequest() {
        //根据用户的uuid，查询用户是否在线
        RetrofitManager.getService()
                .queryOnlineState(GetPersonInfo(targetUuid))
                .compose(SchedulerUtil.ioToMain())
                .subscribe({

                    // Only status "0" with a non-null result is used: the result is broadcast on
                    // EventBus and a blacklist flag of "1" is copied into isBlackStatus.
                    when (it.status) {
                        "0" -> {
                            if (it.result != null) {
                                onLineDto = it.result
                                EventBus.getDefault().post(onLineDto)
                                val initiativeBlackStatus = it.result.initiativeBlackStatus
                                if (initiativeBlackStatus == "1") {
                                    isBlackStatus = "1"
                                }
                            }
                        }
                    }
                }, {
                })
        // The profile response lands in setUserInfoData, and errors land in showError.
        mPresenter.requestUserInfoData(GetPersonInfo(targetUuid))
    }


    /**
     * Returns true while the user is muted, so the video click stops early.
     */
    @SuppressLint("StringFormatMatches")
    fun isGatChat(): Boolean {
        //判断用户是否被禁言
        val forbiddenUntil = SpUtil[this, "isGatTimeLong", 0L] as Long
        // The stored value is a millisecond timestamp that defaults to 0L, so no stored mute gives
        // false. A stored time one minute after Date().time gives true and shows ForbiddenDialag.
        // The method returns true even when no dialog could be built.
        if (forbiddenUntil > Date().time) {
            val userBaseBean = getUserBaseBean()
            val forbiddenDialag: ForbiddenDialag? = if (userBaseBean != null) {
                ForbiddenDialag(this, userBaseBean)
            } else {
                null
            }
            forbiddenDialag?.show()
            return true
        }
        return false
    }

    /**
     * Dispatches by view identity to the four registered views.
     */
    override fun onClick(v: View?) {
        if (v == clMessage) {
            // A blacklisted target gets a toast instead of a chat.
            if(isBlackStatus=="1"){
                    showToast(this@UserDetailActivity, "您已拉该用户")
            }else{
                //发消息
                val intent1 = Intent(this@UserDetailActivity, ChatActivity::class.java)
                val conversation = Conversation.createSingleConversation(targetUuid) //根据id建立会话
                // An NPE while clearing the unread count is swallowed so the chat still opens.
                try {
                    conversation.resetUnreadCount() //所有未读的清零
                } catch (e: NullPointerException) {
                }
                intent1.putExtra("target_id", targetUuid) //设置了他的id
                // The app key comes from the target's packageName. Before the profile loads, the
                // expression becomes the string "null".
                intent1.putExtra("target_app_key", PackageNameKey.getAppKey(userBaseBeanPerosn?.packageName + ""))//设置appkey
                // userBase is lateinit and is assigned only in setUserInfoData, so the nullable
                // copy is read here, falling back to the name passed in the intent.
                intent1.putExtra("title", userBaseBeanPerosn?.nickName ?: anchorName)
                intent1.putExtra("fromGroup", false)
                // CLEAR_TOP together with NEW_TASK brings an existing ChatActivity forward and
                // clears the screens above it instead of stacking another one.
                intent1.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent1)
            }
        } else if (v == clVideo) {

            // Muted users stop here. The refresh request is asynchronous, so the do-not-disturb
            // check ("5") and the call itself use the profile already loaded. The last argument is
            // true only when the current user's anchorType is "1".
            if (isGatChat()) return
            mPresenter.requestUserInfoData(GetPersonInfo(targetUuid))
            if (userBaseBeanPerosn?.onLine == "5") {
                showToast(this, "对方处于勿扰模式，目前无法接收视频")
                return
            }
            StartAVideoCall2Activity.startVideo(coastCount, userBaseBeanPerosn, getUserBaseBean(), this, true,getUserBaseBean().anchorType.equals("1"))

        } else if (v == ivMenu) {
            // The popup gets the current black status before showing. Each item text maps to one
            // request or screen, and the popup closes after any item.
            menuPopup.setIsBlackStatus(isBlackStatus)
            menuPopup.setOnMenuPopupItemClickListener(object : MenuPopup.OnMenuPopupItemClickListener {
                override fun onItemClick(status: String) {
                    when (status) {
                        "拉黑" -> {
                            mPresenter.requestSaveBlackListMessageData(SaveBlackListMessage(targetUuid))
                        }
                        "解除拉黑" -> {
                            mPresenter.requestRemoveBlackListData(RemoveBlackList(targetUuid))
                        }
                        "举报" -> {
                            // The report screen receives the target as "informUuid".
                            val bundle = Bundle().apply {
                                putString("informUuid", targetUuid)
                            }
                            BaseActivity.startActivity(this@UserDetailActivity, bundle, AnchorReportActivity::class.java)
                        }
                    }
                    menuPopup.dismiss()
                }
            })
            menuPopup.showPopupWindow(ivMenu)
        } else if (v == attentionCL) {
            //关注功能
            if (attentionTv.text != getString(R.string.attention)) {
                mPresenter.unAttention(UNAttention(targetUuid))
            }
            if (attentionTv.text == getString(R.string.attention)) {
                mPresenter.isAttention(DoAttention(targetUuid))
            }
        }
    }


    /**
     * Maps the onLine code to an icon and status text. Codes "2" and "3" also relabel the call
     * button, and unknown codes render like "0".
     */
    fun setOnlineState(userBase: UserBaseBean) {

        when (userBase.onLine) {
            "0"  //离线
            -> {
                ivStatus.background = QlApplication.getContext().resources.getDrawable(R.drawable.offline)
                tvStatus.text = "离线"
            }
            "1"//在线
            -> {
                ivStatus.background = QlApplication.getContext().resources.getDrawable(R.drawable.online)
                tvStatus.text = "在线"
            }
            "2"//忙线
            -> {
                ivStatus.background = QlApplication.getContext().resources.getDrawable(R.drawable.busy)
                tvStatus.text = getString(R.string.manglu)
                textView19.text = "预约通话"
            }
            "3" //匹配中
            -> {
                ivStatus.background = QlApplication.getContext().resources.getDrawable(R.drawable.orange_circle)
                tvStatus.text = "  匹配中"
                textView19.text ="速配"
            }

            "4"  //活跃
            -> {
                ivStatus.background = QlApplication.getContext().resources.getDrawable(R.drawable.blue_circle)
                tvStatus.text = "  活跃"
            }
            "5" //勿扰
            -> {
                ivStatus.background = QlApplication.getContext().resources.getDrawable(R.drawable.busy)
                tvStatus.text = "  ${QlApplication.getContext().getString(R.string.disturb)}"
            }
            else //离线
            -> {
                ivStatus.background = QlApplication.getContext().resources.getDrawable(R.drawable.offline)
                tvStatus.text = "离线"
            }
        }
    }

    /**
     * Stores the profile in both fields and shows content. The attention code sets the follow
     * controls: "1" shows the unfollow label, "-1" shows the follow label with the container
     * selected, and "0" shows the mutual label plus the ivA icon. Other codes leave the controls
     * as they were.
     */
    override fun setUserInfoData(getPersonInfoBean: GetPersonInfoBean,uuid: String) {
        userBaseBeanPerosn = getPersonInfoBean.userBase
        mLayoutStatusView?.showContent()
        this.userBase = getPersonInfoBean.userBase
        if (getPersonInfoBean.attention == "1") {
            attentionTv.text = getString(R.string.unattention)
            ivA.visibility = View.GONE
            attentionCL.isSelected = false
        } else if (getPersonInfoBean.attention == "-1") {
            attentionTv.text = getString(R.string.attention)
            ivA.visibility = View.GONE
            attentionCL.isSelected = true
        } else if(getPersonInfoBean.attention == "0") {
            attentionTv.text = getString(R.string.one_another_attention)
            ivA.visibility = View.VISIBLE
            attentionCL.isSelected = false
        }


        // Glide loads the avatar center-cropped and falls back to the header drawable on error.
        GlideApp.with(this)
                .load(userBase.headImg)
                .error(R.drawable.header)
                .transform(CenterCrop()).into(ivIcon)
        tvName.text = userBase.nickName
        tvRemark.text = userBase.sign
        // A null userNumber is shown as 0.
        tvId.text = "ID： ${userBase.userNumber ?: 0}"
        tvAge.text = "年龄： ${userBase.age}"
        // Only the part after the last space is kept, including that space: "Guangdong Shenzhen"
        // shows " Shenzhen". A city with no space leaves tvCity unchanged.
        if (!userBase.city.isNullOrBlank()) {
            val indexOf = userBase.city!!.lastIndexOf(" ")
            val length = userBase.city!!.length
            if (indexOf != -1) {
                tvCity.text = "城市： ${userBase.city!!.substring(indexOf, length)}"
            }
        } else {
            tvCity.text = "城市："
        }
        // A null constellation shows "无".
        tvConstellation.text = "星座： ${userBase.constellation ?: "无"}"
        setOnlineState(userBase)
    }

    override fun setCreateStreamData(createStreamBean: CreateStreamBean) {
    }

    /**
     * Marks the target blacklisted locally, pushes the edited online state to EventBus
     * subscribers, then reloads the profile.
     */
    override fun setSaveBlackListMessageData(flagBean: FlagBean) {
        showToast(this@UserDetailActivity, "已拉黑该用户")
        isBlackStatus = "1"
        onLineDto?.initiativeBlackStatus = "1"
        onLineDto?.let { EventBus.getDefault().post(it) }
        mPresenter.requestUserInfoData(GetPersonInfo(targetUuid))
    }

    /**
     * Mirror of setSaveBlackListMessageData: it clears the flag, reposts the state and reloads the
     * profile.
     */
    override fun setRemoveBlackListData(flagBean: FlagBean) {
        isBlackStatus = "0"
        showToast(this@UserDetailActivity, "已解除拉黑该用户")
        onLineDto?.initiativeBlackStatus = "0"
        onLineDto?.let { EventBus.getDefault().post(it) }
        mPresenter.requestUserInfoData(GetPersonInfo(targetUuid))

    }

    /**
     * The !! makes a null videoCost throw a NullPointerException.
     */
    override fun setAchorSettings(achorSetting: AchorSetting) {
        coastCount = achorSetting.videoCost!!
    }

    override fun showLoading() {
        showProgressOnActivty()
    }

    override fun dismissLoading() {
        hideProgressOnActivty()
    }

    /**
     * Every error is toasted, and a network error also swaps the status view to its no-network
     * page.
     */
    override fun showError(msg: String, errorCode: Int) {
        if (errorCode == ErrorStatus.NETWORK_ERROR) {
            showToast(this@UserDetailActivity, msg)
            mLayoutStatusView?.showNoNetwork()
        } else {
            showToast(this@UserDetailActivity, msg)
        }
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Pairs with attachView in initView.
     */
    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }

    /**
     * Acts only on flag true: attention "0" shows the mutual state with ivA, and any other value
     * shows the plain following state.
     */
    override fun setIsAttention(attentionBean: AttentionBean) {
        val flag = attentionBean.flag
        if (flag == true) {
            if (attentionBean.attention == "0") {
                attentionCL.isSelected = false
                ivA.visibility = View.VISIBLE
                attentionTv.text = getString(R.string.one_another_attention)
            } else {
                attentionCL.isSelected = false
                ivA.visibility = View.GONE
                attentionTv.text = getString(R.string.unattention)
            }
        }
    }

    /**
     * On success the controls return to the follow label with the container selected, matching the
     * "-1" case of setUserInfoData.
     */
    override fun setUnAttention(unAttentionBean: UnAttentionBean) {
        val flag = unAttentionBean.flag
        if (flag == true) {
            attentionCL.isSelected = true
            ivA.visibility = View.GONE
            attentionTv.text = getString(R.string.attention)
        }
    }

    override fun getQuerPersonInfoSuccess(g: QueryUserBean) {
        TODO("not implemented")
    }

    /**
     * Both handlers are empty, so the result and any error of seeHer are discarded.
     */
    fun see_her(uuid: String){
        RetrofitManager.getService()
                .seeHer(UserUuid(uuid))
                .compose(SchedulerUtil.ioToMain())
                .subscribe({

                }, {
                })
    }

    override fun getGiftCabinetSuccess(gift: GiftCabinetBean) {
        TODO("not implemented")
    }

    override fun getQueryImgeListoSuccess(im: QueryImageListBean) {
        TODO("not implemented")
    }

    override fun getQueryVideoListoSuccess(vo: QueryVideoListBean) {
        TODO("not implemented")
    }

    override fun payQueryWxOrQQSuccess(queryWxQQBean: QueryWxQQBean) {
        TODO("not implemented")
    }

    override fun getQueryWxOrQQSuccess(queryWxQQBean: QueryWxQQBean) {
        TODO("not implemented")
    }

    override fun getHomeAndLastVisitSuccess(homeAndLastVisitBean: HomeAndLastVisitBean) {
        TODO("not implemented")
    }

    override fun getQueryWxQqOK(s: QueryWxQQBean) {
        TODO("not implemented")
    }

    override fun getUploadWQ(wq: QueryWxQQBean) {
        TODO("not implemented")
    }

    override fun requsetBackGroudVideoOk(vedioUrl: VedioUrl) {
        TODO("not implemented")
    }

    override fun deleteResourceOk(any: Any) {
        TODO("not implemented")
    }

    override fun queryPersonWxOrQQSuccess(queryWxQQBean: QueryWxQQBean) {
        TODO("not implemented")
    }

    override fun requestBackImageOk(uploadBean: UploadBeanT) {
        TODO("not implemented")
    }
}
