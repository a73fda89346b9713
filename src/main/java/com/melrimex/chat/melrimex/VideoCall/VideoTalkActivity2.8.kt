package com.melrimex.chat.melrimex.VideoCall

import android.bluetooth.BluetoothHeadset
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import cn.valvavik.im.ui.chat.mvp.VideoTalkContract
import cn.valvavik.im.ui.chat.mvp.VideoTalkPresenter
import cn.jpush.im.android.api.event.CommandNotificationEvent
import cn.jpush.im.android.api.model.UserInfo
import com.google.gson.Gson
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.baseMvp.BaseActivity
import com.melrimex.chat.melrimex.databinding.ActivityVideoTalkBinding
import com.melrimex.chat.melrimex.dialog.AdvacanDialog
import com.melrimex.chat.melrimex.dialog.GiftDialog
import com.melrimex.chat.melrimex.gened.VideoCallDuaringEntity
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.mvp.model.bean.EndBilling
import com.melrimex.chat.melrimex.mvp.model.bean.GreatAdventure
import com.melrimex.chat.melrimex.mvp.model.bean.VideoTransCommand
import com.melrimex.chat.melrimex.ui.adapter.VideoTalkAdvanceAdapter
import com.melrimex.chat.melrimex.utils.HeadsetPlugReceiver
import com.melrimex.chat.melrimex.utils.TimeFormat
import com.melrimex.chat.melrimex.view.MyRecyLview
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit
import org.dync.giftlibrary.widget.GiftModel
import org.json.JSONObject
import pl.droidsonroids.gif.GifImageView

class VideoTalkActivity2 : BaseActivity<VideoTalkPresenter, ActivityVideoTalkBinding>(), VideoTalkContract.View {


    var inTalk = false
    var callTimelong: Long = 0
    var balance: Long = 0
    internal var coastCountInt: Int? = null
    private var crrentTime: Long = 0
    private var myRlview: MyRecyLview? = null
    private var videoTalkAdvanceAdapter: VideoTalkAdvanceAdapter? = null
    private var giftDialog: GiftDialog? = null
    var advanceDialog: AdvacanDialog? = null
    private lateinit var targetInfo:UserInfo
    private var gif_iamge_view: GifImageView? = null
    private var showtrue_Word: ImageView? = null
    private var showGift2: ImageView? = null
    private var radio_mask: CheckBox? = null
    private var view: View? = null
    private var headsetPlugReceiver: HeadsetPlugReceiver? = null
    private var timeTask: Disposable? = null

    private var endendByOther=false;
    private  var linkTime=0;
    private var isMaksMode: String?=null
    internal var userIsOtherIng=false;

    /**
     * Dispatches call-control commands by the string code in the message type. A fresh record is
     * built for every event but is saved only by the branches that call save(), so types "1" and
     * "4" persist nothing here.
     */
    fun onEventMainThread(event: CommandNotificationEvent) {
        var videoTransCommand= Gson().fromJson(event.msg, VideoTransCommand::class.java);
        var videoCallDuaringEntity=VideoCallDuaringEntity()
        videoCallDuaringEntity.callRecordUuid=callRecordUuid
//        4:已取消 2:被拒绝 3,自己或被挂断,结束计费 7,余额不足拒绝通话 9:自己能接听站时对方挂断 1:对方接听,开始计费
        if (videoTransCommand.type == "4") {
            setCancelBillingData()
            endendByOther=true;
        }else if(videoTransCommand.type=="9"){
            showToast(resources.getString(R.string.video_time_out_self))
            videoCallDuaringEntity.status=getString(R.string.video_time_out_self)
            setTimerOutBeforeCallData()
            videoCallDuaringEntity.save();
        }
       else   if(videoTransCommand.type=="3"){
            setEndBillingData()
            // The duration counts from crrentTime, which sccanUser sets when the peer accepts.
            videoCallDuaringEntity.during= TimeFormat.makeLongsecondtoMinutes(System.currentTimeMillis()-crrentTime)
            videoCallDuaringEntity.status=getString(R.string.video_ender_self)
            endendByOther=true
            videoCallDuaringEntity.save();
        }
       else  if(videoTransCommand.type?.equals("8")!!){
            videoCallDuaringEntity.during= TimeFormat.makeLongsecondtoMinutes(System.currentTimeMillis()-crrentTime)
            setEndBillingData()
            endendByOther=true
            videoCallDuaringEntity.save();
        }
        // These are separate ifs, not else-ifs. The codes are distinct, so one event still matches
        // at most one branch.
        if(videoTransCommand.type=="1"){
            videoCallDuaringEntity.status="视频通话"
            sccanUser()
        }

        if(videoTransCommand.type=="2"){
            showToast(resources.getString(R.string.video_refuse))
            videoCallDuaringEntity.status=getString(R.string.video_refuse)
            setEndBillingData()
            endendByOther=true
            videoCallDuaringEntity.save();
        }
        // The toast and status depend on the local user's type. Any type other than "0" or "1"
        // gets no toast, but billing still ends.
        if(videoTransCommand.type=="7"){
            if(getUserBaseBean()?.type=="1"){
                showToast("对方尝试向您发起通话邀请，但由于对方钻石余额不足，无法正常发起")
                videoCallDuaringEntity.status=getString(R.string.video_refuse3)
            }
            if(getUserBaseBean()?.type=="0"){
                showToast(resources.getString(R.string.video_refuse3))
                videoCallDuaringEntity.status=getString(R.string.video_refuse3_self)
            }
            setEndBillingData()
            endendByOther=true
            videoCallDuaringEntity.save();
        }
    }




    private fun sccanUser() {
        inTalk = true
        findViewById<TextView>(R.id.textView5).visibility = View.GONE
        radio_mask?.isEnabled=true;
        radio_mask?.visibility=View.VISIBLE;
        view?.findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
        showtrue_Word?.isEnabled=true
        showGift2?.isEnabled=true;
        crrentTime = System.currentTimeMillis()
        // Emits 0, 1, 2… once per second on the main thread, starting when the peer accepts. The
        // subscription is kept in timeTask so it can be disposed.
        timeTask = Flowable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { aLong ->
                    if (aLong > 20&&!userIsOtherIng) {
                        setCancelBillingData()
                    }else{
                    findViewById<TextView>(R.id.tvTime).text = valueToString(aLong)

                    linkTime++;
                    vartime++;
                    if(aLong>0&&(aLong%jianhuangTime)==0L){
                    }
                    // Only a type "0" user is charged. callTimelong is the remaining seconds and
                    // drops by one per tick.
                    if (getUserType() == "0") {
                        callTimelong--;
                        // Charges once at tick noDaimand_Time and again every 60 ticks. For
                        // example, with balance 100 and coastCountInt 10, balance is 90 after the
                        // tick-60 charge.
                        if(aLong==noDaimand_Time.toLong()) {
                            balance=balance-(coastCountInt ?: 0)
                            giftDialog?.setBalance(balance.toInt())
                            advanceDialog?.setBalance(balance.toInt())
                        }
                        if(aLong>0&&aLong%60==0L ) {
                            balance=balance-(coastCountInt ?: 0)
                            giftDialog?.setBalance(balance.toInt())
                            advanceDialog?.setBalance(balance.toInt())
                        }
                        // Because the check is for equality, the top-up dialog opens once, when
                        // exactly 60 seconds remain.
                        if(callTimelong==60L){
                            dialogdimandShow()
                        }
                        // vartime is pinned just above noDaimand_Time so the check stays true
                        // without growing. From then on, every tick with callTimelong <= 0 sends
                        // another end-billing request.
                        if(vartime>=noDaimand_Time){
                            vartime=noDaimand_Time+1
                            if(callTimelong<=0){
                                showToast("剩余时间不足,将挂断电话")
                                val dateformat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                val noww= dateformat.format(Date());
                                presenter?.getEndBillingData("3",EndBilling(targetUuid,initiatorUuid,noww,callRecordUuid));
                            }
                        }
                    }
                    }
                }

    }


    /**
     * Routes audio to the speaker unless a wired headset is plugged in.
     */
    fun registerHeadsetPlugReceiver() {
        val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val mAudioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        if (audioManager.isWiredHeadsetOn == true) {
            mAudioManager.isSpeakerphoneOn = false
            mAudioManager.mode=AudioManager.MODE_NORMAL
        }
        if (!audioManager.isWiredHeadsetOn) { //耳机无效的时候设置成扬声器模式，听筒时不设置
            mAudioManager.isSpeakerphoneOn = true
        }
        headsetPlugReceiver = HeadsetPlugReceiver()
        val filter = IntentFilter()
        filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
        filter.addAction(Intent.ACTION_HEADSET_PLUG)
        // The receiver is registered on the application context, so it outlives this activity
        // until it is unregistered on that same context.
        applicationContext.registerReceiver(headsetPlugReceiver, filter)
    }


    /**
     * Matching is by substring in this order, so a message containing several keys takes the first
     * branch. Anything unmatched must be a JSON object, or the JSONObject constructor throws.
     */
    internal fun getMessage(content: String, peerId: String) {
        if(content.contains("isMaskModel:")){
            // A type "0" user ignores mask toggles.
            if(getUserType()=="0"){
                return;
            }
            // Reads the text between the first and second colon. Values starting with neither "1"
            // nor "0" leave isMaksMode unchanged.
            if(content.split(":")[1].toString().startsWith("1")){
                isMaksMode="1"
                openMianJu()
            }
            if(content.split(":")[1].toString().startsWith("0")){
                isMaksMode="0"
                closeMianJu()
            }
        }
        else if(content.contains("trueword")){
            // Only the segment after the first colon is shown, so "trueword:a:b" displays "a".
            videoTalkAdvanceAdapter?.addData(GreatAdventure("0", content.split(":")[1].toString(), "", 0))
            myRlview?.scrollToPosition(videoTalkAdvanceAdapter?.data?.size!! - 1)
        } else if(content.contains("instruction")){
            var newContent=content.replace("\n","")
            // Drops the prefix before the first "{". Text after a second "{" is lost, so the
            // payload must be a flat object: "instruction{\"x\":1}" becomes "{\"x\":1}".
            if(newContent.startsWith("instruction")){
                newContent="{"+newContent.split("{")[1]
            }

            var greatAdventure: GreatAdventure ?= Gson().fromJson<GreatAdventure>(newContent.toString(),GreatAdventure::class.java);
            videoTalkAdvanceAdapter?.addData(greatAdventure)
            myRlview?.scrollToPosition(videoTalkAdvanceAdapter?.data?.size!! - 1)
            var giftModelVlove=GiftModel()
            // The title is HTML font markup wrapped around the instruction text.
            var advencetitle= "<font color='#FFFFE581' size='17'>" + getString(R.string.truewords_lovely1) + "</font>" + "" + "<font color='#FFFFFF' size='15'>" + greatAdventure?.instruction+"</font>" + "<font color='#FFFFE581' size='17'>" + getString(R.string.truewords_lovely_oder) + "</font>"

            giftModelVlove.setGiftId(greatAdventure?.uuid)
                    .setGiftName(advencetitle)
                    .setGiftCount(1)
                    .setGiftPic(greatAdventure?.instructionIcon)
                    .setSendUserId(targetInfo.getUserID().toString())
                    .setSendUserName(targetInfo.nickname)
                    .setSendUserPic(getHeadImg())
                    .setSendGiftTime(System.currentTimeMillis())
                    .setCurrentStart(false)
                    .setGiftType("1")
            advancegiftControl.loadGift(giftModelVlove)
        } else if(content.contains("jianHuangReview")){
            var intent = Intent(this, JianhuangDialoAcitivity::class.java);
            startActivity(intent)
        }else {
            val ob = JSONObject(content)
            val type = ob.optString("type", "")
            val giftName = ob.optString("giftName", "")
            val giftIcon = ob.optString("giftIcon", "")
            val giftCost = ob.optInt("giftCost", 0)
            val uuid = ob.optString("uuid", "0")
            // currentTime must be numeric, because toLong() is applied to it. When it is absent,
            // the current time is used.
            val currenttime = ob.optString("currentTime", System.currentTimeMillis().toString())
            val giftModelVlove = GiftModel()
            giftModelVlove.setJumpCombo(0)
            giftModelVlove.setGiftId(uuid)
                    .setGiftName(giftName)
                    .setGiftCount(1)
                    .setGiftPic(giftIcon)
                    .setSendUserId(peerId)
                    .setSendUserName(getNickName())
                    .setSendUserPic(targetInfo.getExtra("headImg"))
                    .setSendGiftTime(currenttime.toLong())
                    .setCurrentStart(false)
            // GIF icons play in gif_iamge_view, and any load failure is swallowed. Other icons go
            // through the giftControl animation.
            if (giftIcon?.endsWith(".gif") == true) {
                try {
                    loadgift(this, giftIcon, gif_iamge_view)
                } catch (e: Exception) {
                }

            } else {
                giftControl.loadGift(giftModelVlove)
            }
        }



    }



}
