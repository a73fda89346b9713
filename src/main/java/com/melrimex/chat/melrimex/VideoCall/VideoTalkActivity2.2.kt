package com.melrimex.chat.melrimex.VideoCall

import cn.valvavik.im.ui.chat.mvp.VideoTalkContract
import cn.valvavik.im.ui.chat.mvp.VideoTalkPresenter
import cn.jpush.im.android.api.model.UserInfo
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.baseMvp.BaseActivity
import com.melrimex.chat.melrimex.databinding.ActivityVideoTalkBinding
import com.melrimex.chat.melrimex.dialog.AdvacanDialog
import com.melrimex.chat.melrimex.dialog.GiftDialog
import com.melrimex.chat.melrimex.dialog.TrueWordsPop
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.mvp.model.bean.AdventureBean
import com.melrimex.chat.melrimex.mvp.model.bean.FlagBean
import com.melrimex.chat.melrimex.mvp.model.bean.GreatAdventure
import com.melrimex.chat.melrimex.mvp.model.bean.InstructionsRequst
import com.melrimex.chat.melrimex.mvp.model.bean.VideoTransCommand
import com.melrimex.chat.melrimex.ui.adapter.VideoTalkAdvanceAdapter
import com.melrimex.chat.melrimex.view.MyRecyLview
import java.util.ArrayList
import org.dync.giftlibrary.widget.GiftModel

class VideoTalkActivity2 :  BaseActivity<VideoTalkPresenter, ActivityVideoTalkBinding> (),
    VideoTalkContract.View{

    companion object {
        /**
         * 消息日志
         */
        val TAG: String? = VideoTalkActivity2::class.java.simpleName

        var videoTalkActivity: VideoTalkActivity2? = null

        /**
         * Static entry for code without an activity reference; it does nothing when no instance is
         * set and ignores any exception.
         */
        fun setEndBillingData() {
            try {
                videoTalkActivity?.setEndBillingData()
            } catch (e: Exception) {
            }

        }
    }

    private lateinit var targetInfo: UserInfo

    var vartime = -1
    var myRlview: MyRecyLview? = null

    private var videoTalkAdvanceAdapter: VideoTalkAdvanceAdapter? = null

    var isSendAdvance = false   // 是否发送了任务


    var canAdvance = 5
    val noDaimand_Time = 0

   private var adventureBeanList: ArrayList<GreatAdventure>? = null
    var advanceDialog: AdvacanDialog? = null
    var advanceselectGift: GreatAdventure? = null
    private var giftDialog: GiftDialog? = null
    private var trueWordsPop: TrueWordsPop? = null

    var callTime: String = ""
    var crrentTime: Long = 0
    var balance: Long = 0L
    var sendAdvanceTotolCount = 0
    var coastCountInt: Int? = null

    var jianhuangTime = 0
    var callTimelong: Long = 0

    var videoTransCommand: VideoTransCommand ? = null
    override fun getAdvancelistSuccess(toEvaluation: AdventureBean) {
        adventureBeanList = toEvaluation.greatAdventureList
        advanceDialog = AdvacanDialog(this,R.style.GiftDialogStyletran, balance.toInt(), adventureBeanList!!)
        advanceDialog!!.show()
        // Overrides the balance passed to the constructor with the one from getUserBaseBean(); a
        // null there throws.
        advanceDialog!!.setBalance(getUserBaseBean()?.balance!!)
        if (userType == "1") {
            advanceDialog!!.setVisibale(false)
        }
        advanceDialog!!.setOnSelectListener(
            object : AdvacanDialog.OnSelectListener{
                override fun selectData(gift: GreatAdventure) {
                    advanceselectGift=gift
                    // Rejects the pick when the balance left after paying would be under one
                    // minute's price (coastCountInt), e.g. balance 100, cost 95, price 10 leaves 5
                    // < 10, so only a toast is shown.
                    if (balance - gift.instructionCost!! < coastCountInt!!) {
                        showToast(this@VideoTalkActivity2,resources.getString(R.string.one_minute_cannot_later))
                        return
                    }
                    // Type "0" sends the request for targetUuid; any other type sends it for
                    // initiatorUuid.
                    if (type=="0") {
                        presenter?.oderInstructionsRequst(
                            InstructionsRequst(
                                targetUuid,
                                advanceselectGift!!.uuid,
                                "1",
                                callRecordUuid
                            )
                        )
                    }else{
                        presenter?.oderInstructionsRequst(
                            InstructionsRequst(
                                initiatorUuid,
                                advanceselectGift!!.uuid,
                                "1",
                                callRecordUuid
                            )
                        )
                    }
                    advanceDialog?.dismiss()
                }
            }
        )
    }
    override fun getTrueWordsSuccess(toEvaluation: String) {
        videoTalkAdvanceAdapter?.addData(GreatAdventure("0", toEvaluation,"",0))
        // Scrolls to the item just appended so the newest entry stays visible.
        myRlview?.scrollToPosition(videoTalkAdvanceAdapter!!.data.size - 1)
        sendZegoTrueMessage(toEvaluation)
        // Only userType "0" uses up the quota, which starts at 5; the zero check below runs for
        // every user type.
        if (canAdvance>0&&userType=="0"){
            canAdvance-- //减少请求次数
            trueWordsPop?.setCanAdvacenAfter(canAdvance)
        }
        if (canAdvance==0){
            trueWordsPop?.setCanAdvacen()
        }
    }
    /**
     * Runs once the server accepts the instruction: lists it, sends it to the peer, lowers the
     * local balance and takes the cost off the call time, e.g. cost 30 at 10 per minute removes
     * 30*60/10 = 180 seconds.
     */
    override fun oderInstructionsRequstSuccess(instructionsResponse: FlagBean) {
        isSendAdvance = true
        videoTalkAdvanceAdapter?.addData(advanceselectGift!!)
        sendAdvanceTotolCount += advanceselectGift!!.instructionCost!!
        myRlview?.scrollToPosition(videoTalkAdvanceAdapter!!.data.size - 1)
        sendZegoAdvanceMessage(advanceselectGift!!)
        balance -= advanceselectGift!!.instructionCost!!
        advanceDialog?.setBalance(balance.toInt())
        giftDialog?.setBalance(balance.toInt())

            // 指令花费按每分钟单价折算成通话秒数扣除
            callTimelong-=advanceselectGift!!.instructionCost!!.toLong()*60/coastCountInt!!
            // Three states from the remaining seconds: true under 120, null at exactly 120, false
            // above.
            val isCanGift = when{
                callTimelong <120-> true
                callTimelong==120L -> null
                else -> false
            }
            val truealvancegift= GiftModel()
            truealvancegift
                .setGiftId(advanceselectGift?.uuid)
                .setGiftName( "<font color='#FFFFE581' size='17'>"+getString(R.string.truewords_lovely1)+""+"</font>"+""+"<font color='#FFFFFF' size='15'>"+advanceselectGift?.instruction+""+"</font>"+"<font color='#FFFFE581' size='17'>"+getString(R.string.truewords_lovely_oder)+""+"</font>")
                .setGiftCount(1)
                .setGiftPic(advanceselectGift?.instructionIcon)
                .setSendUserId(targetInfo.userID.toString())
                .setSendUserName(targetInfo.nickname)
                .setSendUserPic(userBaseBean?.headImg)
                .setSendGiftTime(System.currentTimeMillis())
                .setCurrentStart(false)
                .setGiftType("1")
            // Shows the accepted instruction as a gift animation, with the target user as the
            // sender.
            advancegiftControl.loadGift(truealvancegift)

    }

    override fun getToEvaluationSuccess(toEvaluation: com.melrimex.chat.melrimex.mvp.model.bean.FlagBean) {
        showToast(this, "评价成功")
        finish()  // 结束此界面
    }


}
