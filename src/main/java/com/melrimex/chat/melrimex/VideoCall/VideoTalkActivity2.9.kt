package com.melrimex.chat.melrimex.VideoCall

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout

import cn.valvavik.im.ui.chat.mvp.VideoTalkContract
import cn.valvavik.im.ui.chat.mvp.VideoTalkPresenter
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.baseMvp.BaseActivity
import com.melrimex.chat.melrimex.databinding.ActivityVideoTalkBinding
import com.melrimex.chat.melrimex.dialog.custom.RemindDiamandDialog
import com.melrimex.chat.melrimex.ui.mine.Diamond2Activity
import com.melrimex.chat.melrimex.utils.Preference
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback

import org.dync.giftlibrary.GiftControl

// Excerpt: this file shows part of VideoTalkActivity2. It covers the video-call
// view toggles, the diamond recharge dialog, the lazily read call fields and
// the result callback for the messaging login. The members used here that
// other parts declare are:
//   companion var videoTalkActivity: VideoTalkActivity2?
//   companion val contVIPCost: Double
//   companion val TAG: String?
//   fun setLeaveFromChareg(isLeaveFromChareg: Boolean)
//   fun setEndBillingData()
//   fun getBalance(): Long
class VideoTalkActivity2 : BaseActivity<VideoTalkPresenter, ActivityVideoTalkBinding>(),
        VideoTalkContract.View {

    internal val userType: String by Preference(MTMeeConstants.KEY_USERTYPE, "0")

    private val headImg: String by lazy { App.getUser().userImg }

    var diamandDdialog: RemindDiamandDialog? = null

    private var userNumber: String? = null

    private var isMaksModeOther: String? = null

    inner class ButtonClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
        }
    }

    override fun onClick(v: View?) {

    }

    /**
     * Shows the first mask overlay. A local container tag equal to userNumber puts it on the
     * duifang side, otherwise on the my side. The container then stops taking clicks.
     */
    private fun openMianJu() {

        // userNumber must be set and hold a decimal integer, and the container tag must be an Int,
        // or these toggles throw.
        val parseInt = userNumber!!.toInt()
        val tag = findViewById<FrameLayout>(R.id.local_video_view_container).tag as Int
        if (parseInt == tag) {
            this.findViewById<RelativeLayout>(R.id.duifang_msksLayout).visibility = View.VISIBLE
        } else {
            this.findViewById<RelativeLayout>(R.id.my_msksLayout).visibility = View.VISIBLE
        }
        findViewById<FrameLayout>(R.id.local_video_view_container).isEnabled = false
    }

    /**
     * Same mapping as openMianJu, but for the second pair of overlay layouts.
     */
    private fun openMianJu2() {

        val parseInt = userNumber!!.toInt()
        val tag = findViewById<FrameLayout>(R.id.local_video_view_container).tag as Int
        if (parseInt == tag) {
            this.findViewById<RelativeLayout>(R.id.duifang_msksLayout2).visibility = View.VISIBLE
        } else {
            this.findViewById<RelativeLayout>(R.id.my_msksLayout2).visibility = View.VISIBLE
        }
        findViewById<FrameLayout>(R.id.local_video_view_container).isEnabled = false
    }

    /**
     * Hides what openMianJu showed, using the same tag-to-side mapping.
     */
    private fun closeMianJu() {

        val parseInt = userNumber!!.toInt()
        val tag = findViewById<FrameLayout>(R.id.local_video_view_container).tag as Int
        if (parseInt == tag) {
            this.findViewById<RelativeLayout>(R.id.duifang_msksLayout).visibility = View.GONE
        } else {
            this.findViewById<RelativeLayout>(R.id.my_msksLayout).visibility = View.GONE
        }
        // Clicks come back only when isMaksModeOther is not "1". A null value counts as not "1"
        // and re-enables them.
        this.findViewById<FrameLayout>(R.id.local_video_view_container).isEnabled = !isMaksModeOther.equals("1")

    }
    private fun closeMianJu2() {

        val parseInt = userNumber!!.toInt()
        val tag = findViewById<FrameLayout>(R.id.local_video_view_container).tag as Int
        if (parseInt == tag) {
            this.findViewById<RelativeLayout>(R.id.duifang_msksLayout2).visibility = View.GONE
        } else {
            this.findViewById<RelativeLayout>(R.id.my_msksLayout2).visibility = View.GONE
        }
        // Unlike closeMianJu, this always re-enables the container, whatever isMaksModeOther
        // holds.
        this.findViewById<FrameLayout>(R.id.local_video_view_container).isEnabled =true

    }
    /**
     * Uses the reverse of openMianJu's mapping: a matching tag hides the my side, not the duifang
     * side.
     */
    private fun localCloseMianJu() {

        val parseInt = userNumber!!.toInt()
        val tag = findViewById<FrameLayout>(R.id.local_video_view_container).tag as Int
        if (parseInt == tag) {
            this.findViewById<RelativeLayout>(R.id.my_msksLayout).visibility = View.GONE
        } else {
            this.findViewById<RelativeLayout>(R.id.duifang_msksLayout).visibility = View.GONE
        }
        this.findViewById<FrameLayout>(R.id.local_video_view_container).isEnabled = !isMaksModeOther.equals("1")
    }

    /**
     * Leaves the container's enabled state as it is, unlike openMianJu.
     */
    private fun localOpenMianJu() {

        val parseInt = userNumber!!.toInt()
        val tag = findViewById<FrameLayout>(R.id.local_video_view_container).tag as Int
        if (parseInt == tag) {
            this.findViewById<RelativeLayout>(R.id.my_msksLayout).visibility = View.VISIBLE
        } else {
            this.findViewById<RelativeLayout>(R.id.duifang_msksLayout).visibility = View.VISIBLE
        }
    }

    private fun dialogdimandShow() {
        diamandDdialog = RemindDiamandDialog(this)
        diamandDdialog?.setNoOnclickListener(RemindDiamandDialog.onNoOnclickListener { })
        diamandDdialog?.setYesOnclickListener(object : RemindDiamandDialog.onYesOnclickListener {
            override fun onYesClick() {

                val bundle = Bundle()
                // The Long balance is cut to Int, so a value over Int.MAX_VALUE wraps. For
                // example, 4294967297 becomes 1.
                bundle.putInt("count", getBalance().toInt())
                com.melrimex.chat.melrimex.base.BaseActivity.startActivity(this@VideoTalkActivity2, bundle, Diamond2Activity::class.java)
                // The flag is set only after the recharge screen has been started.
                setLeaveFromChareg(true)
                println("升级")
            }
        })
        diamandDdialog?.show()
    }

    fun exchangeOthersViewToFullScreen() {

    }

    private fun exchangeViewToFullScreen(position: Int) {

    }

    protected fun initPhoneCallingListener() {

    }

    override fun layoutId(): Int {
        return R.layout.activity_video_talk2
    }

    private val nickName: String by lazy { App.getUser().nickName }

    /**
     * The first read sends the gift-list request and looks up views, so it must come after the
     * layout is set. It differs from advancegiftControl only in the last doInit argument.
     */
    private val giftControl: GiftControl by lazy {
        val giftControl = GiftControl(this)
        giftControl.setUserType(userType)
        // A null mttoUserid becomes an empty sender id.
        giftControl.mSenderUserId = userInfo.userBase.mttoUserid ?: ""
        giftControl.mReceiverUserId = targetUuid
        giftControl.obtainGiftListRequest()
        giftControl.doInit(layoutInflater, findViewById(R.id.myContainerRL), findViewById(R.id.full_screen_video_view_container), true)
        giftControl.setOnGetGiftListener { giftAnim, finish ->
            after5001 = true
            val giftIcon = giftAnim!!.rewardBean?.iconUrl
            val rewardEarnedPoint = giftAnim.rewardBean!!.rewardEarnedPoint
            val giftName = giftAnim.rewardBean.rewardName
            val giftCount = giftAnim.rewardCount
            getPresenter().postSendGift(initiatorUuid, headImg, nickName, targetUuid, giftName, giftCount, rewardEarnedPoint, giftIcon)
        }

        giftControl
    }

    private val advancegiftControl: GiftControl by lazy {
        val giftControl = GiftControl(this)
        giftControl.setUserType(userType)
        giftControl.mSenderUserId = userInfo.userBase.mttoUserid ?: ""
        giftControl.mReceiverUserId = targetUuid
        giftControl.obtainGiftListRequest()
        giftControl.doInit(layoutInflater, findViewById(R.id.myContainerRL), findViewById(R.id.full_screen_video_view_container), false)
        giftControl.setOnGetGiftListener { giftAnim, finish ->
            after5001 = true
            val giftIcon = giftAnim!!.rewardBean?.iconUrl
            val rewardEarnedPoint = giftAnim.rewardBean!!.rewardEarnedPoint
            val giftName = giftAnim.rewardBean.rewardName
            val giftCount = giftAnim.rewardCount
            getPresenter().postSendGift(initiatorUuid, headImg, nickName, targetUuid, giftName, giftCount, rewardEarnedPoint, giftIcon)
        }
        giftControl
    }

    /**
     * A missing extra reads as "". Each value is fixed on first read and ignores later intent
     * changes.
     */
    internal val type: String by lazy { intent.getStringExtra("type") ?: "" }

    internal val initiatorUuid: String by lazy { intent.getStringExtra("initiatorUuid") ?: "" }

    private val callRecordUuid: String by lazy { intent.getStringExtra("callRecordUuid") ?: "" }

    internal val targetUuid: String by lazy { intent.getStringExtra("targetUuid") ?: "" }

    override fun doRequest() {

    }

    companion object {
        /**
         * Does nothing when no instance is registered, and swallows any exception from the call.
         */
        fun setEndBillingData() {
            try {
                videoTalkActivity?.setEndBillingData()
            } catch (e: Exception) {
            }
        }
    }



    inner class MyResultCallback : ResultCallback<Any> {

        override fun onSuccess(responseInfo: Any?) {
            Log.i(TAG, "login success")
        }

        override fun onFailure(errorInfo: ErrorInfo?) {
            // A null errorInfo throws here instead of logging.
            Log.i(TAG, "login failed: " + errorInfo!!.errorCode)
        }
    }
}
