package com.melrimex.chat.melrimex.ui.message

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import cn.jpush.im.android.api.content.TextContent
import cn.jpush.im.android.api.model.Conversation
import cn.jpush.im.android.api.model.UserInfo
import cn.qqtheme.framework.util.LogUtils
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.VideoCall.StartAVideoCall2Activity
import com.melrimex.chat.melrimex.base.BaseActivity
import com.melrimex.chat.melrimex.dialog.GiftDialog
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.mvp.contract.VideoCallContract
import com.melrimex.chat.melrimex.mvp.model.bean.Gift
import com.melrimex.chat.melrimex.mvp.model.bean.SendGift
import com.melrimex.chat.melrimex.mvp.model.bean.UserBaseBean
import com.melrimex.chat.melrimex.ui.anchor.AnchorDetailActivity
import com.melrimex.chat.melrimex.ui.anchor.UserDetailActivity
import com.melrimex.chat.melrimex.ui.mine.RechargeActivity2
import com.melrimex.chat.melrimex.utils.GlideEngine
import com.melrimex.chat.melrimex.utils.SpUtil
import com.rockerhieu.emojicon.EmojiconGridFragment
import com.rockerhieu.emojicon.EmojiconsFragment
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy
import kotlinx.android.synthetic.main.activity_chat.*

@Suppress("DEPRECATION")
class ChatActivity : BaseActivity(), VideoCallContract.View, EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener {
    private var coastCount = 0
    // Compared with the balance before each voice, text or image action; a lower balance shows
    // recharge.
    private var everyCost = 0
    private var giftDialog: GiftDialog? = null
    private var giftList: ArrayList<Gift>? = null
    private var initiatorInfo: UserInfo? = null
    private var selectGift: Gift? = null
    private var singleConversation: Conversation? = null
    private lateinit var targetId: String
    private var targetInfo: UserInfo? = null
    var userBaseBeanPerosn: UserBaseBean? = null
    private var tempUid = 0L
    private var isVideo = false
    var status: String = ""
    var qqPrice: String = ""
    var wxPrice: String = ""

    override fun onClick(v: View?) {

        when {

            v === close_top_txt -> chatTopLay.visibility = View.GONE
            v === getweixin -> {
                getUserBaseBean().isVip()
                // Without VIP the user goes to recharge instead of seeing contact details.
                if (SpUtil.get(this, "isVip", "0") == "1") {
                    // A price of "0" gets its own dialog; otherwise status "2" or "1" opens the
                    // profile and any other status asks to pay diamonds.
                    if (wxPrice.equals("0")) {
                        dialogShowNoWxQQDialog()
                    } else {
                        if (status.equals("2") || status.equals("1")) {
                            val bundle = Bundle()
                            bundle.putString("targetUuid", targetId)
                            bundle.putString("nikeName", initiatorInfo?.nickname)
                            // The profile opens only when the current user's type is "0"; other
                            // types get no response.
                            if (getUserBaseBean().type == "0") {
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                                BaseActivity.startActivity(this, bundle, AnchorDetailActivity::class.java)
                            }
                        } else {
                            dialogShowSeeWxQqByZuanShiDialag(wxPrice, "1")
                        }
                    }


                } else {
                    BaseActivity.startActivity(this, RechargeActivity2::class.java)
                }

            }
            v === getqq -> {
                if (SpUtil.get(this, "isVip", "0") == "1") {
                    if (qqPrice.equals("0")) {
                        dialogShowNoQQDialog()
                    } else {
                        // For QQ the accepted statuses are "2" and "0", not "2" and "1" as for
                        // WeChat.
                        if (status.equals("2") || status.equals("0")) {
                            val bundle = Bundle()
                            bundle.putString("targetUuid", targetId)
                            bundle.putString("nikeName", initiatorInfo?.nickname)
                            if (getUserBaseBean().type == "0") {
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                                BaseActivity.startActivity(this, bundle, AnchorDetailActivity::class.java)
                            }

                        } else {
                            dialogShowSeeWxQqByZuanShiDialag(qqPrice, "0")
                        }
                    }

                } else {
                    BaseActivity.startActivity(this, RechargeActivity2::class.java)
                }
            }
            v === settingCL -> {
                chatTopLay.visibility = View.GONE
            }

            // 点击语音
            v === ivAudio -> {
                // Every send action checks the blacklist, the chat restriction, then the balance
                // against the per-message cost, in that order.
                if (isInBlackList()) return
                if (isGatChat()) return
                if (getBalance() < everyCost) {
                    showRecharegDiamend()
                    return
                }
                // Toggles between the voice button and the text box, moving focus and the keyboard
                // to match.
                if (btnAudio.isShown) {
                    //当前状态是录音
                    hideAudioButton()
                    etContent.requestFocus()
                    openKeyBord(etContent, this)
                } else {
                    //切换为录音
                    etContent.clearFocus()
                    showAudioButton()
                    hideEmotionLayout()
                    hideMoreLayout()

                }
            }
            // 点击发送文字
            v === btnSend -> {
                if (isInBlackList()) return
                if (isGatChat()) return
                if (getBalance() < everyCost) {
                    showRecharegDiamend()
                    return
                }
                val content = etContent.text.toString()

                // Only a fully empty string is skipped; whitespace is still sent.
                if (content.isEmpty()) {
                    return
                }
                val messageContent = TextContent(content)
                // The conversation must already be set: the non-null assertion throws here before
                // anything is sent, so the later null check on message never sees null.
                val message = singleConversation?.createSendMessage(messageContent)!!
                // Keeps the receiver's user ID; the cast holds only while the message target is a
                // UserInfo, as in a single chat.
                tempUid = (message.targetInfo as UserInfo).userID

                val string_userType = SpUtil.get(this, "userType", "0") as String
                val isDouble = getPositionSyatic()
                // isDouble_2 runs only for type "0" users past the first position and while isOk
                // is true; opening the gift dialog clears isOk.
                if (isDouble > 1 && string_userType == "0" && isOk) {
                    isDouble_2()
                }
                val isTen = string_userType == "0"
                // This read defaults to "1" when the key is absent, while the read above defaults
                // to "0", so a missing userType passes both checks.
                if (SpUtil.get(this, "userType", "1") == "1" && isOK_see) {
                    isTen()
                }

                val username = SpUtil.get(this, "userUuid", "") as String
                LogUtils.error(TAG, "-----username = " + username)

                //在消息的Content中添加自定义的字段

                message.content.setStringExtra("username", username)

                /**************是否被禁言*************/
                if (userBaseBeanPerosn?.stopStatus == "1") {
                    showToast(this, "对方已被禁言")
                    return
                }

                if (message != null) {
                    sendSingeMessage(message, true)
                }

                etContent.setText("")


                // The message reaches the list 300 ms after sending, and the runnable removes
                // itself from btnSend once it has run.
                sendTextRunnable = Runnable {
                    chatAdapter.addMsgToList(message!!)
                    scrollToBottom(rvList.adapter!!.itemCount - 1)
                    if (sendTextRunnable != null) {
                        btnSend.removeCallbacks(sendTextRunnable)
                    }
                }
                btnSend.postDelayed(sendTextRunnable, 300)
            }
            // 点击表情
            v === ivEmo -> {
            }
            // *******************点击相册********************
            v === ivAlbum -> {
                if (isInBlackList()) return
                if (isGatChat()) return
                if (getBalance() < everyCost) {
                    showRecharegDiamend()
                    return
                }
                // 非主播、非会员且已达到当天次数时只能选一张图片
                val max = if (getUserBaseBean().type != "1" && getUserBaseBean().isVip() != "1" && getPositionSyatic() >= 2) {
                    1
                } else {
                    10
                }

                // The result arrives with request code 1, and the provider authority must match
                // the one declared in the manifest or camera capture fails.
                Matisse.from(this)
                    .choose(MimeType.ofImage())
                    .capture(true)
                    .captureStrategy(CaptureStrategy(true, "com.melrimex.chat.melrimex.utils.QlFileProvider"))
                    .countable(true)
                    .maxSelectable(max)
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .thumbnailScale(1.0f)
                    .imageEngine(GlideEngine())
                    .forResult(1)

            }


            //点击视频
            v === clSee -> {
                // Starting a video clears isOK_see, which stops isTen from running on later text
                // sends.
                isOK_see = false
                System.out.println("startVideoChat")
                closeKeyBord(etContent, this)
                startVideoChat()
            }

            //点击拍照
            v === ivShot -> {
            }

            //点击礼物
            v === clSendGift -> {
                isOk = false
                // The counter wraps back to 0 once it reaches 3.
                if (isDouble >= 3) isDouble = 0

                closeKeyBord(etContent, this)
                if (giftList.isNullOrEmpty()) {
                    showToast(this, "获取礼物列表出错")
                    return
                }
                // The dialog is built once, with the balance and gift list at first opening, and
                // reused on later clicks.
                if (giftDialog == null) {
                    giftDialog = GiftDialog(this, R.style.GiftDialogStyle, getBalance(), giftList!!)
                    giftDialog?.setOnSelectListener(object : GiftDialog.OnSelectListener {
                        override fun selectData(gift: Gift) {
                            selectGift = gift
                            // Remembers the chosen gift and sends one send-gift request for each
                            // selection.
                            mPresenter.getSendGift(SendGift(1, gift.uuid, targetId))
                        }
                    })

                    giftDialog?.show()

                    isShow_0()

                } else {
                    giftDialog?.show()
                    isShow_0()
                }
            }
            v === ivhead -> {
                closeKeyBord(etContent, this)
                val bundle = Bundle()
                bundle.putString("targetUuid", targetId)
                bundle.putString("nikeName", initiatorInfo?.nickname)
                if (getUserBaseBean().type == "0") {
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    BaseActivity.startActivity(this, bundle, AnchorDetailActivity::class.java)
                }
                if (getUserBaseBean().type == "1") {
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    BaseActivity.startActivity(this, bundle, UserDetailActivity::class.java)
                }
            }
            else -> {
            }
        }
    }

    // The dialog's extra section is shown only when the stored userType is "0" or missing.
    private fun isShow_0() {
        if (SpUtil.get(this, "userType", "0") == "0") {
            LogUtils.debug(TAG, "主播端  取消赠送/充值 ")
            giftDialog?.setVisibale(true)
        } else {
            giftDialog?.setVisibale(false)
        }
    }


    /**
     * 开启视频
     */
    internal fun startVideoChat() {
        if (isGatChat()) return

        StartAVideoCall2Activity.startVideo(
            coastCount,
            userBaseBeanPerosn,
            getUserBaseBean(),
            this,
            true,
            isVideo
        )
    }


    private fun showAudioButton() {
        btnAudio.visibility = View.VISIBLE
        etContent.visibility = View.GONE
        // A failure while loading the icon is logged and the layout change above stays in place.
        try {
            ivAudio.setImageDrawable(resources.getDrawable(R.drawable.ic_cheat_keyboard))
            closeKeyBord(etContent, this)

        } catch (e: Exception) {
            e.printStackTrace()

        }


    }

    private fun hideAudioButton() {
        btnAudio.visibility = View.GONE
        etContent.visibility = View.VISIBLE
        try {
            ivAudio.setImageResource(R.drawable.ic_chat_voice)
        } catch (e: Exception) {
        }

    }

    private fun hideEmotionLayout() {
        ivEmo.setImageResource(R.drawable.ic_chat_emo)
    }

    private fun showEmotionLayout() {
        ivEmo.setImageResource(R.drawable.ic_chat_emo)
    }

    private fun hideMoreLayout() {
        llMore.visibility = View.GONE
    }

    private var sendTextRunnable: Runnable? = null

    // Counts up to 3 and is reset to 0 when the gift dialog opens at that value.
    private var isDouble = 0

    // Gates isDouble_2 when sending text.
    private var isOk = false

    // Gates isTen when sending text.
    private var isOK_see = false


}
