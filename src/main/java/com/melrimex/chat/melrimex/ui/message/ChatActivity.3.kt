package com.melrimex.chat.melrimex.ui.message

import android.Manifest
import android.content.Intent
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager

import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.event.CommandNotificationEvent
import cn.jpush.im.api.BasicCallback
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.audio.AudioRecordManager
import com.melrimex.chat.melrimex.base.BaseActivity
import com.melrimex.chat.melrimex.jpush.Logger
import com.melrimex.chat.melrimex.mvp.contract.VideoCallContract
import com.melrimex.chat.melrimex.ui.mine.RechargeActivity2
import com.rockerhieu.emojicon.EmojiconGridFragment
import com.rockerhieu.emojicon.EmojiconsFragment
import kotlinx.android.synthetic.main.activity_chat.*
import org.dync.giftlibrary.widget.CustormAnim
import org.json.JSONException
import org.json.JSONObject

import pub.devrel.easypermissions.EasyPermissions

class ChatActivity : BaseActivity(), VideoCallContract.View, EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener {
    private var title: String? = null
    private var mIsSingle: Boolean = false

    override fun initView() {

        // FLAG_SECURE stops screenshots and screen recording of this window.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)

        getMPresenter().attachView(this)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setTitle(title)

        toolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                closeKeyBord(etContent,this@ChatActivity)
                onBackPressed()
            }

        })
        scrollToBottom(rvList.adapter?.itemCount!!-1)
        rLayout.setOnChildScrollUpCallback(object : SwipeRefreshLayout.OnChildScrollUpCallback {
            override fun canChildScrollUp(parent: SwipeRefreshLayout, child: View?): Boolean {
                if (rvList == null) {
                    return false
                } else {
                    val layoutManager = rvList.layoutManager as LinearLayoutManager

                    // Pull-to-refresh starts only when item 0 is fully visible. Any other result,
                    // including -1 when no item is fully visible, makes the pull scroll the list
                    // instead.
                    return layoutManager.findFirstCompletelyVisibleItemPosition() != 0
                }
            }

        })
        setOnClickListener(this, ivAlbum, ivAudio, ivEmo, btnSend, ivMore, clSee, clSendGift, ivhead, close_top_txt, settingCL, getweixin, getqq)
        etContent.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                openKeyBord(etContent,this@ChatActivity)
                bottomcatrolll.visibility=View.GONE
                emojicons_layout.visibility=View.GONE
                llMore.visibility=View.GONE
            }

        })

        // Gaining focus tells the single-chat peer that this user is typing, and losing focus
        // sends an empty message so the peer's title goes back to normal. The send result is
        // ignored.
        etContent.onFocusChangeListener = object : View.OnFocusChangeListener{
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus){
                    bottomcatrolll.visibility=View.GONE
                    emojicons_layout.visibility=View.GONE
                    llMore.visibility=View.GONE
                }
                Log.e("ssssss",""+hasFocus)
                val value:String
                if (hasFocus){
                    value="{\"type\": \"input\",\"content\": {\"message\": \"对方正在输入\"}}"
                }else{
                    value="{\"type\": \"input\",\"content\": {\"message\": \"\"}}"
                }
                if(mIsSingle){
                    JMessageClient.sendSingleTransCommand(targetId,null,value, object : BasicCallback() {
                        override fun gotResult(responseCode: Int, responseMessage: String?) {
                        }
                    })
                }
            }

        }


        etContent.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                Log.e("onTouch","onTouch")
                etContent.isFocusable = true
                etContent.isFocusableInTouchMode = true
                rvList.isFocusable=false
                // Returning false lets the touch go on to normal handling, so focus and clicks
                // still work.
                return false
            }

        })

        rvList.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                Log.e("onTouch","onTouch")
                rvList.isFocusable = true
                // Making the input unfocusable drops its focus, which also fires the focus
                // listener and sends the empty "input" command.
                etContent.isFocusable=false
                etContent.isFocusableInTouchMode=false
                closeKeyBord(etContent,this@ChatActivity)
                bottomcatrolll.visibility=View.GONE
                emojicons_layout.visibility=View.GONE
                llMore.visibility=View.GONE

                return false
            }

        })

        val listener = object : View.OnClickListener {
            override fun onClick(v: View?) {
                closeKeyBord(etContent,this@ChatActivity)
                bottomcatrolll.visibility=View.VISIBLE
                emojicons_layout.visibility=View.VISIBLE
                llMore.visibility=View.GONE
            }

        }
        ivEmo.setOnClickListener(listener)
        ivMore.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                    closeKeyBord(etContent,this@ChatActivity)
                    bottomcatrolll.visibility=View.VISIBLE
                    llMore.visibility = View.VISIBLE
                    emojicons_layout.visibility=View.GONE
            }

        })

        vipLinear.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                startActivity(Intent(this@ChatActivity, RechargeActivity2::class.java))
            }

        })
        etContent.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Trimming drops spaces and control characters, so the send button appears only
                // when there is visible text.
                if (etContent.text.toString().trim { it <= ' ' }.length > 0) {
                    btnSend.visibility = View.VISIBLE
                } else {
                    btnSend.visibility = View.GONE
                }
            }

        })
        initAudioRecordManager()
        btnAudio.setOnTouchListener(View.OnTouchListener { v, event ->
            if (!EasyPermissions.hasPermissions(this, Manifest.permission.RECORD_AUDIO)) {
                EasyPermissions.requestPermissions(this, "接下来需要获取多项权限", 10002, Manifest.permission.RECORD_AUDIO)
                return@OnTouchListener false
            }
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    AudioRecordManager.getInstance(this).startRecord()
                }
                MotionEvent.ACTION_MOVE -> {
                    if (isCancelled(v, event)) {
                        AudioRecordManager.getInstance(this).willCancelRecord()
                    } else {
                        AudioRecordManager.getInstance(this).continueRecord()
                    }
                }
                // Lifting the finger and a cancelled gesture both stop and then destroy the
                // recorder. This way a touch taken over by a parent still releases it.
                MotionEvent.ACTION_UP -> {
                    Logger.e("ChatActivity", "ACTION_UP")
                    AudioRecordManager.getInstance(this).stopRecord()
                    AudioRecordManager.getInstance(this).destroyRecord()
                }
                MotionEvent.ACTION_CANCEL -> {
                    Logger.e("ChatActivity", "ACTION_CANCEL")
                    AudioRecordManager.getInstance(this).stopRecord()
                    AudioRecordManager.getInstance(this).destroyRecord()
                }
            }
            // Returning false leaves the button's own press handling in place.
            false
        })

        getGiftControl().setGiftLayout(ll_gitshow, 4)
                .setHideMode(false)
                .setCustormAnim(CustormAnim()) //如果你不喜欢默认的布局动画，你可以在这里指定你自己的布局动画


        if(getPositionSyatic()<1){
            ivhead.visibility=View.GONE
            // INVISIBLE keeps the space these views take in the layout, while GONE removes that
            // space.
            clSee.visibility=View.INVISIBLE
            clSendGift.visibility=View.INVISIBLE
            seeWx.visibility=View.GONE
        }


        // When the user type is "1", this runs the close_top_txt click handler once during setup.
        if(getUserType().equals("1")){
            close_top_txt.performClick()
        }
    }

    /**
     * Only single-chat commands are handled. The title is set inside runOnUiThread because it
     * changes views. A payload without content.message throws JSONException, which is caught, so
     * the title stays as it was.
     */
    fun onEvent(event: CommandNotificationEvent) {
        if (event.type == CommandNotificationEvent.Type.single) {
            var msg = event.msg

            runOnUiThread {
                try {
                    var jsonObject: JSONObject = JSONObject(msg)
                    var content = jsonObject.getJSONObject("content")
                    var message: String = content.getString("message")
                    // An empty message means the peer stopped typing, so the chat title is shown
                    // again.
                    if (TextUtils.isEmpty(message)){
                        supportActionBar?.setTitle(title)
                    }else{
                        supportActionBar?.setTitle(message)
                    }
                    // 处理透传消息
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

        }
    }

    private fun isCancelled(view: View, event: MotionEvent): Boolean {

        var location = IntArray(2)
        view.getLocationOnScreen(location)

        // Cancels when the finger leaves the button sideways or goes more than 40 px above its top
        // edge; moving below the button never cancels. With the button at x=100, width 200, y=500:
        // rawX 350 cancels, rawY 470 continues, rawY 450 cancels.
        return if (event.rawX < location[0] || event.rawX > location[0] + view.width || event.rawY < location[1] - 40) {
            true
        } else
            false
    }

}
