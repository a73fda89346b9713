package com.melrimex.chat.melrimex.VideoCall

import android.support.v7.app.AlertDialog
import android.telephony.PhoneStateListener
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import cn.valvavik.im.ui.chat.mvp.VideoTalkContract
import cn.valvavik.im.ui.chat.mvp.VideoTalkPresenter
import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.model.Conversation
import cn.jpush.im.android.api.model.UserInfo
import cn.qqtheme.framework.util.LogUtils
import cn.tillusory.sdk.TiSDKManager
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.baseMvp.BaseActivity
import com.melrimex.chat.melrimex.databinding.ActivityVideoTalkBinding
import com.melrimex.chat.melrimex.gened.BeautyParameterEntity
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.mvp.model.bean.Empty
import com.melrimex.chat.melrimex.mvp.model.bean.GetPersonInfo
import com.melrimex.chat.melrimex.utils.GlideApp
import com.melrimex.chat.melrimex.utils.PackageNameKey
import org.dync.giftlibrary.widget.CustormAnim
import org.litepal.crud.DataSupport
import pl.droidsonroids.gif.GifImageView

class VideoTalkActivity2 : BaseActivity<VideoTalkPresenter, ActivityVideoTalkBinding>(), VideoTalkContract.View {


    private var otherPackageName: String? = null
    private var singleConversation: Conversation? = null
    private var targetInfo: UserInfo? = null

    var view: View? = null
    lateinit var callTime:String
    private var isVip: String? = null
    private var tiSDKManager: TiSDKManager? = null
    private var curentUuid: String? = null
    private var balance: Long = 0
    private var callTimelong: Long = 0
    var gif_iamge_view: GifImageView? = null






    /**
     * 检查用户类型之后的操作
     */
    private fun scanUserType(userType: String) {
        getUserMine(this)
        // A missing user base bean or balance throws before any gift layout, conversation or
        // request is set up.
        balance = getUserBaseBean()?.balance?.toLong()?:throw NullPointerException()
        isVip = getUserBaseBean()?.isVip
        // getStringExtra yields null when the extra is absent, and assigning null to this non-null
        // lateinit throws, so only a missing extra falls back to "0".
        try {
            callTime = intent.getStringExtra("callTime")
        } catch (e: Exception) {
            callTime = "0"
        }
        // A present but non-numeric extra is not covered by the catch above and throws here.
        callTimelong = callTime.toLong()

        giftControl.setGiftLayout(findViewById<LinearLayout>(R.id.ll_giftshow1), 4)
                .setHideMode(false)
                .setCustormAnim(CustormAnim())
        advancegiftControl.setGiftLayout(findViewById<LinearLayout>(R.id.ll_giftshow2), 4)
                .setHideMode(false)
                .setCustormAnim(CustormAnim())
        (view?.findViewById(R.id.img_user_video_header) as ImageView).let {
            GlideApp.with(this)
                    .load(headImg)
                    .error(R.drawable.header)
                    .placeholder(R.drawable.header)
                    .circleCrop()
                    .into(it)
        }
        val appKey = PackageNameKey.getAppKey(otherPackageName.toString())
        // The peer is targetUuid when this side placed the call ("0") and initiatorUuid otherwise.
        if (type == "0") {
            //callorcallto 自己是0  被叫方是1
            //跟对方的会话
            singleConversation = JMessageClient.getSingleConversation(targetUuid, appKey)
            if (singleConversation == null) {
                singleConversation = Conversation.createSingleConversation(targetUuid, appKey);
            }
        } else {
            //跟对方的会话
            singleConversation = JMessageClient.getSingleConversation(initiatorUuid, appKey)
            if (singleConversation == null) {
                singleConversation = Conversation.createSingleConversation(initiatorUuid, appKey);
            }
        }
        // The conversation is never null here, since it is created when absent; its targetInfo
        // must still be a UserInfo or this cast throws.
        targetInfo = singleConversation?.targetInfo as UserInfo


        // For user type "1", the peer's info is requested here and a second request with no uuid
        // follows below.
        when (userType) {
            "1" -> {
                if (type == "0") {
                    presenter?.requestUserInfoData(GetPersonInfo(targetUuid))
                }
                if (type == "1") {
                    // type==1
                    presenter?.requestUserInfoData(GetPersonInfo(initiatorUuid))
                }
            }
        }
        when (userType) {
            "1" -> {
                (view?.findViewById(R.id.video_img_gift) as ImageView).setImageResource(R.drawable.video_gift_list)
                presenter?.requestUserInfoData(GetPersonInfo())
            }
        }
        // For user type "0", anchor settings are fetched for the peer instead of user info.
        when (userType) {
            "0" -> {
                (view?.findViewById(R.id.video_img_gift) as ImageView).setImageResource(R.drawable.video_gift)
                if (type == "1") {
                    presenter?.getAchorSettingsData(GetPersonInfo("", initiatorUuid))
                }
                if (type == "0") {
                    presenter?.getAchorSettingsData(GetPersonInfo("", targetUuid))
                }
            }
        }
        // The gift list is requested for every user type.
        presenter?.getAllGiftList(Empty())
    }


    override fun createPresenter(): VideoTalkPresenter {
        return VideoTalkPresenter(this)
    }

    override fun showLoading() {
        showProgressOnActivty()
    }

    override fun hideLoading() {
        hideProgressOnActivty()
    }

    override fun showFailMessge(msg: String) {
        showToast(msg)
        // The screen closes only on this exact message prefix; other failures just show a toast.
        if (msg.startsWith("cm.activeNetworkInfo must not be null finish")){
            finish()
        }
    }


    protected var mPhoneStateListener: PhoneStateListener? = null
    protected var mHostHasBeenCalled: Boolean = false



    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back key presses skip the default handling in super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Billing ends only on the positive button; cancel leaves the call running.
     */
    override fun onBackPressed() {
        AlertDialog.Builder(this)
                .setTitle("")
                .setMessage(R.string.vt_dialog_logout_message)
                .setPositiveButton(R.string.vt_dialog_btn_positive) { _, _ ->
                    setEndBillingData()
                }
                .setNegativeButton(R.string.vt_dialog_btn_cancel) { _, _ ->

                }
                .create().show()
    }
    companion object {
        private val TAG = VideoTalkActivity2::class.simpleName
    }

    private fun saveBeauty() {
        if (tiSDKManager == null) {
            tiSDKManager = TiSDKManager()
        }
        try {
            // Settings are kept per current_userid; the first matching row is updated, otherwise a
            // new one is inserted.
            val list = DataSupport.where("current_userid=?", curentUuid).find(BeautyParameterEntity::class.java)
            if (list.size > 0 && list[0] != null) {
                //已经有数据
                val bpe = list[0]
                saveOrUpdateBeautyPar(bpe, tiSDKManager!!)
                val id = bpe.id
                bpe.update(id)
            } else {
                //重新存
                val bpe = BeautyParameterEntity()
                bpe.current_userid = curentUuid
                saveOrUpdateBeautyPar(bpe, tiSDKManager!!)
                bpe.save()
            }
            LogUtils.debug(TAG, "currentUuid = $curentUuid +++ tiSDKManager = $tiSDKManager ++++ list = $list")
        } catch (e: Exception) {
            LogUtils.error(TAG, "获取数据异常  $e")
        }
    }

    /**
     * Each beauty setting is copied field by field, so a new TiSDKManager setting is stored only
     * once a line is added here.
     */
    private fun saveOrUpdateBeautyPar(bpe: BeautyParameterEntity, tiSDKManager: TiSDKManager) {
        bpe.isBeautyEnable = tiSDKManager.isBeautyEnable
        bpe.isFaceTrimEnable = tiSDKManager.isFaceTrimEnable
        bpe.skinWhitening = tiSDKManager.skinWhitening
        bpe.skinSaturation = tiSDKManager.skinSaturation
        bpe.skinBlemishRemoval = tiSDKManager.skinBlemishRemoval
        bpe.skinTenderness = tiSDKManager.skinTenderness
        bpe.skinBrightness = tiSDKManager.skinBrightness
        bpe.eyeMagnifying = tiSDKManager.eyeMagnifying
        bpe.chinSlimming = tiSDKManager.chinSlimming
        bpe.foreheadTransforming = tiSDKManager.foreheadTransforming
        bpe.mouthTransforming = tiSDKManager.mouthTransforming
        bpe.jawTransforming = tiSDKManager.jawTransforming
        bpe.teethWhitening = tiSDKManager.teethWhitening
        bpe.noseMinifying = tiSDKManager.noseMinifying
    }
}
