package com.melrimex.chat.melrimex.VideoCall

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.support.constraint.ConstraintLayout
import android.view.MotionEvent
import android.view.View
import cn.valvavik.im.ui.chat.mvp.VideoTalkContract
import cn.valvavik.im.ui.chat.mvp.VideoTalkPresenter
import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.eventbus.EventBus
import cn.jpush.im.api.BasicCallback
import cn.tillusory.sdk.TiSDKManager
import cn.tillusory.tiui.TiPanelLayout
import com.google.gson.Gson
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.VideoCall.bean.ZegoAnswerCallBean
import com.melrimex.chat.melrimex.base.baseMvp.BaseActivity
import com.melrimex.chat.melrimex.databinding.ActivityVideoTalkBinding
import com.melrimex.chat.melrimex.dialog.AdvacanDialog
import com.melrimex.chat.melrimex.dialog.GiftDialog
import com.melrimex.chat.melrimex.dialog.TrueWordsPop
import com.melrimex.chat.melrimex.entity.TuijianEvent
import com.melrimex.chat.melrimex.gened.VideoCallDuaringEntity
import com.melrimex.chat.melrimex.global.QlApplication
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.mvp.model.bean.EndBilling
import com.melrimex.chat.melrimex.mvp.model.bean.EvaluatePopACBean
import com.melrimex.chat.melrimex.mvp.model.bean.FlagBean
import com.melrimex.chat.melrimex.mvp.model.bean.GreatAdventure
import com.melrimex.chat.melrimex.mvp.model.bean.Limit
import com.melrimex.chat.melrimex.mvp.model.bean.RecommenderListBean
import com.melrimex.chat.melrimex.mvp.model.bean.UserBaseBean
import com.melrimex.chat.melrimex.mvp.model.bean.VideoTransCommand
import com.melrimex.chat.melrimex.net.exception.RetrofitManager
import com.melrimex.chat.melrimex.rx.SchedulerUtil
import com.melrimex.chat.melrimex.tisdk.VideoPreProcessing
import com.melrimex.chat.melrimex.ui.message.EvaluatePop
import com.melrimex.chat.melrimex.utils.HeadsetPlugReceiver
import com.melrimex.chat.melrimex.utils.PackageNameKey
import com.melrimex.chat.melrimex.utils.TimeFormat
import io.reactivex.disposables.Disposable
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

class VideoTalkActivity2 : BaseActivity<VideoTalkPresenter, ActivityVideoTalkBinding>(), VideoTalkContract.View {

    var adventureBeanList: ArrayList<GreatAdventure>? = null
    var advanceDialog: AdvacanDialog? = null
    private var evaluatePop: EvaluatePop? = null
    internal var vartime = 0
    internal var startBalcenvce: Int = 0
    internal var balance: Long = 0
    var myminuse: Int = 0
    internal var crrentTime = 0L
    var intLoginTime: Int = 0
    internal var timeTask: Disposable? = null

    internal var endendByOther = false
    private var videoTransCommand: VideoTransCommand? = null
    private val noDaimand_Time = 0

    private var headsetPlugReceiver: HeadsetPlugReceiver? = null
    private var mChatManager: ChatManager? = null
    var trueWordsPop: TrueWordsPop? = null

    var tiPanel: TiPanelLayout? = null
    private var tiSDKManager: TiSDKManager? = null

    private var isSendGift = false
    private var isSendAdvance = false
    private var sendGiftTotolCount = 0
    private var sendAdvanceTotolCount = 0

    var coastCountInt: Int? = null

   internal var giftDialog: GiftDialog? = null
    internal var callTimelong: Long = 0 //通话时长

    private var isInroom: Boolean=false

    var otherStreamId: String = ""

    private fun logoutRoom( string: String?, videoCallDuaringEntity: VideoCallDuaringEntity?) {
        // The flag is cleared before any other work, so this body runs at most once per room. A
        // second call, for example from onDestroy through setEndBillingData, returns here.
        if(!isInroom!!)return
        isInroom=false
        BaseActivity.getUserMine(this@VideoTalkActivity2)


        // 超时处理
        if (videoCallDuaringEntity == null) {
            finish()
            return
        }
        // A timed-out call on the user side ("0") goes to the recommendation flow instead.
        // getTuiJianDatas finishes the activity when its request completes.
        if (videoCallDuaringEntity.status?.equals(resources.getString(R.string.video_time_out))!! && userType=="0"){
            getTuiJianDatas(QlApplication.currentActivity(),string,videoCallDuaringEntity)
            return
        }

        // This finish() does not return, so the toast below is still shown before the second check
        // exits.
        if (vartime <= noDaimand_Time) {
            finish()
        }
        val anchorUuid: String
        // The other party is the target when type is "0" and the initiator otherwise.
        if (type == "0") {
            anchorUuid = targetUuid
        } else {
            anchorUuid = initiatorUuid
        }

        if (!string.isNullOrEmpty()) {
            showToast(string)
        }

        if (vartime <= noDaimand_Time) {
            finish()
            return
        }

        if (timeTask != null) {
            timeTask!!.dispose()
        }

        if (userType=="1"){
            finish()
            return
        }

        giftDialog?.dismiss()
        advanceDialog?.dismiss()

        // Earlier returns guarantee vartime is above noDaimand_Time and userType is not "1" here.
        if (vartime >= noDaimand_Time && userType == "0") {
            //　自己（用户）发送的礼物共计金额
                var totolLissions = 0
                // Each total counts only when its flag is set. For example, gifts of 30 and
                // advance of 20 with both flags set give 50.
                if (isSendGift)  totolLissions=0+sendGiftTotolCount

                if (isSendAdvance)  totolLissions=totolLissions+sendAdvanceTotolCount

                val inFormstring = String.format(getString(R.string.coutainsgift, totolLissions))

                var anchorDuctuid: String? = ""
                if (type == "0") anchorDuctuid = targetUuid
                if (type=="1") anchorDuctuid = initiatorUuid
                // 避免重复打开评价页面
                if (QlApplication.currentActivity() !is EvaluatePopActivity) {
                    // useMone is startBalcenvce - (balance - myminuse). For example, 100 - (40 -
                    // 10) gives 70.
                    EvaluatePopActivity.giveAEvaluateToAnchor(
                            EvaluatePopACBean(headImg = headImg, nickName = nickName, duration = videoCallDuaringEntity!!.during.toString(), chatMoney = inFormstring, useMone =
                            (startBalcenvce - (balance - myminuse)) .toString(), anchorUuid = anchorDuctuid, callRecordsUuid = callRecordUuid),this@VideoTalkActivity2
                            )
                }
                finish()
            }
        }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (tiPanel != null) {
            // Beauty settings are saved only when closePanel reports that a panel was open and
            // closed.
            if (tiPanel?.closePanel()!!) {
                saveBeauty()
            }
        }
        // Any touch not consumed by a child view hides the main control bar and shows the
        // alternate one.
        findViewById<ConstraintLayout>(R.id.videoCall_contol).visibility = View.INVISIBLE
        findViewById<ConstraintLayout>(R.id.videoCall_contol22).visibility = View.VISIBLE
        return super.onTouchEvent(event)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == GiftDialog.REQUESTCODE) {
            val addCount = data?.getIntExtra("text", 0)
            balance += addCount!!
            myminuse += addCount
            // data and coastCountInt must be non-null, or this throws. A missing "text" extra adds
            // 0. With balance 120 and coastCountInt 10, callTimelong is 120 * 60 / 10 = 720.
            callTimelong = balance * 60 / coastCountInt?.toLong()!!
        }
        if (requestCode == EvaluatePopActivity.finsiLst) {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        applicationContext.unregisterReceiver(headsetPlugReceiver)
        // A failure while sending the end-billing request is swallowed, so leaving the channel and
        // logging out still run.
        try {
            setEndBillingData()
        } catch (e: Exception) {
        }
        leaveChannel()
        mChatManager!!.doLogout()
        timeTask?.dispose()
        if (evaluatePop != null) {
            if (evaluatePop!!.isShowing) {
                evaluatePop!!.dismiss()
            }
        }
        BaseActivity.getUserMine(QlApplication.getContext())
        mVideoPreProcessing?.enablePreProcessing(false)
        tiSDKManager?.destroy()
    }

    override fun getEndBillingDataSucess(string: String, answerCall: FlagBean) {
        // On "400", logoutRoom gets a null entity, so it only finishes the activity.
        if (string == "400") {
            logoutRoom("\u60a8\u88ab\u7981\u7528", null)
            return
        }
        val otherUuid: String
        if (type == "0") {
            otherUuid = targetUuid
        } else {
            otherUuid = initiatorUuid
        }
        // The status code goes into two fields, with the elapsed minutes since crrentTime. The
        // send result is ignored.
        val command = VideoTransCommand("", "", "", "", initiatorUuid, targetUuid,
                otherUuid, string, string,
                TimeFormat.makeLongsecondtoMinutes(System.currentTimeMillis() - crrentTime), "", "", "")
        val commandJson = Gson().toJson(command)
        var toastText = ""
        JMessageClient.sendSingleTransCommand(otherUuid,
                PackageNameKey.getAppKey((otherPackageName + "").toString()), commandJson,
                object : BasicCallback() {
                    override fun gotResult(responseCode: Int, responseMessage: String?) {
                    }
                })
        val entity = VideoCallDuaringEntity()
        entity.callRecordUuid = callRecordUuid
        // Codes "8", "3" and "4" save the record and leave the room. Code "9" only saves it.
        if (string == "8") {
            entity.status = getString(R.string.video_ender_no_money_self)
            entity.during = TimeFormat.makeLongsecondtoMinutes(System.currentTimeMillis() - crrentTime)
            if (userType == "0") {
                toastText = getString(R.string.video_ender_no_money_other)
            }
            entity.save()
            logoutRoom(toastText, entity)
        } else if (string == "3") {
            entity.during = TimeFormat.makeLongsecondtoMinutes(System.currentTimeMillis() - crrentTime)
            entity.status = getString(R.string.video_ender_self)
            if (endendByOther) {
                toastText = getString(R.string.video_ender_by_other)
            }
            entity.save()
            logoutRoom(toastText, entity)
        } else if (string == "4") {
            entity.status = getString(R.string.video_cancel)
            val cancelText = getString(R.string.video_cancel)
            entity.save()
            logoutRoom(cancelText, entity)
        } else if (string == "9") {
            entity.status = getString(R.string.video_timeout)
            val cancelText = getString(R.string.video_cancel)
            entity.save()
        }
    }

    /**
     * 获取推荐用户，有数据时打开推荐页面
     */
    @SuppressLint("CheckResult")
    private fun getTuiJianDatas(activity: Activity,toastStrign:String?,videoCallDuaringEntity: VideoCallDuaringEntity?){
        // Any non-"0" status, an empty list or a request error ends in finish().
        RetrofitManager.getService().getAutoRecommenderList(Limit("3"))
                .compose(SchedulerUtil.ioToMain())
                .subscribe(
                        {
                            if (it.status=="0"){
                                val bean = it.result as RecommenderListBean
                                if (bean.userDtos != null && bean.userDtos!!.isNotEmpty()) {
                                    dialogTuiJianShow(QlApplication.currentActivity(),bean.userDtos,toastStrign,videoCallDuaringEntity)
                                    // This skips the finish() below, because dialogTuiJianShow
                                    // finishes the activity itself.
                                    return@subscribe
                                }else{
                                    if (!toastStrign.isNullOrEmpty()) {
                                        QlApplication.currentActivity().showToast(toastStrign)
                                    }
                                }
                            }
                            finish()
                        },{finish()}
                )
    }

    private fun dialogTuiJianShow(activity: Activity, data: List<UserBaseBean>?,toastStrign: String?,videoCallDuaringEntity: VideoCallDuaringEntity?) {
        // If the current activity is already finishing, no event is posted and nothing is finished
        // from here.
        if (activity.isFinishing) {
            return
        }
        finish()
        // The event is posted after finish(), which only schedules closing, so subscribers still
        // receive the recommended users.
        EventBus.getDefault().post(TuijianEvent(data))
    }

    internal var otherPackageName: String? = null

    private var mVideoPreProcessing: VideoPreProcessing?=null

    fun setEndBillingData() {

        // The isInroom guard stops a second end-billing request once logoutRoom has cleared the
        // flag.
        if(!isInroom!!)return
        val now = Date()
        // The call end time is formatted in the device's default time zone.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val dateString = sdf.format(now)
            presenter?.getEndBillingData("3", EndBilling(targetUuid=""+targetUuid,initiatorUuid=""+initiatorUuid,callEndDate =""+dateString,callRecordUuid=""+callRecordUuid))
    }

    fun setCancelBillingData() {

        if(!isInroom!!)return
        val now = Date()
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val dateString = sdf.format(now)
            presenter?.getEndBillingData("9", EndBilling(targetUuid=""+targetUuid,initiatorUuid=""+initiatorUuid,callEndDate =""+dateString,callRecordUuid=""+callRecordUuid))
    }

    fun setCancelBeforeCallData() {

        // This method has no isInroom guard, unlike the other billing calls, so it can be sent
        // before joining the room.
        presenter?.getAnswerCallData("4",
                ZegoAnswerCallBean(accept ="6",callRecordUuid = callRecordUuid,callUserUuid="1",
                        receiveUserUuid = userBaseBean?.uuid, roomId =videoTransCommand?.roodId))

    }

    fun setTimerOutBeforeCallData() {
        if(!isInroom!!)return
        presenter?.getAnswerCallData("9",
                ZegoAnswerCallBean(accept ="2",callRecordUuid = callRecordUuid,callUserUuid="1",
                        receiveUserUuid = userBaseBean?.uuid, roomId =videoTransCommand?.roodId))

    }

}
