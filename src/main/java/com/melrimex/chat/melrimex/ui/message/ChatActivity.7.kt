package com.melrimex.chat.melrimex.ui.message

import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import cn.jpush.im.android.api.content.ImageContent
import cn.jpush.im.android.api.content.VoiceContent
import cn.jpush.im.android.api.model.Conversation
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.audio.AudioRecordManager
import com.melrimex.chat.melrimex.audio.IAudioRecordListener
import com.melrimex.chat.melrimex.base.BaseActivity
import com.melrimex.chat.melrimex.global.QlApplication
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.mvp.contract.VideoCallContract
import com.melrimex.chat.melrimex.mvp.model.bean.OnLineDto
import com.melrimex.chat.melrimex.mvp.model.bean.ToEvaluation
import com.melrimex.chat.melrimex.mvp.model.bean.UserBaseBean
import com.melrimex.chat.melrimex.ui.adapter.ChatAdapter
import com.melrimex.chat.melrimex.utils.FileUtils
import com.rockerhieu.emojicon.EmojiconGridFragment
import com.rockerhieu.emojicon.EmojiconsFragment
import com.zhihu.matisse.Matisse
import java.io.File
import java.io.FileInputStream
import java.io.IOException

class ChatActivity : BaseActivity(), VideoCallContract.View, EmojiconGridFragment.OnEmojiconClickedListener,
        EmojiconsFragment.OnEmojiconBackspaceClickedListener {

    var everyCost = 0 //钻石
    private lateinit var chatAdapter: ChatAdapter
    private var singleConversation: Conversation? = null
    var userBaseBeanPerosn: UserBaseBean? = null
    private var evaluatePop: EvaluatePop? = null//聊完评价
    var blackStatus: Int = 0//是否在黑名单中 0:不在 1：被设置黑名单 -1：主动设置黑名单
    private fun initAudioRecordManager() {
        AudioRecordManager.getInstance(this).maxVoiceDuration = 120
        // The directory is created before its path is handed to the recorder as the save location.
        val audioDir = File(FileUtils.getDir("audio"))
        if (!audioDir.exists()) {
            audioDir.mkdirs()
        }
        AudioRecordManager.getInstance(this).setAudioSavePath(audioDir.absolutePath)
        AudioRecordManager.getInstance(this).setAudioRecordListener(object : IAudioRecordListener {
            private var mStateTV: TextView? = null
            private var mStateIV: ImageView? = null
            private var mRecordWindow: PopupWindow? = null
            private var mTimerTV: TextView? = null
            override fun initTipView() {
                val view = View.inflate(this@ChatActivity, R.layout.popup_audio_wi_vo, null)
                mStateIV = view.findViewById<View>(R.id.rc_audio_state_image) as ImageView
                mStateTV = view.findViewById<View>(R.id.rc_audio_state_text) as TextView
                mTimerTV = view.findViewById<View>(R.id.rc_audio_timer) as TextView
                mRecordWindow = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                // A failure to show the window is swallowed. The window object still exists, so
                // later tip updates still run on its views.
                try {
                    mRecordWindow!!.showAtLocation(findViewById<View>(R.id.llRoot) as LinearLayout, Gravity.CENTER, 0, 0)

                } catch (e: Exception) {

                }
                mRecordWindow!!.isFocusable = true
                mRecordWindow!!.isOutsideTouchable = false
                mRecordWindow!!.isTouchable = false
            }

            override fun setTimeoutTipView(counter: Int) {
                if (mRecordWindow != null) {
                    mStateIV!!.visibility = View.GONE
                    mStateTV!!.visibility = View.VISIBLE
                    mStateTV!!.setText(R.string.voice_rec)
                    try {
                        mStateTV!!.setBackgroundResource(R.drawable.bg_voice_popup)
                    } catch (e: Exception) {

                    }
                    mTimerTV!!.text = String.format("%s", counter)
                    mTimerTV!!.visibility = View.VISIBLE
                }
            }

            override fun setRecordingTipView() {
                if (mRecordWindow != null) {
                    mStateIV!!.visibility = View.VISIBLE
                    mStateIV!!.setImageResource(R.mipmap.ic_volume_1)
                    mStateTV!!.visibility = View.VISIBLE
                    mStateTV!!.setText(R.string.voice_rec)
                    try {
                        mStateTV!!.setBackgroundResource(R.drawable.bg_voice_popup)
                    } catch (e: Exception) {

                    }

                    mTimerTV!!.visibility = View.GONE
                }
            }

            override fun setAudioShortTipView() {
                if (mRecordWindow != null) {
                    mStateIV!!.setImageResource(R.mipmap.ic_volume_wraning)
                    mStateTV!!.setText(R.string.voice_short)
                }
            }

            override fun setCancelTipView() {
                if (mRecordWindow != null) {
                    mTimerTV!!.visibility = View.GONE
                    mStateIV!!.visibility = View.VISIBLE
                    mStateIV!!.setImageResource(R.mipmap.ic_volume_cancel)
                    mStateTV!!.visibility = View.VISIBLE
                    mStateTV!!.setText(R.string.voice_cancel)
                    mStateTV!!.setBackgroundResource(R.drawable.corner_voice_style)
                }
            }

            // Clearing these references makes later tip updates skip on their null window check
            // until initTipView runs again.
            override fun destroyTipView() {
                if (mRecordWindow != null) {
                    mRecordWindow!!.dismiss()
                    mRecordWindow = null
                    mStateIV = null
                    mStateTV = null
                    mTimerTV = null
                }
            }

            override fun onStartRecord() {
                Log.d("录音", "onStartRecord")
            }

            override fun onFinish(audioPath: Uri, duration: Int) {
                val path = audioPath.path
                val file = File(path)
                if (file.exists()) {
                    val mp = MediaPlayer()
                    try {
                        mp.setDataSource(FileInputStream(file).fd)
                        mp.prepare()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                    // Checked only when the recorded file exists. With too little balance, the
                    // recording keeps its original name and nothing is sent.
                    if (balance < everyCost) {
                        showRecharegDiamend()
                        return
                    }
                    // The file is renamed from .voice to .mp3 before the VoiceContent is built, so
                    // the message refers to the renamed path.
                    val filenew = File(audioPath.path!!.replace(".voice", ".mp3"))
                    file.renameTo(filenew)
                    val content = VoiceContent(filenew, duration)
                    val msg = singleConversation?.createSendMessage(content)
                    // The message is already created, but a muted peer returns here before it is
                    // sent or added to the list.
                    if (userBaseBeanPerosn?.stopStatus.equals("1")) {
                        showToast(this@ChatActivity, "对方已被禁言")
                        return
                    }
                    if (msg != null) {
                        sendSingeMessage(msg, true)
                    }

                    if (msg != null) {
                        chatAdapter.addMsgToList(msg)
                    }
                    scrollToBottom(findViewById<RecyclerView>(R.id.rvList).adapter!!.itemCount - 1)
                }

            }

            override fun onAudioDBChanged(db: Int) {
                // Each step of 5 in db picks the next volume image. For example, db 0 to 4 shows
                // level 1, db 12 gives 2 and so level 3, and 35 or more falls to level 8.
                when (db / 5) {
                    0 -> mStateIV!!.setImageResource(R.mipmap.ic_volume_1)
                    1 -> mStateIV!!.setImageResource(R.mipmap.ic_volume_2)
                    2 -> mStateIV!!.setImageResource(R.mipmap.ic_volume_3)
                    3 -> mStateIV!!.setImageResource(R.mipmap.ic_volume_4)
                    4 -> mStateIV!!.setImageResource(R.mipmap.ic_volume_5)
                    5 -> mStateIV!!.setImageResource(R.mipmap.ic_volume_6)
                    6 -> mStateIV!!.setImageResource(R.mipmap.ic_volume_7)
                    else -> mStateIV!!.setImageResource(R.mipmap.ic_volume_8)
                }
            }
        })
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (data != null) {
            // Request code 1 returns the paths chosen with Matisse, and sending starts from index
            // 0.
            if (requestCode == 1) {
                val list = Matisse.obtainPathResult(data)
                dosendPiceture(0, list)
            } else if (requestCode == UserDetailCODE) {
                try {
                    // A missing or wrongly typed extra is caught here, leaving blackStatus
                    // unchanged.
                    val dto = data.extras["onLineDto"] as OnLineDto

                    // A blocked-by-peer status of "1" wins. Only when it is not "1" is
                    // initiativeBlackStatus checked.
                    if (dto.blackStatus.equals("1")) {
                        blackStatus = 1//有被设置为黑名单
                    } else {
                        if (dto.initiativeBlackStatus.equals("1")) {
                            blackStatus = -1//主动设置黑名单
                        } else {
                            blackStatus = 0//正常
                        }
                    }
                } catch (e: Exception) {
                }

            }
        }
        //用户类型为 0 时弹出评价窗口
        if (requestCode == 2 && userType == "0") {
            // This runs whether or not data is null, and builds a new popup each time.
            evaluatePop = EvaluatePop(this@ChatActivity)
            evaluatePop?.initView()
            evaluatePop?.setEvaluationStatus(object : EvaluatePop.OnEvaluateListener {
                override fun evaluationStatus(evaluationStatus: String) {
                    // The chosen evaluation is sent for targetId through the presenter.
                    val ed = ToEvaluation(targetId, evaluationStatus)
                    mPresenter.getToEvaluation(ed)
                }

            })
            evaluatePop?.showPopupWindow()
        }
    }


    private fun dosendPiceture(i: Int, pictures: List<String>) {
        // Balance is checked before each picture, so if it falls below everyCost partway through,
        // the remaining pictures are not sent.
        if (balance < everyCost) {
            showRecharegDiamend()
            return
        }
        // Stops the recursion once every index has been sent. With three paths the calls run for i
        // = 0, 1, 2 and return at i = 3. An empty list returns here straight away.
        if (i == pictures.size) {
            return
        }
        val content = ImageContent(File(pictures[i]))
        val msg = singleConversation?.createSendMessage(content)
        // A muted peer ends the whole batch here. This picture is neither sent nor shown, and no
        // later index is tried.
        if (userBaseBeanPerosn?.stopStatus.equals("1")) {
            showToast(this@ChatActivity, "对方已被禁言")
            return
        }

        if (msg != null) {
            sendSingeMessage(msg, true)
        }
        if (msg != null) {
            chatAdapter.addMsgToList(msg)
        }
        scrollToBottom(findViewById<RecyclerView>(R.id.rvList).adapter!!.itemCount - 1)
        // Recursion depth equals the number of selected pictures.
        dosendPiceture(i + 1, pictures)
    }

    private fun scrollToBottom(targetItem: Int) {
        // Delayed by 50 ms so the list has laid out the newly added item before its position is
        // checked.
        QlApplication.mainHandler?.postDelayed({
            if (targetItem >= 0 &&
                    targetItem < findViewById<RecyclerView>(R.id.rvList).adapter!!.itemCount) {
                val firstItem = (findViewById<RecyclerView>(R.id.rvList).layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                val lastItem = (findViewById<RecyclerView>(R.id.rvList).layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                // A target above the first visible row scrolls to the end. A visible target
                // scrolls by its child's top offset, found at child index targetItem minus
                // firstItem. Anything below the visible rows scrolls to the target itself.
                if (targetItem <= firstItem) {
                    findViewById<RecyclerView>(R.id.rvList).smoothScrollToPosition(chatAdapter.itemCount)
                } else if (targetItem <= lastItem) {
                    val top = findViewById<RecyclerView>(R.id.rvList).getChildAt(targetItem - firstItem).top
                    findViewById<RecyclerView>(R.id.rvList).smoothScrollBy(0, top)
                } else {
                    findViewById<RecyclerView>(R.id.rvList).smoothScrollToPosition(targetItem)
                }
            }
        }, 50)
        findViewById<RecyclerView>(R.id.rvList).addOnLayoutChangeListener { _, _, _, _, bottom, _, _, _, oldBottom ->
            // 列表高度变小（如软键盘弹出）时滚动到最后一条
            if (bottom < oldBottom) {
                findViewById<RecyclerView>(R.id.rvList).post {
                    if (chatAdapter.itemCount > 0) {
                        findViewById<RecyclerView>(R.id.rvList).smoothScrollToPosition(chatAdapter.itemCount - 1)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Request code for the user detail result. It stays apart from 1 (pictures) and 2
         * (evaluation).
         */
        private var UserDetailCODE = 0
    }
}
