package com.melrimex.chat.melrimex.VideoCall

import android.widget.ImageView
import cn.valvavik.im.ui.chat.mvp.VideoTalkContract
import cn.valvavik.im.ui.chat.mvp.VideoTalkPresenter
import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.model.Message
import cn.jpush.im.android.api.model.UserInfo
import cn.jpush.im.android.api.options.MessageSendingOptions
import cn.jpush.im.android.eventbus.EventBus
import cn.qqtheme.framework.util.LogUtils
import com.google.gson.Gson
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.baseMvp.BaseActivity
import com.melrimex.chat.melrimex.databinding.ActivityVideoTalkBinding
import com.melrimex.chat.melrimex.dialog.AdvacanDialog
import com.melrimex.chat.melrimex.dialog.GiftDialog
import com.melrimex.chat.melrimex.entity.MyCallEndEvent
import com.melrimex.chat.melrimex.global.QlApplication
import com.melrimex.chat.melrimex.mvp.model.bean.AchorSetting
import com.melrimex.chat.melrimex.mvp.model.bean.EndBilling
import com.melrimex.chat.melrimex.mvp.model.bean.FlagBean
import com.melrimex.chat.melrimex.mvp.model.bean.GetAllGiftListBean
import com.melrimex.chat.melrimex.mvp.model.bean.GetPersonInfo
import com.melrimex.chat.melrimex.mvp.model.bean.GetPersonInfoBean
import com.melrimex.chat.melrimex.mvp.model.bean.Gift
import com.melrimex.chat.melrimex.utils.GlideApp
import com.melrimex.chat.melrimex.utils.MyWeekHashMap
import com.melrimex.chat.melrimex.utils.MyWeekHashMapAny
import com.melrimex.chat.melrimex.utils.SpUtil
import java.text.SimpleDateFormat
import java.util.Date
import org.dync.giftlibrary.widget.GiftModel
import pl.droidsonroids.gif.GifImageView

// This file holds part 7 of 10 of the VideoTalkActivity2 class. This part covers gift sending,
// call billing and balance updates, and the formatting of call time.
// Members used here but declared in other parts of the class:
//   private fun sendMessage(advanceselectGift: String)
//   fun setEndBillingData()
//   fun setCancelBillingData()
//   private fun getCallRecordUuid(): String
//   private fun getGiftControl(): GiftControl
//   fun getInitiatorUuid(): String
//   fun getTargetUuid(): String
//   fun getType(): String
//   fun getUserType(): String
class VideoTalkActivity2 : BaseActivity<VideoTalkPresenter, ActivityVideoTalkBinding>(), VideoTalkContract.View {

    private var callTime = ""
    private var coastCount: String? = null
    private var isVip: String? = ""
    private lateinit var targetInfo: UserInfo
    private var giftList: ArrayList<Gift>? = null
    private var isInroom = false
    private var selectGift: Gift? = null
    private var coastCountInt: Int? = null
    private var giftDialog: GiftDialog? = null
    private var advanceDialog:AdvacanDialog?=null
    var isSendGift = false
    var sendGiftTotolCount = 0
    private var gif_iamge_view:GifImageView?=null
    private var callTimelong = 0L
    /**
     * For example, 3725 seconds gives "01:02:05" and 125 gives "02:05". The hour field is only
     * shown when hours are not zero.
     */
    private fun valueToString(second: Long): String {
        val hour = second / 3600
        val minute = second % 3600 / 60
        val seconds = second % 60
        return if (0L != hour)
            String.format("%02d:%02d:%02d", hour, minute, seconds)
        else
            String.format("%02d:%02d", minute, seconds)
    }
    //结束计费
    fun setTimeOutlBillingData() {
        // End billing is only sent while in the room. The timestamp uses the device's local time.
        if (isInroom) {
            val timestamp = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())
            presenter?.getEndBillingData("9",
                    EndBilling(getTargetUuid() + "",
                            getInitiatorUuid() + "",
                            timestamp + "",
                            getCallRecordUuid() + ""))
        }
    }
    fun onEventMainThread(event: MyCallEndEvent) {
        // Only status "3" ends billing. Other statuses are ignored.
        if (event.stautus == "3") {
            setEndBillingData()
        }
    }

    override fun setAchorSettingsSucess(achorSetting: AchorSetting) {
        coastCount = achorSetting.videoCost.toString()
        if (getUserType() == "0") {
            if (isVip == "0") {
                coastCountInt = coastCount?.toInt()
            } else {

                // Same VIP scaling as in setUserInfoData. The rate is only set for user type "0".
                coastCountInt = (coastCount?.toInt()      ?.times(contVIPCost))?.toInt()

            }

        }
        // The user-info response is handled in setUserInfoData, which recomputes the rate and the
        // remaining time.
        presenter?.requestUserInfoData(GetPersonInfo(null, null, 3, null))

    }

    override fun setAllGiftListDataSucess(allGiftListBean: GetAllGiftListBean) {
        giftList = allGiftListBean.giftList
        var i = 0
        // An empty list gives size-1 = -1, so nothing is loaded.
        while (i <= (giftList?.size!!-1)) {
            GlideApp.with(QlApplication.context)
                    .load(giftList!!.get(i))
                    .into(gif_iamge_view!!)
            i++
        }

    }
    override fun setSendGiftDataSucess(flagBean: FlagBean) {
        if (flagBean.flag!!){
            isSendGift=true
            sendGiftTotolCount+=selectGift?.giftCost!!
            var map = MyWeekHashMap()
            map.clear()
            map.put("type", "Gift")
            // For type "0" the gift goes to the target. Otherwise it goes to the initiator.
            val receive = if (getType()=="0") {
                getTargetUuid()
            }else{
                getInitiatorUuid()
            }
            map.put("userUuidReceive",receive)
            map.put("uuid", selectGift?.uuid)
            map.put("giftName", selectGift?.giftName)
            map.put("giftIcon", selectGift?.giftIcon)
            map.put("giftCost", selectGift?.giftCost.toString())
            map.put("currentTime", System.currentTimeMillis().toString())
            // The same gift goes out three ways: a JMessage custom message that asks for a read
            // receipt, a local EventBus post, and sendMessage through sendZegoGift.
            var message: Message? = JMessageClient.createSingleCustomMessage(receive, null, map as (MutableMap<String, String>)?)
            var options = MessageSendingOptions()
            message?.setUnreceiptCnt(1)
            options.setNeedReadReceipt(true)
            JMessageClient.sendMessage(message, options)
            EventBus.getDefault().post(message)
            sendZegoGift(receive,map)

            val model = GiftModel()
            var sendUserPic =""
            if (targetInfo.getExtra("headImg")!=null){
                sendUserPic=targetInfo.getExtra("headImg")
            }
            model.setGiftId(selectGift?.uuid)
                    .setGiftName(selectGift?.giftName)
                    .setGiftCount(1)
                    .setGiftPic(selectGift?.giftIcon)
                    .setSendUserId(targetInfo.getUserName().toString())
                    .setSendUserName(targetInfo.getNickname())
                    .setSendUserPic(sendUserPic)
                    .setSendGiftTime(System.currentTimeMillis())
                    .setCurrentStart(false)
            // GIF icons play in gif_iamge_view. Other icons go through the gift control animation.
            if (selectGift?.giftIcon?.endsWith(".gif")!!){
                val  gifPhoto = this@VideoTalkActivity2
                loadgift(gifPhoto,selectGift?.giftIcon!!,gif_iamge_view)

            }else{
                getGiftControl().loadGift(model)
            }
            // The balance is deducted locally so both dialogs show it at once, without waiting for
            // a new user-info response.
            balance -=selectGift?.giftCost!!
            giftDialog?.setBalance(balance.toInt())
             advanceDialog?.setBalance(balance.toInt())
            // Each gift takes its cost converted into call seconds off the remaining time, rounded
            // down. For example, a cost of 10 at a rate of 30 per minute removes 10*60/30 = 20
            // seconds.
            callTimelong-=(selectGift?.giftCost!!.toLong()*60)/coastCountInt!!.toLong()
            // Remaining call time compared with two minutes; the result is not used
            val timeLevel = callTimelong.compareTo(120L)




        }

    }
    var balance= 0L
    override fun setUserInfoData(getPersonInfoBean: GetPersonInfoBean) {
        // A profile for someone other than the current user is the other party. If they are not on
        // line status "2", billing is cancelled.
        if (getPersonInfoBean.userBase.uuid!=(getUserBaseBean()?.uuid)){
            if (getPersonInfoBean.userBase.onLine!="2"){
                setCancelBillingData()
            }else{
                if (getPersonInfoBean.userBase.isVip=="1"){
                    findViewById<ImageView>(R.id.sign_vip).setImageResource(R.mipmap.icon_sign_vip)
                }

            }
        } else{
            // The server balance is saved and replaces the local one. Then the rate and remaining
            // time are worked out again.
            SpUtil.put(this@VideoTalkActivity2, "balance", getPersonInfoBean.userBase.balance)
            putUser(getPersonInfoBean.userBase, this@VideoTalkActivity2)
            balance= (getPersonInfoBean.userBase.balance!!).toLong()
            giftDialog?.setBalance(balance.toInt())

            if (getUserType() == "0") {
                if (isVip == "0") {
                    coastCountInt = coastCount?.toInt()
                } else {
                    // The VIP rate is the base rate scaled by contVIPCost and truncated to Int.
                    // For example, 50 * 0.8 gives 40.
                    coastCountInt = (coastCount?.toInt()            ?.times(contVIPCost!!))?.toInt()
                }

                if (coastCountInt!! > 0) {
                    // Remaining call seconds are the balance divided by the per-minute rate,
                    // rounded down. For example, a balance of 100 at 30 per minute gives 100*60/30
                    // = 200 seconds. The check above keeps a zero rate out of the division.
                    callTimelong = (balance*60) / coastCountInt!!.toLong()
                    callTime = callTimelong.toString()
                    // linkTime is reset to 0 whenever the remaining time is recalculated.
                    linkTime=0
                }
            }


        }
    }
    private  var linkTime=0

    /**
     * Copies the map so that giftCost is serialized as a JSON number instead of a string. If
     * giftCost is missing, it becomes null.
     */
    private fun sendZegoGift(receive: String, hashMap: MyWeekHashMap) {
          var sendMessagrMap=MyWeekHashMapAny()
          for (entry in hashMap.entries) {
              sendMessagrMap.put(entry.key, entry.value)
          }
          var giftCost=hashMap.get("giftCost")
          sendMessagrMap.put("giftCost",giftCost?.toInt())
          var messageString=Gson().toJson(sendMessagrMap)
          LogUtils.debug("giftCost", messageString)
        sendMessage(messageString)

      }

    companion object {
        var contVIPCost = 0.0
            private set
        val TAG: String? = VideoTalkActivity2::class.java.simpleName
        var videoTalkActivity: VideoTalkActivity2? = null

        /**
         * Does nothing when no activity is registered. Any exception thrown while ending billing
         * is swallowed.
         */
        fun setEndBillingData() {
            try {
                videoTalkActivity?.setEndBillingData()
            } catch (e: Exception) {
            }
        }
    }

}
