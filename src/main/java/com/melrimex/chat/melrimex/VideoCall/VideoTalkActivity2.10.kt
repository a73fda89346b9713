package com.melrimex.chat.melrimex.VideoCall

import android.support.constraint.ConstraintLayout
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import cn.valvavik.im.ui.chat.mvp.VideoTalkContract
import cn.valvavik.im.ui.chat.mvp.VideoTalkPresenter
import cn.qqtheme.framework.util.LogUtils
import cn.tillusory.sdk.TiSDKManager
import cn.tillusory.tiui.TiPanelLayout
import com.melrimex.chat.melrimex.base.baseMvp.BaseActivity
import com.melrimex.chat.melrimex.databinding.ActivityVideoTalkBinding
import com.melrimex.chat.melrimex.dialog.GiftDialog
import com.melrimex.chat.melrimex.dialog.TrueWordsPop
import com.melrimex.chat.melrimex.gened.BeautyParameterEntity
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.mvp.model.bean.Gift
import com.melrimex.chat.melrimex.tisdk.AGRender
import com.melrimex.chat.melrimex.tisdk.VideoPreProcessing
import com.melrimex.chat.melrimex.view.AppLogger
import io.agora.rtc.RtcEngine
import io.agora.rtm.RtmClientListener
import io.agora.rtm.RtmMessage
import org.litepal.crud.DataSupport

/**
 * Video call screen. The companion keeps a static reference to the running instance so billing can
 * be ended from outside the activity.
 */
class VideoTalkActivity2 : BaseActivity<VideoTalkPresenter, ActivityVideoTalkBinding>(), VideoTalkContract.View {

    companion object {

        val TAG: String? = VideoTalkActivity2::class.java.getSimpleName()

        var videoTalkActivity: VideoTalkActivity2? = null
        var contVIPCost = 0.0
            private set

        /**
         * Does nothing when no instance is registered. Any exception from ending billing is
         * swallowed here.
         */
        fun setEndBillingData() {
            try {
                videoTalkActivity?.setEndBillingData()
            } catch (e: Exception) {
            }

        }
    }

    var mRtcEngine: RtcEngine? = null
    /**
     * Count handed to the true-words popup. It is only passed while above zero and only for
     * userType "0".
     */
    internal var canAdvance = 5
    private var giftList: ArrayList<Gift>? = null
    private var giftDialog: GiftDialog? = null
    private var mVideoPreProcessing: VideoPreProcessing? = null
    var tiSDKManager: TiSDKManager? = null
    var tiPanel: TiPanelLayout? = null
    var trueWordsPop: TrueWordsPop? = null

    /**
     * Level applied to every beauty parameter when the current user has no saved settings.
     */
    private val DVALUE = 0
    var showtrue_Word: ImageView? = null
    var userNumber: String? = null
    private var curentUuid: String? = null
    private var mPublishStreamId: String? = null

    private inner class ButtonClickListener : View.OnClickListener {

        override fun onClick(v: View) {
            when (v.id) {
                // During a call, closing ends billing. Before the call is connected, it cancels
                // instead.
                com.melrimex.chat.melrimex.R.id.vt_btn_close -> {
                    if (inTalk) {
                        setEndBillingData()
                    } else {
                        setCancelBeforeCallData()
                    }


                }

                2131297984 -> {
                    if (inTalk) {
                        setEndBillingData()
                    } else {
                        setCancelBeforeCallData()
                    }
                }

                com.melrimex.chat.melrimex.R.id.btnMute -> {
                    v.isSelected = !v.isSelected
                    // The button's selected state is the mute state: selected means muted, so the
                    // log reads "Enable" when unselected.
                    mRtcEngine!!.muteLocalAudioStream(v.isSelected)
                    AppLogger.getInstance().writeLog("%s mic", if (!v.isSelected) "Enable" else "Disable")

                }

                com.melrimex.chat.melrimex.R.id.btnSpeaker -> {
                    v.isSelected = !v.isSelected
                    // This button silences every remote audio stream, not just one peer.
                    mRtcEngine!!.muteAllRemoteAudioStreams(v.isSelected)
                    AppLogger.getInstance().writeLog("%s speaker", if (!v.isSelected) "Enable" else "Disable")

                }

                com.melrimex.chat.melrimex.R.id.btnVideo -> {
                    v.isSelected = !v.isSelected
                    mRtcEngine!!.muteLocalVideoStream(v.isSelected)

                }


                com.melrimex.chat.melrimex.R.id.btnSwitchCamera ->
                    mRtcEngine!!.switchCamera()


                // Swaps the local and remote video views
                com.melrimex.chat.melrimex.R.id.vt_btn_change -> if (change) {
                    // The container's tag is read as the Int uid to re-bind. A missing or non-Int
                    // tag makes this cast throw.
                    setupLocalVideo(findViewById<FrameLayout>(com.melrimex.chat.melrimex.R.id.remote_video_view_container).getTag() as Int)
                    // userNumber must parse as an Int, or toInt throws NumberFormatException.
                    setupRemoteVideo(userNumber!!.toInt())


                    change = false
                } else if (!change) {
                    setupRemoteVideo((findViewById<FrameLayout>(com.melrimex.chat.melrimex.R.id.local_video_view_container).getTag() as Int))
                    setupLocalVideo(userNumber!!.toInt())
                    change = true
                }

                com.melrimex.chat.melrimex.R.id.tv_Beauty -> {
                    tiPanel = view?.findViewById(com.melrimex.chat.melrimex.R.id.tiPanel)
                    tiPanel?.setOnClickListener(this)

                    AGRender.init(tiSDKManager)
                    // The pre-processing instance is created on the first click and reused on
                    // later ones.
                    if (mVideoPreProcessing == null) {
                        mVideoPreProcessing = VideoPreProcessing()
                    }
                    if (mVideoPreProcessing != null) {


                        mVideoPreProcessing?.enablePreProcessing(true)
                    }

                    try {
                        // Saved settings are looked up by the current user id. Only the first
                        // matching row is used.
                        val list: List<BeautyParameterEntity> = DataSupport
                                .where("current_userid=?", curentUuid).find(BeautyParameterEntity::class.java)


                        if (!list.isEmpty() && list[0] != null) {
                            val beautyParameterEntity = list[0]
                            tiSDKManager?.setBeautyEnable(beautyParameterEntity.getBeautyEnable())
                            tiSDKManager?.setFaceTrimEnable(beautyParameterEntity.getFaceTrimEnable())
                            tiSDKManager?.skinWhitening = beautyParameterEntity.getSkinWhitening()
                            tiSDKManager?.skinSaturation = beautyParameterEntity.getSkinSaturation()
                            tiSDKManager?.setSkinBlemishRemoval(beautyParameterEntity.getSkinBlemishRemoval())
                            tiSDKManager?.skinTenderness = beautyParameterEntity.getSkinTenderness()
                            tiSDKManager?.skinBrightness = beautyParameterEntity.getSkinBrightness()
                            tiSDKManager?.setEyeMagnifying(beautyParameterEntity.getEyeMagnifying())
                            tiSDKManager?.setChinSlimming(beautyParameterEntity.getChinSlimming())
                            tiSDKManager?.setForeheadTransforming(beautyParameterEntity.getForeheadTransforming())
                            tiSDKManager?.setMouthTransforming(beautyParameterEntity.getMouthTransforming())
                            tiSDKManager?.setJawTransforming(beautyParameterEntity.getJawTransforming())
                            tiSDKManager?.setTeethWhitening(beautyParameterEntity.getTeethWhitening())
                            tiSDKManager?.setNoseMinifying(beautyParameterEntity.getNoseMinifying())
                        } else {
                            tiSDKManager?.setBeautyEnable(true)
                            tiSDKManager?.setFaceTrimEnable(true)
                            tiSDKManager?.skinWhitening = DVALUE
                            tiSDKManager?.skinSaturation = DVALUE
                            tiSDKManager?.setSkinBlemishRemoval(DVALUE)
                            tiSDKManager?.skinTenderness = DVALUE
                            tiSDKManager?.skinBrightness = DVALUE
                            tiSDKManager?.setEyeMagnifying(DVALUE)
                            tiSDKManager?.setChinSlimming(DVALUE)
                            tiSDKManager?.setForeheadTransforming(DVALUE)
                            tiSDKManager?.setMouthTransforming(DVALUE)
                            tiSDKManager?.setJawTransforming(DVALUE)
                            tiSDKManager?.setTeethWhitening(DVALUE)
                            tiSDKManager?.setNoseMinifying(DVALUE)
                            LogUtils.error(TAG, "得到美颜数据为空")
                        }

                        // tiSDKManager must be non-null here. Otherwise the catch below only logs
                        // and the panel is never shown.
                        tiPanel?.init(tiSDKManager!!)
                        tiPanel?.showPanel()

                        LogUtils.debug(TAG, "currentUuid = $curentUuid +++ tiSDKManager = $tiSDKManager ++++ list = $list")
                    } catch (e: Exception) {
                        LogUtils.error(TAG, "获取数据异常  $e")
                    }
                }

                com.melrimex.chat.melrimex.R.id.iamge_fail -> {
                    view?.findViewById<View>(com.melrimex.chat.melrimex.R.id.tiLayout)?.visibility = View.VISIBLE
                    view?.findViewById<View>(com.melrimex.chat.melrimex.R.id.videolayout)?.visibility = View.INVISIBLE

                    // Settings are saved only when closePanel reports true. A null panel skips
                    // saving.
                    tiPanel?.closePanel()?.let {
                        if (it) {
                            saveBeauty()
                        }
                    }
                }


                com.melrimex.chat.melrimex.R.id.tiPanel -> {
                    tiPanel?.closePanel()!!.let {
                        if (it) {
                            saveBeauty()
                        }
                    }
                    // After the panel closes, the first control bar is hidden and the second one
                    // is shown.
                    findViewById<ConstraintLayout>(com.melrimex.chat.melrimex.R.id.videoCall_contol).visibility = View.INVISIBLE
                    findViewById<ConstraintLayout>(com.melrimex.chat.melrimex.R.id.videoCall_contol22).visibility = View.VISIBLE
                }
                com.melrimex.chat.melrimex.R.id.iamge_success -> {
                    view?.findViewById<View>(com.melrimex.chat.melrimex.R.id.tiLayout)?.visibility = View.VISIBLE
                    view?.findViewById<View>(com.melrimex.chat.melrimex.R.id.videolayout)?.visibility = View.INVISIBLE

                    tiPanel?.closePanel()?.let {
                        if(it) {
                            saveBeauty()
                        }
                    }
                }
                2131297519 -> {
                    view?.findViewById<View>(com.melrimex.chat.melrimex.R.id.tiLayout)?.visibility = View.INVISIBLE
                    view?.findViewById<View>(com.melrimex.chat.melrimex.R.id.videolayout)?.visibility = View.VISIBLE
                }
                com.melrimex.chat.melrimex.R.id.show_gift -> {
                    // A null or empty gift list only shows a toast, and no dialog opens.
                    if (giftList == null || giftList!!.isEmpty()) {
                        showToast(this@VideoTalkActivity2, "获取礼物列表出错")
                        return
                    }
                    // A dialog that is already showing is reused with a refreshed balance rather
                    // than rebuilt.
                    if (giftDialog?.isShowing == true && giftDialog != null) {
                        giftDialog?.show()
                        giftDialog?.setBalance(balance.toInt())
                        return
                    }

                    giftDialog = GiftDialog(this@VideoTalkActivity2, com.melrimex.chat.melrimex.R.style.GiftDialogStyle,
                            this@VideoTalkActivity2.balance.toInt(), giftList!!)
                    giftDialog!!.setOnSelectListener(GiftSelectListener(this@VideoTalkActivity2))
                    giftDialog!!.show()
                    giftDialog!!.setBalance(balance.toInt())
                    // userType "0" makes the extra section visible and "1" hides it. Any other
                    // value leaves the dialog's default.
                    if (userType == "0") {
                        giftDialog!!.setVisibale(true)
                    }
                    if (userType == "1") {
                        giftDialog!!.setVisibale(false)
                    }
                }
                com.melrimex.chat.melrimex.R.id.showtrue_Word -> {
                    // The popup is created once and reused on later clicks. Listener and user type
                    // are re-applied each time.
                    if (trueWordsPop == null) {
                        trueWordsPop = TrueWordsPop(this@VideoTalkActivity2, true)
                    }
                    showtrue_Word?.let {
                        trueWordsPop!!.showPopupWindow(it)
                    }
                    trueWordsPop!!.setUserOrAnchor(userType)
                    if (canAdvance > 0 && userType == "0") {
                        trueWordsPop?.setCanAdvacenAfter(canAdvance)
                    }
                    trueWordsPop!!.setOnItemClick(AdvanceItemClickListener(this@VideoTalkActivity2))
                }

                // Forwards the click to the send button
                2131297522 -> findViewById<ImageView>(com.melrimex.chat.melrimex.R.id.ivSend).performClick()

                com.melrimex.chat.melrimex.R.id.btnLog -> {
                    // Acts as a toggle: text longer than one character is cleared, otherwise the
                    // publish stream info is written.
                    if (findViewById<TextView>(com.melrimex.chat.melrimex.R.id.textLog).getText().toString().length > 1) {
                        findViewById<TextView>(com.melrimex.chat.melrimex.R.id.textLog).setText("")
                    } else {
                        findViewById<TextView>(com.melrimex.chat.melrimex.R.id.textLog).setText("publish:" + mPublishStreamId + "   " + "pullme:")

                    }
                }
            }
        }
    }

    inner class MyRtmClientListener : RtmClientListener {
        override fun onConnectionStateChanged(state: Int, reason: Int) {
            // Callbacks are posted with runOnUiThread, so the handlers can touch views on the main
            // thread.
            runOnUiThread(ConnectionStateRunnable(state))
        }

        override fun onMessageReceived(message: RtmMessage, peerId: String) {
            runOnUiThread(MessageReceivedRunnable(message, peerId))
        }

        /**
         * Token expiry is ignored, so no token renewal happens from this listener.
         */
        override fun onTokenExpired() {

        }
    }
}
