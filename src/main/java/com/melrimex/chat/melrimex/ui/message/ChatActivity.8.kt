package com.melrimex.chat.melrimex.ui.message

import android.animation.LayoutTransition
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.jpush.im.android.api.model.Message
import cn.qqtheme.framework.util.LogUtils
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.audio.AudioRecordManager
import com.melrimex.chat.melrimex.base.BaseActivity
import com.melrimex.chat.melrimex.dialog.ChatReDiamandDialag
import com.melrimex.chat.melrimex.dialog.ForbiddenDialag
import com.melrimex.chat.melrimex.dialog.custom.RemindDiamandDialog
import com.melrimex.chat.melrimex.global.Constants
import com.melrimex.chat.melrimex.global.QlApplication
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.mvp.contract.VideoCallContract
import com.melrimex.chat.melrimex.mvp.model.bean.GetPersonInfo
import com.melrimex.chat.melrimex.net.exception.RetrofitManager
import com.melrimex.chat.melrimex.rx.SchedulerUtil
import com.melrimex.chat.melrimex.ui.adapter.ChatAdapter
import com.melrimex.chat.melrimex.ui.adapter.baseQuick.MyBaseQuickAdaptetr
import com.melrimex.chat.melrimex.ui.adapter.baseQuick.MyBaseViewHolder
import com.melrimex.chat.melrimex.ui.mine.DiamondActivity
import com.melrimex.chat.melrimex.utils.SpUtil
import com.melrimex.chat.melrimex.utils.SystemUtils
import com.rockerhieu.emojicon.EmojiconEditText
import com.rockerhieu.emojicon.EmojiconGridFragment
import com.rockerhieu.emojicon.EmojiconsFragment
import com.rockerhieu.emojicon.emoji.Emojicon
import io.reactivex.disposables.Disposable
import java.util.Date

class ChatActivity : BaseActivity(), VideoCallContract.View, EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener {

    private var emotionHeight: Int = 0
    private var everyCost: Int = 0
    private var timeTask: Disposable? = null

    var voiceAnimation: AnimationDrawable? = null
    var mediaPlayer: MediaPlayer = MediaPlayer()
    var clickMessage: Message? = null
    var singleCustomMessage: Message? = null
    var blackStatus = 0
    var uT: String = ""
    var uT2: Any = ""
    var messageCount :String = ""
    var chaChatReDiamandDialag: ChatReDiamandDialag? = null
    private fun showRecharegDiamend() {
        if (chaChatReDiamandDialag == null) {
            // Price shown is everyCost divided by 10, e.g. 25 becomes "2.5". The dialog is built
            // once, so later changes to everyCost do not reach it.
            chaChatReDiamandDialag = ChatReDiamandDialag(this, (everyCost / 10.0).toString())
        }
        chaChatReDiamandDialag!!.show()
    }
    internal lateinit var chatAdapter: ChatAdapter
    override fun onDestroy() {
        getMPresenter().detachView()
        // Disposing stops the timer from calling back into a destroyed activity.
        timeTask?.dispose()
        QlApplication.mediaplayercleer();
        //获取用户信息
        BaseActivity.getUserMine(QlApplication.getContext())
        // super.onDestroy() stays last so the cleanup above runs while the activity is still
        // intact.
        super.onDestroy()
    }

    override fun onStop() {
        super.onStop()
        // Recording is stopped whenever the screen is no longer visible, so it does not keep
        // running in the background.
        AudioRecordManager.getInstance(this).stopRecord()
    }


    private fun setAdateritem() {
        chatAdapter.setOnItemChildClickListener(ChatActivityItemClickListener(this))

        chatAdapter.setOnItemChildLongClickListener(object : MyBaseQuickAdaptetr.OnItemChildLongClickListener {
            override fun onItemChildLongClick(adaptetr: MyBaseQuickAdaptetr<Any, MyBaseViewHolder>, view: View, position: Int): Boolean {
                when (view.getId()) {
                    R.id.tvContent -> createControlDialog((view as TextView).text.toString().trim())
                    else -> {
                    }
                }
                // Returning true consumes the long press, so no normal click follows it.
                return true
            }
        })
    }

    /**
     * 语音播放动画
     */
    fun startVoicePlayAnimation(isSend: Boolean, voiceImageView: ImageView, mediaPlayer: MediaPlayer) {
        if (isSend) {
            voiceImageView.setBackgroundResource(R.drawable.voice_send)
        } else {
            voiceImageView.setBackgroundResource(R.drawable.voice_receive)
        }

        // The cast only holds if the background resource is an animation list; any other drawable
        // throws.
        val animation = voiceImageView.getBackground() as AnimationDrawable
        animation.start()

        // Each call replaces the player's completion listener, so only the latest voice image is
        // reset when playback ends.
        mediaPlayer.setOnCompletionListener(ChatActivityCompletionListener(animation,isSend,voiceImageView))

    }

    /**
     *  复制文字
     */
    private fun createControlDialog(content: String) {
        val builder = android.app.AlertDialog.Builder(this)
        builder.setItems(arrayOf("复制")
        ) { dialogInterface, which ->
            //复制文字
            if (which == 0) {
                //获取剪贴板管理器：
                val cm = getSystemService(Context.CLIPBOARD_SERVICE) as android.text.ClipboardManager
                cm.text = content.trim()
                dialogInterface?.dismiss()
                showToast(this@ChatActivity, "已复制")
            }
        }
        builder.show()
    }


    //****************************************************************************************表情窗口

    private var emojiconsFragment: EmojiconsFragment? = null
    private val transitioner = LayoutTransition()

    @SuppressLint("ObjectAnimatorBinding")
    private fun setEmoji(savedInstanceState: Bundle?) {
        // The target is null because LayoutTransition sets each animated child as the target. The
        // default appear and disappear durations are reused.
        val animatorIn = ObjectAnimator.ofInt(null, "translationY", SystemUtils.getScreenHeight(this), emotionHeight).setDuration(transitioner.getDuration(LayoutTransition.APPEARING))
        transitioner.setAnimator(LayoutTransition.APPEARING, animatorIn)
        val animatorOut = ObjectAnimator.ofInt(null, "translationY", emotionHeight, SystemUtils.getScreenHeight(this)).setDuration(transitioner.getDuration(LayoutTransition.DISAPPEARING))
        transitioner.setAnimator(LayoutTransition.DISAPPEARING, animatorOut)
        findViewById<LinearLayout>(R.id.llRoot).layoutTransition = transitioner

        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would create a second one. The tag must match the lookup below.
        if (savedInstanceState == null) {
            emojiconsFragment = EmojiconsFragment.newInstance(false)
            supportFragmentManager
                    .beginTransaction()
                    .add(R.id.FlEotion, emojiconsFragment!!, "EmotionFragemnt")
                    .commit()
        } else {
            // The cast is non-null, so it throws if no fragment with this tag exists.
            emojiconsFragment = supportFragmentManager.findFragmentByTag("EmotionFragemnt") as EmojiconsFragment
        }
        // ADJUST_RESIZE makes the keyboard shrink the window instead of covering the input bar.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        //显示输入法
        //延迟再解除锁定
        SystemUtils.showKeyBoard(findViewById<ImageView>(R.id.ivEmo))
        // The 200 ms delay lets the keyboard open before the weight is restored, so the layout
        // does not jump.
        findViewById<EmojiconEditText>(R.id.etContent).postDelayed({ unlockContainerHeightDelayed() }, 200)

    }

    //解除锁定
    fun unlockContainerHeightDelayed() {
        // 恢复高度
        try {
            (findViewById<LinearLayout>(R.id.llRoot).getLayoutParams() as LinearLayout.LayoutParams).weight = 1.0f
        } catch (ignored: Exception) {

        }

    }

    override fun onEmojiconBackspaceClicked(v: View) {
        EmojiconsFragment.backspace(findViewById<EmojiconEditText>(R.id.etContent))
    }

    override fun onEmojiconClicked(emojicon: Emojicon) {
        EmojiconsFragment.input(findViewById<EmojiconEditText>(R.id.etContent), emojicon)
    }

    //锁定窗口
    private fun lockContainerHeight(height: Int) {
        // A fixed height with weight 0 keeps the content area from resizing while the keyboard and
        // the emoji panel swap.
        val params = findViewById<LinearLayout>(R.id.llContent).getLayoutParams() as LinearLayout.LayoutParams
        params.height = height
        params.weight = 0.0f
    }

    //升级对话框
    private fun dialogdimandShow() {
        var dialog: RemindDiamandDialog? = RemindDiamandDialog(this)
        dialog!!.setNoOnclickListener  (ChatActivityNoClickListener)
        dialog.setYesOnclickListener(object : RemindDiamandDialog.onYesOnclickListener {
            override fun onYesClick() {
                val bundle = Bundle()
                val user = getUserBaseBean()
                // "count" is put only when a balance exists; otherwise DiamondActivity gets the
                // bundle without it.
                val count = user!!.balance
                if (count != null) {
                    bundle.putInt("count", count)
                }
                startActivity(this@ChatActivity, bundle, DiamondActivity::class.java)
                println("升级")
            }
        })
        dialog!!.show()
    }

    private fun doubleAnchor(): Boolean {
        // uT2 is Any, so this is an equals check against the String "1"; an Int 1 would not match.
        if (uT == "1"|| uT2 == "1") {
            return true
        }
        return false
    }



    /**
     * 黑名单成员无法进行任何操作
     */
    fun isInBlackList(): Boolean {
        //被他添加黑名单
        if (blackStatus == 1) {
            val string = getString(R.string.is_blakclist)
            showToast(this@ChatActivity, string)
            return true
        }
        //自己添加黑名单
        else if (blackStatus == -1) {
            val string = getString(R.string.is_blakclist2)
            showToast(this@ChatActivity, string)
            return true
        }

        return false

    }

    /**
     * 禁言
     */
    @SuppressLint("StringFormatMatches")
    fun isGatChat(): Boolean {
        // The stored value is an end time in epoch milliseconds; the default 0 means not muted.
        // True is returned even when no user is loaded and no dialog is shown.
        val second = SpUtil.get(this@ChatActivity, "isGatTimeLong", 0L) as Long
        var curre = Date().time
        if (second > curre) {
            var dialag: ForbiddenDialag? = null
            val user = getUserBaseBean()
            if (user != null) {
                dialag = ForbiddenDialag(this, user)
            }
            dialag?.show()
            return true
        }
        return false
    }

    //查看是否黑名单
    @SuppressLint("CheckResult")
    fun sercherBlakLisrt(uuid: String) {
        RetrofitManager.getService().queryOnlineState(GetPersonInfo(uuid))
                .compose(SchedulerUtil.ioToMain())
                .subscribe({
                    //成功检查是否被zhuid添加到黑名单
                    if (it.getStatus() == "0") {
                        //被zhuid添加到黑名单
                        if (it.result != null && it.result!!.blackStatus == "1") {
                            blackStatus = 1
                        }
                        //zhuid添加啦你
                        if (it.result!!.initiativeBlackStatus == "1") {
                            blackStatus = -1
                        }

                    }

                }, {
                })
    }

    /**
     * 非VIP用户的发言次数达到上限时隐藏底部操作栏并返回true
     */
    fun isShow(isAdd: Boolean): Boolean {
        // Returns false early, and so never limits the chat, when getPositionSyatic() is below 1,
        // when either side is an anchor, or when the user is VIP.
        if (getPositionSyatic() < 1) {
            return false
        }
        if (doubleAnchor()) {
            return false
        }
        if (getUserBaseBean().isVip() == "1") {
            return false
        }
        if (getUserBaseBean().isVip() == "0") {
            // The key joins the own uuid and the target uuid, so each pair of users gets its own
            // stored entry.
            val  message_cacheduuid: String = getUserBaseBean().getUuid().toString() + getTargetUuid()
            val targterUSer = SpUtil.get(QlApplication.getContext(), message_cacheduuid, "") as String
            if (targterUSer.isEmpty()) {
                SpUtil.put(QlApplication.getContext(), message_cacheduuid , getTargetUuid())
                messageCount = SpUtil.get(QlApplication.getContext(), targterUSer + "message_count_tag", "") as String
                if (messageCount.isEmpty()) {
                    SpUtil.put(QlApplication.getContext(), targterUSer + "message_count_tag", "1")
                } else {
                    // The counter is stored as a decimal string. At or above
                    // Constants.MESSAGE_COUNT the input bar is hidden and true is returned, which
                    // blocks sending.
                    if (Integer.parseInt(messageCount) >= Constants.MESSAGE_COUNT) {
                        LogUtils.error("101010101010")
                        findViewById<EmojiconEditText>(R.id.etContent).requestFocus()
                        openKeyBord(findViewById<EmojiconEditText>(R.id.etContent), this)
                        hideAudioButton()
                        hideEmotionLayout()
                        hideMoreLayout()
                        findViewById<LinearLayout>(R.id.bottomcatrolll).setVisibility(View.GONE)
                        return true
                    }
                     else {
                        // Only callers passing isAdd = true raise the count, so a check alone does
                        // not use up a message.
                        if(isAdd)
                        SpUtil.put(QlApplication.getContext(), targterUSer + "message_count_tag", (Integer.parseInt(messageCount) + 1).toString())
                    }
                }

            } else {
                messageCount = SpUtil.get(QlApplication.getContext(), targterUSer + "message_count_tag", "0") as String
                if (messageCount == "0") {
                    if(isAdd)
                    SpUtil.put(QlApplication.getContext(), targterUSer + "message_count_tag", "1")
                } else {
                    if (Integer.parseInt(messageCount) >= Constants.MESSAGE_COUNT) {
                        LogUtils.error("101010101010")
                        findViewById<EmojiconEditText>(R.id.etContent).requestFocus()
                        openKeyBord(findViewById<EmojiconEditText>(R.id.etContent), this)
                        hideAudioButton()
                        hideEmotionLayout()
                        hideMoreLayout()
                        findViewById<LinearLayout>(R.id.bottomcatrolll).setVisibility(View.GONE)
                        return true
                    } else {
                        if(isAdd)
                        SpUtil.put(QlApplication.getContext(), targterUSer + "message_count_tag", (Integer.parseInt(messageCount) + 1).toString())
                    }
                }


            }
            return false
        }
        return false
    }
}
