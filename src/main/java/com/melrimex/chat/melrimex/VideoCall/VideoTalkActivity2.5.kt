package com.melrimex.chat.melrimex.VideoCall

import android.annotation.TargetApi
import android.content.Context
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SimpleItemAnimator
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView

import cn.valvavik.im.ui.chat.mvp.VideoTalkContract
import cn.valvavik.im.ui.chat.mvp.VideoTalkPresenter
import cn.jpush.im.android.eventbus.EventBus
import cn.tillusory.tiui.TiPanelLayout

import com.google.gson.Gson
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.baseMvp.BaseActivity
import com.melrimex.chat.melrimex.databinding.ActivityVideoTalkBinding
import com.melrimex.chat.melrimex.entity.VideoOrAduioFinishEvent
import com.melrimex.chat.melrimex.global.QlApplication
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.mvp.model.bean.GreatAdventure
import com.melrimex.chat.melrimex.ui.adapter.ImageViewPagerAdapter
import com.melrimex.chat.melrimex.utils.AppUtils
import com.melrimex.chat.melrimex.view.MyRecyLview
import com.melrimex.chat.melrimex.view.VideoLiveView
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback
import io.agora.rtm.RtmClient
import kotlinx.android.synthetic.main.activity_video_talk.*
import pl.droidsonroids.gif.GifImageView

class VideoTalkActivity2 : BaseActivity<VideoTalkPresenter, ActivityVideoTalkBinding>(), VideoTalkContract.View {
    private var mRtmClient: RtmClient? = null
    private lateinit var mBigVideoLiveView: VideoLiveView

    private var mVideoLiveViewGrid: RecyclerView? = null

    var view: View? = null
    private var isMaksMode: String? = null
    private var isMaksModeOther: String? = null

    var isLeaveFromChareg: Boolean = false
    var showBefinish = false
    var isInroom = false
    var sendUuid: String? = null
    var gif_iamge_view: GifImageView? = null
    var myRlview: MyRecyLview? = null
    var showtrue_Word: ImageView? = null

    var showGift2: ImageView? = null

    var radio_mask: CheckBox? = null

    @TargetApi(16)
    private fun initCtrls() {
        // The order items are added sets the ViewPager page index: view1 is page 0 and view2 is
        // page 1, which onPageSelected depends on.
        val viewList = ArrayList<View>()
        val context: Context = this
        //初始化两个底部控制view
        view = LayoutInflater.from(context).inflate(R.layout.videp_control_view1, null)
        viewList.add(view!!)
        viewList.add(LayoutInflater.from(context).inflate(R.layout.videp_control_view2, null))

        gif_iamge_view = view!!.findViewById(R.id.gif_iamge_view)
        myRlview = view!!.findViewById(R.id.myRlview)
        val checkBox_bigcost = view!!.findViewById<ImageView>(R.id.checkBox_bigcost)


        // The big-cost button shows only when the running package name equals
        // R.string.package_name.
        if (AppUtils.getPackageName(QlApplication.context) != QlApplication.context.getString(R.string.package_name)) {
            checkBox_bigcost.visibility = View.GONE
        }
        radio_mask = view!!.findViewById(R.id.radio_mask)


        showtrue_Word = view!!.findViewById(R.id.showtrue_Word)

        showGift2 = view!!.findViewById(R.id.showGift2)


        val imageViewPagerAdapter = ImageViewPagerAdapter(viewList)
        controlViewpager.adapter = imageViewPagerAdapter
        controlViewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(p0: Int) {
            }

            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
            }

            override fun onPageSelected(p0: Int) {

                // Page 1 is the videp_control_view2 page. No branch handles page 0, so swiping
                // back leaves the visibilities of videoCall_contol and videoCall_contol22 as they
                // were.
                if (p0 == 1) {
                    // When the user swipes to the second page, any open beauty panel is closed
                    // first. Settings are saved only when closePanel() reports true, so swiping
                    // with the panel already shut saves nothing.
                    if (this@VideoTalkActivity2.tiPanel != null && this@VideoTalkActivity2.tiPanel!!.closePanel()) {
                        this@VideoTalkActivity2.saveBeauty()
                    }
                    videoCall_contol.visibility = View.INVISIBLE
                    videoCall_contol22.visibility = View.VISIBLE
                }
            }

        })
        val listener = ButtonClickListener()

        local_video_view_container.isEnabled = false//关闭点击功能
        (view!!.findViewById<View>(R.id.vt_btn_video) as ImageView).setOnClickListener(listener)
        (view!!.findViewById<View>(R.id.vt_btn_speaker) as ImageView).setOnClickListener(listener)
        (view!!.findViewById<View>(R.id.vt_btn_mute) as ImageView).setOnClickListener(listener)
        (view!!.findViewById<View>(R.id.vt_btn_switch_camera) as ImageView).setOnClickListener(listener)
        (view!!.findViewById<View>(R.id.vt_btn_close) as ImageView).setOnClickListener(listener)
        view!!.findViewById<View>(R.id.vt_btn_yuyin).setOnClickListener(listener)
        view!!.findViewById<View>(R.id.checkBox_bigcost).setOnClickListener(listener)
        local_video_view_container.setOnClickListener(listener)
        view!!.findViewById<View>(R.id.showBig_Gift2).setOnClickListener(listener)
        view!!.findViewById<View>(R.id.showBigword2).setOnClickListener(listener)
        view!!.findViewById<View>(R.id.showGift2).setOnClickListener(listener)
        view!!.findViewById<View>(R.id.showtrue_Word).setOnClickListener(listener)
        view!!.findViewById<View>(R.id.tv_change_other).setOnClickListener(listener)
        //拦截父布局触摸
        rlRemote.setOnClickListener(listener)

        // A touch on myRlview also fires rlRemote's click. The listener returns the activity's
        // onTouchEvent result, so that result decides whether the touch is consumed.
        myRlview?.setOnTouchListener { v, event ->
            rlRemote.performClick()
            super@VideoTalkActivity2.onTouchEvent(event)
        }

        view!!.findViewById<View>(R.id.rlAttention).setOnClickListener(this)

        mBigVideoLiveView = findViewById<View>(R.id.vt_big_video_window) as VideoLiveView
        mVideoLiveViewGrid = findViewById<View>(R.id.vt_normal_video_window_set) as RecyclerView
        mVideoLiveViewGrid!!.itemAnimator = DefaultItemAnimator()
        (mVideoLiveViewGrid!!.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        mVideoLiveViewGrid!!.itemAnimator!!.changeDuration = 0
        mVideoLiveViewGrid!!.layoutManager = GridLayoutManager(context, 4)
        // Only user types "1" and "0" get a mask listener. Type "1" changes only local state. Type
        // "0" also tells the peer. Any other type leaves radio_mask with no listener.
        if (getUserType() == "1"){
            radio_mask?.setOnCheckedChangeListener { buttonView, isChecked ->

                if (isChecked){
                    isMaksModeOther = "1"
                    openMianJu2()
                }else{
                    isMaksModeOther = "0"
                    closeMianJu2()
                }



            }
        }
        if (getUserType() == "0"){

            radio_mask?.setOnCheckedChangeListener { buttonView, isChecked ->

                if (isChecked){
                    isMaksMode = "1"
                    localOpenMianJu()
                    sendZegoisMaksModeMessage(isMaksMode)
                }else if (!isChecked){
                    isMaksMode = "0"
                    localCloseMianJu()
                    sendZegoisMaksModeMessage(isMaksMode)
                }

            }
        }

    }

    private fun sendZegoisMaksModeMessage(isMaksMode: String?) {
        // Sends the peer "isMaskModel:1" or "isMaskModel:0".
        sendMessage("isMaskModel:"+isMaksMode)
    }

    private fun sendZegoAdvanceMessage(advanceselectGift: GreatAdventure) {
        // Gift objects go as bare JSON with no prefix, unlike the "isMaskModel:" and "trueword:"
        // text messages.
        val message = Gson().toJson(advanceselectGift)

        sendMessage(message)
    }
    private fun sendZegoTrueMessage(advanceselectGift: String) {

        sendMessage("trueword:"+advanceselectGift)
    }
    private fun sendMessage(advanceselectGift: String?) {
        // Throws if mRtmClient is still null. The send result is ignored and never retried.
        val message = mRtmClient!!.createMessage()
        // The string template turns a null argument into the text "null".
        message.text="$advanceselectGift"
        mRtmClient!!.sendMessageToPeer(sendUuid, message, object : ResultCallback<Void> {
            override fun onSuccess(aVoid: Void?) {
            }

            override fun onFailure(errorInfo: ErrorInfo) {
            }
        })

    }


    fun sendjianhuangZegoMessage(jsonString: String?) {
        sendMessage(jsonString)

    }


    var tiPanel: TiPanelLayout? = null

    override fun onResume() {
        super.onResume()
        showBefinish = false
        isLeaveFromChareg = false
        // Both onStart and onResume post this event with showBefinish false, so a return to the
        // foreground posts it twice.
        EventBus.getDefault().post(VideoOrAduioFinishEvent(this, 30000, showBefinish))


    }

    override fun onStart() {
        super.onStart()

        showBefinish = false
        isLeaveFromChareg = false
        EventBus.getDefault().post(VideoOrAduioFinishEvent(this, 30000, showBefinish))
    }


    override fun onStop() {
        super.onStop()

        // Whatever isLeaveFromChareg holds, leaving the foreground while isInroom is true shows
        // the warning and posts showBefinish true with 30000.
        if (!isLeaveFromChareg && isInroom) {//30秒自动挂断
            showToast(this, "30秒内未返回本次通话，将自动挂断")
            showBefinish = true
            EventBus.getDefault().post(VideoOrAduioFinishEvent(this, 30000, showBefinish))

        }
        if (isLeaveFromChareg && isInroom) {//30秒自动挂断
            showToast(this, "30秒内未返回本次通话，将自动挂断")
            showBefinish = true
            EventBus.getDefault().post(VideoOrAduioFinishEvent(this, 30000, showBefinish))

        }


    }

    companion object {
        private var contVIPCost = 0.0 //累计消费
        /**
         * A static reference set through setVideoTalkActivity. It stays null until set, and the
         * companion helpers then do nothing.
         */
        private var videoTalkActivity: VideoTalkActivity2? = null
        private val TAG = VideoTalkActivity2::class.java.simpleName

        fun getContVIPCost(): Double {
            return contVIPCost
        }


        fun getTAG(): String? {
            return TAG
        }

        fun getVideoTalkActivity(): VideoTalkActivity2? {
            return videoTalkActivity
        }

        fun setVideoTalkActivity(videoTalkActivity: VideoTalkActivity2?) {
            this@Companion.videoTalkActivity = videoTalkActivity
        }

        /**
         * 关闭当前通话的计费
         */
        fun setEndBillingData() {
            // Any exception thrown while ending billing is swallowed, so the caller never sees a
            // failure.
            try {
                getVideoTalkActivity()?.setEndBillingData()
            } catch (e: Exception) {

            }


        }
    }

}
